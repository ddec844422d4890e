/*
 * Caches strings and Gson JSON per signed-in member in a SQLite table named user inside
 * "huncun.db", through the one shared helper returned by newInstance. Every stored key gets the
 * member id from PrefUtils as a prefix and every value is Base64-encoded, so put, getString,
 * isinit and deleteLamp all take the bare key. Each operation opens the database and closes it
 * before returning.
 */
package com.welvonia.affine.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.reflect.TypeToken;
import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.callback.util.LogUtils;

import java.lang.reflect.Type;

/**
 * 描述:sqlite
 */
public class SQLUtils extends SQLiteOpenHelper {
    static SQLUtils sqlUtils;
    /**
     * key and ver have no declared column types; _id only numbers the rows.
     */
    String createSql = "create table user(_id integer primary key autoincrement, " +
            "key, ver)";
    String insertSql = "insert into user(key, ver) values(?,?)";
    String deleteSql = "delete from user where key=?";
    String updateSql = "update user set ver=? where key=?";
    String selectSql = "select key=? from user";

    private SQLUtils(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public static SQLUtils newInstance() {
        if (sqlUtils == null) {
            // The schema version is the app's version code cast to int, and onUpgrade does
            // nothing, so after an update the existing table and rows are kept as they are.
            sqlUtils = new SQLUtils(QinHeApp.getContext(), "huncun.db", null, (int) QinHeApp.getInst().getAppVersionCode());
        }
        return sqlUtils;
    }

    /**
     * 缓存
     *
     * @param key
     * @param object
     */
    public void put(String key, Object object) {
        // Null values are skipped; strings are stored as they are and everything else as JSON,
        // then Base64-encoded.
        if (object != null) {
            String ver;
            if (object instanceof String) {
                ver = (String) object;
            } else {
                ver = GsonUtils.GsonUtilsGson.toJson(object);
            }
            ver = Base64.encode(ver);
            // isinit adds the prefix itself, so it gets the bare key while updateLamp gets the
            // prefixed one. Example: member id "42" and key "member_style" give the row key
            // "42member_style".
            if (isinit(key)) {
                updateLamp(PrefUtils.getMumberId(QinHeApp.getContext()) + key, ver);
            } else {
                SQLiteDatabase db = getWritableDatabase();
                ContentValues value = new ContentValues();
                value.put("key", (PrefUtils.getMumberId(QinHeApp.getContext()) + key));
                value.put("ver", ver);
                db.insert("user", null, value);
                db.close();
            }
        }
    }

    /**
     * @param key
     * @param <T>
     * @return
     */
    public <T> T getBean(String key) {
        T o;
        // getString has already added the prefix and decoded the Base64, so this is the stored
        // string or JSON; an empty result returns null.
        String string = newInstance().getString(key);
        if (!StringUtil.isEmpty(string)) {
            LogUtils.e(string);
            o = GsonUtils.GsonUtilsGson.fromJson(string,new TypeToken<T>(){}.getType());
        } else {
            o = null;
        }
        return o;
    }

    /**
     * 获取缓存
     *
     * @param key
     * @return
     */
    public String getString(String key) {
        key = PrefUtils.getMumberId(QinHeApp.getContext()) + key;
        String ver = "";
        SQLiteDatabase sq = getReadableDatabase();
        Cursor cursor = sq.query("user", null,
                "key=?", new String[]{key}, null, null, null);
        // If several rows share a key, only the first row's value is returned; with no row, ver
        // stays empty and that empty text goes to decode.
        if (cursor.getCount() >= 1) {
            cursor.moveToFirst();
            ver = cursor.getString(cursor.getColumnIndex("ver"));
        }
        cursor.close();
        sq.close();
        return Base64.decode(ver);
    }

    /**
     * 判断是否已经存在
     *
     * @param key
     * @return
     */
    public boolean isinit(String key) {
        key = PrefUtils.getMumberId(QinHeApp.getContext()) + key;
        boolean results = false;
        SQLiteDatabase sq = getReadableDatabase();
        Cursor cursor = sq.query("user", null,
                "key=?", new String[]{key}, null, null, null);
        if (cursor.getCount() >= 1) {
            results = true;
        }
        cursor.close();
        sq.close();
        return results;
    }

    /**
     * 获取缓存
     *
     * @param key  key
     * @param type type
     * @param <T>  bean
     * @return object
     */
    public <T> T get(String key, Type type) {
        String ver = getString(key);
        T bean = null;
        if (!StringUtil.isEmpty(ver)) {
            // The caller's Type drives parsing, for example a TypeToken for a list; an empty cache
            // entry gives null.
            bean = GsonUtils.fromJson(ver, type);
        }
        return bean;
    }

    /**
     * 删除缓存
     *
     * @param key key
     */
    public void deleteLamp(String key) {
        SQLiteDatabase db = getWritableDatabase();
        // Deletes every row with the prefixed key; a key that has no row is not an error.
        db.delete("user", "key=?", new String[]{String.valueOf(PrefUtils.getMumberId(QinHeApp.getContext()) + key)});
        db.close();
    }

    /**
     * 更新缓存
     *
     * @param key key
     * @param ver Base64编码后的值
     */
    private void updateLamp(String key, String ver) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues value = new ContentValues();
        value.put("key", key);
        value.put("ver", ver);
        // The key column is rewritten with the same value, so only ver changes.
        db.update("user", value, "key=?", new String[]{key});
        db.close();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Runs only when the database file is first created.
        sqLiteDatabase.execSQL(createSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
