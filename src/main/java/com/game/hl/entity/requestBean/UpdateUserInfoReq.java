/*
 * Builds a POST to user/update from only the non-null arguments. Text fields go into params and
 * the two images go into fileParams, so any mix of fields can be sent.
 */
package com.game.hl.entity.requestBean;

import java.io.File;

public class UpdateUserInfoReq extends BaseRequestBean {

	public UpdateUserInfoReq(String nickname, String birthday, String lattlong, String address,String label,
			File showPhoto, File userHead, String profession, String sex) {
		super();
		// 为null的参数不提交
		if(nickname!=null){
			this.params.put("user_nname", nickname);//user_nname
		}
		if(birthday!=null){
			this.params.put("birthday", birthday);//生日
		}
		if(label!=null){
			// The label argument is sent under the key sign, not label.
			this.params.put("sign", label);//个性签名
		}
		if(showPhoto!=null){
			this.fileParams.put("show_photo", showPhoto);
		}
		if(userHead!=null){
			this.fileParams.put("user_head", userHead);
		}
		if(profession!=null){
			this.params.put("profession", profession);
		}
		if(sex!=null){
			this.params.put("sex", sex);
		}
		if(lattlong!=null){
			// The lattlong argument is sent under the key location.
			this.params.put("location", lattlong);
		}
		if(address!=null){
			// The address argument is sent under the key online_state.
			this.params.put("online_state", address);
		}
		this.faceId="user/update";
		this.requestType="post";
	}






}
