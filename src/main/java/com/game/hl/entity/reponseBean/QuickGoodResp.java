/*
 * Quick goods response whose data nests a list of Good items and an Info object holding nums.
 */
package com.game.hl.entity.reponseBean;

import java.util.ArrayList;

public class QuickGoodResp extends BaseResponseBean {
	public String code;
	public String msg;
	public Data data;

	public class Data {
		// {"status":true,"code":200,"msg":"","data":{"list":"list","info":{"nums":"nums"}}}
		public ArrayList<Good> list;
		public Info info;

		public class Info {
			public String nums;
		}

	}

}
