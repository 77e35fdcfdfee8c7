/*
 * Wires a FrIndex fragment to its layout. Each required view is looked up by id and stored in the
 * matching fragment field. The toolbar buttons, the speech icon and the empty view each get a
 * debouncing click listener that forwards to FrIndex.onClick. unbind clears those fields and
 * listeners once, then lets FxFragment_ViewBinding release its own.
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

public class FrIndex_ViewBinding extends FxFragment_ViewBinding {
  private FrIndex target;

  /**
   * Kept only so unbind can detach their listeners; tv_null has no fragment field and is found
   * separately in onViewCreated for the empty view.
   */
  private View toolLeftView;
  private View toolRightView;
  private View ivSpeechView;
  private View tvNullView;

  public FrIndex_ViewBinding(final FrIndex target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.tool_left, "field 'toolLeft' and method 'onClick'");
    target.toolLeft = Utils.castView(view, R.id.tool_left, "field 'toolLeft'", TextView.class);
    toolLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tool_right, "field 'toolRight' and method 'onClick'");
    target.toolRight = Utils.castView(view, R.id.tool_right, "field 'toolRight'", TextView.class);
    toolRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.filterEdit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'filterEdit'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.ivSpeech, "field 'ivSpeech' and method 'onClick'");
    target.ivSpeech = Utils.castView(view, R.id.ivSpeech, "field 'ivSpeech'", ImageView.class);
    ivSpeechView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pinListview = Utils.findRequiredViewAsType(source, R.id.pin_listview, "field 'pinListview'", PinnedHeaderListView.class);
    target.LetterListView = Utils.findRequiredViewAsType(source, R.id.LetterListView, "field 'LetterListView'", MyLetterListView.class);
    target.tvLetterNum = Utils.findRequiredViewAsType(source, R.id.tv_letter_num, "field 'tvLetterNum'", TextView.class);
    // tv_null is bound for its click alone; onClick sends it to the supplier list.
    view = Utils.findRequiredView(source, R.id.tv_null, "method 'onClick'");
    tvNullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FrIndex target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolLeft = null;
    target.toolRight = null;
    target.filterEdit = null;
    target.ivSpeech = null;
    target.pinListview = null;
    target.LetterListView = null;
    target.tvLetterNum = null;

    // Detaching the listeners releases their captured fragment reference before the parent
    // unbinds.
    toolLeftView.setOnClickListener(null);
    toolLeftView = null;
    toolRightView.setOnClickListener(null);
    toolRightView = null;
    ivSpeechView.setOnClickListener(null);
    ivSpeechView = null;
    tvNullView.setOnClickListener(null);
    tvNullView = null;

    super.unbind();
  }
}
