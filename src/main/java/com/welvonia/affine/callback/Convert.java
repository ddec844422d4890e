package com.welvonia.affine.callback;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson 解析
 */
public class Convert {

    /**
     * A single Gson instance serves every call; Gson instances are safe to share across threads.
     */
    private static final Gson gson = new Gson();

    private Convert() {
    }

    /**
     * Taking a Type rather than a Class lets callers parse generic types such as a List of beans.
     */
    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
