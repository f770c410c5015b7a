package com.game.hl.entity.reponseBean;

public class UpdateServantResp extends BaseResponseBean {
	// {"status":true,"code":200,"msg":""}
	// 返回 更新语音 标签 个签 地址 同接口
	public String code;
	/**
	 * msg is empty on success in the sample, so rely on code for the outcome.
	 */
	public String msg;
}
