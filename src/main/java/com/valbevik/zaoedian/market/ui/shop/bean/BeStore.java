/*
 * Groups one store's goods with delivery details, a selection flag and money totals. goodsAmount
 * can be computed in three ways that give different results. calcGoodsPrice sums every item's
 * shopPrice times goodsNumber. getInitGoodsAmount sums only items whose showMoneyFlag is "1",
 * using getGoodsNum. setGoods adjusts the current total by the change for a single item. Whichever
 * ran last decides the value. Selecting the store can optionally select all of its goods, and
 * selectPrice is stored for callers rather than computed here.
 */
package com.valbevik.zaoedian.market.ui.shop.bean;

import com.valbevik.zaoedian.market.util.ParseUtil;
import com.valbevik.zaoedian.market.util.PriceUtil;
import com.valbevik.zaoedian.market.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 店铺实体类
 */
public class BeStore implements Serializable {
    /**
     * 地址编号
     */
    private String addressId;
    /**
     * 地址
     */
    private String address;

    /**
     * 审核状态 1-待审核 2-审核通过 3不通过
     */
    private String auditStatus;
    /**
     * 用户头像
     */
    private String avator;
    /**
     * 背景图片
     */
    private String bgUrl;
    /**
     * 店铺经营状态 1-营业 0-停业
     */
    private String businessFlag;
    /**
     * 收藏数
     */
    private String collectNum;
    /**
     * 配送方式
     */
    private int dispatchType;
    /**
     * 期望配送时间
     */
    private String best_time;
    /**
     * 配送地址
     */
    private String deliveryAddress;
    /**
     * 联系人
     */
    private String deliveryName;
    /**
     * 押金总数
     */
    private String depositAmount;
    /**
     * Separate from shopId; each has its own accessors, and nothing here ties them together.
     */
    private String id;
    /**
     * 是否选中
     */
    private boolean isSelect;
	/**
	 * 保存选中商品的价格
     **/
	private double selectPrice;
    /**
     * 订单商品实体类(订单商品集合)
     */
    private List<BeGoods> goodsList = new ArrayList<>();
    /**
     * 商品总价
     */
    private Double goodsAmount;
    /**
     * 是否显示金额
     */
    private String showMoneyFlag;
    /**
     * 订单总金额
     */
    private Double orderAmount;
    /**
     * 运费
     */
    private String shippingFee;
    /**
     * 留言
     */
    private String postscript;
    /**
     * 店铺名称
     */
    private String shopName;
    /**
     * 用户id
     */
    private String userId;
    /**
     * 店铺id
     */
    private String shopId;

