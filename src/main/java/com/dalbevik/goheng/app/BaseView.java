/*
 * Generic interface whose one setter hands an implementer its presenter.
 */
package com.dalbevik.goheng.app;

/** 所有view都会继承 */
public interface BaseView<T> {
    void setPresenter(T presenter);
}
