/*
 * Holds one education option entry; its getters and setters store and return each field unchanged,
 * with no validation.
 */
package com.melranix.app.jisuhuanqian.bean;

/**
 * ID：              编号
 * PropertyID：      学习形式
 * PropertyName：    空
 * Name：            学习形式名称
 * Desc：            空
 * Status:           是否显示
 * Sort：            排序
 * UpdateDate：      更新时间
 * AdminID：         空
 * AdminName：       空
 */

public class EducationInfo {

	/**
	 * ID : 1
	 * PropertyID : 1
	 * PropertyName : null
	 * Name : 专科
	 * Desc : null
	 * Status : 1
	 * Sort : 1
	 * UpdateDate : null
	 * AdminID : 0
	 * AdminName : null
	 */

	private int ID;
	private int PropertyID;
	/**
	 * PropertyName, Desc and AdminName are typed Object and null in the sample, so they hold
	 * whatever value is bound; check the type before casting.
	 */
	private Object PropertyName;
	private String Name;
	private Object Desc;
	/**
	 * Status and Sort are ints that read 0 if never set; this class neither filters nor orders by
	 * them.
	 */
	private int Status;
	private int Sort;
	/**
	 * UpdateDate is a String that may be null, as in the sample, so callers must check it before
	 * parsing or showing it.
	 */
	private String UpdateDate;
	/**
	 * AdminID reads 0 both in the sample and by default, so 0 cannot show whether a value was
	 * sent.
	 */
	private int AdminID;
	private Object AdminName;

	public int getID() {
		return ID;
	}

	public void setID(int ID) {
		this.ID = ID;
	}

	public int getPropertyID() {
		return PropertyID;
	}

	public void setPropertyID(int PropertyID) {
		this.PropertyID = PropertyID;
	}

	public Object getPropertyName() {
		return PropertyName;
	}

	public void setPropertyName(Object PropertyName) {
		this.PropertyName = PropertyName;
	}

	public String getName() {
		return Name;
	}

	public void setName(String Name) {
		this.Name = Name;
	}

	public Object getDesc() {
		return Desc;
	}

	public void setDesc(Object Desc) {
		this.Desc = Desc;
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

	public String getUpdateDate() {
		return UpdateDate;
	}

	public void setUpdateDate(String UpdateDate) {
		this.UpdateDate = UpdateDate;
	}

	public int getAdminID() {
		return AdminID;
	}

	public void setAdminID(int AdminID) {
		this.AdminID = AdminID;
	}

	public Object getAdminName() {
		return AdminName;
	}

	public void setAdminName(Object AdminName) {
		this.AdminName = AdminName;
	}
}
