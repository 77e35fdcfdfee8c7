package com.valbevik.zaoedian.market.ui.collcetion.bean;

import java.io.Serializable;

/**
 * 收藏 (element of BeFirstCollection.list). No fields are read anywhere.
 */
public class BeCollection implements Serializable {
}
