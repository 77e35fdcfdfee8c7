/*
 * Binds WelcomeActivity's pager and indicator. It looks them up by id in the source view, checks
 * their types and assigns the package-private fields. unbind nulls them and then lets the
 * superclass clear its own bindings.
 */
package com.valbevik.zaoedian.market.ui.first;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity_ViewBinding;
import com.valbevik.zaoedian.market.custom.viewpage.CirclePageIndicator;

public class WelcomeActivity_ViewBinding extends FxActivity_ViewBinding {
    private WelcomeActivity target;

    public WelcomeActivity_ViewBinding(WelcomeActivity target) {
        // Without an explicit source view, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
        super(target, source);

        this.target = target;

        // ButterKnife's findRequiredViewAsType throws IllegalStateException if the id is absent or
        // the view has a different type. The quoted text names the field in that message.
        target.wlPager = Utils.findRequiredViewAsType(source, R.id.wl_pager, "field 'wlPager'", ViewPager.class);
        target.wlIndicator = Utils.findRequiredViewAsType(source, R.id.wl_indicator, "field 'wlIndicator'", CirclePageIndicator.class);
    }

    @Override
    public void unbind() {
        WelcomeActivity target = this.target;
        // Guards against a second unbind, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wlPager = null;
        target.wlIndicator = null;

        super.unbind();
    }
}
