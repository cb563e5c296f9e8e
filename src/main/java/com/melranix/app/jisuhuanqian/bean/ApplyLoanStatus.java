/*
 * Holds an application's Status, ApplyID and QQ values as plain fields with getters and setters.
 */
package com.melranix.app.jisuhuanqian.bean;

public class ApplyLoanStatus {

    /**
     * Status : 4
     * ApplyID : 10210
     * QQ : null
     */

    private int Status;
    private int ApplyID;
    /**
     * Typed Object and null in the sample, so callers must check for null and for the type before
     * use.
     */
    private Object QQ;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getApplyID() {
        return ApplyID;
    }

    public void setApplyID(int ApplyID) {
        this.ApplyID = ApplyID;
    }

    public Object getQQ() {
        return QQ;
    }

    public void setQQ(Object QQ) {
        this.QQ = QQ;
    }
}
