/*
 * Reflection-based object store on one app-wide SQLite database: each model class gets a table
 * named after the class, each instance field a column, and "_id" is the auto-increment key. Tables
 * are created lazily on first use of a class and remembered in a static set, and field lists are
 * cached per class. Writes go through insertWithOnConflict with REPLACE, so update is an upsert.
 * Reads build objects with the no-arg constructor and fill their fields from the columns. The
 * database handle, the table set and the field cache are static and shared by every instance.
 */
package com.renrora.quick.zwyl.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * 按字段把模型存进 SQLite：一个类一张表，每个字段一列，主键 "_id"（model.BaseModel 的字段）。
 * 基本类型和 String 按值存，其它类型存 JSON 文本。所有值都以参数传入。
 */
public class LiteSql {

	private static final String DB_NAME = "zwyl.db";
	private static final String KEY = "_id";

	private static SQLiteDatabase db;
	/**
	 * The context the handle was opened with; a different context reopens the database.
	 */
	private static Context dbContext;
	/**
	 * Tables already created on the current handle; cleared on reopen so their CREATE runs again.
	 */
	private static final Set<String> tables = new HashSet<>();
	/**
	 * Field maps per class, built once and never rebuilt.
	 */
	private static final Map<Class<?>, Map<String, Field>> fieldCache = new HashMap<>();

	private final SQLiteDatabase database;

	public LiteSql(Context context) {
		// The application context is preferred, so every instance in the app passes the same
		// context and reuses the open handle.
		database = open(context.getApplicationContext() != null ? context.getApplicationContext() : context);
	}

	/**
	 * The helper's onCreate and onUpgrade are empty because ensureTable creates each table on
	 * demand; the schema version stays 1.
	 */
	private static synchronized SQLiteDatabase open(Context appContext) {
		if (db == null || dbContext != appContext || !db.isOpen()) {
			db = new SQLiteOpenHelper(appContext, DB_NAME, null, 1) {
				@Override
				public void onCreate(SQLiteDatabase d) {
				}

				@Override
				public void onUpgrade(SQLiteDatabase d, int oldVersion, int newVersion) {
				}
			}.getWritableDatabase();
			dbContext = appContext;
			tables.clear();
		}
		return db;
	}

	// ---------- 表结构 ----------

