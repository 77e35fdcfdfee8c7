/*
 * Hosts a single FrIndex fragment in the shop_frgm container. The _message flag and the _type
 * value from the starting intent are passed on as the fragment's arguments.
 */
package com.valbevik.zaoedian.market.ui.collcetion;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity;
import com.valbevik.zaoedian.market.ui.main.fr.FrIndex;

public class VoiceShopActivity extends FxActivity {

    private FrIndex frIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean isOneShop = getIntent().getBooleanExtra("_message", false);
        // When the intent has no _type, 2 is passed on, unlike the collection list, whose default
        // is 0.
        int type = getIntent().getIntExtra("_type", 2);
        onBack();
        Bundle bundle = new Bundle();
        frIndex = new FrIndex();
        bundle.putBoolean("_message", isOneShop);
        bundle.putInt("_type", type);
        frIndex.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace swaps out whatever fragment the container already holds.
        fragmentTransaction.replace(R.id.shop_frgm, frIndex);
        fragmentTransaction.commit();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_voice_shop);
        isShake = false;
    }

}
