/*
 * Looks up the activity's views by id, routes the commit button's clicks to its onClick(View), and
 * undoes all of this in unbind. The one-argument constructor binds against the window's decor
 * view. Every lookup is required, so a missing id or a wrong view type throws while the binding is
 * being constructed. unbind may run only once: it clears every bound field, detaches the commit
 * listener and then lets the base binding clear its own.
 */
package com.valbevik.zaoedian.market.ui.evaluation;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity_ViewBinding;

public class EvaluationListActivity_ViewBinding extends FxActivity_ViewBinding {
  private EvaluationListActivity target;

  /**
   * Keeps the commit view so that unbind can remove its listener after the target's field has been
   * cleared.
   */
  private View view2131296386;

  public EvaluationListActivity_ViewBinding(EvaluationListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EvaluationListActivity_ViewBinding(final EvaluationListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.evaluationGroup = Utils.findRequiredViewAsType(source, R.id.evaluation_Group, "field 'evaluationGroup'", LinearLayout.class);
    target.serviceTv = Utils.findRequiredViewAsType(source, R.id.service_tv, "field 'serviceTv'", TextView.class);
    target.serverRating = Utils.findRequiredViewAsType(source, R.id.server_Rating, "field 'serverRating'", RatingBar.class);
    target.wuliuTv = Utils.findRequiredViewAsType(source, R.id.wuliu_tv, "field 'wuliuTv'", TextView.class);
    target.wlRating = Utils.findRequiredViewAsType(source, R.id.wl_Rating, "field 'wlRating'", RatingBar.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.whiteLine = Utils.findRequiredView(source, R.id.white_line, "field 'whiteLine'");
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", Button.class);
    view2131296386 = view;
    // The debouncing listener drops repeat clicks arriving in the same frame, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EvaluationListActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.evaluationGroup = null;
    target.serviceTv = null;
    target.serverRating = null;
    target.wuliuTv = null;
    target.wlRating = null;
    target.rl = null;
    target.whiteLine = null;
    target.commit = null;

    view2131296386.setOnClickListener(null);
    view2131296386 = null;

    super.unbind();
  }
}
