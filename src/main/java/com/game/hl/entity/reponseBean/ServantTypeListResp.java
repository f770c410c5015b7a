/*
 * Servant type list response whose data pairs a list of SpecificServant entries with a
 * SpecificInfo that carries an id and a banner.
 */
package com.game.hl.entity.reponseBean;

import java.util.ArrayList;

public class ServantTypeListResp extends BaseResponseBean {

	public String code;
	public String msg;
	public Data data;

	/**
	 * The sample shows list arriving as null, so callers should check it before iterating.
	 */
	public class Data {
		// {"status":true,"code":200,"msg":"","data":{"list":null,"info":{"id":"id","banner":"banner",
		// "hotgood":{"nums":"","list":[{"id":"id","img":"img","title":"title"}]}}}}

		public ArrayList<SpecificServant> list;
		public SpecificInfo info;

	}

	public class SpecificInfo {
		public String id;
		public String banner;
	}

}