    public void setDepositAmount(String depositAmount) {
        this.depositAmount = depositAmount;
    }
    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public void setDispatchType(int dispatchType) {
        this.dispatchType = dispatchType;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getDeliveryAddress(){
        return deliveryAddress;
    }

    public String getDeliveryName(){
        return deliveryName;
    }

    public int getDispatchType(){
        return dispatchType;
    }

    public String getDepositAmount() {
        return depositAmount;
    }

    public String getShowMoneyFlag() {
        return showMoneyFlag;
    }

    /**
     * Prices show for any flag value other than "0" as StringUtil.sameStr compares it. BeGoods
     * items carry their own flag, which getInitGoodsAmount checks against "1" instead.
     */
    public boolean isShowFlag() {
        return !StringUtil.sameStr("0",showMoneyFlag);
    }

    /**
     * 设置选中
     */
    public void setSelect(boolean select,boolean isSelectAll) {
        // Without isSelectAll only the store's flag changes and each item keeps its own selection.
        // This loop reads the field directly, so goodsList must be non-null here.
        isSelect = select;
        //全选时同步设置所有商品
        if(isSelectAll){
            for(BeGoods goods : goodsList){
                goods.setSelect(select);
            }
        }
    }


    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopName() {
        return shopName;
    }

    /**
     * Null until setGoodsAmount, calcGoodsPrice or getInitGoodsAmount assigns it. setGoods adds to
     * the current value, so a base total should be set first.
     */
    public Double getGoodsAmount() {
        return goodsAmount;
    }

    public void setGoodsAmount(Double goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public Double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(Double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getShippingFee() {
        return shippingFee;
    }

    public void setShippingFee(String shippingFee) {
        this.shippingFee = shippingFee;
    }

    public String getPostscript() {
        return postscript;
    }

    public void setPostscript(String postscript) {
        this.postscript = postscript;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getBest_time() {
        return best_time;
    }

    public void setBest_time(String best_time) {
        this.best_time = best_time;
    }

    public List<BeGoods> getGoodsList() {
        // A null field yields a new empty list on each call without storing it, so additions to
        // that list are lost.
        return goodsList == null?new ArrayList<BeGoods>():goodsList;
    }

    public void setGoodsList(List<BeGoods> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Resets the total, then sums getPirce for every item. For example, 2.5 times 4 plus 3 times 1
     * gives 13.0. Items with a blank goodsNumber contribute whatever ParseUtil makes of it, not
     * the "1.0" default.
     */
    public void calcGoodsPrice(){
        goodsAmount = 0D;
        Iterator<BeGoods> ite = goodsList.iterator();
        while(ite.hasNext()){
            BeGoods goods = ite.next();
            goodsAmount = PriceUtil.amountAdd(goods.getPirce(),goodsAmount).doubleValue();
        }
    }


    /**
     * Merges one item into the list and updates goodsAmount by the difference rather than
     * recomputing the whole total. With a stored item at price 5 and quantity 2, passing the same
     * objectId with quantity 3 gives a difference of 1, adds 5.0 and sets the stored quantity to
     * 3. An unknown item with quantity 2 adds 10.0 and is appended. Quantities are read through
     * getGoodsNumber, so a non-positive quantity reads as 1.
     */
    public void setGoods(BeGoods currentGoods) {
        if(goodsList == null){
            goodsList = new ArrayList<>();
        }
        // indexOf uses BeGoods.equals, so a match means the same objectId, even if it is a
        // different object.
        int index = goodsList.indexOf(currentGoods);
        if(index >= 0){
            BeGoods oldGoods = goodsList.get(index);
            double diff = ParseUtil.parseDouble(currentGoods.getGoodsNumber()) - ParseUtil.parseDouble(oldGoods.getGoodsNumber());
            goodsAmount = PriceUtil.amountAdd(goodsAmount, ParseUtil.parseDouble(currentGoods.getShopPrice()) * diff).doubleValue();
            // Only the quantity is copied onto the stored object; its price and flags stay as they
            // were, while the difference above used the incoming object's price.
            oldGoods.setGoodsNumber(currentGoods.getGoodsNumber());
            if(ParseUtil.parseDouble(oldGoods.getGoodsNumber()) == 0){
                goodsList.remove(oldGoods);
            }else{
                goodsList.set(index,oldGoods);
            }
        }else if(ParseUtil.parseDouble(currentGoods.getGoodsNumber()) > 0){
            goodsAmount = PriceUtil.amountAdd(goodsAmount, ParseUtil.parseDouble(currentGoods.getShopPrice())*ParseUtil.parseDouble(currentGoods.getGoodsNumber())).doubleValue();
            goodsList.add(currentGoods);
        }
    }

    public boolean isSelect(){
        return isSelect;
    }

    /**
     * Overwrites goodsAmount as a side effect. It counts only items whose flag is exactly "1", and
     * it adds each product to the total with plain double addition. For example, an item with flag
     * "1", goodsNum 2 and price 3.5, plus an item with flag "0", gives 7.0.
     */
    public double getInitGoodsAmount(){
        goodsAmount = 0D;
        for(BeGoods goods : goodsList){
            if("1".equals(goods.getShowMoneyFlag())){
                goodsAmount = goodsAmount + PriceUtil.amountMultiply(ParseUtil.parseDouble(goods.getGoodsNum()), ParseUtil.parseDouble(goods.getShopPrice())).doubleValue();
            }
        }
        return goodsAmount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Nothing in this class computes this value; getSelectPrice returns whatever was last stored,
     * or 0.0 if nothing was.
     */
    public void setSelectPrice(double selectPrice) {
        this.selectPrice = selectPrice;
    }

    /**
     * 获取选中的商品总价
     */
    public double getSelectPrice() {
        return selectPrice;
    }

    public void setShowMoneyFlag(String showMoneyFlag) {
        this.showMoneyFlag = showMoneyFlag;
    }
}
