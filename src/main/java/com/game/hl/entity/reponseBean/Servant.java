package com.game.hl.entity.reponseBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable. Every field is a String or an ArrayList of String, both serializable, so any added
 * field must keep that true.
 */
public class Servant implements Serializable {
	public String uid;
	public String user_head; // 头像
	public String user_nname;// 昵称
	public String sex;// 0男 1女
	public ArrayList<String> label;// 技能 数组
	public String sign; // 个性签名
	public String isrobot; // 1机器人 0真服务员
	public String photos_count; // 相册
	public String videos_count; // 视频
	public String auth_state; // 认证状态 0:未认证 1:认证中 2:认证成功 3:认证失败
	public String auth_label; // 认证显示文案
	public String level;
	public String online_state; // 1 聊天中 0空闲
	public String location; // 定位 a-b-c
	public String profession;// 职业
	public String birthday;// 年月日
	public String wealth;
	public String voice_length;// 语音长度
	public String show_voice; // 展示用的语音
	public String show_photo; // 首页用的头像,身份证头像
	public String hi_id;// 小视频
	public String login_time;

}
