/*
 * Declared abstract so that it is only used through subclasses; each override below has an empty
 * body.
 */
package com.valbevik.zaoedian.market.watcher;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher 空实现，子类只重写需要的方法
 */
public abstract class FxText implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Edits made to s in an override fire the watchers again, so an override must guard against
     * looping.
     */
    @Override
    public void afterTextChanged(Editable s) {
    }
}
