// Part of the LitePal stand-in (no such class in the library): one table per bean class, one column per plain field.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A bean's table is named after its class (lower case) and made on first use. The field "id", if the
 * bean has one, mirrors the row id; other fields of type String, boolean, int, long, float or double
 * (boxed or not) are columns. Values always go to SQLite as bound arguments.
 */
public final class Tables {

    private static SQLiteDatabase db;
    private static final Set<Class<?>> created = new HashSet<>();

    private Tables() {
    }

    public static synchronized void open(SQLiteDatabase database) {
        db = database;
        created.clear();
    }

    /** The database, with the table of modelClass made if it is not there yet; returns its name. */
    public static synchronized String table(Class<?> modelClass) {
        if (db == null) {
            throw new IllegalStateException("call LitePal.initialize(context) first");
        }
        String name = modelClass.getSimpleName().toLowerCase();
        if (created.add(modelClass)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name)
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(modelClass)) {
                sql.append(", ").append(field.getName()).append(' ').append(sqlType(field.getType()));
            }
            db.execSQL(sql.append(')').toString());
        }
        return name;
    }

    public static SQLiteDatabase db() {
        return db;
    }

    static void save(LitePalSupport bean) {
        String table = table(bean.getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(bean.getClass())) {
                put(values, field.getName(), field.get(bean));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (bean.baseObjId > 0 && db.update(table, values, "id = ?", new String[]{String.valueOf(bean.baseObjId)}) > 0) {
            return;
        }
        long id = db.insertOrThrow(table, null, values);
        setId(bean, id);
    }

    public static <T> List<T> find(Class<T> modelClass, String where, String[] args) {
        String table = table(modelClass);
        List<T> list = new ArrayList<>();
        try (Cursor cursor = db.query(table, null, where, args, null, null, "id")) {
            List<Field> fields = columns(modelClass);
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T bean = constructor.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(bean, read(cursor, index, field.getType()));
                    }
                }
                if (bean instanceof LitePalSupport) {
                    setId((LitePalSupport) bean, cursor.getLong(cursor.getColumnIndex("id")));
                }
                list.add(bean);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build " + modelClass.getName(), e);
        }
        return list;
    }

    private static void setId(LitePalSupport bean, long id) {
        bean.baseObjId = id;
        for (Class<?> c = bean.getClass(); c != LitePalSupport.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField("id");
                field.setAccessible(true);
                if (field.getType() == long.class || field.getType() == Long.class) {
                    field.set(bean, id);
                } else if (field.getType() == int.class || field.getType() == Integer.class) {
                    field.set(bean, (int) id);
                }
                return;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || "id".equalsIgnoreCase(field.getName()) || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        return null;
    }

    private static void put(ContentValues values, String key, Object value) {
        if (value == null) {
            values.putNull(key);
        } else if (value instanceof Boolean) {
            values.put(key, (Boolean) value ? 1 : 0);
        } else if (value instanceof Number) {
            if (value instanceof Float || value instanceof Double) {
                values.put(key, ((Number) value).doubleValue());
            } else {
                values.put(key, ((Number) value).longValue());
            }
        } else {
            values.put(key, value.toString());
        }
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) {
            return cursor.getString(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        }
        return cursor.getDouble(index);
    }
}
