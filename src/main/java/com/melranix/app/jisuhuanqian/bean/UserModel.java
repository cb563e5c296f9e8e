/*
 * Holds one user's account and profile data as a mutable bean that implements Serializable, so
 * whole instances can be written out with Java serialization. Every field is a String or an int,
 * so default serialization writes all of them, including the card number and mobile fields.
 * Getters are grouped first and setters after, each copying a single field with no validation or
 * derived values. Money-like values are kept as Strings and must be parsed by callers. No
 * serialVersionUID is declared, so the default one is computed from the class shape, and adding,
 * removing or retyping a field makes previously serialized instances fail to deserialize.
 */
package com.melranix.app.jisuhuanqian.bean;

import java.io.Serializable;

/**
 * 用户model
 */
public class UserModel implements Serializable {

    /**
     * UID and the lowercase id further down are separate fields with separate accessors (getUID
     * and getId); setting one never changes the other.
     */
    private int UID;
    /**
     * Balance, CBalance, JBalance, DSMoney and DHMoney are Strings, not numbers, so arithmetic
     * needs parsing first, and a null or non-numeric value fails at that parse rather than here.
     */
    private String Balance;
    private String CBalance;
    private String JBalance;
    private String DSMoney;
    private String DHMoney;
    private int FriendSum;
    private int CouponSum;
    /**
     * IsCJ and IsTG are raw ints; no method here turns them into booleans, and nothing restricts
     * their range.
     */
    private int IsCJ;
    private int IsTG;
    private int Status;
    private String HeadImg;
    private String TrueName;
    private String CardNo;
    private String NickName;
    private String Mobile;
    private int Sex;
    /**
     * Birthday is a String here, while UserInfo types the same-named field as Object.
     */
    private String Birthday;
    private String JTProvinceName;
    private String JTCityName;
    private String JTDisName;
    private int JTProvinceID;
    private int JTCityID;
    private int JTDisID;
    private String JTAddress;
    private String GZProvinceName;
    private String GZCityName;
    private String GZDisName;
    private int GZProvinceID;
    private int GZCityID;
    private int GZDisID;
    private String GZAddress;
    private int InComeID;
    private String InComeName;
    /**
     * The field name starts lowercase while its accessors are getOccupationID and setOccupationID,
     * so code that maps by field name sees a different spelling than the accessors.
     */
    private int occupationID;
    private String OccupationName;
    private int EducationID;
    private String EducationName;
    private String CompanyName;
    private String CompanyMobile;
    /**
     * JTShowAddress and GZShowAddress are stored on their own; nothing here builds them from the
     * province, city, Dis and address fields, so they can disagree with those.
     */
    private String JTShowAddress;
    private String GZShowAddress;
    private int id;
    /**
     * jjtime is kept as an unparsed String, so its format is whatever the caller stored.
     */
    private String jjtime;
    private int marriage;

    /**
     * Getters follow in one block and setters after, so each field's pair of accessors sits in two
     * places.
     */
    public String getBalance() {
        return Balance;
    }

    public String getBirthday() {
        return Birthday;
    }

    public String getCBalance() {
        return CBalance;
    }

    public String getCardNo() {
        return CardNo;
    }

