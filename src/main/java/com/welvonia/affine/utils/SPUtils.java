/*
 * Persists app settings and the signed-in user's profile in the SharedPreferences file "Affine",
 * through one context fetched from the application when the class loads. The generic put and get
 * choose the typed SharedPreferences call from the runtime type of the value or default, so a key
 * has to be read back with a default of the type it was stored with. The two saveUserMsg overloads
 * flatten login beans into string keys, while the bean, image and serialized-object helpers first
 * turn richer values into strings. Every write in the class commits synchronously, including
 * writes routed through the nested helper's apply.
 */
package com.welvonia.affine.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.bean.SencondLoginBean;
import com.welvonia.affine.bean.SucessOkGoUserInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * SharedPreferences封装
 */
public class SPUtils {
    /**
     * Captured once, on first use of the class; every method except the three userInfo ones goes
     * through this context, so a null here makes each of them fail with NullPointerException.
     */
    private static Context context = QinHeApp.getContext();

    /**
     * Throwing here stops even reflective construction from producing an instance; every member is
     * static.
     */
    private SPUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public final static String JIGUANG_PUSHI_ALIAS = "JIGUANG_PUSHI_ALIAS";//极光推送自定义别名

    public static final String MESSAGEFRAGMENT = "MESSAGEFRAGMENT";//消息fragment
    public static final String SETPWDACTIVITY_SUCCESS = "SETPWDACTIVITY_SUCCESS";//注册成功
    public static final String SETPWDACTIVITY_LOCATIONOPTION = "SETPWDACTIVITY_LOCATIONOPTION";//注册成功，定位

    /**
     * The stored key text differs from the constant's name, so callers have to use the constant
     * rather than a literal built from the name.
     */
    public static final String IS_LOGIN_FRIST = "SPUTILS_IS_LOGIN_FRIST_NIHAO";//是否首次登陆

    public static final String MFAMLIY_MESSAGE = "MFAMLIY_MESSAGE";//qintuan message

    /**
     * 保存用户信息
     *
     * @param obj
     */
    public static void saveUserMsg(SucessOkGoUserInfo obj) {
        // A null bean writes nothing; every other field is stored as a String, with null or empty
        // turned into "", so later get(key, "") calls find a String.
        if (obj != null) {
            try {
                // The class lock stops two overlapping saves from interleaving their keys, but
                // plain put calls elsewhere don't take this lock.
                synchronized (SPUtils.class) {
                    // The member id goes into PrefUtils' static field before any preference write
                    // and before the SQLUtils write at the end of the block.
                    PrefUtils.mumberId = obj.getMember_id();
                    // is_success is the only field skipped when null, so an earlier stored value
                    // survives; an empty string is stored as "0".
                    if (obj.is_success != null) {
                        put("is_success", TextUtils.isEmpty(obj.is_success) ? "0" : obj.is_success);
                    }
                    put("is_state", TextUtils.isEmpty(obj.is_state) ? "" : obj.is_state);
                    // Both "phone" and "member_account" are filled from member_account.
                    put("phone", TextUtils.isEmpty(obj.member_account) ? "" : obj.member_account);
                    put("member_id", TextUtils.isEmpty(obj.member_id) ? "" : obj.member_id);
                    put("member_residence", TextUtils.isEmpty(obj.member_residence) ? "" : obj.member_residence);
                    put("member_truename", TextUtils.isEmpty(obj.member_truename) ? "" : obj.member_truename);
                    put("member_account", TextUtils.isEmpty(obj.member_account) ? "" : obj.member_account);
                    put("member_token", TextUtils.isEmpty(obj.member_token) ? "" : obj.member_token);
                    put("member_is_pwd", TextUtils.isEmpty(obj.member_is_pwd) ? "" : obj.member_is_pwd);
                    put("member_pwd_life", TextUtils.isEmpty(obj.member_pwd_life) ? "" : obj.member_pwd_life);
                    put("member_register_state", TextUtils.isEmpty(obj.member_register_state) ? "" : obj.member_register_state);
                    put("member_avatar", TextUtils.isEmpty(obj.member_avatar) ? "" : obj.member_avatar);
                    put("member_sex", TextUtils.isEmpty(obj.member_sex) ? "" : obj.member_sex);
                    // Here member_isaccount is taken from member_register_state, while the other
                    // overload reads the bean's own member_isaccount field.
                    put("member_isaccount", TextUtils.isEmpty(obj.member_register_state) ? "" : obj.member_register_state);//是否注册过
                    put("member_nickname", TextUtils.isEmpty(obj.member_nickname) ? "" : obj.member_nickname);
                    put("member_new_nickname", TextUtils.isEmpty(obj.member_new_nickname) ? "" : obj.member_new_nickname);//昵称
                    //三方绑定
                    put("member_wx_openid", TextUtils.isEmpty(obj.member_wx_openid) ? "" : obj.member_wx_openid);
                    put("member_qq_openid", TextUtils.isEmpty(obj.member_qq_openid) ? "" : obj.member_qq_openid);
                    // Missing QQ and WeChat nicknames fall back to a fixed placeholder label
                    // instead of "", so these two keys are never empty after a save.
                    put("member_qq_nickname", TextUtils.isEmpty(obj.member_qq_nickname) ? "已绑定" : obj.member_qq_nickname);
                    put("member_wx_nickname", TextUtils.isEmpty(obj.member_wx_nickname) ? "已绑定" : obj.member_wx_nickname);

                    // The online flag goes to the application object, not to preferences.
                    QinHeApp.getInst().setCheck(TextUtils.isEmpty(obj.member_is_online) ? "" : obj.member_is_online);
                    put("isInv", TextUtils.isEmpty(obj.isInv) ? "" : obj.isInv);


                    QinHeApp.getInst().saveUser1(TextUtils.isEmpty(obj.member_account) ? "" : obj.member_account, "");
                    // member_style is cached in the SQLite store instead, under the
                    // member-id-prefixed key; SQLUtils.put skips a null value.
                    SQLUtils.newInstance().put("member_style", obj.member_style);
                }
            } catch (Exception e) {
                Log.e("TAG", "SPUtils == " + e);
            }
        }
    }

