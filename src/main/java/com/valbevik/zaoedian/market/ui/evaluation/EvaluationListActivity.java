/*
 * Builds the review form for one order. When the presenter returns the order's goods, each item
 * gets its own card with a rating bar, a text box and an image strip, and two window-level bars
 * rate service and delivery. All input goes straight into one shared BeEvalSave, which the commit
 * button hands to the presenter. Adding a picture starts at an item's add tile, which records the
 * target strip and goods in current_Group and currenGoods. photoResult then shows a thumbnail and
 * starts an upload, and updateSuccess or updateFail act on whatever currentImgView and currenGoods
 * hold when the reply arrives.
 */
package com.valbevik.zaoedian.market.ui.evaluation;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.BeUploadImg;
import com.valbevik.zaoedian.market.base.PhotoActivity;
import com.valbevik.zaoedian.market.base.ViewHolder;
import com.valbevik.zaoedian.market.contants.AppInfo;
import com.valbevik.zaoedian.market.contants.UserInfo;
import com.valbevik.zaoedian.market.custom.edit.MaxLenghtWatcher;
import com.valbevik.zaoedian.market.dialog.FxDialog;
import com.valbevik.zaoedian.market.presenter.EvaluationPresenter;
import com.valbevik.zaoedian.market.ui.evaluation.bean.BeEvaGoods;
import com.valbevik.zaoedian.market.ui.evaluation.bean.BeEvalSave;
import com.valbevik.zaoedian.market.ui.evaluation.bean.BeUserEva;
import com.valbevik.zaoedian.market.util.BaseUtil;
import com.valbevik.zaoedian.market.util.TimeUtil;
import com.valbevik.zaoedian.market.util.ToastUtil;
import com.valbevik.zaoedian.market.util.image.ImageUtil;
import com.valbevik.zaoedian.market.util.image.PicassoUtil;
import com.valbevik.zaoedian.market.view.EvaluationView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 评价列表页面
 */
public class EvaluationListActivity extends PhotoActivity implements EvaluationView {

    /**
     * These are filled by EvaluationListActivity_ViewBinding, which also routes clicks on commit
     * to onClick(View).
     */
    LinearLayout evaluationGroup;
    TextView serviceTv;
    RatingBar serverRating;
    TextView wuliuTv;
    RatingBar wlRating;
    RelativeLayout rl;
    View whiteLine;
    Button commit;

