/*
 * Reply whose data is a list of ExchangeGood entries, plus code and msg.
 */
package com.game.hl.entity.reponseBean;

import java.util.ArrayList;

public class ExchangeGoodListResp extends BaseResponseBean {

	public String code;
	public ArrayList<ExchangeGood> data;
	public String msg;

}
