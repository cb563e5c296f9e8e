/*
 * Holds one loan record, with its amounts, times, status codes and staff references, as a mutable
 * value object. Every accessor reads or writes exactly one field, with no validation and no
 * computed values. Because it implements Serializable, a whole record can be written through
 * object streams. Every non-static field, whether int, double, String or Object, goes out with it.
 */
package com.melranix.app.jisuhuanqian.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that value, and records serialized earlier then fail to deserialize
 * with InvalidClassException.
 */
public class LoanRecord implements Serializable {

    private int ID;
    /**
     * TradeNo and LoanNo are separate String identifiers. Nothing here ties one to the other or
     * checks that either is non-null or unique.
     */
    private String TradeNo;
    private String LoanNo;
    private String ProductInfo;
    private int MemberID;
    /**
     * MemberAccount, TrueName and Mobile are typed Object, so any value can be stored. When the
     * record is serialized, each non-null value must itself be Serializable, or writing fails with
     * NotSerializableException.
     */
    private Object MemberAccount;
    private Object TrueName;
    private Object Mobile;
    /**
     * ApplyMoney, AdoptMoney and YQMoney are stored independently. The class never derives one
     * from another, so any relation between them is kept only by whoever sets them.
     */
    private double ApplyMoney;
    private double AdoptMoney;
    private double YQMoney;
    private int ApplyDay;
    private int ProductID;
    /**
     * LoanRate is a bare double. No code here applies it to an amount, so its scale is fixed only
     * by whoever fills it.
     */
    private double LoanRate;
    /**
     * ApplyTime, BackTime and the other time fields are Strings, with no parsing or format check.
     */
    private String ApplyTime;
    private String BackTime;
    /**
     * LoanStatus and Status are two separate int codes. The class keeps no link between them and
     * gives no meaning to their values.
     */
    private int LoanStatus;
    private int Status;
    private String AddTime;
    private int AdminID;
    private int ServiceID;
    /**
     * ServiceName and AdminName are Object fields that sit beside the int ServiceID and AdminID.
     * Nothing keeps a name in step with its id.
     */
    private Object ServiceName;
    private Object AdminName;
    private int CouponID;
    /**
     * The fee and amount doubles below can carry binary rounding error when added; for example,
     * 0.1 + 0.2 yields 0.30000000000000004. Totals built from them need rounding before display or
     * exact comparison.
     */
    private double CoMoney;
    private double Applyfee;
    private double Interest;
    private double Userfee;
    /**
     * RongDay/RongP and OverdueDay/OverdueP come in int-and-double pairs, and no method here
     * multiplies or otherwise combines them.
     */
    private int RongDay;
    private double RongP;
    private int OverdueDay;
    private double OverdueP;
    private double BackM;
    private double AdoptBackM;
    private int LoanType;
    private String LoanTime;
    private String RepaymentTime;
    /**
     * IsYQ is an int flag, not a boolean, and it is not checked against YQDay or YQMoney.
     */
    private int IsYQ;
    private int LoanSum;
    private int YQDay;
    //服务费
    private double serviceCost;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getTradeNo() {
        return TradeNo;
    }

    public void setTradeNo(String TradeNo) {
        this.TradeNo = TradeNo;
    }

    public String getLoanNo() {
        return LoanNo;
    }

    public void setLoanNo(String LoanNo) {
        this.LoanNo = LoanNo;
    }

    public String getProductInfo() {
        return ProductInfo;
    }

    public void setProductInfo(String ProductInfo) {
        this.ProductInfo = ProductInfo;
    }

    public int getMemberID() {
        return MemberID;
    }

    public void setMemberID(int MemberID) {
        this.MemberID = MemberID;
    }

    public Object getMemberAccount() {
        return MemberAccount;
    }

    public void setMemberAccount(Object MemberAccount) {
        this.MemberAccount = MemberAccount;
    }

    public Object getTrueName() {
        return TrueName;
    }

    public void setTrueName(Object TrueName) {
        this.TrueName = TrueName;
    }

    public Object getMobile() {
        return Mobile;
    }

    public void setMobile(Object Mobile) {
        this.Mobile = Mobile;
    }

    public double getApplyMoney() {
        return ApplyMoney;
    }

    public void setApplyMoney(double ApplyMoney) {
        this.ApplyMoney = ApplyMoney;
    }

    public double getAdoptMoney() {
        return AdoptMoney;
    }

    public void setAdoptMoney(double AdoptMoney) {
        this.AdoptMoney = AdoptMoney;
    }

