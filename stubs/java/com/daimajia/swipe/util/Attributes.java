// Stand-in for AndroidSwipeLayout's Attributes (com.daimajia.swipe, not obtainable here):
// Single lets only one row of a BaseSwipeAdapter be open at a time.
package com.daimajia.swipe.util;

public class Attributes {
    public enum Mode {
        Single, Multiple
    }
}
