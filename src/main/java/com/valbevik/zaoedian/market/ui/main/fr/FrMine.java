/*
 * Shows the signed-in user's profile page: an avatar, the user or company name, count badges on
 * the order-status shortcuts, and a four-column grid of feature tiles that open other screens.
 * Views are bound to the annotated fields, then onViewCreated tags the four status shortcuts with
 * order-state codes and fills the grid. Each time the fragment becomes visible (onResume while not
 * hidden, or onHiddenChanged to shown) httpData asks the presenter for order counts. succees
 * receives the counts, creates the badges on first use and writes the numbers into them. onResume
 * also redraws the header from the cached user, and onDestroy releases the presenter.
 */
package com.valbevik.zaoedian.market.ui.main.fr;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.adapter.click.OnRecyclerOnItemClick;
import com.valbevik.zaoedian.market.base.FxFragment;
import com.valbevik.zaoedian.market.contants.BeUser;
import com.valbevik.zaoedian.market.contants.UserInfo;
import com.valbevik.zaoedian.market.custom.BadgeView;
import com.valbevik.zaoedian.market.presenter.MinePerenter;
import com.valbevik.zaoedian.market.ui.admin.StaffListActivity;
import com.valbevik.zaoedian.market.ui.collcetion.CollectionActivity;
import com.valbevik.zaoedian.market.ui.demand.NewDemandActivity;
import com.valbevik.zaoedian.market.ui.main.adapter.FunctionAdapter;
import com.valbevik.zaoedian.market.ui.main.bean.BeFunction;
import com.valbevik.zaoedian.market.ui.main.bean.BeOrderNum;
import com.valbevik.zaoedian.market.ui.mine.CompanyListActivity;
import com.valbevik.zaoedian.market.ui.mine.UserInfoActivity;
import com.valbevik.zaoedian.market.ui.order.OrderListActivity;
import com.valbevik.zaoedian.market.ui.pay.PayHisActivity;
import com.valbevik.zaoedian.market.ui.setting.SettingActivity;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.util.ZpJumpUtil;
import com.valbevik.zaoedian.market.util.image.PicassoUtil;
import com.valbevik.zaoedian.market.view.MineView;

import java.util.ArrayList;
import java.util.List;

public class FrMine extends FxFragment implements MineView {