    private String orderId, shopId;
    EvaluationPresenter presenter;
    /**
     * This is the request built up across the whole screen: rating listeners, text watchers and
     * successful uploads all write into it or into its goods list.
     */
    BeEvalSave saveEval;
    /**
     * Holds the most recently picked picture; the retry tile uploads it again and onDestroy
     * deletes it.
     */
    private File imageFile;
    /**
     * current_Group and currenGoods are set by the add tile's click, so the picture that comes
     * back later knows which strip and goods it belongs to.
     */
    private LinearLayout current_Group;
    private BeEvaGoods currenGoods;
    /**
     * Local paths of successfully uploaded pictures; its size becomes the position tag of each new
     * thumbnail.
     */
    private List<String> locaImg=new ArrayList<>();
    private View currentImgView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_evaluation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onBack();
        presenter = new EvaluationPresenter(this, this);
        setTitle(R.string.fx_tit_evaluation);
        saveEval = new BeEvalSave();
        // Both ids are copied into saveEval only when the goods list arrives in getEvaGoodsList.
        orderId=getIntent().getStringExtra("_ids");
        shopId = getIntent().getStringExtra("_ids_store");
        isCrop = false;
        // With a step of 0.5 the listener stores strings such as "4.5" or "3.0", since
        // String.valueOf on a float always keeps a decimal part.
        serverRating.setStepSize(0.5f);
        serverRating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                saveEval.setServiceLv(String.valueOf(rating));
            }
        });
        wlRating.setStepSize(0.5f);
        wlRating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                saveEval.setSendLv(String.valueOf(rating));
            }
        });
        // The request is sent after the listeners are attached; its reply arrives in
        // getEvaGoodsList.
        presenter.getEvaGoodsLst(orderId);
    }

    @Override
    public void photoResult(Uri uri) {
        Bitmap mBitmap = ImageUtil.uriToBitmap(uri,context);
        // A null bitmap ends the flow with a toast before any file or view is created.
        if(mBitmap ==null){
            ToastUtil.showToast(context,"图片获取失败。");
            return;
        }
        // type and selectedFile come from PhotoActivity; for type 1 the bitmap goes through
        // rotaingImageView with the degree value read for selectedFile's path.
        if (type == 1) {
            mBitmap = rotaingImageView(readPictureDegree(selectedFile.getAbsolutePath()), mBitmap);
        }
        imageFile=bitmapToFile(mBitmap);
        // The position is the number of pictures already uploaded, for example 2 after two
        // successful uploads.
        currentImgView=getItemImg(current_Group,locaImg.size(),imageFile.getAbsolutePath());
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0,0,10,0);
        currentImgView.setLayoutParams(params);
        // The strip also holds the add tile, so with the tile plus five thumbnails the count is 6
        // and any further picture is refused with a toast.
        if(current_Group.getChildCount()>=6){
            ToastUtil.showToast(context,R.string.fx_toast_update_img);
            return;
        }
        // Index 0 puts the newest thumbnail first, which keeps the add tile at the end of the
        // strip.
        current_Group.addView(currentImgView,0);
        presenter.upLoadImg(imageFile);
    }

    @Override
    public void dismissfxDialog(int time) {
        // A time of -1 skips the base dismissal; any other value is passed on.
        if(time==-1){
            return;
        }
        super.dismissfxDialog(time);
    }

    @Override
    protected void uploadSuccessful(BeUploadImg beUploadImg) {
    }

    /**
     * Inflated without a parent, so layout params from the XML root are not applied.
     */
    public View getOnclickImg(){
        return LayoutInflater.from(context).inflate(R.layout.item_onclick_img,null);
    }

    /**
     * Builds one thumbnail and stores on its delete button everything the delete listener needs:
     * the thumbnail, its strip, the goods object the strip is tagged with, and the local path. The
     * plain tag receives the BeUserEva only after the upload succeeds.
     */
    public View getItemImg(LinearLayout viewGorup, final int position, String url){
        View view= LayoutInflater.from(context).inflate(R.layout.item_img,null);
        ImageView img= ViewHolder.get(view,R.id.goods_img);
        ImageView deleteImg= ViewHolder.get(view,R.id.detele_img);
        // The retry uploads whatever file imageFile holds at click time.
        ViewHolder.get(view,R.id.upload_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.upLoadImg(imageFile);
            }
        });
        // Loads the local file into an 80 dp box, converted to pixels.
        PicassoUtil.loadLocaFileImg(context, url, img, BaseUtil.dip2px(context,80), BaseUtil.dpToPx(context,80));
        deleteImg.setTag(R.id.position,position);
        deleteImg.setTag(R.id.eva_view,view);
        deleteImg.setTag(R.id.eva_group,viewGorup);
        deleteImg.setTag(R.id.eva_goods,viewGorup.getTag());
        deleteImg.setTag(R.id.edit_view,url);
        deleteImg.setOnClickListener(onCLick);
        return view;
    }

    /**
     * On confirmation this removes the thumbnail from its strip. It also drops the BeUserEva whose
     * reference equals the button's plain tag and removes the path from locaImg. If the button was
     * never tagged, no list entry is matched and only the view and path are removed.
     */
    private View.OnClickListener onCLick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final View itemView= (View) v.getTag(R.id.eva_view);
            final LinearLayout viewGorup= (LinearLayout) v.getTag(R.id.eva_group);
            final BeEvaGoods beGoods= (BeEvaGoods) v.getTag(R.id.eva_goods);
            final Object uploadedEva=v.getTag();
            FxDialog dialog=new FxDialog(context) {
                @Override
                public void onRightBtn(int i) {
                    viewGorup.removeView(itemView);
                    BeUserEva obj=null;
                    for(BeUserEva eva:beGoods.getSimpleEva()){
                        if(eva==uploadedEva){
                            obj=eva;
                            break;
                        }
                    }
                    if(obj!=null){
                        beGoods.getSimpleEva().remove(obj);
                    }
                    // getObj returns the path handed over through setObj below, and remove drops
                    // the first entry equal to it.
                    locaImg.remove(getObj());
                }
            };
            dialog.setObj(v.getTag(R.id.edit_view));
            dialog.setTitle("确定要删除该图片");
            dialog.show();
        }
    };

    /**
     * This is the add tile's click. It remembers which strip and goods the next picture belongs
     * to, then shows the inherited dialog.
     */
    private View.OnClickListener onClick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            current_Group = (LinearLayout) v.getTag(R.id.eva_group);
            currenGoods = (BeEvaGoods) v.getTag(R.id.eva_goods);
            dialog.show();
        }
    };
    @Override
    protected void onDestroy() {
        // Only the file in imageFile, the latest picked picture, is deleted here.
        presenter.onUnsubscribe();
        if (imageFile != null) {
            imageFile.delete();
            imageFile = null;
        }
        super.onDestroy();
    }

    public void onClick(View view) {
        // Sends saveEval as it stands; on success the reply comes back through commitSuccess.
        presenter.commitEvaluation(saveEval);
    }

    @Override
    public void updateSuccess(BeUploadImg beUploadImg) {
        // A null reply only shows a toast and leaves the thumbnail in its current state.
        if(beUploadImg==null){
            ToastUtil.showToast(context,R.string.fx_data_error);
        }else {
            // The remote url and id are added to the current goods' list. The thumbnail's overlays
            // are then hidden, and its delete button is tagged with this same BeUserEva object,
            // which the delete listener later matches by reference.
            BeUserEva userEva=new BeUserEva(beUploadImg.getFileUrl(),beUploadImg.getId());
            locaImg.add(imageFile.getAbsolutePath());
            List<BeUserEva> evaLst=currenGoods.getSimpleEva();
            evaLst.add(userEva);
            currenGoods.setSimpleEva(evaLst);
            currentImgView.findViewById(R.id.upload_error).setVisibility(View.GONE);
            currentImgView.findViewById(R.id.goods_bg).setVisibility(View.GONE);
            currentImgView.findViewById(R.id.detele_img).setTag(userEva);
            currentImgView.findViewById(R.id.detele_img).setVisibility(View.VISIBLE);
            currentImgView.findViewById(R.id.img_progress).setVisibility(View.GONE);
        }
    }

    @Override
    public void updateFail(String msg) {
        ToastUtil.showToast(context,msg);
        // Showing the error view lets the user retry through the listener set in getItemImg.
        currentImgView.findViewById(R.id.upload_error).setVisibility(View.VISIBLE);
    }

    @Override
    public void getEvaGoodsList(List<BeEvaGoods> goodsLst) {
        // Personal accounts evaluate under their own user id; otherwise the selected shop's user
        // id is used.
        if(AppInfo.isGeren){
            saveEval.setUserId(UserInfo.getInstance().getUserId());
        }else{
            saveEval.setUserId(AppInfo.getSelShopUserId());
        }
        saveEval.setShopId(shopId);
        saveEval.setOrderId(orderId);
        // A null reply keeps any earlier goods list, which is why the cards are built from
        // saveEval rather than from the argument.
        if(goodsLst!=null){
            saveEval.setGoodsList(goodsLst);
        }
        if(saveEval.getGoodsList()!=null){
            for(BeEvaGoods goods:saveEval.getGoodsList()){
                evaluationGroup.addView(getEvaluationView(goods));
            }
        }
        // Both overall ratings start as "5" in the request; the bar listeners replace them only
        // when a bar changes.
        saveEval.setSendLv("5");
        saveEval.setServiceLv("5");
    }

    @Override
    public void commitSuccess(String msg) {
        ToastUtil.showToast(context,msg);
        finishActivity();
    }

    /**
     * Each card writes directly into its BeEvaGoods: rating changes set goodsLv, every text change
     * sets content, and the image strip is tagged with the goods so that new thumbnails can find
     * it.
     */
    public View getEvaluationView(final BeEvaGoods beGoods){
        View view= LayoutInflater.from(context).inflate(R.layout.item_evaluation,null);
        ImageView goodsImg= ViewHolder.get(view,R.id.goods_img);
        TextView  goodsName= ViewHolder.get(view,R.id.goods_name);
        RatingBar goodsRating= ViewHolder.get(view,R.id.goods_Rating);
        TextView  orderTime= ViewHolder.get(view,R.id.order_time);
        EditText evaEdit= ViewHolder.get(view,R.id.eva_Edit);
        new MaxLenghtWatcher(225,evaEdit,context);
        LinearLayout imgGroup= ViewHolder.get(view,R.id.img_Group);
        PicassoUtil.showNoneImage(context,beGoods.getPhotoUrl(),goodsImg, R.drawable.ico_default_image);
        goodsName.setText(beGoods.getGoodsName());
        // Stays "5" unless the bar is changed.
        beGoods.setGoodsLv("5");
        goodsRating.setStepSize(0.5f);
        orderTime.setText(TimeUtil.timeFormat(beGoods.getAddTime()));
        goodsRating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                beGoods.setGoodsLv(String.valueOf(rating));
            }
        });
        evaEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The whole text is stored on every change, so content always mirrors the box.
                    beGoods.setContent(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The add tile carries the same group and goods tag keys as the thumbnails; because later
        // thumbnails are inserted at index 0, it stays last.
        View onclickImg=getOnclickImg();
        onclickImg.setTag(R.id.eva_group,imgGroup);
        onclickImg.setTag(R.id.eva_goods,beGoods);
        onclickImg.setOnClickListener(onClick);
        imgGroup.setTag(beGoods);
        imgGroup.addView(onclickImg);
        return view;
    }
}
