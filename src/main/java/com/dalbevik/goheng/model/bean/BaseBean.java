/*
 * Root of the JSON response beans; tag labels a parsed response for its subscribers.
 */
package com.dalbevik.goheng.model.bean;

public class BaseBean {
    public String tag;

}
