/*
 * Holds one public string constant whose value equals its name.
 */
package com.dalbevik.goheng.app;

public class Constant {

    public static final String QR_INTENT_FLAG = "QR_INTENT_FLAG";

}