    /**
     * 保存用户信息
     *
     * @param obj
     */
    public static void saveUserMsg(SencondLoginBean obj) {
        // Writes a smaller set of keys than the other overload: is_success, is_state, the new
        // nickname, the third-party binding keys and member_style are untouched, so values from an
        // earlier save remain.
        if (obj != null) {
            try {
                synchronized (SPUtils.class) {
                    PrefUtils.mumberId = obj.getMember_id();
                    put("phone", TextUtils.isEmpty(obj.member_account) ? "" : obj.member_account);
                    put("member_id", TextUtils.isEmpty(obj.member_id) ? "" : obj.member_id);
                    put("member_residence", TextUtils.isEmpty(obj.member_residence) ? "" : obj.member_residence);
                    put("member_truename", TextUtils.isEmpty(obj.member_truename) ? "" : obj.member_truename);
                    put("member_account", TextUtils.isEmpty(obj.member_account) ? "" : obj.member_account);
                    put("member_token", TextUtils.isEmpty(obj.member_token) ? "" : obj.member_token);
                    put("member_is_pwd", TextUtils.isEmpty(obj.member_is_pwd) ? "" : obj.member_is_pwd);
                    put("member_pwd_life", TextUtils.isEmpty(obj.member_pwd_life) ? "" : obj.member_pwd_life);
                    put("member_register_state", TextUtils.isEmpty(obj.member_register_state) ? "" : obj.member_register_state);
                    put("member_avatar", TextUtils.isEmpty(obj.member_avatar) ? "" : obj.member_avatar);
                    put("member_sex", TextUtils.isEmpty(obj.member_sex) ? "" : obj.member_sex);
                    put("member_isaccount", TextUtils.isEmpty(obj.member_isaccount) ? "" : obj.member_isaccount);//是否注册过
                    put("member_nickname", TextUtils.isEmpty(obj.member_nickname) ? "" : obj.member_nickname);

                    QinHeApp.getInst().setCheck(TextUtils.isEmpty(obj.member_is_online) ? "" : obj.member_is_online);
                    // String concatenation turns isInv into text whatever its type, so a null
                    // reference is stored as the text "null" rather than "".
                    put("isInv", "" + obj.isInv);

                    QinHeApp.getInst().saveUser1(TextUtils.isEmpty(obj.member_account) ? "" : obj.member_account, "");
                }
            } catch (Exception e) {
                Log.e("TAG", "SPUtils == " + e);
            }
        }
    }

