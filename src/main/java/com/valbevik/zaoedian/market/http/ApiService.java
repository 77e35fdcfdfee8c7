/*
 * Declares the marketplace app's HTTP calls to its backend as a Retrofit interface, covering
 * sign-in and registration, SMS codes, cart, orders, addresses, shops, contacts, company staff and
 * payment signing. Retrofit builds the implementation and resolves each relative path, v1 or v2,
 * against the base URL of the Retrofit instance that creates it. Form-encoded methods send each
 * @Field argument as a key/value pair under its annotation key. JSON methods take an already
 * serialized RequestBody and add JSON Content-Type and Accept headers. Each call returns an RxJava
 * 1 Observable, and the request is sent when a subscriber subscribes, so callers own threading and
 * error handling.
 */
package com.valbevik.zaoedian.market.http;

import com.valbevik.zaoedian.market.base.bean.BaseDefault;
import com.valbevik.zaoedian.market.base.bean.BaseEntity;
import com.valbevik.zaoedian.market.base.bean.BaseList;
import com.valbevik.zaoedian.market.base.bean.BaseModel;
import com.valbevik.zaoedian.market.base.bean.BeContent;
import com.valbevik.zaoedian.market.contants.BeUser;
import com.valbevik.zaoedian.market.ui.address.bean.BeAdd;
import com.valbevik.zaoedian.market.ui.address.bean.BeCity;
import com.valbevik.zaoedian.market.ui.admin.bean.BePost;
import com.valbevik.zaoedian.market.ui.admin.bean.BeStaff;
import com.valbevik.zaoedian.market.ui.bazaar.bean.BeBazaarEntity;
import com.valbevik.zaoedian.market.ui.bazaar.bean.BeMarkets;
import com.valbevik.zaoedian.market.ui.bazaar.bean.BeMarketsShop;
import com.valbevik.zaoedian.market.ui.confirm.bean.BeDelivery;
import com.valbevik.zaoedian.market.ui.contact.bean.BeFriend;
import com.valbevik.zaoedian.market.ui.contact.bean.BeFriendGroup;
import com.valbevik.zaoedian.market.ui.contact.bean.BeOffcalGroup;
import com.valbevik.zaoedian.market.ui.contact.bean.BeOffical;
import com.valbevik.zaoedian.market.ui.evaluation.bean.BeEvaGoods;
import com.valbevik.zaoedian.market.ui.goods.bean.BeGoodsDetails;
import com.valbevik.zaoedian.market.ui.main.bean.BeCartShop;
import com.valbevik.zaoedian.market.ui.main.bean.BeHomeList;
import com.valbevik.zaoedian.market.ui.main.bean.BeOrderNum;
import com.valbevik.zaoedian.market.ui.main.bean.BeShopPrice;
import com.valbevik.zaoedian.market.ui.main.bean.classify.BeFirstClassify;
import com.valbevik.zaoedian.market.ui.mine.bean.BeCompany;
import com.valbevik.zaoedian.market.ui.order.bean.BeOrderDetail;
import com.valbevik.zaoedian.market.ui.order.bean.BeOrderList;
import com.valbevik.zaoedian.market.ui.pay.bean.BePayHis;
import com.valbevik.zaoedian.market.ui.pay.bean.BeWxAuth;
import com.valbevik.zaoedian.market.ui.shop.bean.BeComentNum;
import com.valbevik.zaoedian.market.ui.shop.bean.BeGoods;
import com.valbevik.zaoedian.market.ui.shop.bean.BeShop;
import com.valbevik.zaoedian.market.ui.shop.bean.BeStore;
import com.valbevik.zaoedian.market.ui.shop.bean.BeSubShop;
import com.valbevik.zaoedian.market.ui.speech.bean.BeVoiceLexicon;
import com.valbevik.zaoedian.market.ui.supplier.bean.BeSupplier;
import com.valbevik.zaoedian.market.updata.BeUpdate;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface ApiService {

    /**
     * 获取phone
     */
    @GET("v1/configApp/contactPhone.json")
    Observable<BaseDefault> getPhone();

    /**
     * 发送短信验证码
     */
    @FormUrlEncoded
    @POST("v2/sms/sendSmsCodeNew.json")
    Observable<BaseModel> sendSmsCodeNew(@Field("phone") String phone,@Field("type") int type);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("v1/user/register.json")
    Observable<BaseModel> register(@Field("userName") String userName, @Field("password") String password,
            @Field("phone") String phone, @Field("code") String code);

    /**
     * 找回密码
     */
    @FormUrlEncoded
    @POST("v1/user/resetPassword.json")
    Observable<BaseModel> resetPassword(@Field("user") String user, @Field("code") String code,
                                         @Field("password") String password);

    /**
     * 登陆
     */
    @FormUrlEncoded
    @POST("v1/user/doLogin.json")
    Observable<BaseEntity<BeUser>> login(@Field("username") String username, @Field("password") String password);

    /**
     * v2 登陆
     */
    @FormUrlEncoded
    @POST("v2/user/doLogin.json")
    Observable<BaseEntity<BeUser>> login(@Field("username") String username, @Field("password") String password,
                                         @Field("vipType") int vipType);

    /**
     * 三方登陆
     */
    @FormUrlEncoded
    @POST("v1/user/quickLogin.json")
    Observable<BaseEntity<BeUser>> authLogin(@Field("openId") String openId, @Field("userName") String userName,
                                             @Field("imgUrl") String imgUrl,@Field("type") String type);

    /**
     * 检测版本更新
     */
    @FormUrlEncoded
    @POST("v1/version/update.json")
    Observable<BaseEntity<BeUpdate>> update(@Field("type") String type, @Field("source") String source, @Field("appKey") String appKey);

    /**
     * 获取短信验证码
     */
    @FormUrlEncoded
    @POST("v1/sms/sendSmsCode.json")
    Observable<BaseModel> getSmsCode(@Field("phone") String phone, @Field("type") String type);

    /**
     * 获取语音文件
     */
    @POST("v1/voiceLexicon/list.json")
    Observable<BaseList<BeVoiceLexicon>> getViiceLexicon();

    /**
     * v2轻店-首页二层菜单、列表
     */
    @FormUrlEncoded
    @POST("v2/goodsCategory/list.json")
    Observable<BaseList<BeFirstClassify>> httpGetGoodsList(@Field("parentId") String parentId, @Field("marketId")String marketId);

    /**
     * 获取购物车商品
     */
    @FormUrlEncoded
    @POST("v1/cart/getGoodsList.json")
    Observable<BaseList<BeStore>> findCartList(@Field("userId") String userId);

    /**
     * v2轻店-获取购物车商品
     */
    @FormUrlEncoded
    @POST("v2/cart/getGoodsList.json")
    Observable<BaseList<BeStore>> httpFindCartList(@Field("userId") String userId, @Field("userShopId") String userShopId);

    /**
     * 购物车添加商品
     */
    @FormUrlEncoded
    @POST("v1/cart/saveCart.json")
    Observable<BaseList<BeStore>> addCartGoods(@Field("shopId") String shopId, @Field("goodsId") String goodsId,
                                               @Field("userId") String userId, @Field("number") String number,@Field("cartId") String cartId);
    /**
     * v2轻店-购物车添加商品
     */
    @FormUrlEncoded
    @POST("v2/cart/saveCart.json")
    Observable<BaseList<BeStore>> httpAddInToShoppingCart(@Field("userShopId") String userShopId, @Field("goodsId") String goodsId,
                                               @Field("userId") String userId, @Field("number") String number, @Field("cartId") String cartId);

    /**
     * 清除购物车
     */
    @FormUrlEncoded
    @POST("v1/cart/removeAll.json")
    Observable<BaseModel> clearCart(@Field("userId") String userId, @Field("cartIds") String goodsId);

    /**
     * 清除购物车 v2轻店
     */
    @FormUrlEncoded
    @POST("v2/cart/removeAll.json")
    Observable<BaseModel> clearCartV2(@Field("userId") String userId, @Field("cartIds") String goodsId, @Field("userShopId") String userShopId);

    /**
     * 订单列表
     */
    @FormUrlEncoded
    @POST("v1/orderInfo/client/orderList.json")
    Observable<BaseList<BeOrderList>> getOrderList(@Field("userId") String userId, @Field("status") String status,
                                                   @Field("searchKey") String searchKey, @Field("pageNum") int pageNum);

    /**
     * v2 轻店-订单列表
     */
    @FormUrlEncoded
    @POST("v2/orderInfo/client/orderList.json")
    Observable<BaseList<BeOrderList>> getOrderListV2(@Field("userId") String userId, @Field("status") String status,
                                                   @Field("searchKey") String searchKey, @Field("pageNum") int pageNum);

    /**
     * 订单详情
     */
    @FormUrlEncoded
    @POST("v1/orderInfo/client/details.json")
    Observable<BaseEntity<BeOrderDetail>> getOrderDetail(@Field("orderId") String orderId);

    /**
     * 修改订单状态
     */
    @FormUrlEncoded
    @POST("v1/orderInfo/client/editStatus.json")
    Observable<BaseModel> updateOrderStatus(@Field("userId") String userId,
                                            @Field("orderId") String orderId, @Field("orderStatus") int orderStatus);

    /**
     * 删除订单
     */
    @FormUrlEncoded
    @POST("v1/orderInfo/client/deleteOrder.json")
    Observable<BaseModel> deteleOrder(@Field("userId") String userId, @Field("orderId") String orderId);

    /**
     * 获取订单每种状态的数量
     */
    @FormUrlEncoded
    @POST("v1/orderInfo/client/orderCount.json")
    Observable<BaseEntity<BeOrderNum>> getOrderCount(@Field("userId") String userId, @Field("vipType") String vipType);


    /**
     * 获取收货地址
     */
    @FormUrlEncoded
    @POST("v1/userAddress/list.json")
    Observable<BaseList<BeAdd>> getAddressList(@Field("userId") String userId, @Field("pageNum") int pageNum);

    /**
     * 获取默认地址
     */
    @FormUrlEncoded
    @POST("v1/userAddress/getDefaultAddress.json")
    Observable<BaseEntity<BeAdd>> getDefault(@Field("userId") String userId);

    /**
     * 获取店铺评论
     */
    @FormUrlEncoded
    @POST("v1/shopEvaluation/list.json")
    Observable<BeComentNum> getCommentList(@Field("shopId") String shopId, @Field("pageNum") int pageNum);

    /**
     * 店铺信息
     */
    @FormUrlEncoded
    @POST("v1/userShop/shopIndex.json")
    Observable<BaseEntity<BeShop>> getShopInfo(@Field("userId") String userId, @Field("shopId") String shopId);

    /**
     * 店铺售后信息 / 店铺logo shopId
     */
    @FormUrlEncoded
    @POST("v1/userShop/shopInfo.json")
    Observable<BaseEntity<BeShop>> getShopLogo(@Field("shopId") String shopId);

    /**
     * 语音指令
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("v1/goods/admin/getShopGoodsPageBySoundsGoods.json")
    Observable<BaseList<BeGoods>> getGoodsDetailInfo(@Body RequestBody jsonString);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("user/changePasswordByCode.json")
    Observable<BaseModel> changePasswordByCode(@Field("password") String password,
                                                @Field("code") String code,@Field("userId") String userId,@Field("vipType") String vipType);

    /**
     * 设置默认地址
     */
    @FormUrlEncoded
    @POST("v1/userAddress/setDefaultAddress.json")
    Observable<BaseModel> defaultAdd(@Field("userId") String userId, @Field("addressId") String addressId);

    /**
     * 新增或者修改地址
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("v1/userAddress/saveAddress.json")
    Observable<BaseModel> addAddress(@Body RequestBody jsonString);

    /**
     * 单个删除
     */
    @FormUrlEncoded
    @POST("v1/userAddress/delete.json")
    Observable<BaseModel> deteleAdd(@Field("userId") String userId, @Field("addressId") String addressId);

    /**
     * 获取城市列表
     */
    @FormUrlEncoded
    @POST("v1/region/selectCity.json")
    Observable<BaseList<BeCity>> selectCity(@Field("propertyId") String propertyId);

    /**
     * 增加商品收藏
     */
    @FormUrlEncoded
    @POST("v1/goodsCollect/saveCollect.json")
    Observable<BaseModel> collcetUpdate(@Field("userId") String userId, @Field("shopId") String shopId,
                                         @Field("goodsId") String goodsId);

    /**
     * 获取收藏列表
     */
    @FormUrlEncoded
    @POST("v1/shopCollect/list.json")
    Observable<BaseList<BeOffical>> getCollcet(@Field("pageNum") Integer pageNum,
                                               @Field("userId") String userId);

    /**
     * 增加店铺收藏
     */
    @FormUrlEncoded
    @POST("v1/shopCollect/saveCollect.json")
    Observable<BaseDefault>   collcetShopUpdate(@Field("userId") String userId, @Field("shopId") String goodsId);

    /**
     * 提交订单
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("v1/orderInfo/saveClientOrder.json")
    Observable<BaseDefault> commitOrder(@Body RequestBody jsonString);

    /**
     * v2轻店-提交订单
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("v2/orderInfo/saveClientOrder.json")
    Observable<BaseDefault> commitOrderV2(@Body RequestBody jsonString);

    /**
     * 更新用户信息（头像、昵称）
     */
    @FormUrlEncoded
    @POST("v1/user/saveInfo.json")
    Observable<BaseModel> commitUserInfo(@Field("updateUserId") String updateUserId,
                                          @Field("headPic") String headPic, @Field("nickName") String nickName);

    /**
     * 账号管理 --修改密码
     */
    @FormUrlEncoded
    @POST("v1/user/changePassword.json")
    Observable<BaseModel> alertPwd(@Field("userId") String userId, @Field("password") String updateValue,
                                    @Field("oldPassword") String oldPassword);

    /**
     * 意见反馈
     */
    @FormUrlEncoded
    @POST("v1/suggest/submitInfo.json")
    Observable<BaseModel> commitOpinion(@Field("userType") String userType, @Field("source") String source, @Field("userId") String userId,
                                         @Field("content") String updateValue, @Field("contact") String contact);

    /**
     * 获取联系人组
     */
    @FormUrlEncoded
    @POST("v1/userFriend/friendList.json")
    Observable<BaseList<BeFriendGroup>> getCommList(@Field("userId") String userId, @Field("searchKeyWord") String searchKeyWord);

    /**
     * v2轻店-获取我的店铺列表
     */
    @FormUrlEncoded
    @POST("v2/shop/myShop.json")
    Observable<BaseList<BeSubShop>> httpGetMyShopList(@Field("companyId") String companyId, @Field("userId") String userId);

    /**
     * 官方联系人
     */
    @FormUrlEncoded
    @POST("v1/attention/shopList.json")
    Observable<BaseList<BeOffcalGroup>> getOffList(@Field("shopName") String shopName, @Field("userId") String userId,
                                                   @Field("lat") String lat, @Field("lng") String lng);

    /**
     * 集市首页所有市场
     */
    @FormUrlEncoded
    @POST("v1/market/list.json")
    Observable<BaseList<BeMarkets>> getMarketList(@Field("lat") String lat, @Field("lng") String lng);

    /**
     * v2 获取一级分类
     */
    @FormUrlEncoded
    @POST("v2/goodsCategory/firstList.json")
    Observable<BaseList<BeFirstClassify>> httpGetFirstList(@Field("marketId") String marketId);

    /**
     * 增加一个集市需求
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("v1/goods/user/createDemand.json")
    Observable<BaseList<BeMarkets>> addNewDemand(@Body RequestBody jsonString);

    /**
     * 集市入驻申请
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("v1/companyApply/saveEnter")
    Observable<BaseDefault> registCompany(@Body RequestBody jsonString);

    /**
     * 关联公司
     */
    @FormUrlEncoded
    @POST("v1/companyApply/relevant.json")
    Observable<BaseDefault> relevancyCompany(@Field("userId") String userId, @Field("companyId") String companyId,
                                              @Field("content") String content);

    /**
     * 查询公司列表
     */
    @FormUrlEncoded
    @POST("v1/company/selectCompany.json")
    Observable<BaseList<BeCompany>> findCompanyList(@Field("pageNum") int pageNum, @Field("companyName") String companyName);

    /**
     * 申请好友
     */
    @FormUrlEncoded
    @POST("v1/friendApply/applyFriend.json")
    Observable<BaseModel> addFindFried(@Field("friendUserId") String friendUserId, @Field("userId") String userId);

    /**
     * 搜索好友
     */
    @FormUrlEncoded
    @POST("v1/friendApply/search.json")
    Observable<BaseList<BeFriend>> findFriedList(@Field("nickName") String nickName, @Field("userId") String userId, @Field("pageNum") int pageNum);

    /**
     * 搜索公众号
     */
    @FormUrlEncoded
    @POST("v1/attentionApply/search.json")
    Observable<BaseList<BeOffical>> findOffcalList(@Field("shopName") String shopName, @Field("userId") String userId,
                                                   @Field("pageNum") int pageNum, @Field("lat") String lat, @Field("lng") String lng);

    /**
     * 同意申请好友
     */
    @FormUrlEncoded
    @POST("v1/friendApply/apply.json")
    Observable<BaseModel> agreeApply(@Field("applyId") String nickName, @Field("userId") String userId, @Field("flag") String pageNum);

    /**
     * 好友申请列表
     */
    @FormUrlEncoded
    @POST("v1/friendApply/list.json")
    Observable<BaseList<BeFriend>> getApplList(@Field("userId") String userId, @Field("pageNum") int pageNum);

    /**
     * 删除好友申请
     */
    @FormUrlEncoded
    @POST("v1/friendApply/delete.json")
    Observable<BaseModel> deteleApply(@Field("userId") String userId, @Field("applyId") String applyId);

    /**
     * 删除联系人（好友）
     */
    @FormUrlEncoded
    @POST("v1/userFriend/deleteFriend.json")
    Observable<BaseModel> deteleContact(@Field("userId") String userId, @Field("friendId") String friendId);

    /**
     * 官方联系人
     */
    @FormUrlEncoded
    @POST("v1/attention/shopList.json")
    Observable<BaseList<BeOffical>> getOffList(@Field("shopName") String shopName, @Field("pageNum") Integer pageNum, @Field("userId") String userId,
                                                   @Field("lat") String lat, @Field("lng") String lng);

    /**
     * v2 轻店获取某个家市场的所有分类
     */
    @FormUrlEncoded
    @POST("wx/v1/index/top.json")
    Observable<BaseEntity<BeBazaarEntity>> httpGetMarketsClassify(@Field("marketId") String marketId);

    /**
     * 获取某个市场的商品
     */
    @FormUrlEncoded
    @POST("v1/goods/user/search.json")
    Observable<BaseList<BeGoods>> getGoodsList(@Field("addUserId") String addUserId, @Field("shopId") String nickName,
                                               @Field("pageNum") int userId, @Field("goodsName") String pageNum,@Field("catIds") String catId);

    /**
     * 获取商品列表
     */
    @FormUrlEncoded
    @POST("v2/goods/catGoodsList.json")
    Observable<BaseList<BeGoods>> httpGetGoodsList(@Field("catId") String catId, @Field("searchKeyWord") String searchKeyWord,
                       @Field("sortType") String sortType, @Field("sortFlag") String sortFlag,
                       @Field("pageNum") int pageNum, @Field("marketId") String marketId,
                       @Field("userShopId") String userShopId, @Field("shopId") String shopId,
                       @Field("adminUserId") String adminUserId, @Field("userId") String userId);

    /**
     * 获取商品详情
     */
    @FormUrlEncoded
    @POST("v1/goods/user/detail.json")
    Observable<BeGoodsDetails> httpGetGoodsDetails(@Field("id") String id, @Field("userId") String userId,
                                                   @Field("shopId") String shopId);

    /**
     * 获取首页详情
     */
    @FormUrlEncoded
    @POST("v2/goods/goodsList.json")
    Observable<BeHomeList> httpGetHomeDetails(@Field("shopId") String shopId, @Field("userId") String userId);

    /**
     * 获取员工列表
     */
    @FormUrlEncoded
    @POST("v1/companyAdminUser/list.json")
    Observable<BaseList<BeStaff>> httpGetCompanyAdminUser(@Field("companyId") String companyId, @Field("nickName") String nickName, @Field("pageNum") int pageNum);

    /**
     * 明细单
     */
    @FormUrlEncoded
    @POST("v1/pay/action/list.json")
    Observable<BaseList<BePayHis>> findPayHisList(@Field("userId") String operatorId, @Field("pageNum") int cuserId, @Field("addUserId") String id);

    /**
     * 商户列表
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("wx/v1/index/shop.json")
    Observable<BaseList<BeMarketsShop>> httpGetBazaar(@Body RequestBody bo);

    /**
     * 管理员修改密码
     */
    @FormUrlEncoded
    @POST("v1/adminUser/changePassword.json")
    Observable<BaseModel> httpChangePassword(@Field("userId") String operatorId, @Field("password") String cuserId,
                                       @Field("oldPassword") String pwd);

    /**
     * 外卖和自提接口
     */
    @FormUrlEncoded
    @POST("v1/selfDelivery/shopSelfDeliveryPage.json")
    Observable<BaseList<BeDelivery>> shopSelfDeliveryPage(@Field("pageNum") int page, @Field("shopId") String shopId);

    /**
     * 关注公众号
     */
    @FormUrlEncoded
    @POST("v1/attentionApply/applyShop.json")
    Observable<BaseModel> focusOffcal(@Field("shopId") String shopId, @Field("userId") String pwd);


    /**
     * 取消关注公众号
     */
    @FormUrlEncoded
    @POST("v1/attention/deleteShop.json")
    Observable<BaseModel> unFocus(@Field("userId") String shopId,
                                       @Field("attentionId") String pwd);

    /**
     * 联系客服
     */
    @FormUrlEncoded
    @POST("v1/userShop/siteContact.json")
    Observable<String> siteContact(@Field("userId") String operatorId, @Field("shopId") String cuserId);

    /**
     * 管理员重置密码
     */
    @FormUrlEncoded
    @POST("v1/adminUser/resetPassword.json")
    Observable<BaseModel> adminResetPassword(@Field("user") String user, @Field("code") String code,
                                              @Field("password") String password);

    /**
     * 配送方式
     */
    @FormUrlEncoded
    @POST("v1/shopDistanceFreight/sendPrice.json")
    Observable<BeShopPrice> httpGetSendPrice(@Field("shopId") String shopId, @Field("lng") String lng,@Field("lat") String lat,@Field("orderAmount") String orderAmont);

    /**
     * v2 轻店-获取选择店铺的余额
     */
    @FormUrlEncoded
    @POST("v1/userShop/getShopsPrice.json")
    Observable<BeCartShop> getShopsPrice(@Field("shopIds") String shopId, @Field("customerUserId") String lng);

    /**
     * 获取微信支付预签名信息
     */
    @FormUrlEncoded
    @POST("v1/wxpay/wxAuth.json")
    Observable<BeWxAuth> wxAuth(@Field("shopId") String shopId, @Field("userId") String userId, @Field("totalAmount") String operatorName,
                                 @Field("addUserId") String marketId);

    /**
     * 获取支付宝预签名信息
     */
    @FormUrlEncoded
    @POST("v1/alipay/aliAuth.json")
    Observable<BaseDefault> paySysInfo(@Field("shopId") String shopId, @Field("userId") String userId, @Field("totalAmount") String operatorName,
                                        @Field("addUserId") String marketId);
    /**
     * 获取评价商品种类和详情
     */
    @FormUrlEncoded
    @POST("v1/evaluate/goodsList.json")
    Observable<BaseList<BeEvaGoods>> getEvaGoodsList(@Field("orderId") String passWord);

    /**
     * 提交评论
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("v1/evaluate/orderGoods.json")
    Observable<BaseModel> commitEvaluation(@Body RequestBody jsonString);

    /**
     * 管理员添加员工
     */
    @FormUrlEncoded
    @POST("v1/companyAdminUser/addUser.json")
    Observable<BaseModel> httpAddStaff(@Field("companyId") String companyId, @Field("addUserId") String addUserId, @Field("picId") String picId,
                                         @Field("nickName") String nickName,@Field("userId") String userId);
    /**
     * 管理员编辑员工
     */
    @FormUrlEncoded
    @POST("v1/companyAdminUser/addUser.json")
    Observable<BaseList> httpAddStaff(@Field("companyId") String companyId, @Field("addUserId") String addUserId, @Field("picId") String picId,
                                       @Field("userNo") String userNo,@Field("nickName") String nickName,@Field("phone") String phone,@Field("password") String password,
                                         @Field("jobId") String jobId,@Field("shopIds") String shopIds, @Field("userId") String userId);

    /***
     * 企业添加岗位
     */
    @FormUrlEncoded
    @POST("v1/companyJob/addJob.json")
    Observable<BaseModel> httpAddPost(@Field("jobName") String companyId, @Field("companyId") String addUserId, @Field("iconUrl") String picId,
                                       @Field("userId") String nickName,@Field("jobId") String userId);

    /***
     * 个人用户注册
     */
    @FormUrlEncoded
    @POST("v2/user/register.json")
    Observable<BaseModel> httpIndividualRegistration(@Field("password") String companyId, @Field("phone") String addUserId, @Field("code") String picId,
                                                     @Field("referralCode") String nickName);

    /***
     * 查看岗位
     */
    @FormUrlEncoded
    @POST("v1/companyJob/list.json")
    Observable<BaseList<BePost>> httpGetPostList(@Field("companyId") String companyId, @Field("jobName") String addUserId, @Field("pageNum") int picId);

    /***
     * 获取字典表的值
     */
    @FormUrlEncoded
    @POST("v1/dic/list.json")
    Observable<BaseList<BeContent>> httpGetDicList(@Field("keyCode") String companyId);

    /**
     * 管理员删除员工
     */
    @FormUrlEncoded
    @POST("v1/companyAdminUser/del.json")
    Observable<BaseModel> httpDeleteStaff(@Field("userId") String userId, @Field("ids") String ids);

    /**
     * 管理员删除岗位
     */
    @FormUrlEncoded
    @POST("v1/companyJob/del.json")
    Observable<BaseModel> httpDeletePost(@Field("userId") String userId, @Field("ids") String ids);

    /**
     * 企业注册
     */
    @FormUrlEncoded
    @POST("v2/user/companyRegister.json")
    Observable<BaseModel> httpBusinessRegistration(@Field("phone") String userId, @Field("password") String openApp,
                                                   @Field("code") String code, @Field("companyName") String companyName,
                                                   @Field("contactPerson") String contactPerson, @Field("lng") String lng,
                                                   @Field("lat") String lat, @Field("companyTypeId") String companyTypeId,
                                                   @Field("provinceId") String provinceId, @Field("cityId") String cityId,
                                                   @Field("countyId") String countyId, @Field("address") String address,
                                                   @Field("referralCode") String referralCode);
    /**
     * v2 服务端轻店--- 查询公司下的所有门店
     */
    @FormUrlEncoded
    @POST("v2/shop/list.json")
    Observable<BaseList<BeSubShop>> httpGetSubShopList(@Field("companyId") String companyId, @Field("shopName") String shopName,
                                                        @Field("pageNum") int pageNum, @Field("gysShopId")String gysShopId, @Field("relationFlag") String relationFlag);
    /**
     * v2 服务端轻店--- 新增轻店
     */
    @FormUrlEncoded
    @POST("v2/shop/addShop.json")
    Observable<BaseModel> httpAddSubShop(@Field("coverId") String coverId, @Field("shopName") String shopName, @Field("contactPerson") String contactPerson,
                                          @Field("contactPhone") String contactPhone, @Field("userId") String userId,
                                          @Field("companyId") String companyId, @Field("provinceId") String provinceId, @Field("cityId") String cityId,
                                          @Field("countyId") String countyId, @Field("address") String address, @Field("userIds") String userIds,
                                          @Field("businessFlag") String businessFlag,@Field("shopAttrId") String shopAttrId,
                                          @Field("businessStartTime") String businessStartTime, @Field("businessEndTime") String businessEndTime,
                                          @Field("shopId") String shopId,@Field("lng") String lng, @Field("lat") String lat);
    /**
     * v2 服务端轻店--- 删除门店
     */
    @FormUrlEncoded
    @POST("v2/shop/del.json")
    Observable<BaseModel> httpDeleteSubShop(@Field("userId") String userId, @Field("ids") String ids);
    /**
     * v2 轻店-查询公司下的所有供应商信息
     */
    @FormUrlEncoded
    @POST("v2/shop/gysList.json")
    Observable<BaseList<BeSupplier>> httpGetSupplier(@Field("companyId") String companyId, @Field("shopName") String shopName,
                                                      @Field("relationFlag") int relationFlag, @Field("pageNum") int pageNum);
    /**
     * v2 轻店-删除关联的供应商
     */
    @FormUrlEncoded
    @POST("v2/shop/delRelationShop.json")
    Observable<BaseModel> httpDeleteSupplier(@Field("shopId") String userId, @Field("shopIds") String shopIds, @Field("userId") String companyId);

    /**
     * v2 轻店-获取供应商信息
     */
    @FormUrlEncoded
    @POST("v2/shop/gysInfo.json")
    Observable<BaseEntity<BeSupplier>> httpGetSupplierMessage(@Field("shopId") String shopId, @Field("companyId") String companyId);
    /**
     * v2 轻店-添加关联的供应商
     */
    @FormUrlEncoded
    @POST("v2/shop/addRelationShop.json")
    Observable<BaseModel> httpAddSupplier(@Field("shopId") String operatorName, @Field("shopIds") String marketId,
                                           @Field("userId") String userId);
    /**
     * v2 轻店-获取关注列表
     */
    @FormUrlEncoded
    @POST("v2/attention/shopList.json")
    Observable<BaseList<BeOffcalGroup>> httpAttentionShopListV2(@Field("shopName") String operatorName, @Field("pageNum") String marketId,
                                                                  @Field("userId") String userId, @Field("lat") String lat,
                                                                  @Field("lng") String lng, @Field("userShopId") String permissions);
}
