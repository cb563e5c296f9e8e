/*
 * Holds the result of an ID-card and face check: addresses of the front, back and living photos,
 * the verdict, and the name and number read from the card. All six are Strings with plain getters
 * and setters that do no checks. The underscore names are used in both the fields and the
 * accessors.
 */
package com.melranix.app.jisuhuanqian.bean;

/**
 * What the ID-card and face check hands back: the card and living photos, its verdict and the
 * name and number it read.
 */
public class FaceModel {

    private String url_frontcard;
    private String url_backcard;
    private String url_photoliving;
    /**
     * The verdict is kept as text exactly as set; nothing in this class interprets it.
     */
    private String result_auth;
    private String id_name;
    /**
     * The card number is stored as a String, so leading zeros and a trailing letter check
     * character are kept.
     */
    private String id_no;

    public String getUrl_frontcard() {
        return url_frontcard;
    }

    public void setUrl_frontcard(String url_frontcard) {
        this.url_frontcard = url_frontcard;
    }

    public String getUrl_backcard() {
        return url_backcard;
    }

    public void setUrl_backcard(String url_backcard) {
        this.url_backcard = url_backcard;
    }

    public String getUrl_photoliving() {
        return url_photoliving;
    }

    public void setUrl_photoliving(String url_photoliving) {
        this.url_photoliving = url_photoliving;
    }

    public String getResult_auth() {
        return result_auth;
    }

    public void setResult_auth(String result_auth) {
        this.result_auth = result_auth;
    }

    public String getId_name() {
        return id_name;
    }

    public void setId_name(String id_name) {
        this.id_name = id_name;
    }

    public String getId_no() {
        return id_no;
    }

    public void setId_no(String id_no) {
        this.id_no = id_no;
    }
}
