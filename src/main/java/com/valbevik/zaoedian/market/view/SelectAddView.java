/*
 * Single callback delivering the BeCity list for the level being picked.
 */
package com.valbevik.zaoedian.market.view;

import com.valbevik.zaoedian.market.ui.address.bean.BeCity;
import java.util.List;

/**
 * 省/市/区 列表回调
 */
public interface SelectAddView {
    void success(List<BeCity> list);
}
