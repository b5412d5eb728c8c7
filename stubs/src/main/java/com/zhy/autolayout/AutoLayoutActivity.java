// Stand-in for AutoLayout's AutoLayoutActivity: not the real library.
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

/** The real one scales layouts to the design's screen size; the stand-in is a plain AppCompatActivity. */
public class AutoLayoutActivity extends AppCompatActivity {
}
