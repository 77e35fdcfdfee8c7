/*
 * Sends the staff and job-post requests for the current company and passes the results to the view
 * as numeric result codes. userId and companyId are taken from the logged-in user when the
 * presenter is built and are added to every request. Both list loads report 205, both saves 201
 * and both deletes 203, so a view that calls staff and post methods alike must track which request
 * it made. Saves and deletes show the loading dialog first; the list loads do not.
 */
package com.valbevik.zaoedian.market.presenter.staff;

import com.valbevik.zaoedian.market.base.FxSubscriber;
import com.valbevik.zaoedian.market.base.FxtxPresenter;
import com.valbevik.zaoedian.market.base.OnBaseView;
import com.valbevik.zaoedian.market.base.bean.BaseList;
import com.valbevik.zaoedian.market.base.bean.BaseModel;
import com.valbevik.zaoedian.market.contants.UserInfo;
import com.valbevik.zaoedian.market.ui.admin.bean.BePost;
import com.valbevik.zaoedian.market.ui.admin.bean.BeStaff;

/**
 * 员工、岗位管理
 * 列表回调 httpSucceedList(205, list, isLastPage)；添加/编辑 httpSucceed(201, msg)；删除 httpSucceed(203, msg)
 */
public class StaffPresenter extends FxtxPresenter {
    /**
     * companyId scopes the lists and saves, while userId goes with the saves and deletes.
     */
    private String userId, companyId;

    /**
     * getUser() must be non-null here. Both ids are read once.
     */
    public StaffPresenter(OnBaseView baseView) {
        super(baseView);
        userId = UserInfo.getInstance().getUserId();
        companyId = UserInfo.getInstance().getUser().getCompanyId();
    }

    /**
     * 员工列表
     */
    public void httpViewEmployeeList(String nickName, int pageNum) {
        // pageNum and the nickName filter go straight into the request, and isLastPage is passed
        // on with the page so the view can tell when paging ends.
        addSubscription(apiService.httpGetCompanyAdminUser(companyId, nickName, pageNum), new FxSubscriber<BaseList<BeStaff>>(baseView) {
            @Override
            public void onSuccess(BaseList<BeStaff> bl) {
                baseView.httpSucceedList(205, bl.list, bl.isLastPage);
            }
        });
    }

    /**
     * 删除员工，ids 逗号分隔
     */
    public void httpDeleteStaff(String ids) {
        baseView.showfxDialog();
        addSubscription(apiService.httpDeleteStaff(userId, ids), new FxSubscriber<BaseModel>(baseView) {
            @Override
            public void onSuccess(BaseModel bm) {
                baseView.httpSucceed(203, bm.msg);
            }
        });
    }

    /**
     * 添加或编辑员工，staffId 为空时是添加
     */
    public void httpAddStaff(String picId, String userNo, String nickName, String phone, String password,
                             String jobId, String shopIds, String staffId) {
        baseView.showfxDialog();
        // companyId and userId come first, then the form values in parameter order, with staffId
        // last. The reply is read as a raw BaseList only for its msg.
        addSubscription(apiService.httpAddStaff(companyId, userId, picId, userNo, nickName, phone, password,
                jobId, shopIds, staffId), new FxSubscriber<BaseList>(baseView) {
            @Override
            public void onSuccess(BaseList bl) {
                baseView.httpSucceed(201, bl.msg);
            }
        });
    }

    /**
     * 岗位列表
     */
    public void httpGetPostList(String jobName, int pageNum) {
        addSubscription(apiService.httpGetPostList(companyId, jobName, pageNum), new FxSubscriber<BaseList<BePost>>(baseView) {
            @Override
            public void onSuccess(BaseList<BePost> bl) {
                baseView.httpSucceedList(205, bl.list, bl.isLastPage);
            }
        });
    }

    /**
     * 添加或编辑岗位，jobId 为空时是添加
     */
    public void httpAddPost(String jobName, String iconUrl, String jobId) {
        baseView.showfxDialog();
        // Arguments follow the service's order: jobName, companyId, iconUrl, userId, jobId.
        addSubscription(apiService.httpAddPost(jobName, companyId, iconUrl, userId, jobId), new FxSubscriber<BaseModel>(baseView) {
            @Override
            public void onSuccess(BaseModel bm) {
                baseView.httpSucceed(201, bm.msg);
            }
        });
    }

    /**
     * 删除岗位，ids 逗号分隔
     */
    public void httpDeletePost(String ids) {
        baseView.showfxDialog();
        addSubscription(apiService.httpDeletePost(userId, ids), new FxSubscriber<BaseModel>(baseView) {
            @Override
            public void onSuccess(BaseModel bm) {
                baseView.httpSucceed(203, bm.msg);
            }
        });
    }
}
