/*
 * Holds one contact entry for a member: property and parameter ids, name, mobile, two relation
 * strings, qq and wechat. It is Serializable, and its toString renders part of it as JSON-style
 * text.
 */
package com.melranix.app.jisuhuanqian.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the field set changes the computed value and breaks
 * reading of instances serialized earlier.
 */
public class SocialModel implements Serializable {
    private int ID;
    private int MemberID;
    private int PropertyID;
    private int ProParamID;
    private String Name;
    private String Mobile;
    private String ProRelation;
    private String ParamRelation;
    private String qq;
    private String wechat;

    public int getMemberID() {
        return MemberID;
    }

    public void setMemberID(int memberID) {
        MemberID = memberID;
    }

    public int getPropertyID() {
        return PropertyID;
    }

    public void setPropertyID(int propertyID) {
        PropertyID = propertyID;
    }

    public int getProParamID() {
        return ProParamID;
    }

    public void setProParamID(int proParamID) {
        ProParamID = proParamID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getProRelation() {
        return ProRelation;
    }

    public void setProRelation(String proRelation) {
        ProRelation = proRelation;
    }

    public String getParamRelation() {
        return ParamRelation;
    }

    public void setParamRelation(String paramRelation) {
        ParamRelation = paramRelation;
    }


    /**
     * Concatenates seven fields into brace-wrapped text, with each value inside double quotes,
     * ints included; ID, qq and wechat are left out. A null String prints as null, so MemberID 5
     * and Name null give {"MemberID":"5", ... ,"Name":"null", ...}. Values are inserted verbatim.
     */
    @Override
    public String toString() {
        return "{" +
                "\"MemberID\":" + "\"" + MemberID + "\"" +
                ",\"PropertyID\":" + "\"" + PropertyID + "\"" +
                ",\"ProParamID\":" + "\"" + ProParamID + "\"" +
                ",\"Name\":" + "\"" + Name + "\"" +
                ",\"Mobile\":" + "\"" + Mobile + "\"" +
                ",\"ProRelation\":" + "\"" + ProRelation + "\"" +
                ",\"ParamRelation\":" + "\"" + ParamRelation + "\"" +
                '}';
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }
}
