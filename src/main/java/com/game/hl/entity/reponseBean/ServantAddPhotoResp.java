/*
 * Add photo response whose data returns the img, the thumb and the id of the added photo.
 */
package com.game.hl.entity.reponseBean;

public class ServantAddPhotoResp extends BaseResponseBean {
	// {"status":true,"code":200,"msg":"","data":{"img":"img","thumb":"thumb","id":"id"}}
	public String code;
	public String msg;
	public Data data;

	public class Data {
		public String img;
		public String thumb;
		public String id;

	}

}
