/*
 * Gson-parsed specification response with the colors and sizes a product can be ordered in; also
 * Serializable so it can be passed to another screen.
 */
package com.dalbevik.goheng.model;

import com.dalbevik.goheng.network.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 商品规格：颜色与尺寸
 */
public class ProductionSpecModel extends BaseResponse implements Serializable {

    /**
     * Either list is null if the server omits it.
     */
    private List<String> color;
    private List<String> size;

    public List<String> getColor() {
        return color;
    }

    public List<String> getSize() {
        return size;
    }
}
