/*
 * Questions response whose data holds a list of IssueJson questions plus an uptime string sent by
 * the server.
 */
package com.game.hl.entity.reponseBean;

import java.util.ArrayList;
import java.util.List;

public class QuestionsResp extends BaseResponseBean {
	public String code;
	public String msg;
	public Data data;

	public class Data {
		// {"status":true,"code":200,"msg":"","data":{"list":"list","uptime":"uptime"},"json":{"id":"id",
		// "category":"","type":"类型，0为单选，1为多选","question":"问题","option":["选项1","选项2"],"min":"最小值","max":"最大值"}}
		public ArrayList<IssueJson> list;
		public String uptime;// 更新时间

	}

	public class IssueJson {
		public String id;
		public String category;// 子分类的字段 在服务端设置好
		public String type;// 0为单选，1为多选
		public String question;
		/**
		 * Choice texts for this question, in the order the server sends them; type decides whether
		 * one or several may be picked.
		 */
		public List<String> option;

	}
}
