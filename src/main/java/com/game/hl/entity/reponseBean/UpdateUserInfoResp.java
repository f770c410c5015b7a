/*
 * User info update response whose data returns the head image and show photo addresses after the
 * update.
 */
package com.game.hl.entity.reponseBean;

public class UpdateUserInfoResp extends BaseResponseBean {
	public String code;
	public String msg;
	public Data data;

	public class Data {
		// {"status":true,"code":200,"msg":"更新数据成功","data":{"user_head":"user_head",
		// "show_photo":"show_photo"}}

		public String user_head;// 用户头像地址
		public String show_photo;// 展示照片地址

	}

}
