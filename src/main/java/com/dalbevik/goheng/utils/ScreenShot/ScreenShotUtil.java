/*
 * Declares a class with no fields or methods, so nothing here captures or processes images.
 */
package com.dalbevik.goheng.utils.ScreenShot;

public class ScreenShotUtil {

}
