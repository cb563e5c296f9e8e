package com.melranix.app.jisuhuanqian.bean.product;

/**
 * One 网络类型 option of a phone, from getTermInfo's list.
 */
public class ProductNetworkType {

    private int ID;
    private String Name;

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }
}
