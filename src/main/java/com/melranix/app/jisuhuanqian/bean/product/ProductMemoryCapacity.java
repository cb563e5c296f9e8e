package com.melranix.app.jisuhuanqian.bean.product;

/**
 * One 内存容量 option of a phone, from getTermInfo's list.
 */
public class ProductMemoryCapacity {

    private int ID;
    private String Name;

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }
}
