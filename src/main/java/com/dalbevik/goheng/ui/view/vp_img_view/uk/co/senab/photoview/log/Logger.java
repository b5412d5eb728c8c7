/*
 * Logging contract with the same signatures as the level methods of android.util.Log: debug,
 * error, info, verbose and warning, each with an optional Throwable and an int result.
 */
package com.dalbevik.goheng.ui.view.vp_img_view.uk.co.senab.photoview.log;

public interface Logger {

	public int d(String tag, String msg);

	public int d(String tag, String msg, Throwable tr);

	public int e(String tag, String msg);

	public int e(String tag, String msg, Throwable tr);

	public int i(String tag, String msg);

	public int i(String tag, String msg, Throwable tr);

	public int v(String tag, String msg);

	public int v(String tag, String msg, Throwable tr);

	public int w(String tag, String msg);

	public int w(String tag, String msg, Throwable tr);
}
