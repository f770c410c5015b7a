/*
 * Photo list response whose data is a JSON array read directly into Photo objects, each with id,
 * img and thumb.
 */
package com.game.hl.entity.reponseBean;

import com.game.hl.entity.Photo;

import java.util.ArrayList;

public class ServantPhotoListResp extends BaseResponseBean {

	public String code;
	public String msg;
	public ArrayList<Photo> data;
//	{"status":true,"code":200,"msg":"","data":[{"id":"id","img":"img","thumb":"thumb"}]}

}
