/*
 * Maps plain bean classes onto tables of one SQLite file, using reflection. Each public operation
 * first gets the class's cached TableInfo (its table name, columns and id field), then calls
 * checkTable so the table exists with every column, then builds SQL or ContentValues from the bean
 * and runs it on the one shared SQLiteDatabase. Reads go the other way: each cursor row becomes a
 * new bean, made through its no-argument constructor, with each field set from the column of the
 * same name. Tables are made lazily on first use by each instance, not when the file is created,
 * so onCreate has nothing to do.
 */
package com.ixlara.corelibrary.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 简单的数据库操作类：一个 bean 类对应一张表。
 * <p>
 * The table name is the {@link Table} annotation's name, else the class name with '.' replaced by
 * '_'. Each non-static, non-transient field of type String, boolean, short, int, long, float or
 * double (or their wrappers) is a column of the same name. The field "id" (or "_id") is the
 * primary key, auto-incremented and left out of inserts when it is an int or long. Null values are
 * left out of inserts and updates. Where and order-by strings are used as the caller gives them.
 */
public class DbManager {

    private static final String TAG = "DbManager";

    /**
     * Keyed by the absolute database path. It is read and written only inside the static
     * synchronized create, so a plain HashMap is enough here.
     */
    private static final Map<String, DbManager> DAO_MAP = new HashMap<String, DbManager>();
    /**
     * Shared by every instance, since a class's columns do not depend on which database stores it.
     */
    private static final Map<Class<?>, TableInfo> TABLE_INFOS = new ConcurrentHashMap<Class<?>, TableInfo>();

    private final SQLiteDatabase db;
    private final boolean debug;
    // Tables already created or brought up to date by this instance.
    private final Set<String> checkedTables = new HashSet<String>();

