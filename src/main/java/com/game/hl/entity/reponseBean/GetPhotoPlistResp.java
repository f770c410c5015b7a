/*
 * Reply whose data is a list of Photo entities, plus the code and msg strings.
 */
package com.game.hl.entity.reponseBean;

import com.game.hl.entity.Photo;

import java.util.ArrayList;

public class GetPhotoPlistResp extends BaseResponseBean {

	public String code;
	public String msg;
	public ArrayList<Photo> data;
	
}
