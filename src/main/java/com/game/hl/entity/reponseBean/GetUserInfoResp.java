/*
 * Reply with code, msg and a Data payload describing one user: identifiers, names, sign, birthday,
 * sex, profession, head image, wealth, level, labels, show_photo, state, user_type, auth_state,
 * membership end time and state, and hi_id. Every value is a String except the label list, so any
 * numeric or date use needs parsing first.
 */
package com.game.hl.entity.reponseBean;

import java.util.ArrayList;

public class GetUserInfoResp extends BaseResponseBean {

	public String code;
	public String msg;
	public Data data;

	public class Data {
		
		public String uid;
		public String user_name;
		public String user_nname;
		public String sign;
		public String birthday;
		public String sex;
		public String profession;
		public String user_head;
		public String wealth;
		public String level;
		public ArrayList<String> label;
		public String show_photo;
		public String state;
		public String user_type;
		//形象认证
		public String auth_state;
		public String member_end_time;
		public String member_state;
		public String hi_id;

	}

}
