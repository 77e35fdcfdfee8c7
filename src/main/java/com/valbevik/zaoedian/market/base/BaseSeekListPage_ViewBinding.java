/*
 * ButterKnife binding for BaseSeekListPage. After the FxActivity binding runs through super, it
 * looks up the search box and list as optional views and the add button as a required one whose
 * debounced clicks go to onSeekClick. unbind nulls these fields, detaches the click listener, then
 * clears the parent bindings.
 */
package com.valbevik.zaoedian.market.base;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.refresh.EmptyRecyclerView;

public class BaseSeekListPage_ViewBinding extends FxActivity_ViewBinding {
  private BaseSeekListPage target;

  private View imgAddView;

  public BaseSeekListPage_ViewBinding(BaseSeekListPage target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseSeekListPage_ViewBinding(final BaseSeekListPage target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etSeek = Utils.findOptionalViewAsType(source, R.id.et_Seek, "field 'etSeek'", EditText.class);
    // Required: binding throws if the layout has no img_add view.
    view = Utils.findRequiredView(source, R.id.img_add, "method 'onSeekClick'");
    target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
    imgAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSeekClick(clicked);
      }
    });
    target.recycler = Utils.findOptionalViewAsType(source, R.id.recycler, "field 'recycler'", EmptyRecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseSeekListPage target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSeek = null;
    target.imgAdd = null;
    target.recycler = null;

    // Removing the listener drops the button's reference back to the activity.
    imgAddView.setOnClickListener(null);
    imgAddView = null;

    super.unbind();
  }
}
