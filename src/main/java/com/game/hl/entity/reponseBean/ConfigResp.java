/*
 * Configuration reply whose Data carries lists of Good, Label and Props plus string settings such
 * as tip, splashbg, display and report flags, buy_photo, buy_video and report_time_interval, each
 * kept as text rather than parsed numbers or booleans.
 */
package com.game.hl.entity.reponseBean;

import java.util.ArrayList;

public class ConfigResp extends BaseResponseBean {

	public String code;
	public String msg;
	public Data data;

	public class Data {
		
		public ArrayList<Good> good;
		public ArrayList<Label> label;
		public ArrayList<Props> prop;
		public String tip;
		public String splashbg;
		public String is_show_xb;
		public String is_send_report;
		public String hlgl_user;
		public String hlgl_servant;

		public String buy_photo;
		public String buy_video;
		public String report_time_interval;
		
	}

}
