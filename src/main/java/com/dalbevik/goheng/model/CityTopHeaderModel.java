/*
 * Holds one text value set by the constructor; setTxt returns this, so calls can chain.
 */
package com.dalbevik.goheng.model;

public class CityTopHeaderModel {

    private String txt;

    public CityTopHeaderModel(String txt) {
        this.txt = txt;
    }

    public String getTxt() {

        return txt;
    }

    public CityTopHeaderModel setTxt(String txt) {
        this.txt = txt;
        return this;
    }
}
