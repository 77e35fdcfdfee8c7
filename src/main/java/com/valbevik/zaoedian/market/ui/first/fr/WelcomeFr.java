/*
 * One guide page. It inflates fr_welcome, shows the drawable id passed in the "id" argument, and
 * on the page matching the host's last index adds a click that calls welcomeClick. It depends on
 * bundle and rootView from FxFragment, on being hosted by WelcomeActivity, and on the layout root
 * being an ImageView.
 */
package com.valbevik.zaoedian.market.ui.first.fr;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxFragment;
import com.valbevik.zaoedian.market.ui.first.WelcomeActivity;

/**
 * 欢迎页面
 */
public class WelcomeFr extends FxFragment {

    @Override
    protected View initLayout(LayoutInflater inflater) {
        // Inflated with a null parent, so the root's layout_ attributes are not applied at
        // inflation.
        return inflater.inflate(R.layout.fr_welcome, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        if (bundle.getInt("position") == ((WelcomeActivity) getActivity()).size - 1) {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((WelcomeActivity) getActivity()).welcomeClick();
                }
            });
        }
        ((ImageView) rootView).setImageResource(bundle.getInt("id"));
    }
}
