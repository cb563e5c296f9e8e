/*
 * Stores one user's profile as a flat mutable bean: totals as doubles, counts and IDs as ints,
 * names and contact text as Strings, and four fields typed Object. Each field has a matching
 * getter and setter that store and return the value unchanged, with no validation and no derived
 * values. Place data comes in two parallel groups, JT and GZ, each keeping a province, city and
 * Dis level as both a name and a numeric ID. Nothing ties a name to its ID, so a caller that
 * changes one must update the other itself.
 */
package com.melranix.app.jisuhuanqian.bean;

public class UserInfo {

    /**
     * The three totals are doubles, so decimal amounts such as 0.1 are held only approximately and
     * sums can drift by tiny fractions; round before showing or comparing them.
     */
    private double AmountSum;
    private double NumberSum;
    private double SXMoney;
    /**
     * Counts and IDs are primitive ints that start at 0, so an unset value reads back as 0 and
     * looks the same as a real zero.
     */
    private int CouponSum;
    private int FriendSum;
    private int Status;
    /**
     * Each JT and GZ name field pairs with the ID field of the same level declared below it, for
     * example JTCityName with JTCityID. The setters write only their own field, so the two can
     * disagree.
     */
    private String JTProvinceName;
    private String JTCityName;
    private String JTDisName;
    private String GZProvinceName;
    private String GZCityName;
    private String GZDisName;
    private int UID;
    /**
     * CompanyName, Birthday, JTAddress and GZAddress are declared as Object rather than String.
     * They accept any type, and a caller must check what the getter returns before casting it, for
     * example to String.
     */
    private Object CompanyName;
    private String HeadImg;
    private String EducationName;
    private String InComeName;
    /**
     * OccupationName has no matching ID field here, unlike education and income; UserModel holds
     * an occupationID.
     */
    private String OccupationName;
    private String TrueName;
    private String CardNo;
    private String NickName;
    /**
     * Sex is a raw int with no range check, so any integer can be stored and read back.
     */
    private int Sex;
    private Object Birthday;
    /**
     * These six ID fields mirror the JT and GZ name fields above; a value of 0 may mean either
     * that no ID was set or that the ID is 0.
     */
    private int JTProvinceID;
    private int JTCityID;
    private int JTDisID;
    private int GZProvinceID;
    private int GZCityID;
    private int GZDisID;
    private Object JTAddress;
    private int InComeID;
    private int EducationID;
    private Object GZAddress;
    private String Mobile;

    public double getAmountSum() {
        return AmountSum;
    }

    public void setAmountSum(double AmountSum) {
        this.AmountSum = AmountSum;
    }

    public double getNumberSum() {
        return NumberSum;
    }

    public void setNumberSum(double NumberSum) {
        this.NumberSum = NumberSum;
    }

    public double getSXMoney() {
        return SXMoney;
    }

    public void setSXMoney(double SXMoney) {
        this.SXMoney = SXMoney;
    }

    public int getCouponSum() {
        return CouponSum;
    }

    public void setCouponSum(int CouponSum) {
        this.CouponSum = CouponSum;
    }

    public int getFriendSum() {
        return FriendSum;
    }

    public void setFriendSum(int FriendSum) {
        this.FriendSum = FriendSum;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getJTProvinceName() {
        return JTProvinceName;
    }

    public void setJTProvinceName(String JTProvinceName) {
        this.JTProvinceName = JTProvinceName;
    }

    public String getJTCityName() {
        return JTCityName;
    }

    public void setJTCityName(String JTCityName) {
        this.JTCityName = JTCityName;
    }

    public String getJTDisName() {
        return JTDisName;
    }

    public void setJTDisName(String JTDisName) {
        this.JTDisName = JTDisName;
    }

    public String getGZProvinceName() {
        return GZProvinceName;
    }

    public void setGZProvinceName(String GZProvinceName) {
        this.GZProvinceName = GZProvinceName;
    }

    public String getGZCityName() {
        return GZCityName;
    }

    public void setGZCityName(String GZCityName) {
        this.GZCityName = GZCityName;
    }

    public String getGZDisName() {
        return GZDisName;
    }

    public void setGZDisName(String GZDisName) {
        this.GZDisName = GZDisName;
    }

    public int getUID() {
        return UID;
    }

    public void setUID(int UID) {
        this.UID = UID;
    }

    public Object getCompanyName() {
        return CompanyName;
    }

    /**
     * The parameter is Object to match the field, so this setter accepts any value without a type
     * check.
     */
    public void setCompanyName(Object CompanyName) {
        this.CompanyName = CompanyName;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String HeadImg) {
        this.HeadImg = HeadImg;
    }

    public String getEducationName() {
        return EducationName;
    }

    public void setEducationName(String EducationName) {
        this.EducationName = EducationName;
    }

    public String getInComeName() {
        return InComeName;
    }

    public void setInComeName(String InComeName) {
        this.InComeName = InComeName;
    }

    public String getOccupationName() {
        return OccupationName;
    }

    public void setOccupationName(String OccupationName) {
        this.OccupationName = OccupationName;
    }

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String TrueName) {
        this.TrueName = TrueName;
    }

    public String getCardNo() {
        return CardNo;
    }

    public void setCardNo(String CardNo) {
        this.CardNo = CardNo;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int Sex) {
        this.Sex = Sex;
    }

    public Object getBirthday() {
        return Birthday;
    }

    public void setBirthday(Object Birthday) {
        this.Birthday = Birthday;
    }

    public int getJTProvinceID() {
        return JTProvinceID;
    }

    public void setJTProvinceID(int JTProvinceID) {
        this.JTProvinceID = JTProvinceID;
    }

    public int getJTCityID() {
        return JTCityID;
    }

    public void setJTCityID(int JTCityID) {
        this.JTCityID = JTCityID;
    }

    public int getJTDisID() {
        return JTDisID;
    }

    public void setJTDisID(int JTDisID) {
        this.JTDisID = JTDisID;
    }

    public int getGZProvinceID() {
        return GZProvinceID;
    }

    public void setGZProvinceID(int GZProvinceID) {
        this.GZProvinceID = GZProvinceID;
    }

    public int getGZCityID() {
        return GZCityID;
    }

    public void setGZCityID(int GZCityID) {
        this.GZCityID = GZCityID;
    }

    public int getGZDisID() {
        return GZDisID;
    }

    public void setGZDisID(int GZDisID) {
        this.GZDisID = GZDisID;
    }

    public Object getJTAddress() {
        return JTAddress;
    }

    public void setJTAddress(Object JTAddress) {
        this.JTAddress = JTAddress;
    }

    public int getInComeID() {
        return InComeID;
    }

    public void setInComeID(int InComeID) {
        this.InComeID = InComeID;
    }

    public int getEducationID() {
        return EducationID;
    }

    public void setEducationID(int EducationID) {
        this.EducationID = EducationID;
    }

    public Object getGZAddress() {
        return GZAddress;
    }

    public void setGZAddress(Object GZAddress) {
        this.GZAddress = GZAddress;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }
}
