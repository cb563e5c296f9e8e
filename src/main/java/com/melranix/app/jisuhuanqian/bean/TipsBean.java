/*
 * Holds five text values in a plain mutable bean: each private String field has one getter and one
 * setter, no setter validates, trims or copies its argument, and every field stays null until its
 * setter runs.
 */
package com.melranix.app.jisuhuanqian.bean;

/**
 * 类描述   : 注意提醒详细
 */

public class TipsBean {

    private String CSLC;
    private String FHCX;
    private String CXQY;
    private String HTXY;
    private String OrderMsg;

    public String getCSLC() {
        return CSLC;
    }

    public void setCSLC(String CSLC) {
        this.CSLC = CSLC;
    }

    public String getFHCX() {
        return FHCX;
    }

    public void setFHCX(String FHCX) {
        this.FHCX = FHCX;
    }

    public String getCXQY() {
        return CXQY;
    }

    public void setCXQY(String CXQY) {
        this.CXQY = CXQY;
    }

    public String getHTXY() {
        return HTXY;
    }

    public void setHTXY(String HTXY) {
        this.HTXY = HTXY;
    }

    public String getOrderMsg() {
        return OrderMsg;
    }

    public void setOrderMsg(String OrderMsg) {
        this.OrderMsg = OrderMsg;
    }
}
