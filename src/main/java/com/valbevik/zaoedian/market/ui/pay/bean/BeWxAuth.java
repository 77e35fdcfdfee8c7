/*
 * Wraps the WeChat payment parameters in one orderInfo field.
 */
package com.valbevik.zaoedian.market.ui.pay.bean;

import com.valbevik.zaoedian.market.base.bean.BaseModel;

public class BeWxAuth extends BaseModel {

    public BeWxInfo orderInfo;

}
