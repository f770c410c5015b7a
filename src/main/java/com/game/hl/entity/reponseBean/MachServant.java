/*
 * Stored pairing of a servant uid with its avatar address, kept in the MachServant table. The
 * accessors only read and write the two public fields.
 */
package com.game.hl.entity.reponseBean;

import com.orm.Model;
import com.orm.annotation.Column;
import com.orm.annotation.Table;

@Table(name = "MachServant")
public class MachServant extends Model {

	@Column(name = "user_head")
	public String user_head;
	@Column(name = "uid")
	public String uid;

	public String getUid() {
		return uid;
	}

	public String getUser_head() {
		return user_head;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUser_head(String user_head) {
		this.user_head = user_head;
	}
}
