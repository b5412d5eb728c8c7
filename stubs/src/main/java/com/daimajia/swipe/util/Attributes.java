// Stand-in for AndroidSwipeLayout's Attributes: not the real library.
package com.daimajia.swipe.util;

public class Attributes {
    /** Single: one row open at a time; Multiple: any number. */
    public enum Mode { Single, Multiple }
}
