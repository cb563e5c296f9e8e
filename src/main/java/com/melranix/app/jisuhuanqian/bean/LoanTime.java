/*
 * Holds one loan-term option: Num, the three fee doubles Applyfee, Interest and Userfee, plus
 * Sort, Status and AddTime. Each is exposed by a plain getter and setter with no checks.
 */
package com.melranix.app.jisuhuanqian.bean;

public class LoanTime {

    private int ID;
    /**
     * Num is an int with no range check, so zero or negative values are stored as given.
     */
    private int Num;
    private double Applyfee;
    private double Interest;
    private double Userfee;
    /**
     * Sort is only stored; this class does no comparison or ordering.
     */
    private int Sort;
    private int Status;
    private String AddTime;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getNum() {
        return Num;
    }

    public void setNum(int Num) {
        this.Num = Num;
    }

    public double getApplyfee() {
        return Applyfee;
    }

    public void setApplyfee(double Applyfee) {
        this.Applyfee = Applyfee;
    }

    public double getInterest() {
        return Interest;
    }

    public void setInterest(double Interest) {
        this.Interest = Interest;
    }

    public double getUserfee() {
        return Userfee;
    }

    public void setUserfee(double Userfee) {
        this.Userfee = Userfee;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int Sort) {
        this.Sort = Sort;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }
}
