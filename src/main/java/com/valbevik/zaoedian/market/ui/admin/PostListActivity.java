/*
 * Searchable, paged list of job posts with two modes chosen by the "_type" extra. In mode 1 posts
 * are managed: the add button and a tap open one shared edit dialog, whose confirm calls
 * httpAddPost. In any other mode a tap returns the post to the caller. A long press asks to delete
 * the post in both modes. Every success that httpSucceed handles resets mPageNum to 1 and reloads,
 * and httpSucceedList either replaces or extends the single list shared with the adapter.
 */
package com.valbevik.zaoedian.market.ui.admin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valbevik.zaoedian.market.adapter.click.OnRecyclerOnItemClick;
import com.valbevik.zaoedian.market.adapter.click.OnRecyclerOnItemLongClick;
import com.valbevik.zaoedian.market.base.BaseSeekListPage;
import com.valbevik.zaoedian.market.dialog.BaseEditDialog;
import com.valbevik.zaoedian.market.dialog.FxDialog;
import com.valbevik.zaoedian.market.presenter.staff.StaffPresenter;
import com.valbevik.zaoedian.market.ui.admin.adapter.ApPost;
import com.valbevik.zaoedian.market.ui.admin.bean.BePost;
import com.valbevik.zaoedian.market.util.CheckUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 岗位列表*
 */
public class PostListActivity extends BaseSeekListPage {
    /**
     * The same instance is handed to ApPost, so changes here show once notifyDataSetChanged runs.
     */
    private List<BePost> list = new ArrayList<>();
    private ApPost adapter;
    private StaffPresenter presenter;
    private BaseEditDialog editDialog;

    private FxDialog dialog;
    private int pageType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageType = getIntent().getIntExtra("_type", 0);
        if (pageType == 1) {
            setTitle("岗位列表");
            imgAdd.setVisibility(View.VISIBLE);
        } else {
            imgAdd.setVisibility(View.GONE);
            setTitle("选择岗位");
        }

        presenter = new StaffPresenter(context);
        editDialog = new BaseEditDialog(context) {
            @Override
            public void dialogRight(String txt, String id) {
                // The id is the one passed to setEditContext, so it is "" when the dialog is
                // opened from goToAddPage and the post's id when it is opened from a tap.
                presenter.httpAddPost(id, "", txt);
            }
        };
        adapter = new ApPost(context, list);
        initRecycler(adapter);
        adapter.setOnItemClick(new OnRecyclerOnItemClick() {
            @Override
            protected void onItemClick(View v, int position) {
                if (pageType == 1) {
                    editDialog.setTitle("编辑岗位名称");
                    editDialog.setEditContext(list.get(position).getJobName(), list.get(position).getId());
                    editDialog.show();
                } else {
                    Intent intent = new Intent();
                    // The caller reads this back under "_object", as AddStaffActivity does for the
                    // post picker.
                    intent.putExtra("_object", (Serializable) list.get(position));
                    setResult(RESULT_OK, intent);
                    finishActivity();
                }
            }
        });
        adapter.setOnItemLongClick(new OnRecyclerOnItemLongClick() {
            @Override
            protected void onItemClick(View v, int position) {
                // The dialog is built once and reused. The tapped position is stored with setFloag
                // and comes back as flag, so the id is looked up in the list at the moment of
                // confirming.
                if (dialog == null) {
                    dialog = new FxDialog(context) {
                        @Override
                        public void onRightBtn(int flag) {
                            super.onRightBtn(flag);
                            presenter.httpDeletePost(list.get(flag).getId());
                        }
                    };
                    dialog.setTitle("是否删除当前岗位？");
                }
                dialog.setFloag(position);
                dialog.show();
            }
        });
        // The first page loads as soon as the page opens.
        showfxDialog();
        httpData();
    }

    @Override
    public void httpData() {
        super.httpData();
        // The current search text and page number are sent together, so a new search needs
        // mPageNum reset first.
        presenter.httpGetPostList(CheckUtil.getTextString(etSeek), mPageNum);
    }

    @Override
    public void httpSucceed(int flag, Object obj) {
        super.httpSucceed(flag, obj);
        // Flags 201 and 203 both reload from page 1, and 203 also shows obj as a message.
        if (flag == 201) {
            mPageNum = 1;
            httpData();
        } else if (flag == 203) {
            showToast((String) obj);
            mPageNum = 1;
            httpData();
        }
    }

    @Override
    public void goToAddPage() {
        editDialog.setTitle("请输入岗位名称");
        editDialog.setEditContext("", "");
        editDialog.show();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void httpSucceedList(int flag, List list, int totalPage) {
        super.httpSucceedList(flag, list, totalPage);
        finishRefreshAndLoadMoer(totalPage);
        // Page 1 replaces the contents and later pages append. For example, 10 rows on page 1
        // followed by 5 on page 2 leaves 15.
        if (mPageNum == 1) {
            this.list.clear();
        }
        // A null or empty page adds nothing, but the adapter is still refreshed.
        if (list != null && list.size() > 0)
            this.list.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
