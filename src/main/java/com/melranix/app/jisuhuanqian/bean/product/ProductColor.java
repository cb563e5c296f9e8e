package com.melranix.app.jisuhuanqian.bean.product;

/**
 * One 颜色 option of a phone, from getTermInfo's list.
 */
public class ProductColor {

    private int ID;
    private String Name;

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }
}
