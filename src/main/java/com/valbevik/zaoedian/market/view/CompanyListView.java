/*
 * Delivers company search pages with an int last-page flag, and reports a submitted company with
 * its id and name.
 */
package com.valbevik.zaoedian.market.view;

import com.valbevik.zaoedian.market.ui.mine.bean.BeCompany;
import java.util.List;

/**
 * 企业搜索回调
 */
public interface CompanyListView {
    void findCompanyList(List<BeCompany> list, int isLastPage);

    void commitSuccess(String msg, String companyId, String companyName);
}
