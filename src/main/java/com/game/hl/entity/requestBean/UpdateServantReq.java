/*
 * Builds a POST to servant/update from only the non-null arguments, so a caller changes a subset
 * of fields by passing null for the rest. Text values go into params, while show_photo and
 * show_voice go into fileParams as File objects rather than strings.
 */
package com.game.hl.entity.requestBean;

import java.io.File;

public class UpdateServantReq extends BaseRequestBean {
	
	/**
	 * 陪玩信息更新，为null的参数不提交
	 */
	public UpdateServantReq(String birthday, String label,String voice_length,File show_photo,File show_voice,String qq) {
		super();
		if(birthday!=null){
			this.params.put("birthday", birthday);//生日
		}
		if(label!=null){
			this.params.put("label", label);//标签
		}
		if(voice_length!=null){
			this.params.put("voice_length", voice_length);//语音长度
		}
		if(show_photo!=null){
			this.fileParams.put("show_photo", show_photo);//照片
		}
		if(show_voice!=null){
			this.fileParams.put("show_voice", show_voice);//语音 
		}
		if(qq!=null){
			this.params.put("qq", qq);//qq 
		}
		
		this.faceId="servant/update";
		this.requestType="post";
	}


}
