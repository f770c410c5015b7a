/*
 * Builds a POST to contacts/update. The cid is always put, while byname and remark are added only
 * when non-null, so a null leaves that key out of the request.
 */
package com.game.hl.entity.requestBean;

public class UpdateContactReq extends BaseRequestBean {

	public UpdateContactReq(String cid, String byname, String remark) {
		super();
		this.params.put("cid", cid);//联系人id
		if(byname!=null){
			this.params.put("byname", byname);//备注别名
		}
		if(remark!=null){
			this.params.put("remark", remark);//留言
		}
		
		this.faceId="contacts/update";
		this.requestType="post";
	}





}
