/*
 * Connects MainActivity's bottomBar field to its view in the bound layout on top of the base
 * activity binding; unbind clears that field and then the parent's bindings.
 */
package com.valbevik.zaoedian.market.ui.main;

import android.view.View;

import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity_ViewBinding;
import com.valbevik.zaoedian.market.custom.BottomBar;

/**
 * Binds the bottom tab bar of activity_main into MainActivity.bottomBar, which onCreate uses at once.
 */
public class MainActivity_ViewBinding extends FxActivity_ViewBinding {
    private MainActivity target;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set
     * when this constructor runs.
     */
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if R.id.bottomBar is missing or is not a BottomBar, so a
        // layout change fails here at once.
        target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", BottomBar.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind is an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bottomBar = null;

        // Base bindings are released only after this class's own field is cleared.
        super.unbind();
    }
}
