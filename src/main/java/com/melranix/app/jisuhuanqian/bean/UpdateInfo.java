/*
 * Carries the fields of one update record in a mutable bean with a getter and setter per field,
 * plus isMustUpdate, which derives a boolean from the integer IsUpdate. Int fields start at 0 and
 * reference fields at null until set, and no setter checks ranges or formats, so callers get back
 * exactly what they stored.
 */
package com.melranix.app.jisuhuanqian.bean;

public class UpdateInfo {

    private int ID;
    private String VerSionNO;
    private int OPID;
    /**
     * OPName and Versonapk are typed Object, so they accept a value of any type, and callers must
     * check the runtime type before casting what the getter returns.
     */
    private Object OPName;
    private String Addr;
    private int Type;
    private String Contents;
    private String AddTime;
    /**
     * Status and Type are raw ints with no range check; the default 0 cannot be told apart from an
     * explicit 0.
     */
    private int Status;
    private int IsUpdate;
    private Object Versonapk;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getVerSionNO() {
        return VerSionNO;
    }

    public void setVerSionNO(String VerSionNO) {
        this.VerSionNO = VerSionNO;
    }

    public int getOPID() {
        return OPID;
    }

    public void setOPID(int OPID) {
        this.OPID = OPID;
    }

    public Object getOPName() {
        return OPName;
    }

    public void setOPName(Object OPName) {
        this.OPName = OPName;
    }

    public String getAddr() {
        return Addr;
    }

    public void setAddr(String Addr) {
        this.Addr = Addr;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String Contents) {
        this.Contents = Contents;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getIsUpdate() {
        return IsUpdate;
    }

    public void setIsUpdate(int IsUpdate) {
        this.IsUpdate = IsUpdate;
    }

    public Object getVersonapk() {
        return Versonapk;
    }

    public void setVersonapk(Object Versonapk) {
        this.Versonapk = Versonapk;
    }

    /**
     * 是否强制更新
     *
     * @return true为强制更新，false为非强制更新
     */
    public boolean isMustUpdate() {
        // Only the exact value 1 counts: IsUpdate 1 gives true, while 0 (also the default when the
        // setter never ran), 2 or -1 all give false.
        return IsUpdate == 1;
    }
}
