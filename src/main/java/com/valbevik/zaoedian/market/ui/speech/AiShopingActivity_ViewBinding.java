/*
 * Binds the AI shopping screen's views and click handlers from a view tree, and undoes that
 * binding. The constructor looks up each required view by id, stores it in a typed field on the
 * target, and routes clicks on seven views to the single target.onButClick through debouncing
 * listeners. Those seven views are also kept here so that unbind can detach their listeners.
 * unbind must run after the constructor and only once. It clears the target reference first, then
 * the target's fields, then the listeners, and finally the base class bindings.
 */
package com.valbevik.zaoedian.market.ui.speech;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity_ViewBinding;
import com.valbevik.zaoedian.market.ui.speech.view.SpeechView;

public class AiShopingActivity_ViewBinding extends FxActivity_ViewBinding {
  /**
   * Set to null by unbind. A second unbind call sees null and throws.
   */
  private AiShopingActivity target;

  /**
   * Clickable views kept only so that unbind can remove their listeners.
   */
  private View toolRightView;
  private View qingkongView;
  private View jianpanView;
  private View voiceLayoutView;
  private View shopLayoutView;
  private View yuyinView;
  private View seelView;

  public AiShopingActivity_ViewBinding(AiShopingActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public AiShopingActivity_ViewBinding(final AiShopingActivity target, View source) {
    // The base class binds its own fields before this class binds the screen's fields.
    super(target, source);

    this.target = target;

    target.selectVoice = Utils.findRequiredViewAsType(source, R.id.selectVoice, "field 'selectVoice'", TextView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.speechView = Utils.findRequiredViewAsType(source, R.id.speechView, "field 'speechView'", SpeechView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    // One temporary variable is reused for every view that needs both a field and a listener.
    View view;
    // findRequiredView throws if the id is absent. The quoted description is used in that error
    // message.
    view = Utils.findRequiredView(source, R.id.tool_right, "field 'toolRight' and method 'onButClick'");
    // castView fails with a clear error if the view found is not a TextView.
    target.toolRight = Utils.castView(view, R.id.tool_right, "field 'toolRight'", TextView.class);
    toolRightView = view;
    // ButterKnife's debouncing listener suppresses rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButClick(p0);
      }
    });
    target.tv_qindan = Utils.findRequiredViewAsType(source, R.id.tv_qindan, "field 'tv_qindan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_qingkong, "field 'tv_qingkong' and method 'onButClick'");
    target.tv_qingkong = Utils.castView(view, R.id.tv_qingkong, "field 'tv_qingkong'", TextView.class);
    qingkongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButClick(p0);
      }
    });
    target.tv_goods_zhongshu = Utils.findRequiredViewAsType(source, R.id.tv_goods_zhongshu, "field 'tv_goods_zhongshu'", TextView.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_jianpan, "field 'jianpan' and method 'onButClick'");
    target.jianpan = Utils.castView(view, R.id.img_jianpan, "field 'jianpan'", ImageView.class);
    jianpanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButClick(p0);
      }
    });
    target.srss = Utils.findRequiredViewAsType(source, R.id.rl_srss, "field 'srss'", RelativeLayout.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.edt_ai_input, "field 'input'", EditText.class);
    // This view and the three below it get a click handler but no field. They are stored here only
    // so that unbind can detach them.
    view = Utils.findRequiredView(source, R.id.voice_layout, "method 'onButClick'");
    voiceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_layout, "method 'onButClick'");
    shopLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_yuyin, "method 'onButClick'");
    yuyinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_seel, "method 'onButClick'");
    seelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the field be cleared at once, so a repeated unbind fails fast instead of
    // running twice.
    AiShopingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the activity from holding the view tree after unbinding.
    target.selectVoice = null;
    target.shopName = null;
    target.speechView = null;
    target.listView = null;
    target.toolRight = null;
    target.tv_qindan = null;
    target.tv_qingkong = null;
    target.tv_goods_zhongshu = null;
    target.tvNull = null;
    target.jianpan = null;
    target.srss = null;
    target.input = null;

    // Each anonymous listener holds the target. Removing the listeners breaks that link from the
    // views back to the activity.
    toolRightView.setOnClickListener(null);
    toolRightView = null;
    qingkongView.setOnClickListener(null);
    qingkongView = null;
    jianpanView.setOnClickListener(null);
    jianpanView = null;
    voiceLayoutView.setOnClickListener(null);
    voiceLayoutView = null;
    shopLayoutView.setOnClickListener(null);
    shopLayoutView = null;
    yuyinView.setOnClickListener(null);
    yuyinView = null;
    seelView.setOnClickListener(null);
    seelView = null;

    // Base bindings are released last, after this class's own state.
    super.unbind();
  }
}
