/*
 * Binds FrComm's views with ButterKnife. The constructor looks up each required view by id, stores
 * the views in the fragment's fields and attaches debouncing click listeners that forward to
 * FrComm.onClick. unbind reverses this by clearing the fields and removing the listeners. The
 * target reference acts as a flag, so unbind can succeed only once per binding.
 */
package com.valbevik.zaoedian.market.ui.main.fr;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxFragment_ViewBinding;
import com.valbevik.zaoedian.market.custom.PinnedHeaderListView;
import com.valbevik.zaoedian.market.custom.listview.MyLetterListView;
import com.valbevik.zaoedian.market.custom.textview.ClearEditText;

public class FrComm_ViewBinding extends FxFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private FrComm target;

  /**
   * Kept only so unbind can detach the click listeners later.
   */
  private View view2131296930;
  private View view2131296631;
  private View view2131296635;

  public FrComm_ViewBinding(final FrComm target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // ButterKnife fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.filterEdit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'filterEdit'", ClearEditText.class);
    target.pinListview = Utils.findRequiredViewAsType(source, R.id.pin_listview, "field 'pinListview'", PinnedHeaderListView.class);
    target.LetterListView = Utils.findRequiredViewAsType(source, R.id.LetterListView, "field 'LetterListView'", MyLetterListView.class);
    target.tvLetterNum = Utils.findRequiredViewAsType(source, R.id.tv_letter_num, "field 'tvLetterNum'", TextView.class);
    // tool_right is both a field and a click target, which is why its description names the field
    // and the method.
    view = Utils.findRequiredView(source, R.id.tool_right, "field 'toolRight' and method 'onClick'");
    target.toolRight = Utils.castView(view, R.id.tool_right, "field 'toolRight'", TextView.class);
    view2131296930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivSpeech = Utils.findRequiredViewAsType(source, R.id.ivSpeech, "field 'ivSpeech'", ImageView.class);
    // ll_ck and ll_foucs are only click targets and get no field in FrComm.
    view = Utils.findRequiredView(source, R.id.ll_ck, "method 'onClick'");
    view2131296631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_foucs, "method 'onClick'");
    view2131296635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FrComm target = this.target;
    // A second unbind throws here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterEdit = null;
    target.pinListview = null;
    target.LetterListView = null;
    target.tvLetterNum = null;
    target.toolRight = null;
    target.ivSpeech = null;

    view2131296930.setOnClickListener(null);
    view2131296930 = null;
    view2131296631.setOnClickListener(null);
    view2131296631 = null;
    view2131296635.setOnClickListener(null);
    view2131296635 = null;

    // The base binding is cleared last, after this class has released its own views.
    super.unbind();
  }
}
