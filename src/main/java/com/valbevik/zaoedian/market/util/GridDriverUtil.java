/*
 * Picks one of four divider drawables for a grid cell from its position, for grids three or four
 * cells wide.
 */
package com.valbevik.zaoedian.market.util;

import com.valbevik.zaoedian.market.R;

/**
 * 宫格类型分割线
 */
public class GridDriverUtil {
    private static int[] driver = new int[]{
            R.drawable.ico_grid1, R.drawable.ico_grid2, R.drawable.ico_grid3, R.drawable.ico_grid4};

    /**
     * Position 0 uses index 0, positions 1–2 use index 1, multiples of 3 use index 2, and all
     * others use index 3. For example, 6 gives index 2 and 7 gives index 3.
     */
    public static int getDriverBg3(int flag) {
        int position = 3;
        if (flag == 0) {
            position = 0;
        } else if (flag == 1 || flag == 2) {
            position = 1;
        } else if (flag % 3 == 0) {
            position = 2;
        }
        return driver[position];
    }

    /**
     * The four-wide version treats 1–3 as the rest of the first row. For example, 8 gives index 2
     * and 9 gives index 3.
     */
    public static int getDriverBg4(int flag) {
        int position = 3;
        if (flag == 0) {
            position = 0;
        } else if (flag == 1 || flag == 2 || flag == 3) {
            position = 1;
        } else if (flag % 4 == 0) {
            position = 2;
        }
        return driver[position];
    }
}
