/*
 * Declares one no-argument start method that presenter types implement.
 */
package com.dalbevik.goheng.app;

/**
 * 所有presenter接口都会继承
 */

public interface BasePresenter {
    void start();
}
