/*
 * Holds service contact details as eight String fields, all null until set. Each has a getter and
 * setter that assign directly.
 */
package com.melranix.app.jisuhuanqian.bean;

public class ServiceBean {
	

	private String WeChat;
	/**
	 * WeChatQR is a String like the rest; this class does not load it or check what it refers to.
	 */
	private String WeChatQR;

	private String GFZFBZH;
	private String GFWXZH;
	
	private String ServiceTime;
	/**
	 * Tel and QQ are Strings, so leading zeros and symbols are kept as given.
	 */
	private String Tel;
	private String RemarkGS;
	private String QQ;

	public String getWeChat() {
		return WeChat;
	}
	public void setWeChat(String weChat) {
		WeChat = weChat;
	}

	public String getWeChatQR() {
		return WeChatQR;
	}
	public void setWeChatQR(String weChatQR) {
		WeChatQR = weChatQR;
	}
	public String getGFZFBZH() {
		return GFZFBZH;
	}
	public void setGFZFBZH(String gFZFBZH) {
		GFZFBZH = gFZFBZH;
	}
	public String getGFWXZH() {
		return GFWXZH;
	}
	public void setGFWXZH(String gFWXZH) {
		GFWXZH = gFWXZH;
	}
	public String getServiceTime() {
		return ServiceTime;
	}
	public void setServiceTime(String serviceTime) {
		ServiceTime = serviceTime;
	}
	public String getTel() {
		return Tel;
	}
	public void setTel(String tel) {
		Tel = tel;
	}
	public String getRemarkGS() {
		return RemarkGS;
	}
	public void setRemarkGS(String remarkGS) {
		RemarkGS = remarkGS;
	}
	public String getQQ() {
		return QQ;
	}
	public void setQQ(String qQ) {
		QQ = qQ;
	}
	
	
	
}
