/*
 * Servant application response; msg may carry a review notice, as in the sample.
 */
package com.game.hl.entity.reponseBean;

public class ServantApplyResp extends BaseResponseBean {
//	{"status":true,"code":200,"msg":"申请成功请等待客服审核你的信息"}

	public String code;
	public String msg;
}
