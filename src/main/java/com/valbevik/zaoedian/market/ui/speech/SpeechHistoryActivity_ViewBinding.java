/*
 * Binds the history screen's RecyclerView by id from a view tree and clears it on unbind. Both the
 * lookup and the unbind throw on misuse: a missing or wrongly typed view, or a repeated unbind.
 */
package com.valbevik.zaoedian.market.ui.speech;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity_ViewBinding;

public class SpeechHistoryActivity_ViewBinding extends FxActivity_ViewBinding {
  private SpeechHistoryActivity target;

  public SpeechHistoryActivity_ViewBinding(SpeechHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpeechHistoryActivity_ViewBinding(SpeechHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SpeechHistoryActivity target = this.target;
    // The target is nulled before its field, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;

    super.unbind();
  }
}
