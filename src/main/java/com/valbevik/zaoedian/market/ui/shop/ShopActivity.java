/*
 * Shows one shop's page. onCreate builds three pager fragments (goods, comments, info), reads the
 * shop id from the "_ids" intent extra and asks the presenter for the shop details and the cart.
 * The presenter answers through shopInfo, which does one of three things: it closes the screen, it
 * shows a "not open" dialog, or it fills the header, notice ticker, fragments and collect button
 * and saves the shop as a chat contact. Clicks come from the generated binding into onClick and
 * from the toolbar menu into setFxOnMenuItemClick. Most of these actions depend on the shop field
 * that shopInfo sets.
 */
package com.valbevik.zaoedian.market.ui.shop;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxSubscriber;
import com.valbevik.zaoedian.market.base.LocationActivity;
import com.valbevik.zaoedian.market.base.bean.BaseDefault;
import com.valbevik.zaoedian.market.custom.AppBarStateChangeListener;
import com.valbevik.zaoedian.market.custom.cart.ShopCartView;
import com.valbevik.zaoedian.market.custom.textview.BeNotice;
import com.valbevik.zaoedian.market.custom.textview.TextViewAd;
import com.valbevik.zaoedian.market.dialog.FxDialog;
import com.valbevik.zaoedian.market.hx.db.DemoDBManager;
import com.valbevik.zaoedian.market.hx.easeui.domain.EaseUser;
import com.valbevik.zaoedian.market.platforms.umeng.BeShareContent;
import com.valbevik.zaoedian.market.platforms.umeng.UmengShare;
import com.valbevik.zaoedian.market.presenter.ShopPresenter;
import com.valbevik.zaoedian.market.ui.shop.adapter.FgPagerAdapter;
import com.valbevik.zaoedian.market.ui.shop.bean.BeShop;
import com.valbevik.zaoedian.market.ui.shop.fr.CommentsFr;
import com.valbevik.zaoedian.market.ui.shop.fr.ShopsInfoFr;
import com.valbevik.zaoedian.market.ui.shop.fr.StoreGoodsFr;
import com.valbevik.zaoedian.market.ui.supplier.SupplierDetailsActivity;
import com.valbevik.zaoedian.market.util.BaseUtil;
import com.valbevik.zaoedian.market.util.ParseUtil;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.util.ToastUtil;
import com.valbevik.zaoedian.market.util.ZpJumpUtil;
import com.valbevik.zaoedian.market.util.image.PicassoUtil;
import com.valbevik.zaoedian.market.view.ShopView;

import java.util.ArrayList;
import java.util.List;

public class ShopActivity extends LocationActivity implements ShopView {

    @BindView(R.id.store_img)
    ImageView storeImg;
    @BindView(R.id.store_address)
    TextView storeAddress;
    @BindView(R.id.zy_tv)
    TextView zyTv;

    @BindView(R.id.tv_share)
    TextView tvShare;

    @BindView(R.id.textAd)
    TextViewAd textAd;

    @BindView(R.id.zed_scrollTitleBar)
    TabLayout zedScrollTitleBar;

    @BindView(R.id.top_layout)
    AppBarLayout topLayout;
    @BindView(R.id.content_pager)
    ViewPager contentPager;

    @BindView(R.id.shopcartView)
    ShopCartView shopcartView;

    @BindView(R.id.buttom_layout)
    LinearLayout buttomLayout;

    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;

    /**
     * The fragment references are kept so that shopInfo can push the loaded shop into each page
     * after the request returns.
     */
    private FgPagerAdapter adapter;
    private StoreGoodsFr goodsFr;
    private CommentsFr commentsFr;
    private ShopsInfoFr shopsInfoFr;
    /**
     * The list order is the tab order: goods at 0, comments at 1, info at 2. onPageSelected relies
     * on these positions.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    ShopPresenter presenter;

    /**
     * Stays null until shopInfo gets a non-null bean, which is why the click and menu handlers
     * check it before use.
     */
    public BeShop shop;

    private String companyId;

    /**
     * Becomes true only when the shop's business flag is "1". The collect toggle is ignored while
     * this is false.
     */
    private boolean isSuccess = false;

    /**
     * 0 means not collected and any other value means collected. It is first taken from the shop
     * and then replaced by each toggle response.
     */
    private int isCollcet = 0;

