/*
 * Callback for a loaded page of addresses; pageNum identifies the page the list belongs to.
 */
package com.valbevik.zaoedian.market.view;

import com.valbevik.zaoedian.market.ui.address.bean.BeAdd;
import java.util.List;

/**
 * 地址列表回调
 */
public interface AddressView {
    void getAddressList(List<BeAdd> data, int pageNum);
}