    @BindView(R.id.imageView)
    ImageView mIcon;
    @BindView(R.id.tv_name)
    TextView name;
    @BindView(R.id.stay_pay)
    TextView stayPay;
    @BindView(R.id.stay_receive)
    TextView stayReceive;
    @BindView(R.id.stay_comment)
    TextView stayComment;
    @BindView(R.id.out_money)
    TextView outMoney;
    @BindView(R.id.tool_right)
    TextView toolRight;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.companyName)
    TextView companyName;
    @BindView(R.id.relevancy_company)
    TextView relevancyCompany;

    /**
     * Created only when null, with this fragment passed as both arguments, so a recreated view
     * keeps the same presenter; it is unsubscribed and cleared in onDestroy.
     */
    MinePerenter presenter;
    private ZpJumpUtil jumpAct;
    /**
     * Null until the first succees call creates them, so each badge is made once per fragment
     * instance; outMoney never gets a badge.
     */
    private BadgeView mStayPpayView, mStayReceiveView, mStayCommentView;
    /**
     * The adapter is given this same list, and the tile click handler indexes it by adapter
     * position, so list order is display order.
     */
    private List<BeFunction> functionList = new ArrayList<>();
    private FunctionAdapter adapter;

    @Override
    protected View initLayout(LayoutInflater inflater) {
        // Inflated without a parent, so the root's layout params are not resolved against a
        // container here.
        return inflater.inflate(R.layout.fr_mine, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setFxTtitle("我的");
        jumpAct = ZpJumpUtil.getInstance();
        if (presenter == null) presenter = new MinePerenter(this, this);
        // The tag is a comma-separated list of order-state codes passed unchanged to the order
        // list, e.g. stayReceive sends "1,2,9"; setOnClickListener replaces any click listener set
        // earlier on the same view.
        stayPay = (TextView) getView(R.id.stay_pay);
        stayPay.setTag("6");
        stayPay.setOnClickListener(listener);

        stayReceive = (TextView) getView(R.id.stay_receive);
        stayReceive.setTag("1,2,9");
        stayReceive.setOnClickListener(listener);

        stayComment = (TextView) getView(R.id.stay_comment);
        stayComment.setTag("3,5");
        stayComment.setOnClickListener(listener);

        outMoney = (TextView) getView(R.id.out_money);
        outMoney.setTag("4");
        outMoney.setOnClickListener(listener);

        initFunctionModule();
    }

    // Opens the order list filtered by the order states stored in the view's tag
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The cast expects the String set in onViewCreated; a view with no tag would pass null
            // on to the order list.
            String tag = (String) v.getTag();
            ZpJumpUtil.getInstance().startOrderListActivity(getContext(), tag);
        }
    };

    /**
     * Adds twelve tiles, which fill three rows of the four-column grid; each tile holds an icon, a
     * title string resource and a target Activity class or null. Four titles get their own
     * navigation with extra arguments; any other tile opens its class through goToPage, or shows
     * the str_viewNull toast when the class is null.
     */
    private void initFunctionModule() {
        functionList.add(new BeFunction(R.drawable.icon_me_voice, R.string.fx_mine_voice, null));
        functionList.add(new BeFunction(R.drawable.icon_me_shortcut, R.string.str_shortcut, null));
        functionList.add(new BeFunction(R.drawable.icon_me_personal_data, R.string.str_personalData, UserInfoActivity.class));
        functionList.add(new BeFunction(R.drawable.icon_me_company_information, R.string.str_companyInformation, null));
        functionList.add(new BeFunction(R.drawable.icon_me_staff_manage, R.string.str_staffManage, StaffListActivity.class));
        functionList.add(new BeFunction(R.drawable.icon_me_shop_manage, R.string.str_mine_shopManage, null));
        functionList.add(new BeFunction(R.drawable.icon_me_collect, R.string.fx_mine_collect, CollectionActivity.class));
        functionList.add(new BeFunction(R.drawable.icon_me_collaborate, R.string.str_PartnerSupplier, null));
        functionList.add(new BeFunction(R.drawable.icon_me_trading_record, R.string.str_trading_record, null));
        functionList.add(new BeFunction(R.drawable.icon_me_bill, R.string.str_bill, null));
        functionList.add(new BeFunction(R.drawable.icon_me_demand, R.string.str_newDemand, NewDemandActivity.class));
        functionList.add(new BeFunction(R.drawable.icon_me_post, R.string.str_postManage, null));
        // With nested scrolling off, the grid moves with the enclosing page instead of scrolling
        // by itself.
        recycler.setNestedScrollingEnabled(false);
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new FunctionAdapter(getContext(), functionList);
        recycler.setAdapter(adapter);
        adapter.setOnItemClick(new OnRecyclerOnItemClick() {
            @Override
            protected void onItemClick(View v, int position) {
                // Tiles are matched by title resource, not by position; e.g. the voice tile at
                // position 0 has a null class but is caught by its own case, while the company
                // information tile at position 3 has a null class and reaches the toast.
                switch (functionList.get(position).getTitle()) {
                    case R.string.fx_mine_voice:
                        jumpAct.startCollectionActivity(activity, 2);
                        break;
                    case R.string.str_PartnerSupplier:
                        ZpJumpUtil.getInstance().startSupplierListActivity(getContext(), 1);
                        break;
                    case R.string.str_mine_shopManage:
                        ZpJumpUtil.getInstance().startSubShopListActivity(getActivity(), 0, 0, "");
                        break;
                    case R.string.str_postManage:
                        ZpJumpUtil.getInstance().startPostListActivity(getContext(), 1);
                        break;
                    default:
                        Class className = functionList.get(position).getClassName();
                        if (className == null) {
                            showToast(R.string.str_viewNull);
                            return;
                        }
                        goToPage(className);
                        break;
                }
            }
        });
    }

    /**
     * Reloads only the counts; the header filled by inflateMine is refreshed only in onResume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden)
            httpData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips loading while the fragment is hidden; onHiddenChanged handles the moment it is
        // shown again.
        if (!isHidden) {
            inflateMine();
            httpData();
        }
    }

    @Override
    public void httpData() {
        presenter.getOrderCount();
    }

    /**
     * The header has two modes keyed on the company id. Without one, name is made INVISIBLE (it
     * keeps its space), the bind-company link is shown, and companyName carries the nickname or,
     * if that is empty, the username; e.g. empty company id, empty nickname and username "u1" make
     * companyName read "u1". With a company id, companyName shows the company, name shows nickname
     * or username, and the link is GONE.
     */
    private void inflateMine() {
        BeUser user = UserInfo.getInstance().getUser();
        PicassoUtil.showRoundImage(getContext(), user.getAvatore(), mIcon, R.drawable.ico_wd_tx);
        if (StringUtil.isEmpty(user.getCompanyId())) {
            name.setVisibility(View.INVISIBLE);
            relevancyCompany.setVisibility(View.VISIBLE);
            if (StringUtil.isEmpty(user.getNickName()))
                companyName.setText(user.getUserName());
            else
                companyName.setText(user.getNickName());
        } else {
            name.setVisibility(View.VISIBLE);
            companyName.setText(user.getCompanyName());

            name.setText(user.getNickName());
            if (StringUtil.isEmpty(user.getNickName()))
                name.setText(user.getUserName());
            else
                name.setText(user.getNickName());
            relevancyCompany.setVisibility(View.GONE);
        }
    }

    /**
     * Each call makes a new badge pinned to the top-right of targetView with a green background,
     * so callers must keep the result to reuse it.
     */
    public BadgeView getBadgeView(View targetView) {
        BadgeView badgeView = new BadgeView(getContext());
        badgeView.setTargetView(targetView);
        badgeView.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
        badgeView.setBackground(12, Color.parseColor("#05a832"));
        return badgeView;
    }

    /**
     * One handler for every annotated id; the four status shortcut ids have no case here, so a
     * click that reaches this method for them does nothing.
     */
    @OnClick({R.id.stay_pay, R.id.stay_receive, R.id.stay_comment, R.id.out_money, R.id.relevancy_company, R.id.icon_setting, R.id.tv_order, R.id.person, R.id.fx_mine_zh, R.id.fx_mine_zfjl, R.id.tv_depositAdminister, R.id.tv_balance})
    public void fxOnclick(View view) {
        switch (view.getId()) {
            case R.id.fx_mine_zh:// 账户
                jumpAct.startCollectionActivity(activity, 1);
                break;
            case R.id.tv_balance:// 钱包
            // Wallet and deposit both fall through to the same toast.
            case R.id.tv_depositAdminister:// 保证金
                showToast(R.string.str_viewNull);
                break;
            case R.id.fx_mine_zfjl:// 支付记录
                goToPage(PayHisActivity.class);
                break;
            case R.id.tv_order:// 我的订单
                // The order list opens only when isLogin returns true for the host activity.
                if (jumpAct.isLogin(activity))
                    jumpAct.startBaseActivity(getContext(), OrderListActivity.class);
                break;
            case R.id.person:// 个人信息
                goToPage(UserInfoActivity.class);
                break;
            case R.id.icon_setting:// 设置
                goToPage(SettingActivity.class);
                break;
            case R.id.tv_post:// 岗位管理界面
                ZpJumpUtil.getInstance().startPostListActivity(getContext(), 1);
                break;
            case R.id.relevancy_company:// 绑定企业
                ZpJumpUtil.getInstance().startBaseActivity(activity, CompanyListActivity.class);
                break;
        }
    }

    @Override
    public void succees(BeOrderNum num) {
        // Badges are created on the first result, after the target views exist, and reused
        // afterwards.
        if (mStayPpayView == null) mStayPpayView = getBadgeView(stayPay);
        if (mStayReceiveView == null) mStayReceiveView = getBadgeView(stayReceive);
        if (mStayCommentView == null) mStayCommentView = getBadgeView(stayComment);
        // A null result leaves the badges showing whatever they held before, or empty on the first
        // call.
        if (num != null) {
            mStayPpayView.setText(num.bePay);
            mStayReceiveView.setText(num.beForThe);
            mStayCommentView.setText(num.beOver);
        }
    }

    @Override
    public void onDestroy() {
        // Unsubscribes before dropping the reference, and the superclass teardown runs last.
        if (presenter != null) presenter.onUnsubscribe();
        presenter = null;
        super.onDestroy();
    }
}
