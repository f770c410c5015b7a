/*
 * Reply whose Data pairs a list of Recode rows (create_time, money, state) with one Info block of
 * account_name, account_id and wealth. Info and Recode are inner classes of the reply itself, not
 * of Data.
 */
package com.game.hl.entity.reponseBean;

import java.util.ArrayList;

/**
 * 提现code
 */
public class ExchangeListResp extends BaseResponseBean{

	public String code;
	public Data data;
	public String msg;

	public class Data {
		
		public ArrayList<Recode> list;
		public Info info;

	}

	public class Info {
		
		public String account_name;
		public String account_id;
		public String wealth;

	}

	public class Recode {
		
		public String create_time;
		public String money;
		public String state;

	}

}
