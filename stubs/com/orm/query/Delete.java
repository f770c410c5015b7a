// Stand-in for the ORM's query.Delete (ActiveAndroid's API under com.orm; not served):
// new Delete().from(Type.class)...execute() deletes rows of Type's table.
package com.orm.query;

import com.orm.Model;

public final class Delete {
	public Delete() {
	}

	public From from(Class<? extends Model> table) {
		return new From(table, true);
	}
}
