package com.welvonia.affine.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson 转换
 */
public class GsonUtils {
    /**
     * Gson is thread-safe, so one shared instance serves every call.
     */
    public static final Gson GsonUtilsGson = new Gson();

    private GsonUtils() {
    }

    /**
     * Takes a Type so generic targets, such as a list built with TypeToken, keep their element
     * type.
     */
    public static <T> T fromJson(String json, Type type) {
        return GsonUtilsGson.fromJson(json, type);
    }

    public static <T> T josnToModule(String json, Class<T> clazz) {
        return GsonUtilsGson.fromJson(json, clazz);
    }

    public static String ModuleTojosn(Object object) {
        return GsonUtilsGson.toJson(object);
    }
}
