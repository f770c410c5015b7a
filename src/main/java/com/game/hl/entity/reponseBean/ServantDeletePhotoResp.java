package com.game.hl.entity.reponseBean;

public class ServantDeletePhotoResp extends BaseResponseBean {
//	{"status":true,"code":200,"msg":"删除成功"}
	// 返回 删除 照片
	public String code;
	/**
	 * On success, msg carries the server's deletion text, and no data comes back.
	 */
	public String msg;
}
