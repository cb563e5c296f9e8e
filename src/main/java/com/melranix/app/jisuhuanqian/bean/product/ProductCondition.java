package com.melranix.app.jisuhuanqian.bean.product;

/**
 * One 成色 option of a phone, from getTermInfo's list.
 */
public class ProductCondition {

    private int ID;
    private String Name;

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }
}
