/*
 * Holds a loan application's figures, with getters and setters that store and return values
 * unchanged. Field names keep the capitalization of the sample keys above, so any name-based JSON
 * mapping depends on it. The class is Serializable with no declared serialVersionUID, so its
 * serialized form follows the class shape. Adding or renaming fields therefore breaks reading of
 * older serialized copies.
 */
package com.melranix.app.jisuhuanqian.bean;

import java.io.Serializable;

public class ApplyLoanModel implements Serializable {
    /**
     * BankName : null
     * BankNo : null
     * AdoptApplyfee : 5.0
     * AdoptBackM : 693.0
     * AdoptBackTime : 2018-04-20 00:00:00
     * AdoptInterest : 3.0
     * AdoptMoney : 685.0
     * AdoptUserfee : 0.0
     * CoMoney : 0.0
     * FinePayable : -1.0
     */

    private Object BankName;
    /**
     * BankName and BankNo are typed Object, so they hold whatever value is bound (null in the
     * sample); callers must check the type before casting.
     */
    private Object BankNo;
    private double AdoptApplyfee;
    private double AdoptBackM;
    /**
     * Kept as the raw date-time text from the response; nothing here parses it.
     */
    private String AdoptBackTime;
    private double AdoptInterest;
    private double AdoptMoney;
    private double AdoptUserfee;
    private double CoMoney;
    /**
     * Not clamped: the sample holds a negative value, so code that reads it must not assume zero
     * or more.
     */
    private double FinePayable;
    /**
     * Absent from the sample; being an int, it stays 0 unless set.
     */
    private int Time;

    public Object getBankName() {
        return BankName;
    }

    public void setBankName(Object BankName) {
        this.BankName = BankName;
    }

    public Object getBankNo() {
        return BankNo;
    }

    public void setBankNo(Object BankNo) {
        this.BankNo = BankNo;
    }

    public double getAdoptApplyfee() {
        return AdoptApplyfee;
    }

    public void setAdoptApplyfee(double AdoptApplyfee) {
        this.AdoptApplyfee = AdoptApplyfee;
    }

    public double getAdoptBackM() {
        return AdoptBackM;
    }

    public void setAdoptBackM(double AdoptBackM) {
        this.AdoptBackM = AdoptBackM;
    }

    public String getAdoptBackTime() {
        return AdoptBackTime;
    }

    public void setAdoptBackTime(String AdoptBackTime) {
        this.AdoptBackTime = AdoptBackTime;
    }

    public double getAdoptInterest() {
        return AdoptInterest;
    }

    public void setAdoptInterest(double AdoptInterest) {
        this.AdoptInterest = AdoptInterest;
    }

    public double getAdoptMoney() {
        return AdoptMoney;
    }

    public void setAdoptMoney(double AdoptMoney) {
        this.AdoptMoney = AdoptMoney;
    }

    public double getAdoptUserfee() {
        return AdoptUserfee;
    }

    public void setAdoptUserfee(double AdoptUserfee) {
        this.AdoptUserfee = AdoptUserfee;
    }

    public double getCoMoney() {
        return CoMoney;
    }

    public void setCoMoney(double CoMoney) {
        this.CoMoney = CoMoney;
    }

    public double getFinePayable() {
        return FinePayable;
    }

    public void setFinePayable(double FinePayable) {
        this.FinePayable = FinePayable;
    }

    public int getTime() {
        return Time;
    }

    public void setTime(int time) {
        Time = time;
    }
}
