/*
 * Carries order counts per order state as strings, one public field per state, and is Serializable
 * so it can be passed whole.
 */
package com.valbevik.zaoedian.market.ui.main.bean;

import java.io.Serializable;

public class BeOrderNum implements Serializable {

    /* 全部订单条数 */
    public String beAll;
    /* 待付款条数 */
    public String bePay;
    /* 已取消 */
    public String beCancel;
    /* 待配送条数 */
    public String beDistribution;
    /* 已完成 */
    public String beOver;
    /* 待商家发货 */
    public String beSend;
    /* 待收货 */
    public String beForThe;
    /* 待评价 */
    public String beEvaluation;
    /* 待确认 */
    public String beConfirm;
}
