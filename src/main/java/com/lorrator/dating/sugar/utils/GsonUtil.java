/*
 * Converts objects to and from JSON with one shared Gson instance. parseObject and parseList turn
 * any object into a typed one by serialising it to JSON and reading it back as the target class.
 */
package com.lorrator.dating.sugar.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class GsonUtil {
    private static Gson gson = new Gson();

    public static String toJsonString(Object object) {
        String gsonString = gson.toJson(object);
        return gsonString;
    }

    /**
     * Returns null for null input. Otherwise a round trip through a JSON string matches fields by
     * name, so fields the target lacks are dropped.
     */
    public static <T> T parseObject(Object obj, Class<T> targetClass) {
        if (obj == null) {
            return null;
        }
        String json = GsonUtil.toJsonString(obj);
        T result = gson.fromJson(json, targetClass);
        return result;
    }


    /**
     * The object must serialise to a JSON array, or getAsJsonArray throws IllegalStateException.
     * Each element is converted on its own because a Class<T> alone cannot describe List<T>.
     */
    public static <T> List<T> parseList(Object object, Class<T> clazz) {
        if (object == null) {
            return null;
        }
        String json = GsonUtil.toJsonString(object);
        JsonParser parser = new JsonParser();
        JsonArray array = parser.parse(json).getAsJsonArray();
        List<T> list = new ArrayList<T>();
        for (JsonElement element : array) {
            T t = gson.fromJson(element, clazz);
            list.add(t);
        }
        return list;
    }
}
