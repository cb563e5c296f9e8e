/*
 * Describes one product model: its name, an image link, whole-number amounts, a double Money,
 * display and status ints, and six selection ids. It is Serializable, so a whole instance can be
 * passed as one object. cloneEntity builds a partial copy from it.
 */
package com.melranix.app.jisuhuanqian.bean;

import java.io.Serializable;

public class ProductModel implements Serializable {

    private int ID;
    private String Model;
    /**
     * The five named amounts are ints, so they hold whole units only, unlike Money, which is a
     * double.
     */
    private int DJMoney;
    private int FJMoney;
    private int YFKMoney;
    private int SXMoney;
    private int XJMoney;
    private int Day;
    private double Money;
    private String ImgUrl;
    private int Status;
    private int Sort;
    private int IsDefault;

    /**
     * These six ids start at 0 explicitly, the same value Java would give. cloneEntity never
     * copies them, so a copy always has 0 here.
     */
    private int chengSeId = 0;
    private int yanSeId = 0;
    private int rongLiangId = 0;
    private int wangLuoId = 0;
    private int quDaoId = 0;
    private int isBaoXiu = 0;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getModel() {
        return Model;
    }

    public void setModel(String Model) {
        this.Model = Model;
    }

    public int getDJMoney() {
        return DJMoney;
    }

    public void setDJMoney(int DJMoney) {
        this.DJMoney = DJMoney;
    }

    public int getFJMoney() {
        return FJMoney;
    }

    public void setFJMoney(int FJMoney) {
        this.FJMoney = FJMoney;
    }

    public int getYFKMoney() {
        return YFKMoney;
    }

    public void setYFKMoney(int YFKMoney) {
        this.YFKMoney = YFKMoney;
    }

    public int getSXMoney() {
        return SXMoney;
    }

    public void setSXMoney(int SXMoney) {
        this.SXMoney = SXMoney;
    }

    public int getXJMoney() {
        return XJMoney;
    }

    public void setXJMoney(int XJMoney) {
        this.XJMoney = XJMoney;
    }

    public int getDay() {
        return Day;
    }

    public void setDay(int Day) {
        this.Day = Day;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String ImgUrl) {
        this.ImgUrl = ImgUrl;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int Sort) {
        this.Sort = Sort;
    }

    public int getIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(int IsDefault) {
        this.IsDefault = IsDefault;
    }

    public int getChengSeId() {
        return chengSeId;
    }

    public void setChengSeId(int chengSeId) {
        this.chengSeId = chengSeId;
    }

    public int getYanSeId() {
        return yanSeId;
    }

    public void setYanSeId(int yanSeId) {
        this.yanSeId = yanSeId;
    }

    public int getRongLiangId() {
        return rongLiangId;
    }

    public void setRongLiangId(int rongLiangId) {
        this.rongLiangId = rongLiangId;
    }

    public int getWangLuoId() {
        return wangLuoId;
    }

    public void setWangLuoId(int wangLuoId) {
        this.wangLuoId = wangLuoId;
    }

    public int getQuDaoId() {
        return quDaoId;
    }

    public void setQuDaoId(int quDaoId) {
        this.quDaoId = quDaoId;
    }

    public int getIsBaoXiu() {
        return isBaoXiu;
    }

    public void setIsBaoXiu(int isBaoXiu) {
        this.isBaoXiu = isBaoXiu;
    }

    public double getMoney() {
        return Money;
    }

    public void setMoney(double money) {
        Money = money;
    }

    /**
     * Builds a new instance and copies eight fields: Model, Money, YFKMoney, DJMoney, ImgUrl, ID,
     * Sort and Status. The other eleven keep their defaults in the copy: FJMoney, SXMoney,
     * XJMoney, Day, IsDefault and the six lowercase ids. For example, a source with Day 30 and
     * isBaoXiu 1 yields a copy with both at 0, so set them afterwards if they are needed. String
     * fields refer to the same objects as the source; because Strings are immutable, neither
     * instance can change the other's text.
     */
    public ProductModel cloneEntity() {

        ProductModel model = new ProductModel();
        model.setModel(this.getModel());
        model.setMoney(this.getMoney());
        model.setYFKMoney(this.getYFKMoney());
        model.setDJMoney(this.getDJMoney());
        model.setImgUrl(this.getImgUrl());
        model.setID(this.getID());
        model.setSort(this.getSort());
        model.setStatus(this.getStatus());
        return model;
    }
}
