/*
 * Binds the order detail screen's views onto fields of OrderDetailActivity with ButterKnife and
 * routes two clickable views to the activity's onClick. The constructor looks up each view by id
 * under the given root and assigns it to the matching activity field. It then attaches debounced
 * click listeners and keeps those two views so unbind can detach them. unbind may run only once:
 * it clears every field it set, removes both listeners and then calls the parent binding's unbind.
 */
package com.valbevik.zaoedian.market.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity_ViewBinding;
import com.valbevik.zaoedian.market.custom.layout.CustomRightToLiftView;
import com.valbevik.zaoedian.market.custom.listview.NoScrollListView;

public class OrderDetailActivity_ViewBinding extends FxActivity_ViewBinding {
  /**
   * Held only while bound; unbind sets it to null and relies on that null to reject a second call.
   */
  private OrderDetailActivity target;

  /**
   * Kept only so unbind can remove its click listener, since the activity has no field for this
   * view.
   */
  private View contaceServerView;

  private View callPersonView;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Binds against the window's decor view, so ids are searched across the whole window, not just
    // the content layout.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    // The parent binding runs before this class assigns its own fields.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws an exception carrying the quoted description if the id is
    // missing from the layout or the view has the wrong type. A layout change that drops one of
    // these ids therefore breaks the screen when it is bound, not later.
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.person = Utils.findRequiredViewAsType(source, R.id.person, "field 'person'", TextView.class);
    target.contactPerson = Utils.findRequiredViewAsType(source, R.id.contact_person, "field 'contactPerson'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.goodsList = Utils.findRequiredViewAsType(source, R.id.goods_list, "field 'goodsList'", NoScrollListView.class);
    target.sendPrice = Utils.findRequiredViewAsType(source, R.id.send_price, "field 'sendPrice'", TextView.class);
    target.payMoney = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'payMoney'", TextView.class);
    target.payMoneyLayout = Utils.findRequiredViewAsType(source, R.id.pay_money_layout, "field 'payMoneyLayout'", RelativeLayout.class);
    target.orderTimeLayout = Utils.findRequiredViewAsType(source, R.id.order_time_layout, "field 'orderTimeLayout'", LinearLayout.class);
    target.btnStatus = Utils.findRequiredViewAsType(source, R.id.btn_status, "field 'btnStatus'", CustomRightToLiftView.class);
    // Bound as a plain View with no cast, so any view type may carry this id; the same holds for
    // vErase and reaseline below.
    target.fee_layout = Utils.findRequiredView(source, R.id.fee_layout, "field 'fee_layout'");
    target.erasePrice = Utils.findRequiredViewAsType(source, R.id.erase_price, "field 'erasePrice'", TextView.class);
    target.vErase = Utils.findRequiredView(source, R.id.eraseView, "field 'vErase'");
    target.tvEraseMsg = Utils.findRequiredViewAsType(source, R.id.tvEraseMsg, "field 'tvEraseMsg'", TextView.class);
    target.reaseline = Utils.findRequiredView(source, R.id.reaseline, "field 'reaseline'");
    target.pledgePrice = Utils.findRequiredViewAsType(source, R.id.pledge_price, "field 'pledgePrice'", TextView.class);
    target.selfDeliveryUserName = Utils.findRequiredViewAsType(source, R.id.selfDeliveryUserName, "field 'selfDeliveryUserName'", TextView.class);
    target.pledgePhonece = Utils.findRequiredViewAsType(source, R.id.pledgePhonece, "field 'pledgePhonece'", TextView.class);
    target.selfDeliveryName = Utils.findRequiredViewAsType(source, R.id.selfDeliveryName, "field 'selfDeliveryName'", TextView.class);
    target.selfDeliveryPhone = Utils.findRequiredViewAsType(source, R.id.selfDeliveryPhone, "field 'selfDeliveryPhone'", TextView.class);
    target.deli_address = Utils.findRequiredViewAsType(source, R.id.deli_address, "field 'deli_address'", TextView.class);
    target.pledgeView = Utils.findRequiredViewAsType(source, R.id.pledgeView, "field 'pledgeView'", RelativeLayout.class);
    target.deliAdds = Utils.findRequiredViewAsType(source, R.id.ic_deli_adds, "field 'deliAdds'", RelativeLayout.class);
    target.adds = Utils.findRequiredViewAsType(source, R.id.ic_adds, "field 'adds'", RelativeLayout.class);
    // The description names the method instead of a field, so a missing id is reported against
    // onClick.
    view = Utils.findRequiredView(source, R.id.contace_server, "method 'onClick'");
    contaceServerView = view;
    // Debounced, so a rapid second tap is ignored until clicks are re-enabled on the main thread.
    // Both listeners forward to the same target.onClick, which must tell the two views apart by
    // their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.callPerson, "method 'onClick'");
    callPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderStatus = null;
    target.person = null;
    target.contactPerson = null;
    target.location = null;
    target.imageView2 = null;
    target.message = null;
    target.storeName = null;
    target.goodsList = null;
    target.sendPrice = null;
    target.payMoney = null;
    target.payMoneyLayout = null;
    target.orderTimeLayout = null;
    target.btnStatus = null;
    target.fee_layout = null;
    target.erasePrice = null;
    target.vErase = null;
    target.tvEraseMsg = null;
    target.reaseline = null;
    target.pledgePrice = null;
    target.selfDeliveryUserName = null;
    target.pledgePhonece = null;
    target.selfDeliveryName = null;
    target.selfDeliveryPhone = null;
    target.deli_address = null;
    target.pledgeView = null;
    target.deliAdds = null;
    target.adds = null;

    // Removing the listeners stops the views from holding callbacks that capture the activity
    // after unbinding.
    contaceServerView.setOnClickListener(null);
    contaceServerView = null;
    callPersonView.setOnClickListener(null);
    callPersonView = null;

    // The parent's unbind runs last, after this class's fields are cleared.
    super.unbind();
  }
}
