/*
 * Declares four private string fields with no accessors or methods.
 */
package com.dalbevik.goheng.utils;

public class UserUtil {
    private String id;
    private String token;
    private String mobile;
    private String name;
}
