/*
 * Reply whose data is a list of Video entities, plus the code and msg strings.
 */
package com.game.hl.entity.reponseBean;

import com.game.hl.entity.Video;

import java.util.ArrayList;

public class GetVedioPlistResp extends BaseResponseBean {

	public String code;
	public String msg;
	public ArrayList<Video> data;
	
}
