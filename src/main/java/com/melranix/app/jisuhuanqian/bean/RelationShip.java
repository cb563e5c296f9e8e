/*
 * Holds one named entry linked by PropertyID, with status, sort, an update time as text, and admin
 * fields. Its fields and accessors match ProfessionInfo one for one, but the two classes share no
 * type, so one cannot be passed where the other is expected.
 */
package com.melranix.app.jisuhuanqian.bean;

public class RelationShip {

    private int ID;
    private int PropertyID;
    /**
     * PropertyName, Desc and AdminName are Object fields that accept any value, so check the
     * runtime type before casting. No code here relates them to the int ids.
     */
    private Object PropertyName;
    private String Name;
    private Object Desc;
    private int Status;
    /**
     * Sort and Status are only stored; this class neither orders entries nor interprets status
     * values.
     */
    private int Sort;
    private String UpdateDate;
    private int AdminID;
    private Object AdminName;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getPropertyID() {
        return PropertyID;
    }

    public void setPropertyID(int PropertyID) {
        this.PropertyID = PropertyID;
    }

    public Object getPropertyName() {
        return PropertyName;
    }

    public void setPropertyName(Object PropertyName) {
        this.PropertyName = PropertyName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public Object getDesc() {
        return Desc;
    }

    public void setDesc(Object Desc) {
        this.Desc = Desc;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int Sort) {
        this.Sort = Sort;
    }

    public String getUpdateDate() {
        return UpdateDate;
    }

    public void setUpdateDate(String UpdateDate) {
        this.UpdateDate = UpdateDate;
    }

    public int getAdminID() {
        return AdminID;
    }

    public void setAdminID(int AdminID) {
        this.AdminID = AdminID;
    }

    public Object getAdminName() {
        return AdminName;
    }

    public void setAdminName(Object AdminName) {
        this.AdminName = AdminName;
    }
}
