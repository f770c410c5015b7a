/*
 * Response for an assessment call, carrying only a status code and message.
 */
package com.game.hl.entity.reponseBean;

public class ImpressAssessResp extends BaseResponseBean {

	public String code;
	public String msg;

}