    public double getYQMoney() {
        return YQMoney;
    }

    public void setYQMoney(double YQMoney) {
        this.YQMoney = YQMoney;
    }

    public int getApplyDay() {
        return ApplyDay;
    }

    public void setApplyDay(int ApplyDay) {
        this.ApplyDay = ApplyDay;
    }

    public int getProductID() {
        return ProductID;
    }

    public void setProductID(int ProductID) {
        this.ProductID = ProductID;
    }

    public double getLoanRate() {
        return LoanRate;
    }

    public void setLoanRate(double LoanRate) {
        this.LoanRate = LoanRate;
    }

    public String getApplyTime() {
        return ApplyTime;
    }

    public void setApplyTime(String ApplyTime) {
        this.ApplyTime = ApplyTime;
    }

    public String getBackTime() {
        return BackTime;
    }

    public void setBackTime(String BackTime) {
        this.BackTime = BackTime;
    }

    public int getLoanStatus() {
        return LoanStatus;
    }

    public void setLoanStatus(int LoanStatus) {
        this.LoanStatus = LoanStatus;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }

    public int getAdminID() {
        return AdminID;
    }

    public void setAdminID(int AdminID) {
        this.AdminID = AdminID;
    }

    public int getServiceID() {
        return ServiceID;
    }

    public void setServiceID(int ServiceID) {
        this.ServiceID = ServiceID;
    }

    public Object getServiceName() {
        return ServiceName;
    }

    public void setServiceName(Object ServiceName) {
        this.ServiceName = ServiceName;
    }

    public Object getAdminName() {
        return AdminName;
    }

    public void setAdminName(Object AdminName) {
        this.AdminName = AdminName;
    }

    public int getCouponID() {
        return CouponID;
    }

    public void setCouponID(int CouponID) {
        this.CouponID = CouponID;
    }

    public double getCoMoney() {
        return CoMoney;
    }

    public void setCoMoney(double CoMoney) {
        this.CoMoney = CoMoney;
    }

    public double getApplyfee() {
        return Applyfee;
    }

    public void setApplyfee(double Applyfee) {
        this.Applyfee = Applyfee;
    }

    public double getInterest() {
        return Interest;
    }

    public void setInterest(double Interest) {
        this.Interest = Interest;
    }

    public double getUserfee() {
        return Userfee;
    }

    public void setUserfee(double Userfee) {
        this.Userfee = Userfee;
    }

    public int getRongDay() {
        return RongDay;
    }

    public void setRongDay(int RongDay) {
        this.RongDay = RongDay;
    }

    public double getRongP() {
        return RongP;
    }

    public void setRongP(double RongP) {
        this.RongP = RongP;
    }

    public int getOverdueDay() {
        return OverdueDay;
    }

    public void setOverdueDay(int OverdueDay) {
        this.OverdueDay = OverdueDay;
    }

    public double getOverdueP() {
        return OverdueP;
    }

    public void setOverdueP(double OverdueP) {
        this.OverdueP = OverdueP;
    }

    public double getBackM() {
        return BackM;
    }

    public void setBackM(double BackM) {
        this.BackM = BackM;
    }

    public double getAdoptBackM() {
        return AdoptBackM;
    }

    public void setAdoptBackM(double AdoptBackM) {
        this.AdoptBackM = AdoptBackM;
    }

    public int getLoanType() {
        return LoanType;
    }

    public void setLoanType(int LoanType) {
        this.LoanType = LoanType;
    }

    public String getLoanTime() {
        return LoanTime;
    }

    public void setLoanTime(String LoanTime) {
        this.LoanTime = LoanTime;
    }

    public String getRepaymentTime() {
        return RepaymentTime;
    }

    public void setRepaymentTime(String RepaymentTime) {
        this.RepaymentTime = RepaymentTime;
    }

    public int getIsYQ() {
        return IsYQ;
    }

    public void setIsYQ(int IsYQ) {
        this.IsYQ = IsYQ;
    }

    public int getLoanSum() {
        return LoanSum;
    }

    public void setLoanSum(int LoanSum) {
        this.LoanSum = LoanSum;
    }

    public int getYQDay() {
        return YQDay;
    }

    public void setYQDay(int YQDay) {
        this.YQDay = YQDay;
    }


    /**
     * Returns the lowercase-named serviceCost field, which reads 0.0 until set, since Java
     * defaults doubles to zero.
     */
    public double getServiceCost() {
        return serviceCost;
    }

    public void setServiceCost(double serviceCost) {
        this.serviceCost = serviceCost;
    }
}