    public String getCompanyMobile() {
        return CompanyMobile;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public int getCouponSum() {
        return CouponSum;
    }

    public String getDHMoney() {
        return DHMoney;
    }

    public String getDSMoney() {
        return DSMoney;
    }

    public int getEducationID() {
        return EducationID;
    }

    public String getEducationName() {
        return EducationName;
    }

    public int getFriendSum() {
        return FriendSum;
    }

    public String getGZAddress() {
        return GZAddress;
    }

    public int getGZCityID() {
        return GZCityID;
    }

    public String getGZCityName() {
        return GZCityName;
    }

    public int getGZDisID() {
        return GZDisID;
    }

    public String getGZDisName() {
        return GZDisName;
    }

    public int getGZProvinceID() {
        return GZProvinceID;
    }

    public String getGZProvinceName() {
        return GZProvinceName;
    }

    public String getGZShowAddress() {
        return GZShowAddress;
    }

    public int getUID() {
        return UID;
    }

    public String getHeadImg() {

        return HeadImg;
    }

    public int getId() {
        return id;
    }

    public int getInComeID() {
        return InComeID;
    }

    public String getInComeName() {
        return InComeName;
    }

    public int getIsCJ() {
        return IsCJ;
    }

    public int getIsTG() {
        return IsTG;
    }

    public String getJBalance() {
        return JBalance;
    }

    public String getJTAddress() {
        return JTAddress;
    }

    public int getJTCityID() {
        return JTCityID;
    }

    public String getJTCityName() {
        return JTCityName;
    }

    public int getJTDisID() {
        return JTDisID;
    }

    public String getJTDisName() {
        return JTDisName;
    }

    public int getJTProvinceID() {
        return JTProvinceID;
    }

    public String getJTProvinceName() {
        return JTProvinceName;
    }

    public String getJTShowAddress() {
        return JTShowAddress;
    }

    public String getJjtime() {
        return jjtime;
    }

    public int getMarriage() {
        return marriage;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getNickName() {
        return NickName;
    }

    public int getOccupationID() {
        return occupationID;
    }

    public String getOccupationName() {
        return OccupationName;
    }

    public int getSex() {
        return Sex;
    }

    public int getStatus() {
        return Status;
    }

    public String getTrueName() {

        return TrueName;
    }

    /**
     * No this is needed here because the parameter balance differs in case from the field Balance;
     * Java names are case-sensitive, so the assignment reaches the field.
     */
    public void setBalance(String balance) {
        Balance = balance;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    /**
     * The parameter has exactly the field's name, so this.CBalance is required; without it the
     * parameter would assign to itself and the field would stay unchanged.
     */
    public void setCBalance(String CBalance) {
        this.CBalance = CBalance;
    }

    public void setCardNo(String cardNo) {
        CardNo = cardNo;
    }

    public void setCompanyMobile(String companyMobile) {
        CompanyMobile = companyMobile;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public void setCouponSum(int couponSum) {
        CouponSum = couponSum;
    }

    public void setDHMoney(String DHMoney) {
        this.DHMoney = DHMoney;
    }

    public void setDSMoney(String DSMoney) {
        this.DSMoney = DSMoney;
    }

    public void setEducationID(int educationID) {
        EducationID = educationID;
    }

    public void setEducationName(String educationName) {
        EducationName = educationName;
    }

    public void setFriendSum(int friendSum) {
        FriendSum = friendSum;
    }

    public void setGZAddress(String GZAddress) {
        this.GZAddress = GZAddress;
    }

    public void setGZCityID(int GZCityID) {
        this.GZCityID = GZCityID;
    }

    public void setGZCityName(String GZCityName) {
        this.GZCityName = GZCityName;
    }

    public void setGZDisID(int GZDisID) {
        this.GZDisID = GZDisID;
    }

    public void setGZDisName(String GZDisName) {
        this.GZDisName = GZDisName;
    }

    public void setGZProvinceID(int GZProvinceID) {
        this.GZProvinceID = GZProvinceID;
    }

    public void setGZProvinceName(String GZProvinceName) {
        this.GZProvinceName = GZProvinceName;
    }

    public void setGZShowAddress(String GZShowAddress) {
        this.GZShowAddress = GZShowAddress;
    }

    public void setUID(int UID) {
        this.UID = UID;
    }

    public void setHeadImg(String headImg) {
        HeadImg = headImg;
    }

    /**
     * Writes only the lowercase id field; UID keeps its value and is set through setUID.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setInComeID(int inComeID) {
        InComeID = inComeID;
    }

    public void setInComeName(String inComeName) {
        InComeName = inComeName;
    }

    public void setIsCJ(int isCJ) {
        IsCJ = isCJ;
    }

    public void setIsTG(int isTG) {
        IsTG = isTG;
    }

    public void setJBalance(String JBalance) {
        this.JBalance = JBalance;
    }

    public void setJTAddress(String JTAddress) {
        this.JTAddress = JTAddress;
    }

    public void setJTCityID(int JTCityID) {
        this.JTCityID = JTCityID;
    }

    public void setJTCityName(String JTCityName) {
        this.JTCityName = JTCityName;
    }

    public void setJTDisID(int JTDisID) {
        this.JTDisID = JTDisID;
    }

    public void setJTDisName(String JTDisName) {
        this.JTDisName = JTDisName;
    }

    public void setJTProvinceID(int JTProvinceID) {
        this.JTProvinceID = JTProvinceID;
    }

    public void setJTProvinceName(String JTProvinceName) {
        this.JTProvinceName = JTProvinceName;
    }

    public void setJTShowAddress(String JTShowAddress) {
        this.JTShowAddress = JTShowAddress;
    }

    public void setJjtime(String jjtime) {
        this.jjtime = jjtime;
    }

    public void setMarriage(int marriage) {
        this.marriage = marriage;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public void setOccupationID(int occupationID) {
        this.occupationID = occupationID;
    }

    public void setOccupationName(String occupationName) {
        OccupationName = occupationName;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setTrueName(String trueName) {
        // Like every setter here, it stores the reference as given, so null or an empty String is
        // kept without complaint.
        TrueName = trueName;
    }

}
