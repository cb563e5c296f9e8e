package com.melranix.app.jisuhuanqian.bean.product;

/**
 * One 购买渠道 option of a phone, from getTermInfo's list.
 */
public class ProductBuyChannel {

    private int ID;
    private String Name;

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }
}
