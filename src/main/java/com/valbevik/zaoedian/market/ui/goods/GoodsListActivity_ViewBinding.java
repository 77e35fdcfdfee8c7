/*
 * Binds the goods-list screen's views and click handlers into a GoodsListActivity and releases
 * them in unbind. tool_right and vSpeech are stored as fields and routed to onClick. tv1 to tv4
 * are routed to onClickTextList and are also collected, in that order, into tvList, which that
 * method walks to mark the selected tab. Each clickable view is also kept in its own field here so
 * that unbind can detach its listener.
 */
package com.valbevik.zaoedian.market.ui.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity_ViewBinding;
import com.valbevik.zaoedian.market.custom.textview.ClearEditText;
import com.valbevik.zaoedian.market.refresh.EmptyRecyclerView;

public class GoodsListActivity_ViewBinding extends FxActivity_ViewBinding {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private GoodsListActivity target;

  private View view7f0902a2;

  private View view7f090342;

  private View view7f0902b1;

  private View view7f0902b2;

  private View view7f0902b3;

  private View view7f0902b4;

  public GoodsListActivity_ViewBinding(GoodsListActivity target) {
    // Searches the whole window's decor view for every id.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsListActivity_ViewBinding(final GoodsListActivity target, View source) {
    // The parent binding runs first, so its views are bound before the lookups below.
    super(target, source);

    this.target = target;

    View view;
    target.ll_x = Utils.findRequiredViewAsType(source, R.id.ll_x, "field 'll_x'", LinearLayout.class);
    // Looked up once as a View and then cast, because it is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.tool_right, "field 'toolRight' and method 'onClick'");
    target.toolRight = Utils.castView(view, R.id.tool_right, "field 'toolRight'", TextView.class);
    view7f0902a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vSpeech, "field 'vSpeech' and method 'onClick'");
    target.vSpeech = Utils.castView(view, R.id.vSpeech, "field 'vSpeech'", ImageView.class);
    view7f090342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    target.inputSearchText = Utils.findRequiredViewAsType(source, R.id.inputSearchText, "field 'inputSearchText'", ClearEditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", EmptyRecyclerView.class);
    // tv1 to tv4 are each looked up twice: here for clicks and again below for tvList; each lookup
    // throws if the id is absent from source.
    view = Utils.findRequiredView(source, R.id.tv1, "method 'onClickTextList'");
    view7f0902b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTextList(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "method 'onClickTextList'");
    view7f0902b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTextList(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3, "method 'onClickTextList'");
    view7f0902b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTextList(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv4, "method 'onClickTextList'");
    view7f0902b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTextList(p0);
      }
    });
    // The list order is tv1 to tv4, which is the order onClickTextList visits when it moves the
    // underline.
    target.tvList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tvList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tvList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tvList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tvList'", TextView.class));
  }

  @Override
  public void unbind() {
    GoodsListActivity target = this.target;
    // A second call fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_x = null;
    target.toolRight = null;
    target.vSpeech = null;
    target.searchLayout = null;
    target.inputSearchText = null;
    target.recycler = null;
    target.tvList = null;

    // Listeners are removed before the view fields are cleared, since those fields are this
    // class's only handle on the views.
    view7f0902a2.setOnClickListener(null);
    view7f0902a2 = null;
    view7f090342.setOnClickListener(null);
    view7f090342 = null;
    view7f0902b1.setOnClickListener(null);
    view7f0902b1 = null;
    view7f0902b2.setOnClickListener(null);
    view7f0902b2 = null;
    view7f0902b3.setOnClickListener(null);
    view7f0902b3 = null;
    view7f0902b4.setOnClickListener(null);
    view7f0902b4 = null;

    // Runs last so the parent releases its bindings only after this class's own are gone.
    super.unbind();
  }
}
