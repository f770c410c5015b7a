/*
 * Robot response whose data gives a head image, an audio reference and text content, all as
 * strings.
 */
package com.game.hl.entity.reponseBean;

public class RobotResp extends BaseResponseBean {

	// {"status":true,"code":200,"msg":"","data":{"head":"head","audio":"audio","content":"content"}}
	public String code;
	public String msg;
	public Data data;

	public class Data {
		public String head;
		public String audio;
		public String content;

	}

}
