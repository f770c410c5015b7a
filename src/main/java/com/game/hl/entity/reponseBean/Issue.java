package com.game.hl.entity.reponseBean;

import com.orm.Model;
import com.orm.annotation.Column;
import com.orm.annotation.Table;

/**
 * A truth-or-dare question (system/questions type 1), stored by IssueSyncCallback.
 * tid is the server question id and option the choices as a JSON array. New rows get flag "false".
 */
@Table(name = "Issue")
public class Issue extends Model {
	@Column(name = "tid")
	public String tid;
	@Column(name = "type")
	public String type;
	@Column(name = "category")
	public String category;
	@Column(name = "question")
	public String question;
	@Column(name = "option")
	public String option;
	@Column(name = "flag")
	public String flag;

	public String getTId() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public void setOption(String option) {
		this.option = option;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}
}
