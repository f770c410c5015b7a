/*
 * Square page response whose data holds a list of ClassifyList sections and a single
 * ClassifyBanner.
 */
package com.game.hl.entity.reponseBean;

import java.util.ArrayList;

public class ServantSquareResp extends BaseResponseBean {
	public String code;
	public String msg;
	public Data data;

	public class Data {
		// {"status":true,"code":200,"msg":"","data":{"classifyList":[{"title":"title","banner":"banner",
		// "goodList":[{"id":"id","title":"title","img":"img"}]}],"banner":{"id":"id","img":"img"},
		// "hotgood":{"nums":"","list":[{"id":"id","title":"title","img":"img"}]}}}

		public ArrayList<ClassifyList> classifyList;
		/**
		 * One page-level banner object; in the sample, each classifyList section also has its own
		 * banner string.
		 */
		public ClassifyBanner banner;

	}

}
