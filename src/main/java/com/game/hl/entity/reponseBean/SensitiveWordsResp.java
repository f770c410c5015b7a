/*
 * Sensitive words response whose data delivers all the words as one string, plus an uptime marker.
 */
package com.game.hl.entity.reponseBean;

public class SensitiveWordsResp extends BaseResponseBean {
	// {"status":true,"code":200,"msg":"","data":{"words":"words","uptime":"uptime"}}
	public String code;
	public String msg;
	public Data data;

	public class Data {
		public String words;
		public String uptime;// 更新时间

	}

}
