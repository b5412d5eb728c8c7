/*
 * An empty class with no fields or methods, holding no data.
 */
package com.dalbevik.goheng.adapter.bean;

public class ItemBean{

    }
