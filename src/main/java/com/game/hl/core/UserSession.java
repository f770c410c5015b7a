/*
 * Keeps user data in two places. A lazily created singleton holds in-memory lists of chats,
 * contacts, assessments and servant data. Every getter and setter reads or writes one fixed string
 * key through PrefsUtil. getInstance initializes PrefsUtil with the application context on each
 * call, so accessors should be reached through getInstance. Values are stored mostly as Strings,
 * with booleans for the shake, waring and speaker switches and an int for is_girl.
 */
package com.game.hl.core;

import android.content.Context;

import com.game.hl.AppConfig;
import com.game.hl.HaiLiaoApplication;
import com.game.hl.entity.reponseBean.ChatAssess;
import com.game.hl.entity.reponseBean.Contact;
import com.game.hl.entity.reponseBean.ImpressAssess;
import com.game.hl.entity.reponseBean.Servant;
import com.game.hl.entity.reponseBean.ServantChat;
import com.game.hl.entity.reponseBean.ServantOrder;
import com.game.hl.entity.reponseBean.UserChat;
import com.game.hl.utils.PrefsUtil;

import java.util.ArrayList;

public class UserSession {
	private static UserSession instance;
	/**
	 * Taken from HaiLiaoApplication.appContext on first use; if that is still null, later
	 * getInstance calls try again.
	 */
	private static Context context; 

	/**
	 * These lists exist only on the singleton in memory. No method here saves or loads them, and
	 * they start empty.
	 */
	public ArrayList<UserChat> userChats = new ArrayList<UserChat>();
	public ArrayList<Contact> contacts = new ArrayList<Contact>();
	public ArrayList<ChatAssess> chatAssesses = new ArrayList<ChatAssess>();
	public ArrayList<ImpressAssess> impressAssesses = new ArrayList<ImpressAssess>();
	public ArrayList<Servant> servants = new ArrayList<Servant>();
	public ArrayList<ServantChat> servantChats = new ArrayList<ServantChat>();
	public ArrayList<ServantOrder> servantOrders = new ArrayList<ServantOrder>();

	public static UserSession getInstance() {
		if (null == instance) {
			instance = new UserSession();
		}
		if (context == null) {
			context = HaiLiaoApplication.appContext;
		}
		// Runs on every call, not only at creation, so PrefsUtil is set up before any accessor is
		// used through the returned instance.
		PrefsUtil.init(context);
		return instance;
	}

	public String getQq() {
		return PrefsUtil.getString("qq");
	}
	
	public String getMoney() {
		return PrefsUtil.getString("money");
	}

	/**
	 * Also copies the id into the static AppConfig.userId, so code reading that field sees the new
	 * value. getUserId still reads from the stored key.
	 */
	public void setUserId(String value) {
		PrefsUtil.put("user_id", (Object) value);
		AppConfig.userId = value;
	}

	/**
	 * Stored as the int 1 for true and 0 for false rather than as a boolean.
	 */
	public void setGirl(boolean is_girl) {
		if (is_girl) {
			PrefsUtil.put("is_girl", 1);
		} else {
			PrefsUtil.put("is_girl", 0);
		}
	}

	public String getUserId() {
		return PrefsUtil.getString("user_id");
	}

	public void setSex(String value) {
		PrefsUtil.put("sex", (Object) value);
	}

	public void setShake(boolean value) {
		PrefsUtil.putBoolean("shake",value);
	}

	public String getSex() {
		return PrefsUtil.getString("sex");
	}

	public void setUserType(String value) {
		PrefsUtil.put("user_type", (Object) value);
	}

	/**
	 * Key waring is shared with isWaring and must keep this spelling in both places.
	 */
	public void setWaring(boolean value) {
		PrefsUtil.putBoolean("waring",value);
	}

	public String getUserType() {
		return PrefsUtil.getString("user_type");
	}

	public void setUserHead(String value) {
		PrefsUtil.put("user_head", (Object) value);
	}

	public void setSpeaker(boolean value) {
		PrefsUtil.putBoolean("speaker",value);
	}

	public String getUserHead() {
		return PrefsUtil.getString("user_head");
	}

	public void setToken(String value) {
		PrefsUtil.put("token", (Object) value);
	}

	/**
	 * The key is spelled aceept_shake, matching isAcceptShake. Changing it in one place would stop
	 * reads from finding values already stored.
	 */
	public void setAcceptShake(boolean value) {
		PrefsUtil.putBoolean("aceept_shake",value);
	}

