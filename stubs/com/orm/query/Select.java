// Stand-in for the ORM's query.Select (ActiveAndroid's API under com.orm; not served):
// new Select().from(Type.class)... reads rows of Type's table.
package com.orm.query;

import com.orm.Model;

public final class Select {
	public Select() {
	}

	public Select all() {
		return this;
	}

	public From from(Class<? extends Model> table) {
		return new From(table, false);
	}
}
