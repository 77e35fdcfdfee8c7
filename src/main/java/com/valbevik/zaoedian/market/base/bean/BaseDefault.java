/*
 * Response body whose optional fields serve several endpoints; each caller reads only the fields
 * its endpoint fills, on top of code and msg.
 */
package com.valbevik.zaoedian.market.base.bean;

/**
 * 通用返回，各接口只用到其中的部分字段
 */
public class BaseDefault extends BaseModel {
    public String companyId;
    public String companyName;
    public String orderPaySn;// 订单支付号
    public String url;
    public String contactPhone;// 客服电话
    public String orderInfo;// 支付宝签名后的订单信息
    public String isCollect;// 是否已收藏 "1"/"0"
}
