/*
 * Describes one certification item: its ID, Name, Code, Remark, image names and int flags, all
 * kept unchanged by getters and setters.
 */
package com.melranix.app.jisuhuanqian.bean;

/**
 * Describe:信用认证类型
 */

public class CertBean {
	/**
	 * ID : 10
	 * Name : 银行卡信息
	 * Code : Bank
	 * Remark : 银行卡信息
	 * ImgUrl : dkd_CardBank.png
	 * IsCert : 1
	 * IsYZ : 1
	 * IsShow : 1
	 * Sort : 3
	 * isTiJiao : 0
	 */

	private int ID;
	private String Name;
	private String Code;
	private String Remark;
	private String ImgUrl;
	/**
	 * ImgUrl1 is absent from the sample and stays null unless set.
	 */
	private String ImgUrl1;
	/**
	 * IsCert, IsYZ and IsShow are int flags, 1 in the sample; an unset flag reads 0.
	 */
	private int IsCert;
	private int IsYZ;
	private int IsShow;
	private int Sort;
	/**
	 * Unlike the other fields, isTiJiao starts in lowercase, yet its accessors are still
	 * getIsTiJiao and setIsTiJiao; any name-based JSON mapping must use the key isTiJiao.
	 */
	private int isTiJiao;

	public int getID() {
		return ID;
	}

	public void setID(int ID) {
		this.ID = ID;
	}

	public String getName() {
		return Name;
	}

	public void setName(String Name) {
		this.Name = Name;
	}

	public String getCode() {
		return Code;
	}

	public void setCode(String Code) {
		this.Code = Code;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String Remark) {
		this.Remark = Remark;
	}

	public String getImgUrl() {
		return ImgUrl;
	}

	public void setImgUrl(String ImgUrl) {
		this.ImgUrl = ImgUrl;
	}

	public String getImgUrl1() {
		return ImgUrl1;
	}

	public void setImgUrl1(String ImgUrl1) {
		this.ImgUrl1 = ImgUrl1;
	}

	public int getIsCert() {
		return IsCert;
	}

	public void setIsCert(int IsCert) {
		this.IsCert = IsCert;
	}

	public int getIsYZ() {
		return IsYZ;
	}

	public void setIsYZ(int IsYZ) {
		this.IsYZ = IsYZ;
	}

	public int getIsShow() {
		return IsShow;
	}

	public void setIsShow(int IsShow) {
		this.IsShow = IsShow;
	}

	public int getSort() {
		return Sort;
	}

	public void setSort(int Sort) {
		this.Sort = Sort;
	}

	public int getIsTiJiao() {
		return isTiJiao;
	}

	public void setIsTiJiao(int isTiJiao) {
		this.isTiJiao = isTiJiao;
	}
}
