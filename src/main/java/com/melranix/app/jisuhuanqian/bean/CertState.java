/*
 * Holds one member's certification statuses as int fields, one per certification kind, each read
 * and written through plain getters and setters. The class computes nothing from them; any overall
 * check across the statuses is done by callers.
 */
package com.melranix.app.jisuhuanqian.bean;

public class CertState {
    /**
     * MobileStatus : 0
     * TaoBaoStatus : 0
     * BankStatus : 0  银行卡
     * LearnNetStatus : 0
     * SocialStatus : 0
     * AddressStatus : 1
     * MemberInfoStatus : 1
     * CreditStatus : 0
     */

    private int MemberID;           //用户编号
    /**
     * TrueNameStatus, CardStatus, AliPayStatus and SesameLetterStatus are not in the sample above;
     * being ints, they read 0 until set, as does MemberID.
     */
    private int TrueNameStatus;     //实名认证
    private int CardStatus;         //身份证
    private int AliPayStatus;       //支付宝
    private int SesameLetterStatus; //芝麻分
    /**
     * The sample lists 0 or 1 for the statuses, but the type allows any int and nothing here
     * restricts the range.
     */
    private int MobileStatus;       //手机认证
    private int TaoBaoStatus;       //淘宝认证
    private int BankStatus;         //银行卡信息
    private int LearnNetStatus;     //学信网认证
    private int SocialStatus;       //社保认证
    private int AddressStatus;      //紧急联系人
    private int MemberInfoStatus;   //个人信息
    private int CreditStatus;       //征信认证

    /**
     * Returns the stored int; because the fields are primitives, an absent value and an explicit 0
     * look the same to callers.
     */
    public int getMemberID() {
        return MemberID;
    }

    public void setMemberID(int MemberID) {
        this.MemberID = MemberID;
    }

    public int getTrueNameStatus() {
        return TrueNameStatus;
    }

    public void setTrueNameStatus(int TrueNameStatus) {
        this.TrueNameStatus = TrueNameStatus;
    }

    public int getCardStatus() {
        return CardStatus;
    }

    public void setCardStatus(int CardStatus) {
        this.CardStatus = CardStatus;
    }

    public int getAliPayStatus() {
        return AliPayStatus;
    }

    public void setAliPayStatus(int AliPayStatus) {
        this.AliPayStatus = AliPayStatus;
    }

    public int getSesameLetterStatus() {
        return SesameLetterStatus;
    }

    public void setSesameLetterStatus(int SesameLetterStatus) {
        this.SesameLetterStatus = SesameLetterStatus;
    }

    public int getMobileStatus() {
        return MobileStatus;
    }

    public void setMobileStatus(int MobileStatus) {
        this.MobileStatus = MobileStatus;
    }

    public int getTaoBaoStatus() {
        return TaoBaoStatus;
    }

    public void setTaoBaoStatus(int TaoBaoStatus) {
        this.TaoBaoStatus = TaoBaoStatus;
    }

    public int getBankStatus() {
        return BankStatus;
    }

    /**
     * Setters accept any int without checks; for example, setBankStatus(5) is stored as 5.
     */
    public void setBankStatus(int BankStatus) {
        this.BankStatus = BankStatus;
    }

    public int getLearnNetStatus() {
        return LearnNetStatus;
    }

    public void setLearnNetStatus(int LearnNetStatus) {
        this.LearnNetStatus = LearnNetStatus;
    }

    public int getSocialStatus() {
        return SocialStatus;
    }

    public void setSocialStatus(int SocialStatus) {
        this.SocialStatus = SocialStatus;
    }

    public int getAddressStatus() {
        return AddressStatus;
    }

    public void setAddressStatus(int AddressStatus) {
        this.AddressStatus = AddressStatus;
    }

    public int getMemberInfoStatus() {
        return MemberInfoStatus;
    }

    public void setMemberInfoStatus(int MemberInfoStatus) {
        this.MemberInfoStatus = MemberInfoStatus;
    }

    public int getCreditStatus() {
        return CreditStatus;
    }

    public void setCreditStatus(int CreditStatus) {
        this.CreditStatus = CreditStatus;
    }
}
