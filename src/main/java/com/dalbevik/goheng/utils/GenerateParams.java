/*
 * Collects key-value pairs into one map; each add returns that same map, not a copy.
 */
package com.dalbevik.goheng.utils;

import java.util.HashMap;

public class GenerateParams {
    private HashMap<String, Object> hashMap = new HashMap<>();
    public HashMap<String, Object> add(String key, String value) {
        hashMap.put(key, value);
        return hashMap;
    }
}
