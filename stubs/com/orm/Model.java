// Stand-in for the ORM's Model base class (ActiveAndroid's API under com.orm; not served): a row
// of the table named by the subclass's @Table, its @Column fields stored in SQLite.
package com.orm;

import android.database.sqlite.SQLiteDatabase;

public abstract class Model {
	/** The hidden "Id" column; null until the object is first saved or when it was deleted. */
	Long mId;

	public Model() {
	}

	/** Inserts the object the first time, updates its row afterwards; returns the row id. */
	public final Long save() {
		SQLiteDatabase db = TableInfo.open(getClass());
		try {
			if (mId == null) {
				mId = db.insert(TableInfo.name(getClass()), null, TableInfo.values(this));
				TableInfo.objects(getClass()).put(mId, this);
			} else {
				db.update(TableInfo.name(getClass()), TableInfo.values(this), "Id = ?",
						new String[] { mId.toString() });
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		return mId;
	}

	public final void delete() {
		if (mId != null) {
			TableInfo.open(getClass()).delete(TableInfo.name(getClass()), "Id = ?",
					new String[] { mId.toString() });
			TableInfo.objects(getClass()).remove(mId);
			mId = null;
		}
	}
}
