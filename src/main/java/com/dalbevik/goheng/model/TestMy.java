/*
 * Declares an empty class with no fields or methods.
 */
package com.dalbevik.goheng.model;

public class TestMy {
}
