/*
 * Builds one store's section from a BeStore: the store name, its goods list through the supplied
 * adapter, a total line, the shipping fee, an optional pledge row and a delivery-point row. The
 * constructor stores its arguments and then runs initView, which fills every view once. Taps on
 * the message view and on the delivery row report back through StoreInterface.storeBack with type
 * 0 or 2. The host writes results back through setMessage, where type 1 fills the message and any
 * other type fills the delivery text.
 */
package com.valbevik.zaoedian.market.custom;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.adapter.CommonAdapter;
import com.valbevik.zaoedian.market.ui.shop.bean.BeStore;
import com.valbevik.zaoedian.market.util.ParseUtil;
import com.valbevik.zaoedian.market.util.PriceUtil;
import com.valbevik.zaoedian.market.util.StringUtil;

public class StoreAndGoodsView extends LinearLayout implements View.OnClickListener {
    private CommonAdapter adapter;
    private BeStore object;
    private TextView mMessage;
    private TextView mTotal_price;
    private ListView mGgoods_list;
    private Context context;
    private StoreInterface msgInterface;
    public int sumNum=0;
    public double pledge=0;
    private TextView tv_delivery;

    public StoreAndGoodsView(Context context, CommonAdapter adapter, BeStore object,int sumNum,double pledge,StoreInterface msgInterface) {
        super(context);
        this.context = context;
        this.adapter = adapter;
        this.msgInterface = msgInterface;
        this.object = object;
        this.sumNum=sumNum;
        this.pledge=pledge;
        // initView reads adapter, object, sumNum and pledge, so all of them must be assigned
        // before this call.
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the inflated layout to this LinearLayout, so each
        // lookup below searches this view's own children.
        View view = inflater.inflate(R.layout.item_store,this);
        TextView mStore_name = (TextView) view.findViewById(R.id.store_name);
        mMessage = (TextView) view.findViewById(R.id.message);
        mMessage.setOnClickListener(this);
        mTotal_price = (TextView) view.findViewById(R.id.total_price);
        mGgoods_list = (ListView) view.findViewById(R.id.goods_list);
        mGgoods_list.setFocusable(false);
        TextView tv_fee = (TextView) view.findViewById(R.id.fee); //配送费用
        TextView zhifu_fee = (TextView) view.findViewById(R.id.pledge);//质押金
        RelativeLayout rl_pledge = (RelativeLayout) view.findViewById(R.id.rl_pledge);
        tv_delivery = (TextView) view.findViewById(R.id.tv_delivery);
        RelativeLayout rl_delivery = (RelativeLayout) view.findViewById(R.id.rl_delivery);
        mGgoods_list.setAdapter(adapter);

        mStore_name.setText(object.getShopName());

        // With a show-money flag of "1", the total is goods amount plus shipping fee plus pledge.
        // For example, goods 20.0, shipping "5" and pledge 3 give amountAdd(20.0, 8.0) = 28.0,
        // which is then formatted. The two branches differ only in the string resource chosen by
        // pledge > 0. Any other flag shows only the item count.
        if (StringUtil.sameStr("1",object.getShowMoneyFlag())){
            if (pledge>0){
                mTotal_price.setText(Html.fromHtml(context.getString(R.string.str_confirm_price,sumNum + "", ParseUtil.format(String.valueOf(PriceUtil.amountAdd(object.getGoodsAmount().doubleValue(), ParseUtil.parseDouble(object.getShippingFee()) + pledge).doubleValue())))));
            }else {
                mTotal_price.setText(Html.fromHtml(context.getString(R.string.str_confirm_price1,sumNum + "", ParseUtil.format(String.valueOf(PriceUtil.amountAdd(object.getGoodsAmount().doubleValue(), ParseUtil.parseDouble(object.getShippingFee()) + pledge).doubleValue())))));
            }
        }else {
            mTotal_price.setText(Html.fromHtml(context.getString(R.string.fx_str_confirm_, sumNum)));
        }

        // A parsed shipping fee of zero or less shows the free-shipping text instead of an amount.
        if (ParseUtil.parseDouble(object.getShippingFee()) <=0) {
            tv_fee.setText(R.string.tv_baoyou);
        } else {
            tv_fee.setText(context.getString(R.string.str_fee, ParseUtil.format(object.getShippingFee())));
        }
        //判断显示质押金
        if (pledge>0&& StringUtil.sameStr(object.getShowMoneyFlag(),"1")){
            zhifu_fee.setText(context.getString(R.string.str_fee, ParseUtil.format(pledge+"")));
            rl_pledge.setVisibility(VISIBLE);
        }else {
            zhifu_fee.setText("无押金");
            rl_pledge.setVisibility(GONE);
        }

        // With no delivery name, dispatchType 0 gets one hint and any other value gets a different
        // hint. Otherwise the name is shown as text.
        if (StringUtil.isEmpty(object.getDeliveryName())) {
            if (object.getDispatchType()==0){
                tv_delivery.setHint("请选择自提点（必选）");
            }else {
                tv_delivery.setHint("请选择自提点(非必选)");
            }
        }else {
            tv_delivery.setText(object.getDeliveryName());
        }
        rl_delivery.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
         // Type 2 tells the host that the delivery row was tapped. A later setMessage call with a
         // type other than 1 writes into tv_delivery.
         msgInterface.storeBack(StoreAndGoodsView.this, object,2);
            }
        });

        // dispatchType 1 hides the delivery row, so only values other than 1 ever show the hints
        // set above.
        if (object.getDispatchType() == 1) {
            rl_delivery.setVisibility(GONE);
        } else {
            rl_delivery.setVisibility(VISIBLE);
        }
    }



    //店铺的备注信息
    public void setMessage(String message,int type) {
        // Type 1 renders the message through the store-message HTML template. Any other type puts
        // the raw text into the delivery field.
        if(type==1){
            mMessage.setText(Html.fromHtml(context.getString(R.string.str_store_message, message)));
        }else {
            tv_delivery.setText(message);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the message view is registered with this listener, and it reports type 0.
        switch (v.getId()) {
            case R.id.message:
                msgInterface.storeBack(this, object,0);
                break;
        }
    }

    /**
     * Type codes this class sends are 0 for the message view and 2 for the delivery row.
     */
    public interface StoreInterface {
        void storeBack(StoreAndGoodsView myView, Object object,int Type);
    }
}
