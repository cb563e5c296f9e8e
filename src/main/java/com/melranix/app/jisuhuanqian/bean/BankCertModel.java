/*
 * Serializable holder for bank card details entered for certification: bank, region, holder, card
 * number and phone, plus Code, cardno and name. Getters and setters store and return values
 * unchanged. Field capitalization is mixed (BankNo beside cardno and name), and the accessor names
 * follow it only in part; for example, getName returns name. No serialVersionUID is declared, so
 * the serialized form follows the class shape and changing fields breaks reading of older copies.
 */
package com.melranix.app.jisuhuanqian.bean;

import java.io.Serializable;

public class BankCertModel implements Serializable {
    /**
     * BankID : 8
     * BankName : 中国工商银行
     * CityID : 559
     * CityName : 吉林市
     * DisID : 990
     * DisName : 龙潭区
     * ProName : 吉林省
     * ProvinceID : 7
     */

    private String Address;      //地址
    /**
     * The region and bank IDs are int and default to 0 when never set; their name fields are
     * separate and are not kept in step with them.
     */
    private int BankID;          //银行名称ID
    private String BankName;     //银行名称
    private String BankNo;       //银行卡号
    private int CityID;
    private String CityName;
    private int DisID;
    private String DisName;
    private String Mobile;       //银行卡手机号
    private String OpenBankName; //银行卡持有人
    private String ProName;
    private int ProvinceID;
    /**
     * Code, cardno and name are not in the sample above. cardno and BankNo are separate fields,
     * and nothing here copies one into the other.
     */
    private String Code;
    private String cardno;
    private String name;
    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        // The parameter differs from the field only by case, so the bare name Code assigns the
        // field. The same holds in the other setters except setName and setCardno, which need
        // this.
        Code = code;
    }
    public String getBankNo() {
        return BankNo;
    }

    public void setBankNo(String bankNo) {
        BankNo = bankNo;
    }
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }


    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getOpenBankName() {
        return OpenBankName;
    }

    public void setOpenBankName(String openBankName) {
        OpenBankName = openBankName;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getDisName() {
        return DisName;
    }

    public void setDisName(String disName) {
        DisName = disName;
    }

    public String getProName() {
        return ProName;
    }

    public void setProName(String proName) {
        ProName = proName;
    }

    public int getBankID() {
        return BankID;
    }

    public void setBankID(int bankID) {
        BankID = bankID;
    }

    public int getProvinceID() {
        return ProvinceID;
    }

    public void setProvinceID(int provinceID) {
        ProvinceID = provinceID;
    }

    public int getCityID() {
        return CityID;
    }

    public void setCityID(int cityID) {
        CityID = cityID;
    }

    public int getDisID() {
        return DisID;
    }

    public void setDisID(int disID) {
        DisID = disID;
    }
}
