/*
 * Fills BazaarActivity's view fields from the layout by id, and routes clicks on the classify
 * label, the two sort tabs and the search button to target.onClick through debouncing listeners.
 * The base binding is set up first and torn down last. unbind nulls every field this class set and
 * detaches each listener, and it may run only once.
 */
package com.valbevik.zaoedian.market.ui.bazaar;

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

public class BazaarActivity_ViewBinding extends FxActivity_ViewBinding {
  private BazaarActivity target;

  /**
   * Each click view is kept so that unbind can remove its listener.
   */
  private View selClassifyClickView;

  private View tvCollectionClickView;

  private View tvViewNumClickView;

  private View toolRightClickView;

  public BazaarActivity_ViewBinding(BazaarActivity target) {
    // With no root given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BazaarActivity_ViewBinding(final BazaarActivity target, View source) {
    // Runs first so the fields of the base activity are bound before the fields of this subclass.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted description names the field in that error.
    target.ll_1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll_1'", LinearLayout.class);
    View view;
    // One lookup serves two purposes, the field and the click target, so the view is found once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.selClassify, "field 'selClassify' and method 'onClick'");
    target.selClassify = Utils.castView(view, R.id.selClassify, "field 'selClassify'", TextView.class);
    selClassifyClickView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one burst of taps gives a single
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onClick'");
    target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    tvCollectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_viewNum, "field 'tvViewNum' and method 'onClick'");
    target.tvViewNum = Utils.castView(view, R.id.tv_viewNum, "field 'tvViewNum'", TextView.class);
    tvViewNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", EmptyRecyclerView.class);
    target.vSpeech = Utils.findRequiredViewAsType(source, R.id.vSpeech, "field 'vSpeech'", ImageView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    target.inputSearchText = Utils.findRequiredViewAsType(source, R.id.inputSearchText, "field 'inputSearchText'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tool_right, "field 'toolRight' and method 'onClick'");
    target.toolRight = Utils.castView(view, R.id.tool_right, "field 'toolRight'", TextView.class);
    toolRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BazaarActivity target = this.target;
    // A second unbind fails fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_1 = null;
    target.selClassify = null;
    target.tvCollection = null;
    target.tvViewNum = null;
    target.recycler = null;
    target.vSpeech = null;
    target.searchLayout = null;
    target.inputSearchText = null;
    target.toolRight = null;

    // Listeners are detached so the views no longer hold the listener, which refers to the
    // activity.
    selClassifyClickView.setOnClickListener(null);
    selClassifyClickView = null;
    tvCollectionClickView.setOnClickListener(null);
    tvCollectionClickView = null;
    tvViewNumClickView.setOnClickListener(null);
    tvViewNumClickView = null;
    toolRightClickView.setOnClickListener(null);
    toolRightClickView = null;

    // The base class is unbound last, the reverse of the order in the constructor.
    super.unbind();
  }
}
