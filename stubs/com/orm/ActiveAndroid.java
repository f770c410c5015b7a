// Stand-in for the ORM's entry point (ActiveAndroid's API under com.orm; not served): opens the
// app's SQLite database through android.database.sqlite and runs the transaction calls.
// Tables are made from @Table/@Column the first time a Model class is saved or queried.
package com.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class ActiveAndroid {
	static final String DATABASE_NAME = "Application.db";
	private static SQLiteDatabase sDatabase;

	private ActiveAndroid() {
	}

	public static synchronized void initialize(Context context) {
		dispose();
		sDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
	}

	public static synchronized void dispose() {
		TableInfo.forget();
		if (sDatabase != null) {
			sDatabase.close();
			sDatabase = null;
		}
	}

	static SQLiteDatabase getDatabase() {
		if (sDatabase == null) {
			throw new IllegalStateException("ActiveAndroid.initialize(Context) was not called");
		}
		return sDatabase;
	}

	public static void beginTransaction() {
		getDatabase().beginTransaction();
	}

	public static void setTransactionSuccessful() {
		getDatabase().setTransactionSuccessful();
	}

	public static void endTransaction() {
		getDatabase().endTransaction();
	}
}
