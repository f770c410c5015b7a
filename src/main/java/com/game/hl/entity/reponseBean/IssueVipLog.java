/*
 * Stored record with the same four columns as IssueLog, but kept in the separate IssueVipLog
 * table, so rows of the two kinds stay apart. The annotations fix the column names. The accessors
 * only read and write the public fields.
 */
package com.game.hl.entity.reponseBean;

import com.orm.Model;
import com.orm.annotation.Column;
import com.orm.annotation.Table;

@Table(name = "IssueVipLog")
public class IssueVipLog extends Model {
	@Column(name = "uid")
	public String uid;
	@Column(name = "issue_id")
	public String issue_id;
	@Column(name = "type")
	public String type;
	@Column(name = "mineid")
	public String mineid;

	public String getIssue_id() {
		return issue_id;
	}

	public String getMineid() {
		return mineid;
	}

	public String getType() {
		return type;
	}

	public String getUid() {
		return uid;
	}

	public void setIssue_id(String issue_id) {
		this.issue_id = issue_id;
	}

	public void setMineid(String mineid) {
		this.mineid = mineid;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
