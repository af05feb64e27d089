/*
 * Plain mutable holder with two groups of fields: a store profile (code through zipCode, plus
 * remark) and the message fields documented below. It has no parsing, serialization or checks, so
 * every value is exactly what a caller last set, and unlike STREETITEM it does not implement
 * Serializable. Unset strings stay null apart from remark, and unset ints stay 0.
 */
package com.telnotix.base.model.street;

public class StreetDetail {
	private String code;
	private String title;
	private String description;
	private String keywords;
	private String logo;
	private String banner;
	/**
	 * An int, so 0 means both an unset rank and a real rank of 0.
	 */
	private int rank;
	/**
	 * Kept as the caller's text; nothing here parses it as a time.
	 */
	private String updateTime;
	private String phone;
	private String fax;
	private String email;
	private String website;
	private String province;
	private String city;
	private String region;
	private String address;
	private String zipCode;
	/**
	 * Starts empty, so getRemark returns "" rather than null until setRemark is called;
	 * setRemark(null) still stores null.
	 */
	private String remark = "";
	/**
	 * The fields below hold a push message: its status, text, custom payload and what
	 * opening it does (open_type with the url, activity, page or id it needs).
	 */
	private int status;
	private String content;
	private String custom;
	private String msgId;
	/**
	 * afterOpen and openType are free text; nothing here ties a value to the url, activity or id
	 * field it would need.
	 */
	private String afterOpen;
	private String url;
	private String activity;
	private String openType;
	/**
	 * Separate from url; setting one leaves the other unchanged.
	 */
	private String webviewUrl;
	/**
	 * The identifiers in this group are strings and are stored unchecked, empty ones included.
	 */
	private String categoryId;
	private String commentGoodsId;
	private String goodsId;
	private String orderId;
	/**
	 * Separate from keywords, which belongs to the store profile; each has its own accessors.
	 */
	private String keyword;
	/**
	 * Accessors use camelCase names, unlike the snake_case accessors of STREETITEM and
	 * STREET_USER, so the two styles do not line up by name.
	 */
	public int getRank() {
		return rank;
	}
	public void setRank(int rank) {
		this.rank = rank;
	}
	public String getKeywords() {
		return keywords;
	}
	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getLogo() {
		return logo;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public String getBanner() {
		return banner;
	}
	public void setBanner(String banner) {
		this.banner = banner;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	public String getWebsite() {
		return website;
	}
	public void setWebsite(String website) {
		this.website = website;
	}
	public String getZipCode() {
		return zipCode;
	}
	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getFax() {
		return fax;
	}
	public void setFax(String fax) {
		this.fax = fax;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getRegion() {
		return region;
	}
	public void setRegion(String region) {
		this.region = region;
	}
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	/**
	 * status defaults to 0 and, like every field here, changes only through its setter.
	 */
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getCustom() {
		return custom;
	}
	public void setCustom(String custom) {
		this.custom = custom;
	}
	public String getMsgId() {
		return msgId;
	}
	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}
	public String getAfterOpen() {
		return afterOpen;
	}
	public void setAfterOpen(String afterOpen) {
		this.afterOpen = afterOpen;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getActivity() {
		return activity;
	}
	public void setActivity(String activity) {
		this.activity = activity;
	}
	public String getOpenType() {
		return openType;
	}
	public void setOpenType(String openType) {
		this.openType = openType;
	}
	public String getWebviewUrl() {
		return webviewUrl;
	}
	public void setWebviewUrl(String webviewUrl) {
		this.webviewUrl = webviewUrl;
	}
	public String getCategoryId() {
		return categoryId;
	}
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}
	public String getCommentGoodsId() {
		return commentGoodsId;
	}
	public void setCommentGoodsId(String commentGoodsId) {
		this.commentGoodsId = commentGoodsId;
	}
	public String getGoodsId() {
		return goodsId;
	}
	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getKeyword() {
		return keyword;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	
}
