/*
 * Holds one bank card record: location, bank and holder details, plus two int flags, exposed
 * through plain getters and setters with no checks. Each location comes as a numeric ID paired
 * with a name (province, city, district). Nothing here keeps the two in agreement, so setting one
 * does not update the other.
 */
package com.melranix.app.jisuhuanqian.bean;

public class BankCardInfo {
    /**
     * BankID : 4
     * CityID : 2850
     * CityName : 深圳市
     * DisID : 252
     * DisName : 宝安区
     * ID : 63
     * ProName : 广东省
     * ProvinceID : 19
     * Status : 1
     * YZStatus : 1
     */

    private int ID;                 //编号

    /**
     * The ID fields are int, so one missing from the source stays 0 rather than null; code cannot
     * tell an absent value from zero.
     */
    private int BankID;             //银行编号

    private int CityID;             //城市编号

    private String CityName;        //城市名称

    private int DisID;              //地区编号

    private String DisName;         //地区名称

    private int ProvinceID;         //省编号

    private String ProName;        //省名称

    /**
     * Address, BankName, BankNo, Mobile and OpenBankName are absent from the sample and stay null
     * until set.
     */
    private String Address;         //地址

    private String BankName;        //银行名称

    /**
     * The card number is a String, so leading zeros and lengths beyond the long range are kept
     * exactly.
     */
    private String BankNo;          //银行卡号

    private String Mobile;          //银行卡手机号

    private String OpenBankName;    //开户姓名

    /**
     * Status and YZStatus are int flags, 1 in the sample; an unset flag reads 0.
     */
    private int Status;             //是否已添加银行卡

    private int YZStatus;           //是否已验证

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getBankID() {
        return BankID;
    }

    public void setBankID(int BankID) {
        this.BankID = BankID;
    }

    public int getCityID() {
        return CityID;
    }

    public void setCityID(int CityID) {
        this.CityID = CityID;
    }

    public int getDisID() {
        return DisID;
    }

    public void setDisID(int DisID) {
        this.DisID = DisID;
    }

    public int getProvinceID() {
        return ProvinceID;
    }

    public void setProvinceID(int ProvinceID) {
        this.ProvinceID = ProvinceID;
    }


    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String BankName) {
        this.BankName = BankName;
    }

    public String getBankNo() {
        return BankNo;
    }

    public void setBankNo(String BankNo) {
        this.BankNo = BankNo;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public String getDisName() {
        return DisName;
    }

    public void setDisName(String DisName) {
        this.DisName = DisName;
    }

    public String getProName() {
        return ProName;
    }

    public void setProName(String ProName) {
        this.ProName = ProName;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getOpenBankName() {
        return OpenBankName;
    }

    public void setOpenBankName(String OpenBankName) {
        this.OpenBankName = OpenBankName;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getYZStatus() {
        return YZStatus;
    }

    public void setYZStatus(int YZStatus) {
        this.YZStatus = YZStatus;
    }
}
