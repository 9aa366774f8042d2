/*
 * Turns JSON into an object of a given class, using one Gson instance that all calls share.
 */
package com.sollevik.dxzlqs.util;

import com.google.gson.Gson;

public class GsonUtil {

    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
