/*
 * Declares a class with no fields or methods.
 */
package com.dalbevik.goheng.pay.wx;

public class WXPreOrder {
}
