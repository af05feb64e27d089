/*
 * Holds a user account's id, name, contact, rank, avatar and last-login details, filled either by
 * the constructors or by fromJson. The no-argument constructor sets eight fields to "" or 0. It
 * leaves nickname, avatorImg, group, lastIp and lastLoginTime null until they are set. fromJson
 * starts from that constructor and overwrites eight fields from JSON keys whose names differ from
 * the field names. mobile, rankLevel, rankName, comment and avatarImg keep their "" or 0 defaults.
 */
package com.telnotix.base.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 用户实体类
 *
 */
public class CommenUser  implements Serializable{

	/**
	 * 用户ID
	 */
	private String userId;
	
	/**
	 * 用户名帐号
	 */
	private String userName;
	
	/**
	 * 手机号码
	 */
	private String mobile;
	
	/**
	 * 等级级别
	 */
	private String rankLevel;
	
	/**
	 * 等级名称
	 */
	private String rankName;
	
	/**
	 * 评分
	 */
	private int comment;
	
	/**
	 * 邮箱
	 */
	private String email;
	
	/**
	 * 头像图片地址
	 */
	private String avatarImg;
	
	/**
	 * 昵称
	 */
	private String nickname;
	
	/**
	 * 头像
	 */
	private String avatorImg;

	/**
	 * Reads avatorImg, which is a separate field from avatarImg. fromJson fills only this one,
	 * while both constructors fill only avatarImg.
	 */
	public String getAvator_img() {
		return avatorImg;
	}

	public void setAvator_img(String avatorImg) {
		this.avatorImg = avatorImg;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	/**
	 * 组合权限
	 */
	private String group;
	
	/**
	 * 上次登入ip
	 */
	private String lastIp;
	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getLastIp() {
		return lastIp;
	}

	public void setLastIp(String lastIp) {
		this.lastIp = lastIp;
	}

	/**
	 * 上次登入时间
	 */
	private String lastLoginTime;
	
	
	
	public String getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	/**
	 * 用户构造函数
	 */
	public CommenUser() {
		userId = "";
		userName = "";
		mobile = "";
		rankLevel = "";
		rankName = "";
		comment = 0;
		email = "";
		avatarImg = "";
	}
	
	/**
	 * 用户基本信息构造函数
	 * 
	 * @param userId
	 * @param userName
	 * @param mobile
	 * @param rankLevel
	 * @param rankName
	 * @param comment
	 * @param email
	 * @param avatarImg
	 * @param lastIp
	 * @param lastLoginTime
	 * @param group
	 */
	public CommenUser(String userId, String userName, String mobile,
                      String rankLevel, String rankName, int comment, String email,
                      String avatarImg, String lastIp, String lastLoginTime, String group) {
		// This constructor does not touch nickname or avatorImg, so both stay null.
		this.userId = userId;
		this.userName = userName;
		this.mobile = mobile;
		this.rankLevel = rankLevel;
		this.rankName = rankName;
		this.comment = comment;
		this.email = email;
		this.avatarImg = avatarImg;
		this.lastIp = lastIp;
		this.lastLoginTime = lastLoginTime;
		this.group = group;
	}
	
	public String getUserId() {
		return userId;
	}
	
	public String getUserName() {
		return userName;
	}
	
	public String getMobile() {
		return mobile;
	}
	
	public String getRankLevel() {
		return rankLevel;
	}
	
	public String getRankName() {
		return rankName;
	}
	
	/**
	 * Defaults to 0 from the no-argument constructor, and fromJson never changes it.
	 */
	public int getComment() {
		return comment;
	}
	
	public String getEmail() {
		return email;
	}
	
	public String getAvatarImg() {
		return avatarImg;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setRankLevel(String rankLevel) {
		this.rankLevel = rankLevel;
	}

	public void setRankName(String rankName) {
		this.rankName = rankName;
	}

	public void setComment(int comment) {
		this.comment = comment;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setAvatarImg(String avatarImg) {
		this.avatarImg = avatarImg;
	}
	
	
	/**
	 * json must be non-null, because optString is called on it without a check.
	 */
	public static CommenUser fromJson(JSONObject json){
		CommenUser account = new CommenUser();

		// Key mapping: "id" becomes userId, "username" becomes userName and "last_login" becomes
		// lastLoginTime. A missing key yields "".
		account.userId = json.optString("id");
		account.userName = json.optString("username"); 
		account.email = json.optString("email"); 
		account.lastIp = json.optString("last_ip");
		account.lastLoginTime = json.optString("last_login");
		account.group = json.optString("group");
		account.nickname = json.optString("nickname");
		// "avator_img" fills avatorImg, so getAvatarImg still returns "" after fromJson.
		account.avatorImg = json.optString("avator_img");
		
		
		return  account;
		
		
	}

}