    /**
     * These popup views are created lazily on the first call to showPopupWin and reused
     * afterwards.
     */
    private TextView tv_title;
    private TextView tv_content;
    private PopupWindow popupWindow;
    private FxDialog dgPhone;
    private ImageView close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onToolbarBack();
        presenter = new ShopPresenter(this, ShopActivity.this,getBaseContext());
        companyId = getIntent().getStringExtra("_ids");
        // Must run before getShopInfo, because shopInfo writes into the fragments that this
        // creates.
        initFragment();
        ((CollapsingToolbarLayout) findViewById(R.id.toolbar_layout)).setTitleEnabled(false);
        // With only three pages, a limit of 3 keeps every fragment alive, so data pushed into an
        // off-screen page is not lost when it scrolls away.
        contentPager.setOffscreenPageLimit(3);
        // companyId is passed through unchanged, even when the extra is missing and it is null.
        presenter.getShopInfo(companyId);
        presenter.refreshCart();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.fr_shops_layout);
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        super.onReceiveLocation(location);
    }

    @Override
    public void shopInfo(BeShop bean) {
        // A null bean shows a "shop does not exist" toast and closes the screen.
        if (bean==null){
            ToastUtil.showToast(context,"商铺不存在");
            finishActivity();
            return;
        }
        shop = bean;

        // Any flag other than "1", including null, shows a dialog with only the right button.
        // Pressing it closes the screen, and the rest of the page stays empty.
        if (!"1".equals(shop.getBusinessFlag())){
            FxDialog dialog = new FxDialog(context) {
                @Override
                public void onRightBtn(int which) {
                    finishActivity();
                }
            };
            dialog.setLeftBtnHide(View.GONE);
            dialog.setTitle(getString(R.string.fx_shop_not_yy));
            dialog.show();
        }else {
            isSuccess = true;
            shopsInfoFr.setData(shop);
            goodsFr.init(shop.getCategory());
            commentsFr.httpData();

            PicassoUtil.showRoundImage(context, shop.getLogoUrl(), storeImg, R.drawable.ico_default_image_roun);
            storeAddress.setText(shop.getShopName());
            zyTv.setText("主营：" + shop.getBusinessContent());

            // getNoticeList must not be null. An empty list is replaced by a single welcome notice
            // built from the shop name, so the ticker always has at least one entry.
            if (shop.getNoticeList().size() < 1) {
                List<BeNotice> list = new ArrayList<>();
                list.add(new BeNotice("欢迎光临" + shop.getShopName() + " ！"));
                textAd.setList(list);
            } else {
                textAd.setList(shop.getNoticeList());
            }

            // Tapping a notice opens the shared popup with that notice's title and content.
            textAd.setOnClickLitener(new TextViewAd.OnTextAdClick() {
                @Override
                public void onClick(BeNotice text) {
                    showPopupWin(text.getTitle(), text.getContent());
                }
            });
            textAd.startNext();

            isCollcet = shop.getIsCollect();
            setCollect();
            setTitle(shop.getShopName());

            // The contact is keyed on the contact phone, with the chat id as user name and the
            // shop name as nick.
            EaseUser user = new EaseUser(shop.getContactPhone());
            user.setAvatar(shop.getAvator());
            user.setUserName(shop.getHxId());
            user.setNick(shop.getShopName());
            DemoDBManager.getInstance().saveContact(user);
            PicassoUtil.showRoundImage(context, shop.getLogoUrl(), storeImg, R.drawable.ico_default_image_roun);
            // A new listener is added on every successful shopInfo call. The toolbar title shows
            // the shop name only while the app bar is fully collapsed.
            topLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
                @Override
                public void onStateChanged(AppBarLayout appBarLayout, State state) {
                    // Writes the shared static state so that it always holds the latest bar state.
                    ShopActivity.state = state;
                    if (state == State.COLLAPSED) {
                        toolbar.setTitle(shop.getShopName());
                    } else {
                        toolbar.setTitle("");
                    }
                }
            });
        }

    }

    /**
     * For example, 0 shows the empty icon with "收藏", while 1 or any other non-zero value shows the
     * filled icon with "已收藏".
     */
    private void setCollect() {
        if (isCollcet==0){
            tvShare.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_store_no,0, 0,0);
            tvShare.setText("收藏");
        }else {
            tvShare.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_store_yes,0, 0,0);
            tvShare.setText("已收藏");
        }
    }

    /**
     * Receives clicks for the four views wired in the binding class.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the supplier screen with the same "_ids" id. This works even before the shop
            // has loaded.
            case R.id.tv_addCollaborate:
                ToastUtil.showToast(context, "添加合作");
                Bundle bundle = new Bundle();
                bundle.putString("_ids", companyId);
                ZpJumpUtil.getInstance().startBaseActivity(context, SupplierDetailsActivity.class, bundle, 0);
                break;
            case R.id.tv_share:
                // The server reply's isCollect string is parsed to an int and the button is
                // redrawn from it. The button therefore shows the state the server reports rather
                // than flipping locally.
                if (isSuccess) {
                    presenter.collcetShop(shop.getId(), new FxSubscriber<BaseDefault>(ShopActivity.this) {
                        @Override
                        public void onSuccess(BaseDefault bd) {
                            isCollcet = ParseUtil.parseInt(bd.isCollect);
                            setCollect();
                        }
                    });
                }
                break;

            case R.id.add_cart:
                // Despite the view id, this opens a chat with the shop's chat id, name, logo and
                // id.
                if (shop != null) {
                    ZpJumpUtil.getInstance().startChatActivity(ShopActivity.this, shop.getShopName(), shop.getHxId(), shop.getLogoUrl(),shop.getId());
                }
                break;
            case R.id.buy_btn:
                // Without a loaded shop or a contact phone the button does nothing. The dialog is
                // built once and reused, and only its title is refreshed on each tap.
                if (shop != null && !StringUtil.isEmpty(shop.getContactPhone())) {
                    if (dgPhone == null) {
                        dgPhone = new FxDialog(context) {
                            @Override
                            public void onRightBtn(int which) {
                                // The phone call starts only when the dialog reports which == 1.
                                // It reads the shop's current phone at tap time.
                                if (which == 1) {
                                    BaseUtil.callPhone(ShopActivity.this.context, shop.getContactPhone());
                                }
                            }
                        };
                        dgPhone.setRightBtnText(R.string.fx_btn_call);
                        dgPhone.setMessageHide(View.GONE);
                        dgPhone.setFloag(1);
                    }
                    dgPhone.setTitle(shop.getContactPhone());
                    dgPhone.show();
                }
                break;
        }
    }

    private void showPopupWin(String title, String content) {
        // The popup is built once. Later calls only replace the two texts and show it again.
        if (popupWindow == null) {

            View view = View.inflate(this, R.layout.popup_notice_list, null);

            popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);

            popupWindow.setAnimationStyle(R.style.pop_anim_style);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(false);


            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            close = (ImageView) view.findViewById(R.id.close);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });


        }
        tv_title.setText(title);
        tv_content.setText(content);
        // Shown full screen and centred over the coordinator layout.
        popupWindow.showAtLocation(coordinatorLayout, Gravity.CENTER, 0, 0);
    }


    private void initFragment() {
        goodsFr = new StoreGoodsFr();
        commentsFr = new CommentsFr();
        shopsInfoFr = new ShopsInfoFr();

        fragmentList.add(goodsFr);
        fragmentList.add(commentsFr);
        fragmentList.add(shopsInfoFr);
        initViewPager();
    }

    private void initViewPager() {

        adapter = new FgPagerAdapter(getSupportFragmentManager(), fragmentList);
        adapter.setTitles(getResources().getStringArray(R.array.shops_category));
        contentPager.setAdapter(adapter);
        zedScrollTitleBar.setupWithViewPager(contentPager);

        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Page 0 (goods) shows the cart bar, page 1 (comments) hides both bars, and page 2
            // (info) shows the bottom layout instead.
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    shopcartView.setVisibility(View.VISIBLE);
                    buttomLayout.setVisibility(View.GONE);
                } else if (position == 1) {
                    shopcartView.setVisibility(View.GONE);
                    buttomLayout.setVisibility(View.GONE);
                } else {
                    shopcartView.setVisibility(View.GONE);
                    buttomLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    @Override
    protected void setFxOnMenuItemClick(MenuItem item) {
        super.setFxOnMenuItemClick(item);
        switch (item.getItemId()) {
            case R.id.search_menu:
                // Search needs a loaded shop with a non-empty id. Otherwise the tap is ignored.
                if (shop != null && !StringUtil.isEmpty(shop.getId())) {
                    ZpJumpUtil.getInstance().startStoreSearchActivity(this, shop);
                }
                break;
            case R.id.search_share:

                if (shop!=null) {
                    UmengShare share = new UmengShare();
                    BeShareContent shareContent = new BeShareContent();
                    shareContent.setShareTitle(shop.getShopName());
                    shareContent.setShareUrl(shop.getShareUrl());
                    shareContent.setShareContent(shop.getShareMsg());
                    // Without a logo URL the share uses a bundled default image. With one it
                    // shares the URL instead of a bitmap.
                    if (StringUtil.isEmpty(shop.getLogoUrl())) {
                        shareContent.setShareBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ico_default_image));
                    } else {
                        shareContent.setSharePictureUrl(shop.getLogoUrl());
                    }
                    share.shartImageShare(this, shareContent);
                }else {
                    ToastUtil.showToast(context,"没有商铺信息");
                }
                break;
        }
    }

    @Override
    protected void finishActivity() {
        // While the notice popup is showing, finishing only dismisses it, so one back action
        // closes the popup and a second one leaves the screen.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            super.finishActivity();
        }
    }

    @Override
    protected void onDestroy() {
        presenter.onUnsubscribe();
        super.onDestroy();
    }

    public ShopCartView getShopCartView() {
        return shopcartView;
    }

    /**
     * Shared by every ShopActivity instance and starts as IDLE. It is not reset on destroy, so it
     * keeps the last bar state seen by any instance.
     */
    public static AppBarStateChangeListener.State state = AppBarStateChangeListener.State.IDLE;
}
