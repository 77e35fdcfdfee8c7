/*
 * Splits a flat list into consecutive groups of spanCount items, keeping order; the last group may
 * be shorter.
 */
package com.valbevik.zaoedian.market.util;

import com.valbevik.zaoedian.market.ui.bazaar.bean.BeBazaarClassify;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：一维数组转化为二维数组/将获取到的数据,每spanCount个分割成一组
 */
public class OneToTwoUtils {
    public static List<List<BeBazaarClassify>> oneToTwoShop(List<BeBazaarClassify> list, int spanCount) {
        // 求得分组数，最后一组可不满
        int yu;
        // This is ceiling division: 7 items with spanCount 3 give 3 groups, [0–2], [3–5] and [6].
        // An empty list gives no groups, and spanCount 0 throws ArithmeticException.
        if (list.size() % spanCount == 0) {
            yu = list.size() / spanCount;
        } else {
            yu = list.size() / spanCount + 1;
        }

        List<List<BeBazaarClassify>> lists = new ArrayList<>();
        for (int i = 0; i < yu; i++) {
            //  从前到后取出list中属于本组的元素
            int index = i * spanCount;
            List<BeBazaarClassify> list1 = new ArrayList<>();
            for (int j = 0; j < spanCount; j++) {
                // This guard stops at the list end, so the last group is short instead of
                // throwing.
                if (index < list.size()) {
                    list1.add(list.get(index));
                    index += 1;
                }
            }

            lists.add(list1);
        }
        return lists;
    }
}
