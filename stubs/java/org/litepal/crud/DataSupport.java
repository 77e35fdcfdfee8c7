// Stand-in for LitePal 1.x DataSupport (org.litepal, not obtainable here): models are stored in
// SQLite (database "litepal.db" in the app's databases dir), one table per model class named by its
// simple name, created on first use. Columns are the model's own non-static, non-transient fields
// (up to DataSupport) of type String, primitive or boxed primitive, named as the fields; the field
// "id" is not a column but the INTEGER PRIMARY KEY "id", written into the model after an insert and
// when read back. An object saved or read once is updated, not inserted, by later saves. The saved
// row id is kept in a transient field, so Gson and Serializable copies do not carry it (as in LitePal).
// Conditions are LitePal's: conditions[0] is the SQL where clause with ?, the rest its arguments.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePalApplication;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataSupport {
    private transient long baseObjId;

    private static SQLiteDatabase db;
    private static final Set<Class<?>> created = new HashSet<>();

    public static synchronized ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    public static synchronized <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids == null || ids.length == 0) return query(modelClass, null);
        StringBuilder in = new StringBuilder("id in (");
        for (int i = 0; i < ids.length; i++) in.append(i == 0 ? "" : ",").append(ids[i]);
        return query(modelClass, new String[]{in.append(")").toString()});
    }

    public static synchronized <T extends DataSupport> void saveAll(Collection<T> collection) {
        SQLiteDatabase database = db();
        database.beginTransaction();
        try {
            for (T model : collection) ((DataSupport) model).saveModel(database);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        SQLiteDatabase database = table(modelClass);
        if (conditions == null || conditions.length == 0) return database.delete(tableName(modelClass), null, null);
        return database.delete(tableName(modelClass), conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length));
    }

    public static synchronized int delete(Class<?> modelClass, long id) {
        return table(modelClass).delete(tableName(modelClass), "id = ?", new String[]{String.valueOf(id)});
    }

    static synchronized <T> List<T> query(Class<T> modelClass, String[] conditions) {
        String selection = conditions == null || conditions.length == 0 ? null : conditions[0];
        String[] args = selection == null ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
        List<T> result = new ArrayList<>();
        Cursor c = table(modelClass).query(tableName(modelClass), null, selection, args, null, null, "id");
        try {
            List<Field> fields = columns(modelClass);
            Field idField = idField(modelClass);
            Constructor<T> ctor = modelClass.getDeclaredConstructor();
            ctor.setAccessible(true);
            while (c.moveToNext()) {
                T model = ctor.newInstance();
                long id = c.getLong(c.getColumnIndexOrThrow("id"));
                ((DataSupport) model).baseObjId = id;
                if (idField != null) setNumber(idField, model, id);
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    if (i >= 0) f.set(model, read(c, i, f.getType()));
                }
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            c.close();
        }
        return result;
    }

    private void saveModel(SQLiteDatabase database) {
        Class<?> cls = getClass();
        table(cls);
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(cls)) put(values, f.getName(), f.get(this));
            if (baseObjId > 0) {
                database.update(tableName(cls), values, "id = ?", new String[]{String.valueOf(baseObjId)});
            } else {
                baseObjId = database.insertOrThrow(tableName(cls), null, values);
                Field idField = idField(cls);
                if (idField != null) setNumber(idField, this, baseObjId);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static SQLiteDatabase db() {
        if (db == null) {
            // LitePal takes the database name, version and mapped classes from assets/litepal.xml.
            // This stub reads no such file: the name is fixed, the version is always 1, and each
            // table is made by table() on its class's first use.
            db = new SQLiteOpenHelper(LitePalApplication.getContext(), "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase database) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
                }
            }.getWritableDatabase();
        }
        return db;
    }

    /** The database, with the model's table created if this is its first use. */
    private static SQLiteDatabase table(Class<?> cls) {
        SQLiteDatabase database = db();
        // A table is made with CREATE TABLE IF NOT EXISTS once per class in each process and is
        // never altered. A field added to a model after its table exists gets no column here,
        // whereas LitePal adds such columns when the version in litepal.xml is raised.
        if (created.add(cls)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(tableName(cls))
                    .append("\" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : columns(cls)) sql.append(", \"").append(f.getName()).append("\" ").append(sqlType(f.getType()));
            database.execSQL(sql.append(")").toString());
        }
        return database;
    }

    private static String tableName(Class<?> cls) {
        return cls.getSimpleName();
    }

    private static List<Field> columns(Class<?> cls) {
        List<Field> list = new ArrayList<>();
        for (Class<?> k = cls; k != null && k != DataSupport.class && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || "id".equalsIgnoreCase(f.getName())
                        || sqlType(f.getType()) == null) continue;
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    private static Field idField(Class<?> cls) {
        for (Class<?> k = cls; k != null && k != DataSupport.class && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                Class<?> t = f.getType();
                if ("id".equalsIgnoreCase(f.getName()) && (t == long.class || t == int.class || t == Long.class || t == Integer.class)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    private static void setNumber(Field f, Object model, long id) throws IllegalAccessException {
        Class<?> t = f.getType();
        f.set(model, t == int.class || t == Integer.class ? (Object) (int) id : (Object) id);
    }

    /**
     * Fields of any other type are not columns in this stub, so java.util.Date fields and fields
     * that hold other models are neither saved nor read. LitePal stores Date values and keeps such
     * associations through foreign keys.
     */
    private static String sqlType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) return "TEXT";
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) return "REAL";
        if (t == int.class || t == long.class || t == short.class || t == byte.class || t == boolean.class
                || t == Integer.class || t == Long.class || t == Short.class || t == Byte.class || t == Boolean.class) return "INTEGER";
        return null;
    }

    private static void put(ContentValues values, String key, Object v) {
        if (v == null) values.putNull(key);
        else if (v instanceof Boolean) values.put(key, (Boolean) v ? 1 : 0);
        else if (v instanceof Character) values.put(key, v.toString());
        else if (v instanceof String) values.put(key, (String) v);
        else if (v instanceof Float || v instanceof Double) values.put(key, ((Number) v).doubleValue());
        else values.put(key, ((Number) v).longValue());
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (c.isNull(i) && !t.isPrimitive()) return null;
        if (t == String.class) return c.getString(i);
        if (t == boolean.class || t == Boolean.class) return c.getInt(i) != 0;
        if (t == char.class || t == Character.class) {
            String s = c.getString(i);
            return s == null || s.isEmpty() ? '\0' : s.charAt(0);
        }
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == short.class || t == Short.class) return c.getShort(i);
        if (t == byte.class || t == Byte.class) return (byte) c.getInt(i);
        if (t == float.class || t == Float.class) return c.getFloat(i);
        return c.getDouble(i);
    }
}
