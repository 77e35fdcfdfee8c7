/*
 * Searchable list page that, when created, only stores the "_type" extra (default 0) in pageType.
 */
package com.valbevik.zaoedian.market.ui.admin;

import android.os.Bundle;

import com.valbevik.zaoedian.market.base.BaseSeekListPage;

/**
 * 岗位管理界面
 */
public class PostManageActivity extends BaseSeekListPage {

    private int pageType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageType = getIntent().getIntExtra("_type", 0);
    }
}
