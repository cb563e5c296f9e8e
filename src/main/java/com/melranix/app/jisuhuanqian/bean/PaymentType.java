package com.melranix.app.jisuhuanqian.bean;

/**
 * A way to pay from getRepaymentType: its id, its name and whether it is a bank-card payment.
 */
public class PaymentType {

    private int ID;
    private String Name;
    private int IsBank;

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public boolean isBank() {
        return IsBank == 1;
    }
}
