/*
 * Binder for SelBazaarDialog. It finds the two tab text views and the recycler inside a source
 * view and stores them in the dialog's fields. Clicks on the two tabs and on the selClassify view
 * are routed to the dialog's onClick. unbind undoes every assignment and detaches the listeners,
 * and it may run only once.
 */
package com.valbevik.zaoedian.market.ui.bazaar.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;

public class SelBazaarDialog_ViewBinding implements Unbinder {
  private SelBazaarDialog target;

  private View collectionView;
  private View viewNumView;
  private View selClassifyView;

  public SelBazaarDialog_ViewBinding(SelBazaarDialog target) {
    // Uses the window's decor view as the lookup root, so the dialog's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public SelBazaarDialog_ViewBinding(final SelBazaarDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source, so every id used here must exist
    // in the layout.
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onClick'");
    target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    collectionView = view;
    // The debouncing listener drops a second click that arrives while the first is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_viewNum, "field 'tvViewNum' and method 'onClick'");
    target.tvViewNum = Utils.castView(view, R.id.tv_viewNum, "field 'tvViewNum'", TextView.class);
    viewNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // selClassify is wired for clicks only; no field keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.selClassify, "method 'onClick'");
    selClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelBazaarDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCollection = null;
    target.tvViewNum = null;
    target.recycler = null;

    collectionView.setOnClickListener(null);
    collectionView = null;
    viewNumView.setOnClickListener(null);
    viewNumView = null;
    selClassifyView.setOnClickListener(null);
    selClassifyView = null;
  }
}
