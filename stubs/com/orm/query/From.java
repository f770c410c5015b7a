// Stand-in for the ORM's query.From (ActiveAndroid's API under com.orm; not served): the
// where/and/orderBy clauses of a Select or Delete, run against SQLite with the values bound
// as parameters.
package com.orm.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import com.orm.Model;
import com.orm.TableInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Binds each argument by its type (Long, Double, String or null), whereas ActiveAndroid passes
 * every argument as a string. A Delete's execute returns an empty list here, where ActiveAndroid's
 * returns null.
 */
public final class From {
	private final Class<? extends Model> mType;
	private final boolean mDelete;
	private final StringBuilder mWhere = new StringBuilder();
	private final List<Object> mArguments = new ArrayList<Object>();
	private String mOrderBy;

	From(Class<? extends Model> type, boolean delete) {
		mType = type;
		mDelete = delete;
	}

	public From where(String clause, Object... args) {
		if (mWhere.length() > 0) {
			mWhere.append(" AND ");
		}
		mWhere.append('(').append(clause).append(')');
		Collections.addAll(mArguments, args);
		return this;
	}

	public From and(String clause, Object... args) {
		return where(clause, args);
	}

	public From orderBy(String orderBy) {
		mOrderBy = orderBy;
		return this;
	}

	public <T extends Model> List<T> execute() {
		return run(null);
	}

	public <T extends Model> T executeSingle() {
		List<T> rows = run(" LIMIT 1");
		return rows.isEmpty() ? null : rows.get(0);
	}

	private <T extends Model> List<T> run(String limit) {
		SQLiteDatabase db = TableInfo.open(mType);
		StringBuilder sql = new StringBuilder(mDelete ? "DELETE" : "SELECT *").append(" FROM \"")
				.append(TableInfo.name(mType)).append('"');
		if (mWhere.length() > 0) {
			sql.append(" WHERE ").append(mWhere);
		}
		if (mDelete) {
			db.execSQL(sql.toString(), arguments());
			TableInfo.forgetObjects(mType);
			return new ArrayList<T>();
		}
		if (mOrderBy != null) {
			sql.append(" ORDER BY ").append(mOrderBy);
		}
		if (limit != null) {
			sql.append(limit);
		}
		Cursor cursor = db.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
			@Override
			public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String table, SQLiteQuery query) {
				Object[] args = arguments();
				for (int i = 0; i < args.length; i++) {
					if (args[i] == null) {
						query.bindNull(i + 1);
					} else if (args[i] instanceof Long) {
						query.bindLong(i + 1, (Long) args[i]);
					} else if (args[i] instanceof Double) {
						query.bindDouble(i + 1, (Double) args[i]);
					} else {
						query.bindString(i + 1, (String) args[i]);
					}
				}
				return new SQLiteCursor(driver, table, query);
			}
		}, sql.toString(), null, null);
		return TableInfo.load(mType, cursor);
	}

	/** The bound values: null, Long (integers, booleans as 1/0), Double or String. */
	private Object[] arguments() {
		Object[] args = new Object[mArguments.size()];
		for (int i = 0; i < args.length; i++) {
			Object arg = mArguments.get(i);
			if (arg instanceof Boolean) {
				args[i] = ((Boolean) arg) ? 1L : 0L;
			} else if (arg instanceof Double || arg instanceof Float) {
				args[i] = ((Number) arg).doubleValue();
			} else if (arg instanceof Number) {
				args[i] = ((Number) arg).longValue();
			} else {
				args[i] = arg == null ? null : arg.toString();
			}
		}
		return args;
	}
}
