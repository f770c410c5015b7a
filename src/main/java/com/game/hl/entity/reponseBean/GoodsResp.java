/*
 * Goods response carrying a status code, a message and a list of Good entries inside data.
 */
package com.game.hl.entity.reponseBean;

import java.util.ArrayList;

public class GoodsResp extends BaseResponseBean {
	public String code;
	public String msg;
	public Data data;

	public class Data {
		public ArrayList<Good> good;

	}

}