    /**
     * The database is opened here, so onCreate or onUpgrade runs inside this constructor before
     * any public method can be called.
     */
    private DbManager(Context context, String dbName, boolean debug, int version, final UpgradeListener listener) {
        this.debug = debug;
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context, dbName, null, version) {
            // Empty on purpose: checkTable creates each table on its first use.
            @Override
            public void onCreate(SQLiteDatabase database) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
                // Without a listener, a higher version drops every user table; checkTable then
                // recreates them empty on next use, so all stored rows are lost.
                if (listener != null) {
                    listener.onUpgrade(database, oldVersion, newVersion);
                } else {
                    dropTables(database);
                }
            }
        };
        // Only the open database is kept; the helper itself is not stored.
        db = helper.getWritableDatabase();
    }

    /**
     * Uses no debug logging, version 1 and no upgrade listener.
     */
    public static DbManager create(Context context, String dbName) {
        return create(context, dbName, false);
    }

    public static DbManager create(Context context, String dbName, boolean debug) {
        return create(context, dbName, debug, 1, null);
    }

    /**
     * Returns the one instance of the database file dbName, opening it on first use.
     */
    public static synchronized DbManager create(Context context, String dbName, boolean debug, int version,
            UpgradeListener listener) {
        // Keying by absolute path makes the same file name reached from different contexts share
        // one instance.
        String key = context.getDatabasePath(dbName).getAbsolutePath();
        DbManager dao = DAO_MAP.get(key);
        // A cached instance whose database was closed is replaced. While an open one exists, the
        // debug, version and listener of later calls are ignored.
        if (dao == null || !dao.db.isOpen()) {
            // The application context keeps the helper from holding on to an Activity.
            dao = new DbManager(context.getApplicationContext(), dbName, debug, version, listener);
            DAO_MAP.put(key, dao);
        }
        return dao;
    }

    /**
     * Names are read into a list and the cursor is closed before any DROP runs, so sqlite_master
     * is not changed while it is being read. sqlite_sequence belongs to SQLite's AUTOINCREMENT and
     * android_metadata to Android, so both are kept.
     */
    private static void dropTables(SQLiteDatabase database) {
        Cursor cursor = database.rawQuery(
                "SELECT name FROM sqlite_master WHERE type = 'table' AND name <> 'sqlite_sequence'"
                        + " AND name <> 'android_metadata'", null);
        List<String> names = new ArrayList<String>();
        try {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        for (String name : names) {
            database.execSQL("DROP TABLE IF EXISTS " + quote(name));
        }
    }

    public void save(Object entity) {
        saveWithTableName(entity, tableInfo(entity.getClass()).tableName);
    }

    /**
     * Inserts entity into the table tableName, created with the columns of entity's class.
     */
    public void saveWithTableName(Object entity, String tableName) {
        // Lets one bean class fill several tables: columns come from the class, while checkTable
        // tracks each tableName separately.
        TableInfo info = tableInfo(entity.getClass());
        checkTable(info, tableName);
        // An int or long id is left out so SQLite assigns it; a String or short id is written as
        // given. The row id that insert returns is not stored back into entity.
        ContentValues values = toValues(info, entity, !info.autoIncrement);
        debugSql("INSERT INTO " + tableName + " " + values);
        // The ContentValues keys are already quoted by toValues.
        db.insert(quote(tableName), null, values);
    }

    /**
     * Updates the row whose id is entity's id.
     */
    public void update(Object entity) {
        TableInfo info = tableInfo(entity.getClass());
        // idValue throws IllegalArgumentException when the class has no id or _id field.
        Object id = info.idValue(entity);
        // The id is bound as text; for example id 7 becomes "7", and SQLite's INTEGER column
        // affinity makes it match the stored 7.
        update(info, entity, quote(info.idColumn().getName()) + " = ?", new String[]{String.valueOf(id)});
    }

    /**
     * where is raw SQL with no bound arguments, and the entity's id plays no part in choosing
     * rows.
     */
    public void update(Object entity, String where) {
        update(tableInfo(entity.getClass()), entity, where, null);
    }

    private void update(TableInfo info, Object entity, String where, String[] whereArgs) {
        // Always uses the class's default table, never a name given to saveWithTableName.
        checkTable(info, info.tableName);
        // The id is never changed, and null fields are skipped, so an update can't set a column to
        // NULL.
        ContentValues values = toValues(info, entity, false);
        // When every non-id field is null there is nothing to set, so no statement is run.
        if (values.size() == 0) {
            return;
        }
        debugSql("UPDATE " + info.tableName + " SET " + values + " WHERE " + where);
        db.update(quote(info.tableName), values, where, whereArgs);
    }

    /**
     * Deletes the row whose id is entity's id.
     */
    public void delete(Object entity) {
        TableInfo info = tableInfo(entity.getClass());
        checkTable(info, info.tableName);
        Object id = info.idValue(entity);
        debugSql("DELETE FROM " + info.tableName + " WHERE id = " + id);
        // Bound the same way as in update(Object).
        db.delete(quote(info.tableName), quote(info.idColumn().getName()) + " = ?",
                new String[]{String.valueOf(id)});
    }

    public void deleteByWhere(Class<?> clazz, String where) {
        TableInfo info = tableInfo(clazz);
        checkTable(info, info.tableName);
        debugSql("DELETE FROM " + info.tableName + " WHERE " + where);
        // A null where makes SQLiteDatabase.delete remove every row.
        db.delete(quote(info.tableName), where, null);
    }

    public void deleteAll(Class<?> clazz) {
        TableInfo info = tableInfo(clazz);
        checkTable(info, info.tableName);
        debugSql("DELETE FROM " + info.tableName);
        // Removes all rows but keeps the table.
        db.delete(quote(info.tableName), null, null);
    }

    public <T> List<T> findAll(Class<T> clazz) {
        return findAllByWhere(clazz, null, null);
    }

    public <T> List<T> findAll(Class<T> clazz, String orderBy) {
        return findAllByWhere(clazz, null, orderBy);
    }

    public <T> List<T> findAllByWhere(Class<T> clazz, String where) {
        return findAllByWhere(clazz, where, null);
    }

    public <T> List<T> findAllByWhere(Class<T> clazz, String where, String orderBy) {
        TableInfo info = tableInfo(clazz);
        checkTable(info, info.tableName);
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(quote(info.tableName));
        // A null or blank where or orderBy adds no clause; anything else is appended as written,
        // with no bound arguments.
        if (where != null && where.trim().length() > 0) {
            sql.append(" WHERE ").append(where);
        }
        if (orderBy != null && orderBy.trim().length() > 0) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        return query(info, clazz, sql.toString(), null);
    }

    /**
     * Returns the row whose id equals id, or null.
     */
    public <T> T findById(Object id, Class<T> clazz) {
        TableInfo info = tableInfo(clazz);
        checkTable(info, info.tableName);
        // The id is the primary key, so at most one row matches.
        List<T> list = query(info, clazz, "SELECT * FROM " + quote(info.tableName) + " WHERE "
                + quote(info.idColumn().getName()) + " = ?", new String[]{String.valueOf(id)});
        return list.isEmpty() ? null : list.get(0);
    }

    public boolean checkDataExist(Class<?> clazz) {
        return checkDataCount(clazz) > 0;
    }

    public boolean checkDataExist(Class<?> clazz, String where) {
        return checkDataCount(clazz, where) > 0;
    }

    public int checkDataCount(Class<?> clazz) {
        return checkDataCount(clazz, null);
    }

    public int checkDataCount(Class<?> clazz, String where) {
        return checkDataCountWithTableName(clazz, tableInfo(clazz).tableName, where);
    }

    /**
     * Counts the rows of the table tableName (with the columns of clazz) that match where.
     */
    public int checkDataCountWithTableName(Class<?> clazz, String tableName, String where) {
        // An absent table is created first from clazz's columns, so counting it gives 0 instead of
        // an error.
        checkTable(tableInfo(clazz), tableName);
        String sql = "SELECT COUNT(*) FROM " + quote(tableName);
        if (where != null && where.trim().length() > 0) {
            sql += " WHERE " + where;
        }
        debugSql(sql);
        Cursor cursor = db.rawQuery(sql, null);
        try {
            // COUNT(*) always yields one row; the moveToFirst check just keeps the fallback at 0.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    private <T> List<T> query(TableInfo info, Class<T> clazz, String sql, String[] args) {
        debugSql(sql);
        List<T> list = new ArrayList<T>();
        Cursor cursor = db.rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                // fromCursor builds an instance of info.clazz, which is clazz itself, so the cast
                // holds.
                list.add(clazz.cast(info.fromCursor(cursor)));
            }
        } finally {
            // Closed in finally so a failing fromCursor still releases the cursor.
            cursor.close();
        }
        return list;
    }

    /**
     * Creates the table on its first use by this instance, or adds the columns it lacks.
     */
    private void checkTable(TableInfo info, String tableName) {
        // The lock keeps two threads from creating or altering the same table at once.
        synchronized (checkedTables) {
            // Once a table is checked, later schema changes made outside this instance go
            // unnoticed until a new instance is created.
            if (checkedTables.contains(tableName)) {
                return;
            }
            // For fields long id, String name and double score this builds CREATE TABLE IF NOT
            // EXISTS "t" ("id" INTEGER PRIMARY KEY AUTOINCREMENT, "name" TEXT, "score" REAL). An
            // existing table is left as it is, even when its column types differ.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(tableName)).append(" (");
            for (int i = 0; i < info.fields.size(); i++) {
                Field field = info.fields.get(i);
                sql.append(i == 0 ? "" : ", ").append(quote(field.getName())).append(' ').append(sqlType(field));
                if (field == info.idField) {
                    sql.append(info.autoIncrement ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                }
            }
            sql.append(')');
            debugSql(sql.toString());
            db.execSQL(sql.toString());

            Set<String> columns = new HashSet<String>();
            Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(tableName) + ")", null);
            try {
                while (cursor.moveToNext()) {
                    columns.add(cursor.getString(cursor.getColumnIndex("name")));
                }
            } finally {
                cursor.close();
            }
            // Missing columns are added, but none are ever dropped or retyped, so renaming a field
            // leaves the old column behind.
            for (Field field : info.fields) {
                if (!columns.contains(field.getName())) {
                    db.execSQL("ALTER TABLE " + quote(tableName) + " ADD COLUMN " + quote(field.getName()) + " "
                            + sqlType(field));
                }
            }
            // Marked only after every statement succeeded, so a failure is retried on the next
            // call.
            checkedTables.add(tableName);
        }
    }

    private void debugSql(String sql) {
        if (debug) {
            Log.d(TAG, sql);
        }
    }

    private static String quote(String name) {
        // Wraps the name in double quotes and doubles any quote inside it, so a"b becomes "a""b".
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    private static String sqlType(Field field) {
        Class<?> type = field.getType();
        if (type == String.class) {
            return "TEXT";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        // Reached by boolean, short, int and long fields alike, since only column types get here.
        return "INTEGER";
    }

    /**
     * Keys are the quoted column names, which SQLiteDatabase writes into the statement as they
     * are.
     */
    private static ContentValues toValues(TableInfo info, Object entity, boolean withId) {
        ContentValues values = new ContentValues();
        for (Field field : info.fields) {
            if (field == info.idField && !withId) {
                continue;
            }
            Object value;
            try {
                value = field.get(entity);
            } catch (IllegalAccessException ex) {
                throw new IllegalStateException(ex);
            }
            // Nulls only arise from wrapper types or String; on insert a skipped column takes its
            // default, NULL.
            if (value == null) {
                continue;
            }
            String name = quote(field.getName());
            if (value instanceof String) {
                values.put(name, (String) value);
            } else if (value instanceof Boolean) {
                // Booleans are stored as 1 or 0, and fromCursor reads any non-zero value back as
                // true.
                values.put(name, ((Boolean) value) ? 1 : 0);
            } else if (value instanceof Float || value instanceof Double) {
                values.put(name, ((Number) value).doubleValue());
            } else {
                // short, int and long all widen to long.
                values.put(name, ((Number) value).longValue());
            }
        }
        return values;
    }

    private static TableInfo tableInfo(Class<?> clazz) {
        // The get and put are separate steps, so two threads may both build a TableInfo; both
        // describe the class the same way and the later put wins.
        TableInfo info = TABLE_INFOS.get(clazz);
        if (info == null) {
            info = new TableInfo(clazz);
            TABLE_INFOS.put(clazz, info);
        }
        return info;
    }

    /**
     * Table name, columns and id of one bean class.
     */
    private static final class TableInfo {
        final Class<?> clazz;
        final String tableName;
        final List<Field> fields = new ArrayList<Field>();
        Field idField;
        boolean autoIncrement;

        TableInfo(Class<?> clazz) {
            this.clazz = clazz;
            Table table = clazz.getAnnotation(Table.class);
            // With no annotation, a class named com.app.User gets the table com_app_User.
            tableName = table != null ? table.name() : clazz.getName().replace('.', '_');
            Set<String> names = new HashSet<String>();
            // Walks from the class up to, but not including, Object, so subclass fields come
            // first.
            for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || !isColumnType(field.getType()) || !names.add(field.getName())) {
                        continue;
                    }
                    // Needed so private fields can be read and set.
                    field.setAccessible(true);
                    fields.add(field);
                    // The first id or _id met, subclass first, becomes the key; if both exist, the
                    // other stays an ordinary column.
                    if (idField == null && ("id".equals(field.getName()) || "_id".equals(field.getName()))) {
                        idField = field;
                    }
                }
            }
            if (idField != null) {
                Class<?> type = idField.getType();
                // Only int or long keys are assigned by SQLite; any other id type is a plain
                // PRIMARY KEY that the caller must fill.
                autoIncrement = type == int.class || type == Integer.class || type == long.class || type == Long.class;
                // The primary key comes first in the table.
                fields.remove(idField);
                fields.add(0, idField);
            }
        }

        private static boolean isColumnType(Class<?> type) {
            // Fields of any other type, such as enums, dates or lists, are not stored and are
            // never read back.
            return type == String.class || type == int.class || type == Integer.class || type == long.class
                    || type == Long.class || type == short.class || type == Short.class || type == float.class
                    || type == Float.class || type == double.class || type == Double.class
                    || type == boolean.class || type == Boolean.class;
        }

        Field idColumn() {
            if (idField == null) {
                throw new IllegalArgumentException(clazz.getName() + " has no id field");
            }
            return idField;
        }

        Object idValue(Object entity) {
            try {
                return idColumn().get(entity);
            } catch (IllegalAccessException ex) {
                throw new IllegalStateException(ex);
            }
        }

        /**
         * Needs a no-argument constructor of any visibility; without one the NoSuchMethodException
         * is wrapped in IllegalStateException below.
         */
        Object fromCursor(Cursor cursor) {
            Object entity;
            try {
                Constructor<?> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                entity = constructor.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    // A column missing from the result, or holding NULL, leaves the field at the
                    // value the constructor gave it.
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    Class<?> type = field.getType();
                    if (type == String.class) {
                        field.set(entity, cursor.getString(index));
                    } else if (type == int.class || type == Integer.class) {
                        field.set(entity, cursor.getInt(index));
                    } else if (type == long.class || type == Long.class) {
                        field.set(entity, cursor.getLong(index));
                    } else if (type == short.class || type == Short.class) {
                        field.set(entity, cursor.getShort(index));
                    } else if (type == float.class || type == Float.class) {
                        field.set(entity, cursor.getFloat(index));
                    } else if (type == double.class || type == Double.class) {
                        field.set(entity, cursor.getDouble(index));
                    } else {
                        // Only boolean fields reach this branch.
                        field.set(entity, cursor.getInt(index) != 0);
                    }
                }
            } catch (Exception ex) {
                // Every reflection or cursor error turns into one unchecked exception naming the
                // class.
                throw new IllegalStateException("cannot read " + clazz.getName(), ex);
            }
            return entity;
        }
    }
}