	public String getToken() {
		return PrefsUtil.getString("token");
	}

	public void setUsername(String value) {
		PrefsUtil.put("username", (Object) value);
	}

	/**
	 * Same spelling rule applies to aceept_speaker, shared with isAcceptSpeaker.
	 */
	public void setAcceptSpeaker(boolean value) {
		PrefsUtil.putBoolean("aceept_speaker",value);
	}

	public String getUsername() {
		return PrefsUtil.getString("username");
	}

	public void setPassword(String value) {
		PrefsUtil.put("password", (Object) value);
	}

	public String getBirthday() {
		return PrefsUtil.getString("birthday");
	}

	public void setBirthday(String value) {
		PrefsUtil.put("birthday", (Object) value);
	}

	/**
	 * Nickname lives under user_nname, the same key setNickname writes.
	 */
	public String getNickname() {
		return PrefsUtil.getString("user_nname");
	}

	public void setNickname(String value) {
		PrefsUtil.put("user_nname", (Object) value);
	}

	public String getWealth() {
		return PrefsUtil.getString("wealth");
	}

	public void setWealth(String value) {
		PrefsUtil.put("wealth", (Object) value);
	}

	public String getAuthState() {
		return PrefsUtil.getString("auth_state");
	}

	public void setHiId(String value) {
		PrefsUtil.put("hi_id", (Object) value);
	}

	public String getShowPhoto() {
		return PrefsUtil.getString("show_photo");
	}

	public void setAuthState(String value) {
		PrefsUtil.put("auth_state", (Object) value);
	}

	public void setShowPhoto(String value) {
		PrefsUtil.put("show_photo", (Object) value);
	}

	public boolean isShake() {
		return PrefsUtil.getBoolean("shake");
	}

	public void setMemberState(String value) {
		PrefsUtil.put("member_state", (Object) value);
	}

	public boolean isWaring() {
		return PrefsUtil.getBoolean("waring");
	}

	public void setMemberEndTime(String value) {
		PrefsUtil.put("member_end_time", (Object) value);
	}

	public boolean isSpeaker() {
		return PrefsUtil.getBoolean("speaker");
	}

	public void setLabel(String value) {
		PrefsUtil.put("label",value);
	}

	public boolean isAcceptShake() {
		return PrefsUtil.getBoolean("aceept_shake");
	}

	public void setOnlineStatus(String value) {
		PrefsUtil.put("online_status",value);
	}

	public boolean isAcceptSpeaker() {
		return PrefsUtil.getBoolean("aceept_speaker");
	}

	public String getMemberState() {
		return PrefsUtil.getString("member_state");
	}

	public void setLocation(String value) {
		PrefsUtil.put("location",value);
	}

	public String getLabel() {
		return PrefsUtil.getString("label");
	}

	public void setRobot(String value) {
		PrefsUtil.put("isrobot",value);
	}

	public String getOnlineStatus() {
		return PrefsUtil.getString("online_status");
	}

	public void setLevel(String value) {
		PrefsUtil.put("level", (Object) value);
	}

	public String getLocation() {
		return PrefsUtil.getString("location");
	}

	public void setNew(String value) {
		PrefsUtil.put("is_new", (Object) value);
	}

	public String getLevel() {
		return PrefsUtil.getString("level");
	}

	/**
	 * state is its own String key, separate from the member_state and online_status keys.
	 */
	public void setState(String value) {
		PrefsUtil.put("state", (Object) value);
	}

	public String getNew() {
		return PrefsUtil.getString("is_new");
	}

	public void setNeedLogin(String value) {
		PrefsUtil.put("isNeedLogin", (Object) value);
	}

	public String getState() {
		return PrefsUtil.getString("state");
	}

	public void setUserUi(String value) {
		PrefsUtil.put("isUserUi", (Object) value);
	}

	public String getNeedLogin() {
		return PrefsUtil.getString("isNeedLogin");
	}
	/**
	 * Stored under qq and read back by getQq.
	 */
	public void setQq(String qq) {
		PrefsUtil.put("qq", (Object) qq);
	}
	public String getUserUi() {
		return PrefsUtil.getString("isUserUi");
	}

	/**
	 * Money is kept as a String, like wealth, so callers parse it before any arithmetic.
	 */
	public void setMoney(String money) {
		PrefsUtil.put("money", (Object) money);
	}
}
