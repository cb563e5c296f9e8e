/*
 * Holds one bank entry from a list, with ID, Name, BankNOQZ, Status, Sort and AddDate exposed
 * through plain getters and setters.
 */
package com.melranix.app.jisuhuanqian.bean;

public class BankInfo {
    /**
     * ID : 1
     * Name : 工商银行
     * BankNOQZ : 622236
     * Status : 1
     * Sort : 1
     * AddDate : 2013-09-10 13:56:56
     */

    private int ID;
    private String Name;
    /**
     * Kept as a String, as in the sample; nothing here treats it as a number.
     */
    private String BankNOQZ;
    private int Status;
    /**
     * Sort is a plain int; this class does no ordering, so any sorting by it is up to callers.
     */
    private int Sort;
    /**
     * AddDate is kept as raw text and is not parsed.
     */
    private String AddDate;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getBankNOQZ() {
        return BankNOQZ;
    }

    public void setBankNOQZ(String BankNOQZ) {
        this.BankNOQZ = BankNOQZ;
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

    public String getAddDate() {
        return AddDate;
    }

    public void setAddDate(String AddDate) {
        this.AddDate = AddDate;
    }
}
