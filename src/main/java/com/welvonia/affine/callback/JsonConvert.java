/*
 * Converts an OkHttp response into T. It reads the body once as a string, checks its integer
 * state, builds the result by target type when state is 0, and throws for any other state.
 * convertResponse picks parseClass, parseType or parseParameterizedType by the kind of target
 * type, and the last has a special path for ResponseBean. Every failing state maps the same way:
 * 104 and 105 raise IllegalStateException, and any other nonzero state raises MyException with the
 * parsed bean.
 */
package com.welvonia.affine.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.convert.Converter;
import com.welvonia.affine.callback.bean.BaseResponseBean;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.exception.MyException;
import com.welvonia.affine.callback.util.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.zip.GZIPInputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描    述：默认将返回的数据解析成需要的Bean,可以是 BaseBean，也可以是 String，
 */
public class JsonConvert<T> implements Converter<T> {

    private Type type;
    private Class<T> clazz;


    public JsonConvert() {
    }

    public JsonConvert(Type type) {
        this.type = type;
    }

    public JsonConvert(Class<T> clazz) {
        this.clazz = clazz;
    }


    /**
     * 该方法是子线程处理,不能做ui相关的工作
     * 主要作用是解析网络返回的 response 对象,生产onSuccess回调中需要的数据对象
     */
    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        if (type == null) {
            if (clazz == null) {
                // Reflects this instance's generic superclass, which only works for a subclass
                // such as new JsonConvert<Foo>(){}; a plain JsonConvert gets Object, and the cast
                // to ParameterizedType fails. The type found is kept in the field for later calls.
                Type genType = getClass().getGenericSuperclass();
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            } else {
                return parseClass(response, clazz);
            }
        }
        // Generic types like ResponseBean<Foo> go to parseParameterizedType, plain classes go to
        // parseClass, and other kinds, like a generic array type, go to parseType.
        if (type instanceof ParameterizedType) {
            return parseParameterizedType(response, (ParameterizedType) type);
        } else if (type instanceof Class) {
            return parseClass(response, (Class<?>) type);
        } else {
            return parseType(response, type);
        }
    }

    /**
     * 解析为普通类型, state 不为0时按错误处理
     */
    private T parseClass(Response response, Class<?> rawType) throws Exception {
        T result = null;
        if (rawType == null) {
            return null;
        }
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        String str = body.string();
        LogUtils.error("parseClass == " + str);

        JSONObject obj = new JSONObject(str);
        // optInt gives 0 when state is missing, so a body without state counts as success; new
        // JSONObject above throws if the body is not a JSON object, whatever rawType is.
        int state = obj.optInt("state");

        if (state != 0) {
            String msg = obj.optString("msg");
            result = code(new BaseResponseBean(state, msg), state);
        } else {
            // 响应体只能读取一次, 使用已读取的内容
            if (rawType == String.class) {
                result = (T) str;
            } else if (rawType == JSONObject.class) {
                result = (T) new JSONObject(str);
            } else if (rawType == JSONArray.class) {
                result = (T) new JSONArray(str);
            } else {
                // The cast to T is unchecked because of erasure, so a wrong target type fails only
                // where the caller uses the result.
                result = (T) new Gson().fromJson(str, rawType);
                response.close();
            }
        }
        return result;
    }

    private T parseType(Response response, Type typeOfT) throws Exception {
        T result = null;
        if (typeOfT == null) {
            return null;
        }
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        String str = body.string();
        LogUtils.error("parseType == " + str);

        JSONObject obj = new JSONObject(str);
        int state = obj.optInt("state");

        if (state != 0) {
            String msg = obj.optString("msg");
            result = code(new BaseResponseBean(state, msg), state);
        } else {
            result = new Gson().fromJson(str, typeOfT);
            response.close();
        }
        return result;
    }

    /**
     * 针对泛型是ResponseBean的解析,返回为ResponseBean
     */
    private T parseParameterizedType(Response response, ParameterizedType type) throws Exception {
        T result = null;
        if (type == null) {
            return null;
        }
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        String str = body.string();
        LogUtils.error("parseParameterizedType == " + str);


        Type rawType = type.getRawType();                                              //获取外层类型 ResponseBean 等
        Type typeArgument = type.getActualTypeArguments()[0];                          //内层类型

        if (rawType != ResponseBean.class) {                                      //不是ResponseBean结构的数据
            JSONObject obj = new JSONObject(str);
            int state = obj.optInt("state");

            if (state != 0) {

                String msg = obj.optString("msg");
                result = code(new BaseResponseBean(state, msg), state);
            } else {
                // Gson gets the full parameterized type, so the inner argument is honoured: a
                // wrapper of Foo holds Foo objects, not maps.
                result = new Gson().fromJson(str, type);
                response.close();
            }
        } else {
            if (typeArgument == Void.class) {                                          //内部类型为Void时,不需要解析泛型对象
                // With a Void argument only state and msg matter, so the body is parsed into
                // BaseResponseBean, and that object itself is returned on success.
                BaseResponseBean simpleResponse = new Gson().fromJson(str, BaseResponseBean.class);
                response.close();
                int state = simpleResponse.state;
                if (state != 0) {
                    result = code(simpleResponse, state);
                } else result = (T) simpleResponse;
            } else {                                                                  //使用完整的ResponseBean解析
                //根据接口返回的 state 判断返回成功还是失败
                BaseResponseBean simpleResponse = new Gson().fromJson(str, BaseResponseBean.class);
                // The body is parsed twice on this path: first into BaseResponseBean only to read
                // state, then fully through Convert.fromJson once state is 0.
                int state = simpleResponse.state;

                if (state != 0) {
                    // Same 104/105/MyException mapping as code(), but the response is closed
                    // before each throw.
                    switch (state) {
                        case 104:
                            response.close();
                            throw new IllegalStateException("用户授权信息无效");
                        case 105:
                            response.close();
                            throw new IllegalStateException("用户收取信息已过期");
                    }
                    response.close();
                    throw new MyException(simpleResponse);
                }
                ResponseBean lzyResponse = (ResponseBean) Convert.fromJson(str, type);
                response.close();
                result = (T) lzyResponse;
            }
        }
        return result;
    }

    /**
     * Never returns normally; callers assign its result only to satisfy the compiler. Example:
     * state 104 or 105 throws IllegalStateException with its fixed message, and state 7 throws
     * MyException holding simpleResponse. State is never 0 here because every caller tests that
     * first.
     */
    private T code(BaseResponseBean simpleResponse, int state) {
        switch (state) {
            case 104:
                throw new IllegalStateException("用户授权信息无效");
            case 105:
                throw new IllegalStateException("用户收取信息已过期");
        }

        throw new MyException(simpleResponse);
    }


    /**
     * 功能：解压数据.
     */
    public static String unCompress(String str) throws Exception {
        if (str == null || "".equals(str) || str.length() == 0) {
            return str;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // ISO-8859-1 maps each char 0–255 to exactly one byte, so gzip data carried in a String
        // gets its bytes back; the GZIPInputStream constructor throws if the header is not gzip.
        ByteArrayInputStream in = new ByteArrayInputStream(str.getBytes("ISO-8859-1"));
        GZIPInputStream gunzip = new GZIPInputStream(in);
        byte[] buffer = new byte[256];
        int offset = -1;
        while ((offset = gunzip.read(buffer)) != -1) {
            out.write(buffer, 0, offset);
        }
        // Chunks are gathered first and decoded as UTF-8 only at the end, so multi-byte characters
        // split across 256-byte reads stay intact.
        String retStr = out.toString("UTF-8");
        out.close();
        in.close();
        gunzip.close();

        Log.e("TAG", "解压缩后的数据为 == " + retStr);
        return retStr;
    }

    /**
     * 功能：判断字节码是Gzip.
     */
    public boolean isGzip(byte[] str) {
        boolean isGzip = false;
        int magic = 0;
        // Needs at least two bytes. The mask stops sign extension: byte 0x8b is -117, and unmasked
        // it widens to 0xFFFFFF8B and wipes the first byte; masked, bytes 0x1f and 0x8b give
        // 0x1f8b, the gzip magic number.
        magic = (str[0] << 8) | (str[1] & 0xFF);
        if (magic == 0x1f8b) {
            isGzip = true;
        }
        return isGzip;
    }
}
