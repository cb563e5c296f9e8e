/*
 * Carries the figures of one loan calculation as separate double and int fields. No method
 * computes one field from another, so BackMoney, the fees and the day counts agree only if the
 * code that fills them makes them agree.
 */
package com.melranix.app.jisuhuanqian.bean;

public class LoanMoneyInfo {

    /**
     * Amounts are doubles, so sums of them can carry binary rounding error; for example, 0.1 + 0.2
     * gives 0.30000000000000004. Round before showing or comparing exact cents.
     */
    private double Money;
    private int Days;
    private double BackMoney;

    private double Interest;
    private double Applyfee;
    private double Userfee;

    private double Comoney;
    private double ServiceCost;


    /**
     * SYDays and TotalDays are separate ints, with no check that one stays within the other.
     */
    private int SYDays;
    private int TotalDays;

    public double getMoney() {
        return Money;
    }

    public void setMoney(double money) {
        Money = money;
    }

    public int getDays() {
        return Days;
    }

    public void setDays(int days) {
        Days = days;
    }

    public double getBackMoney() {
        return BackMoney;
    }

    public void setBackMoney(double backMoney) {
        BackMoney = backMoney;
    }

    public double getInterest() {
        return Interest;
    }

    public void setInterest(double interest) {
        Interest = interest;
    }

    public double getApplyfee() {
        return Applyfee;
    }

    public void setApplyfee(double applyfee) {
        Applyfee = applyfee;
    }

    public double getUserfee() {
        return Userfee;
    }

    public void setUserfee(double userfee) {
        Userfee = userfee;
    }

    public double getComoney() {
        return Comoney;
    }

    public void setComoney(double comoney) {
        Comoney = comoney;
    }

    public double getServiceCost() {
        return ServiceCost;
    }

    public void setServiceCost(double serviceCost) {
        ServiceCost = serviceCost;
    }

    public int getSYDays() {
        return SYDays;
    }

    public void setSYDays(int SYDays) {
        this.SYDays = SYDays;
    }

    public int getTotalDays() {
        return TotalDays;
    }

    public void setTotalDays(int totalDays) {
        TotalDays = totalDays;
    }
}
