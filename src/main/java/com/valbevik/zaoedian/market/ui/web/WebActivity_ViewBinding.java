/*
 * Butter Knife binding for WebActivity. It finds the WebView and the progress bar by id in the
 * given view, or in the window's decor view by default, and stores them in the activity's fields.
 * unbind clears both fields once.
 */
package com.valbevik.zaoedian.market.ui.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity_ViewBinding;

public class WebActivity_ViewBinding extends FxActivity_ViewBinding {
  private WebActivity target;

  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(WebActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.wb, "field 'webView'", WebView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.web_progress, "field 'pb'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.pb = null;

    super.unbind();
  }
}
