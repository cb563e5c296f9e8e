package com.melranix.app.jisuhuanqian.bean;

/**
 * The login reply; data is JSON text holding token and uid.
 */
public class LoginBean {

    private int result;
    private String message;
    private String data;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
