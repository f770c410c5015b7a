/*
 * Plain holder for one profile's display data: nickname, head image, age, birthday, profession,
 * sex, sign, labels, a state value, hi_id, show_photo and wealth. Each value is a String except
 * the labels list, and each field is both public and reachable through a matching getter and
 * setter, so either path reads and writes the same value.
 */
package com.game.hl.entity;

import java.util.ArrayList;

public class FindGirlInfoma {

	public String user_nname;
	public String user_head;
	/**
	 * Age is kept as text, not a number, so any arithmetic on it needs parsing first.
	 */
	public String age;
	public String birthday;
	public String profession;
	public String sex;
	public String sign;
	/**
	 * Labels are held as an ArrayList of strings and stay null until set.
	 */
	public ArrayList<String> label;
	//形象认证
	public String auth_state;
	public String hi_id;
	
	public String show_photo;
	
	//财富
	public String wealth;

	public String getUser_nname() {
		return user_nname;
	}

	public void setUser_nname(String user_nname) {
		this.user_nname = user_nname;
	}

	public String getUser_head() {
		return user_head;
	}

	public void setUser_head(String user_head) {
		this.user_head = user_head;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}
	
	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getProfession() {
		return profession;
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public ArrayList<String> getLabel() {
		return label;
	}

	/**
	 * Stores the given list reference itself, not a copy, so later changes the caller makes to
	 * that list show through getLabel.
	 */
	public void setLabel(ArrayList<String> label) {
		this.label = label;
	}

	public String getAuth_state() {
		return auth_state;
	}

	public void setAuth_state(String auth_state) {
		this.auth_state = auth_state;
	}

	public String getHi_id() {
		return hi_id;
	}

	public void setHi_id(String hi_id) {
		this.hi_id = hi_id;
	}
	
	public String getShow_photo() {
		return show_photo;
	}

	public void setShow_photo(String show_photo) {
		this.show_photo = show_photo;
	}

	public String getWealth() {
		return wealth;
	}

	public void setWealth(String wealth) {
		this.wealth = wealth;
	}

}