	private static synchronized Map<String, Field> fields(Class<?> cls) {
		Map<String, Field> map = fieldCache.get(cls);
		if (map == null) {
			map = new LinkedHashMap<>();
			// Walks from the class up to, but not including, Object; subclass fields come first,
			// and a superclass field whose name was already seen is skipped.
			for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
				for (Field f : c.getDeclaredFields()) {
					int m = f.getModifiers();
					if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || map.containsKey(f.getName())) {
						continue;
					}
					// Needed so that private fields can be read and written below.
					f.setAccessible(true);
					map.put(f.getName(), f);
				}
			}
			fieldCache.put(cls, map);
		}
		return map;
	}

	private static String table(Class<?> cls) {
		// Dots and dollar signs become underscores and the name is double-quoted; for example,
		// a.B$C becomes "a_B_C".
		return "\"" + cls.getName().replace('.', '_').replace('$', '_') + "\"";
	}

	private String ensureTable(Class<?> cls) {
		String table = table(cls);
		synchronized (LiteSql.class) {
			// CREATE TABLE IF NOT EXISTS lets this run again on a table left by an earlier
			// process; the set then avoids repeating it on this handle.
			if (!tables.contains(table)) {
				StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
						.append(" (\"" + KEY + "\" INTEGER PRIMARY KEY AUTOINCREMENT");
				for (Map.Entry<String, Field> e : fields(cls).entrySet()) {
					// _id is declared once, as the key column, and not again from the field list.
					if (!KEY.equals(e.getKey())) {
						sql.append(", \"").append(e.getKey()).append("\" ").append(columnType(e.getValue().getType()));
					}
				}
				database.execSQL(sql.append(")").toString());
				tables.add(table);
			}
		}
		return table;
	}

	private static String columnType(Class<?> t) {
		// Booleans share the INTEGER column type and are stored as 0 or 1; any type not listed
		// here, char included, gets a TEXT column.
		if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
				|| t == Short.class || t == byte.class || t == Byte.class || t == boolean.class || t == Boolean.class) {
			return "INTEGER";
		}
		if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
			return "REAL";
		}
		return "TEXT";
	}

	// ---------- 值转换 ----------

	private static ContentValues values(Object o, boolean withKey) {
		ContentValues cv = new ContentValues();
		for (Map.Entry<String, Field> e : fields(o.getClass()).entrySet()) {
			String name = e.getKey();
			// Leaving _id out lets SQLite assign the next key.
			if (KEY.equals(name) && !withKey) {
				continue;
			}
			Object v;
			try {
				v = e.getValue().get(o);
			} catch (IllegalAccessException ex) {
				throw new IllegalStateException(ex);
			}
			if (v == null) {
				cv.putNull(name);
			} else if (v instanceof String) {
				cv.put(name, (String) v);
			} else if (v instanceof Boolean) {
				// true is stored as 1 and false as 0, the same form query binds for Boolean
				// values.
				cv.put(name, (Boolean) v ? 1 : 0);
			} else if (v instanceof Integer || v instanceof Long || v instanceof Short || v instanceof Byte) {
				cv.put(name, ((Number) v).longValue());
			} else if (v instanceof Double || v instanceof Float) {
				cv.put(name, ((Number) v).doubleValue());
			} else {
				// Any other type is stored as JSON text; a List<String> holding a and b becomes
				// ["a","b"].
				cv.put(name, JSON.toJSONString(v));
			}
		}
		return cv;
	}

	private static void read(Cursor c, Object o) throws IllegalAccessException {
		for (Map.Entry<String, Field> e : fields(o.getClass()).entrySet()) {
			int i = c.getColumnIndex(e.getKey());
			// A missing column or a NULL value leaves the field as the constructor set it.
			if (i < 0 || c.isNull(i)) {
				continue;
			}
			Field f = e.getValue();
			Class<?> t = f.getType();
			if (t == String.class) {
				f.set(o, c.getString(i));
			} else if (t == int.class || t == Integer.class) {
				f.set(o, c.getInt(i));
			} else if (t == long.class || t == Long.class) {
				f.set(o, c.getLong(i));
			} else if (t == short.class || t == Short.class) {
				f.set(o, c.getShort(i));
			} else if (t == byte.class || t == Byte.class) {
				f.set(o, (byte) c.getInt(i));
			} else if (t == boolean.class || t == Boolean.class) {
				f.set(o, c.getInt(i) != 0);
			} else if (t == double.class || t == Double.class) {
				f.set(o, c.getDouble(i));
			} else if (t == float.class || t == Float.class) {
				f.set(o, c.getFloat(i));
			} else {
				// getGenericType keeps type arguments, so a List<Foo> field parses back into Foo
				// items rather than plain JSON objects.
				f.set(o, JSON.parseObject(c.getString(i), f.getGenericType()));
			}
		}
	}

	private static long key(Object o) {
		Field f = fields(o.getClass()).get(KEY);
		try {
			// A class without an _id field gives key 0 and is treated as a new row.
			return f == null ? 0 : ((Number) f.get(o)).longValue();
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void setKey(Object o, long id) {
		Field f = fields(o.getClass()).get(KEY);
		// A non-positive id, such as -1 from a failed insert, leaves the key field as it was.
		if (f != null && id > 0) {
			try {
				if (f.getType() == int.class) {
					// An int key field gets the id narrowed to int; other key types are set as
					// long.
					f.setInt(o, (int) id);
				} else {
					f.setLong(o, id);
				}
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	// ---------- 操作 ----------

	/**
	 * 插入一行（已有主键时覆盖该行），返回行号
	 */
	public long insert(Object o) {
		String table = ensureTable(o.getClass());
		// With a key above 0 the _id is included and REPLACE overwrites that row; with 0 it is
		// left out, SQLite assigns, for example, 5, and setKey writes 5 back so the next save
		// replaces row 5.
		long id = database.insertWithOnConflict(table, null, values(o, key(o) > 0), SQLiteDatabase.CONFLICT_REPLACE);
		setKey(o, id);
		return id;
	}

	/**
	 * 保存：没有主键时插入，有主键时覆盖
	 */
	public int update(Object o) {
		// 1 when a row was written, 0 when the insert returned -1.
		return insert(o) > 0 ? 1 : 0;
	}

	public int update(Collection<?> list) {
		int n = 0;
		// One transaction for the whole batch: an exception skips setTransactionSuccessful, so
		// endTransaction rolls back every row written so far.
		database.beginTransaction();
		try {
			for (Object o : list) {
				n += update(o);
			}
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
		return n;
	}

	public <T> ArrayList<T> query(Class<T> cls) {
		String table = ensureTable(cls);
		// Rows come back in key order.
		return read(cls, database.query(table, null, null, null, null, null, "\"" + KEY + "\""));
	}

	/**
	 * 查询 column 等于 value 的行；column 不是该类的字段时返回空列表
	 */
	public <T> ArrayList<T> query(Class<T> cls, String column, Object value) {
		String table = ensureTable(cls);
		// An unknown column returns an empty list rather than a query, since the name is quoted
		// into the SQL, not bound.
		if (!fields(cls).containsKey(column) && !KEY.equals(column)) {
			return new ArrayList<>();
		}
		String where = value == null ? "\"" + column + "\" IS NULL" : "\"" + column + "\" = ?";
		String[] args = value == null ? null
				: new String[]{String.valueOf(value instanceof Boolean ? ((Boolean) value ? 1 : 0) : value)};
		return read(cls, database.query(table, null, where, args, null, null, "\"" + KEY + "\""));
	}

	private <T> ArrayList<T> read(Class<T> cls, Cursor c) {
		ArrayList<T> list = new ArrayList<>();
		try {
			// Requires a no-arg constructor of any visibility; without one, the
			// IllegalStateException below is thrown and the cursor is still closed.
			Constructor<T> constructor = cls.getDeclaredConstructor();
			constructor.setAccessible(true);
			while (c.moveToNext()) {
				T o = constructor.newInstance();
				read(c, o);
				// The key is copied from the _id column; setKey does nothing for classes without
				// an _id field.
				setKey(o, c.getLong(c.getColumnIndex(KEY)));
				list.add(o);
			}
		} catch (Exception e) {
			throw new IllegalStateException("cannot read " + cls.getName(), e);
		} finally {
			c.close();
		}
		return list;
	}

	/**
	 * 删除一行：有主键按主键，否则按全部字段值匹配
	 */
	public int delete(Object o) {
		String table = ensureTable(o.getClass());
		long id = key(o);
		if (id > 0) {
			// With a key, only that row is deleted.
			return database.delete(table, "\"" + KEY + "\" = ?", new String[]{String.valueOf(id)});
		}
		// Without a key, every non-key field must match; a null field uses IS NULL because "=
		// NULL" never matches in SQL.
		ContentValues cv = values(o, false);
		StringBuilder where = new StringBuilder();
		ArrayList<String> args = new ArrayList<>();
		for (String name : cv.keySet()) {
			if (where.length() > 0) {
				where.append(" AND ");
			}
			Object v = cv.get(name);
			if (v == null) {
				where.append('"').append(name).append("\" IS NULL");
			} else {
				where.append('"').append(name).append("\" = ?");
				// Values are compared as text, so a true boolean is matched as "1".
				args.add(String.valueOf(v));
			}
		}
		// With no conditions, the where clause is null, which deletes every row of the table.
		return database.delete(table, where.length() == 0 ? null : where.toString(),
				args.isEmpty() ? null : args.toArray(new String[args.size()]));
	}

	public int delete(Collection<?> list) {
		// No transaction here: each delete commits on its own.
		int n = 0;
		for (Object o : list) {
			n += delete(o);
		}
		return n;
	}

	public <T> int deleteAll(Class<T> cls) {
		// Creating the table first lets this run for a class never stored before, deleting
		// nothing.
		return database.delete(ensureTable(cls), null, null);
	}
}
