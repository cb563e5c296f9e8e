/*
 * Wraps a response with an int result, a message, a data String and two nested beans. ModelBean
 * carries an ID, a Val and a Time String, while DynamicBean declares no members.
 */
package com.melranix.app.jisuhuanqian.bean;

public class TimeStamp {

    private ModelBean model;
    private DynamicBean dynamic;
    /**
     * result is stored as given; this class does not interpret it.
     */
    private int result;
    private String message;
    private String data;

    public ModelBean getModel() {
        return model;
    }

    public void setModel(ModelBean model) {
        this.model = model;
    }

    public DynamicBean getDynamic() {
        return dynamic;
    }

    public void setDynamic(DynamicBean dynamic) {
        this.dynamic = dynamic;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * ModelBean is static, so it can be created without an enclosing TimeStamp. Its Time is text,
     * not a parsed date.
     */
    public static class ModelBean {

        private int ID;
        private String Val;
        private String Time;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getVal() {
            return Val;
        }

        public void setVal(String Val) {
            this.Val = Val;
        }

        public String getTime() {
            return Time;
        }

        public void setTime(String Time) {
            this.Time = Time;
        }
    }

    /**
     * DynamicBean has no fields, so an instance holds no data, and all instances differ only by
     * identity.
     */
    public static class DynamicBean {
    }
}
