// Part of the stand-in for the ORM (ActiveAndroid's API under com.orm; not served): maps a Model
// class to its table (@Table) and its @Column fields, creates the table on first use and copies
// values between fields and rows. A hidden INTEGER column "Id" keys every row, and each row has
// one object, refreshed from the row each time a query loads it.
package com.orm;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.orm.annotation.Column;
import com.orm.annotation.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Creates a class's table lazily, on its first open, whereas ActiveAndroid creates every model's
 * table when the database is first created. ActiveAndroid also stores a field holding another
 * Model as that row's id and an enum by its name, and reads both back; here any such field is
 * written as its toString() text, and read() never sets it again.
 */
public final class TableInfo {
	private static final Map<Class<?>, List<Field>> sFields = new HashMap<Class<?>, List<Field>>();
	private static final Set<Class<?>> sCreated = new HashSet<Class<?>>();
	private static final Map<Class<?>, Map<Long, Model>> sObjects = new HashMap<Class<?>, Map<Long, Model>>();

	private TableInfo() {
	}

	static synchronized void forget() {
		sCreated.clear();
		sObjects.clear();
	}

	/** Drops the objects of a class whose rows a query deleted. */
	public static synchronized void forgetObjects(Class<?> type) {
		sObjects.remove(type);
	}

	/** The objects of one class by row id. */
	static synchronized Map<Long, Model> objects(Class<?> type) {
		Map<Long, Model> objects = sObjects.get(type);
		if (objects == null) {
			objects = new HashMap<Long, Model>();
			sObjects.put(type, objects);
		}
		return objects;
	}

	public static String name(Class<? extends Model> type) {
		return type.getAnnotation(Table.class).name();
	}

	/** The database, with the table of the given class created if it is not there yet. */
	public static synchronized SQLiteDatabase open(Class<? extends Model> type) {
		SQLiteDatabase db = ActiveAndroid.getDatabase();
		if (sCreated.add(type)) {
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(name(type))
					.append("\" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
			for (Field field : fields(type)) {
				sql.append(", \"").append(field.getAnnotation(Column.class).name()).append("\" ")
						.append(sqlType(field.getType()));
			}
			db.execSQL(sql.append(')').toString());
		}
		return db;
	}

	static synchronized List<Field> fields(Class<?> type) {
		List<Field> fields = sFields.get(type);
		if (fields == null) {
			fields = new ArrayList<Field>();
			for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					if (field.isAnnotationPresent(Column.class)) {
						field.setAccessible(true);
						fields.add(field);
					}
				}
			}
			sFields.put(type, fields);
		}
		return fields;
	}

	private static String sqlType(Class<?> t) {
		if (t == int.class || t == Integer.class || t == long.class || t == Long.class
				|| t == boolean.class || t == Boolean.class || t == short.class || t == Short.class
				|| t == byte.class || t == Byte.class) {
			return "INTEGER";
		}
		if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
			return "REAL";
		}
		return t == byte[].class ? "BLOB" : "TEXT";
	}

	static ContentValues values(Model model) throws IllegalAccessException {
		ContentValues values = new ContentValues();
		for (Field field : fields(model.getClass())) {
			String column = field.getAnnotation(Column.class).name();
			Object value = field.get(model);
			if (value == null) {
				values.putNull(column);
			} else if (value instanceof Boolean) {
				values.put(column, ((Boolean) value) ? 1 : 0);
			} else if (value instanceof Double || value instanceof Float) {
				values.put(column, ((Number) value).doubleValue());
			} else if (value instanceof Number) {
				values.put(column, ((Number) value).longValue());
			} else if (value instanceof byte[]) {
				values.put(column, (byte[]) value);
			} else {
				values.put(column, value.toString());
			}
		}
		return values;
	}

	/** The object of each row of the cursor, which is closed afterwards. */
	public static <T extends Model> List<T> load(Class<? extends Model> type, Cursor cursor) {
		List<T> result = new ArrayList<T>();
		try {
			Constructor<? extends Model> constructor = type.getDeclaredConstructor();
			constructor.setAccessible(true);
			while (cursor.moveToNext()) {
				long id = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
				Model model = objects(type).get(id);
				if (model == null) {
					model = constructor.newInstance();
					model.mId = id;
					objects(type).put(id, model);
				}
				for (Field field : fields(type)) {
					int i = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
					if (i >= 0) {
						read(model, field, cursor, i);
					}
				}
				@SuppressWarnings("unchecked")
				T item = (T) model;
				result.add(item);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		} finally {
			cursor.close();
		}
		return result;
	}

	private static void read(Model model, Field field, Cursor cursor, int i) throws IllegalAccessException {
		Class<?> t = field.getType();
		if (cursor.isNull(i)) {
			if (!t.isPrimitive()) {
				field.set(model, null);
			}
		} else if (t == String.class) {
			field.set(model, cursor.getString(i));
		} else if (t == int.class || t == Integer.class) {
			field.set(model, cursor.getInt(i));
		} else if (t == long.class || t == Long.class) {
			field.set(model, cursor.getLong(i));
		} else if (t == boolean.class || t == Boolean.class) {
			field.set(model, cursor.getInt(i) != 0);
		} else if (t == double.class || t == Double.class) {
			field.set(model, cursor.getDouble(i));
		} else if (t == float.class || t == Float.class) {
			field.set(model, cursor.getFloat(i));
		} else if (t == short.class || t == Short.class) {
			field.set(model, cursor.getShort(i));
		} else if (t == byte.class || t == Byte.class) {
			field.set(model, (byte) cursor.getInt(i));
		} else if (t == byte[].class) {
			field.set(model, cursor.getBlob(i));
		}
	}
}
