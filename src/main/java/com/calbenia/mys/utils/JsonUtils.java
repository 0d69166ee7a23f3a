package com.calbenia.mys.utils;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class JsonUtils {

    /** The object in json, or null when json is empty or not JSON of that shape. */
    public static <T> T jsonToObjectForFastJson(String json, Class<T> clazz) {
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /** The list in json, or null when json is empty or not a JSON array of that shape. */
    public static <T> List<T> jsonToListForFastJson(String json, Class<T> clazz) {
        try {
            return JSON.parseArray(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