    //保存生活号信息
    public static void saveLifePwd(String member_is_pwd, String member_pwd_life) {
        // Null and empty arguments are both stored as "".
        put("member_is_pwd", TextUtils.isEmpty(member_is_pwd) ? "" : member_is_pwd);
        put("member_pwd_life", TextUtils.isEmpty(member_pwd_life) ? "" : member_pwd_life);
    }

    /**
     * 保存新昵称
     *
     * @param obj 昵称
     */
    public static void saveNicheng(String obj) {
        // Null is ignored, but an empty string is stored as it is; the empty catch hides any
        // failure.
        if (obj != null) {
            try {
                synchronized (SPUtils.class) {
                    put("member_new_nickname", obj);

                }
            } catch (Exception e) {
            }
        }
    }


    public static String getNicheng() {
        // Returns "" when no nickname has been saved.
        return ((String) get("member_new_nickname", ""));
    }

    //boolean类型
    public static void putBoolean(String key, boolean is) {
        // Writes and commits immediately on the calling thread.
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, is);
        editor.commit();
    }

    public static boolean getBoolean(String key, boolean isDe) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(key, isDe);
    }

    private static final String FILE_NAME = "Affine";

    /**
     * 保存数据的方法，我们需要拿到保存数据的具体类型，然后根据类型调用不同的保存方法
     *
     * @param key
     * @param object
     */
    public static void put(String key, Object object) {

        // Each call opens its own editor and commits a single key, so a run of puts, as in
        // saveUserMsg, is a run of separate disk writes.
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // Boxed Integer, Boolean, Float and Long keep their native types; Double, beans and
        // anything else are stored through toString. A null value matches no branch and throws
        // NullPointerException at toString. Example: put("n", 3) stores an int, so a later
        // get("n", "") throws ClassCastException from getString.
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }

        // The helper commits synchronously, blocking until the write is done.
        SharedPreferencesCompat.apply(editor);
    }


    public static void putBean(String key, Object bean) {
        // Stores the bean as Gson JSON text, committed through putString.
        Gson gson = new Gson();
        String s = gson.toJson(bean);
        putString(key, s);
    }

    public static Object getBean(Class cla, String key) {
        Gson gson = new Gson();
        // A missing key yields "", which Gson parses to null, so callers get null rather than an
        // exception; the caller casts the returned Object.
        String str= (String) get(key,"");
        return gson.fromJson(str, cla);
    }
    public static boolean putString(String key, String value) {

        SharedPreferences settings = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);


        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        // Returns commit's result, true when the new value was written to storage.
        return editor.commit();
    }

    /**
     * 得到保存数据的方法，我们根据默认值得到保存的数据的具体类型，然后调用相对于的方法获取值
     *
     * @param key
     * @param defaultObject
     * @return
     */
    public static Object get(String key, Object defaultObject) {

        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);


        // Only the default's runtime type picks the getter; a null default or an unsupported type
        // such as Double falls through and returns null without reading the file.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }

        return null;
    }


    /**
     * 存取bitmap
     *
     * @param key  存入 key
     * @param view 图片 源
     */
    public static void putImage(String key, ImageView view) {

        // The view must hold a BitmapDrawable; any other drawable throws ClassCastException, and
        // an empty view gives null, which fails on the next line.
        BitmapDrawable drawable = (BitmapDrawable) view.getDrawable();

        Bitmap bitmap = drawable.getBitmap();

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // PNG is lossless, so the quality value 80 has no effect; the bytes become Base64 text
        // because these preferences store only strings.
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);

        byte[] byteArray = baos.toByteArray();

        String imgString = new String(android.util.Base64.encodeToString(byteArray, android.util.Base64.DEFAULT));

        put(key, imgString);

    }

    /**
     * 取bitmap
     *
     * @param key  取key
     * @param view 存入图片容器
     */
    public static Bitmap getImage(String key, ImageView view) {

        // The "" default matches the String that putImage stores; an absent key takes the empty
        // branch and returns null.
        String imgString = (String) get(key, "");

        Bitmap bitmap = null;

        if (!imgString.equals("")) {

            // Flag 0 is Base64.DEFAULT, matching putImage's encoding; decodeStream returns null
            // when the bytes are not an image.
            byte[] byteArray = android.util.Base64.decode(imgString, 0);

            ByteArrayInputStream byStream = new ByteArrayInputStream(byteArray);

            bitmap = BitmapFactory.decodeStream(byStream);

        }

        return bitmap;
    }


    /**
     * 移除某个key值已经对应的值
     *
     * @param key
     */
    public static void remove(String key) {

        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // Drops only this one key from the "Affine" file.
        editor.remove(key);

        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 清除所有数据
     */
    public static void clear() {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // Wipes every key in "Affine", the user profile included; the separate "userInfo" file is
        // left alone.
        editor.clear();

        SharedPreferencesCompat.apply(editor);
    }


    /**
     * 查询某个key是否存在
     *
     * @param key
     * @return
     */
    public static boolean contains(String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);

        // True even when the stored value is an empty string.
        return sp.contains(key);
    }


    /**
     * 返回所有的键值对
     * 如果存在objec需要强转和获取
     *
     * @return
     */
    public static Map<String, ?> getAll() {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);


        // Values come back in their stored types, so callers cast each entry.
        return sp.getAll();
    }

    public static void putBookBean(String key, Object bookList) {
        // Same JSON storage as putBean but committed on its own editor; getBookBean reads it back
        // into the given class and returns null for a missing key.
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        Gson gson = new Gson();
        String json = gson.toJson(bookList);
        editor.putString(key, json);
        editor.commit();
    }


    public static <T> T getBookBean(String key, Class<T> clazz) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sp.getString(key, "");
        T bean = gson.fromJson(json, clazz);
        return bean;
    }

    public static void saveUserInfoBean(Context context, String key, Object value) throws IOException {
        // Uses the caller's context and a separate "userInfo" file, so clear() never touches these
        // entries; the value must implement Serializable or serialize throws
        // NotSerializableException.
        SharedPreferences preferences = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, serialize(value));
        editor.commit();
    }

    public static Object getUserInfoEntityBean(Context context, String key) throws IOException, ClassNotFoundException {
        SharedPreferences preferences = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // The string passes through the shared static map under the fixed entry "key", which each
        // call overwrites. A missing key gives "", and deserializing that throws EOFException
        // because ObjectInputStream finds no stream header.
        map.put("key", preferences.getString(key, ""));
        return deSerialization(map.get("key"));
    }

    public static void clearDataBean(Context context) {
        // Clears only "userInfo" and leaves the "Affine" file untouched.
        SharedPreferences preferences = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Scratch holder used only by getUserInfoEntityBean and shared by all its callers.
     */
    static Map<String, String> map = new HashMap<String, String>();

    private static String serialize(Object userinfo) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
        objectOutputStream.writeObject(userinfo);
        // ISO-8859-1 maps each byte to exactly one char, so deSerialization can rebuild the same
        // bytes; URL encoding then escapes control and non-ASCII chars into plain text. Example:
        // byte 0xAC becomes char U+00AC, encoded as %C2%AC, which decodes back to that char and so
        // to byte 0xAC.
        String serStr = byteArrayOutputStream.toString("ISO-8859-1");
        serStr = URLEncoder.encode(serStr, "UTF-8");
        objectOutputStream.close();
        byteArrayOutputStream.close();
        return serStr;
    }

    private static Object deSerialization(String str) throws IOException, ClassNotFoundException {
        // Reverses serialize step by step; the stored object's class must be loadable or
        // readObject throws ClassNotFoundException.
        String redStr = URLDecoder.decode(str, "UTF-8");
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(redStr.getBytes("ISO-8859-1"));
        ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
        Object object = objectInputStream.readObject();
        objectInputStream.close();
        byteArrayInputStream.close();
        return object;
    }

    /**
     * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
     */
    private static class SharedPreferencesCompat {
        /**
         * Looks up Editor.apply by reflection once, when the helper class loads; findApplyMethod
         * returns null if the method is absent.
         */
        private static final Method sApplyMethod = findApplyMethod();

        /**
         * 反射查找apply的方法
         *
         * @return
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private static Method findApplyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }

            return null;
        }

        /**
         * 始终使用commit提交
         *
         * @param editor
         */
        public static void apply(SharedPreferences.Editor editor) {

            // Always commits on the calling thread and discards the boolean result, so every put,
            // remove and clear routed here blocks until the write is done.
            editor.commit();
        }
    }
}
