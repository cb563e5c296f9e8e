package com.melranix.app.jisuhuanqian.bean.product;

/**
 * One option of a phone from getTermInfo's list: its id and its name.
 */
public class ProductOption {

    private int ID;
    private String Name;

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }
}
