package com.melranix.app.jisuhuanqian.bean;

import java.util.List;

/**
 * The backend's common reply: result 1 is success; data is JSON text that the caller parses, and
 * list carries the certification items where the reply has them.
 */
public class ResponseMsg {

    private int result;
    private String message;
    private String data;
    private List<CertBean> list;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    public List<CertBean> getList() {
        return list;
    }

    public boolean isSuccess() {
        return result == 1;
    }
}
