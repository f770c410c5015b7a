package com.game.hl.entity.reponseBean;

import com.game.hl.entity.Photo;
import com.game.hl.entity.Video;

import java.util.ArrayList;

public class ServantInfoResp extends BaseResponseBean {

	public String code;
	public String msg;
	public Data data;

	/**
	 * Non-static inner class, so each instance belongs to a ServantInfoResp.
	 */
	public class Data {
		// {"status":true,"code":200,"msg":"","data":{"uid":"uid","user_nname":"user_nname",
		// "user_head":"user_head","user_name":"user_name","wealth":"100.25","level":"2",
		// "sex":"0","birthday":"2015-2-23","sign":"个性签名","auth_state":"0","label":["开心果","温柔"],
		// "photos":[{"id":"id","img":"img","thumb":"thumb"}],"photos_count":"2",
		// "videos":[{"url":"视频地址","thumb":"缩略图"}],"videos_count":"3"}}

		public String uid;
		public String user_nname; // 昵称
		public String user_head; // 头像
		public String user_name;// 若身份认证通过，则是姓名，否则是微信昵称
		public ArrayList<String> label;// 标签
		/**
		 * wealth and money are decimal strings such as "100.25", so parse them before arithmetic.
		 */
		public String wealth;
		public String state;
		public String level; // 等级
		public String money;// 价格
		public String sex; // 0男 1女
		public String birthday; // 出生时间
		/**
		 * Includes value 4, which Servant.auth_state does not list, so handle it separately.
		 */
		public String auth_state; // 0未认证 1认证中 2认证成功 3认证失败 4重新认证
		public String member_state; // 0未签约 1 已签约
		public String member_end_time; // 签约过期时间
		public String sign; // 个性签名
		public String auth_label; // 认证文案显示
		public String profession;// 职业
		public String isrobot; // 是否是机器人
		/**
		 * These codes differ from Servant.online_state, where 0 means idle, so checks cannot be
		 * shared.
		 */
		public String online_state; // 在线状态 0 不在线 1服务中 2 空闲中
		public String voice_length; // 自我介绍语音长度
		public String show_voice;// 展示用的语音
		public String show_photo;// 首页用的头像
		public String hi_id;// 小视频id
		public String login_time;// 上次登录时间
		public ArrayList<Photo> photos;// 照片
		/**
		 * Counts can exceed list sizes: the sample counts two photos but lists one.
		 */
		public String photos_count;// 照片数
		public ArrayList<Video> videos;// 视频
		public String videos_count;// 视频数量
		public String location; // 发布定位 a-b-c

	}

}
