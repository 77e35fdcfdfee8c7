/*
 * Builds a shopping list for one shop from spoken or typed phrases and submits it for order
 * confirmation. Each phrase is split into a goods name and a quantity, and the presenter then
 * searches the shop's goods. getGoodsList either adds a single match directly or lets
 * ButtonGoodsListDialog pick one. A goods already on the list opens a bottom sheet offering to
 * append, merge or replace it. aiGoodsList backs the adapter and is mirrored to the local LitePal
 * table by shopId and userId: it is loaded at start and on a shop change, and saved on every add,
 * on stop and before switching shop. Submitting asks the presenter for shipping prices, and
 * getSendMoney then opens the confirmation screen.
 */
package com.valbevik.zaoedian.market.ui.speech;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.util.Attributes;
import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity;
import com.valbevik.zaoedian.market.base.bean.BaseList;
import com.valbevik.zaoedian.market.contants.BeUser;
import com.valbevik.zaoedian.market.contants.UserInfo;
import com.valbevik.zaoedian.market.dialog.FxDialog;
import com.valbevik.zaoedian.market.presenter.AiGoodsPresenter;
import com.valbevik.zaoedian.market.ui.main.bean.BeShopPrice;
import com.valbevik.zaoedian.market.ui.shop.bean.BeGoods;
import com.valbevik.zaoedian.market.ui.shop.bean.BeStore;
import com.valbevik.zaoedian.market.ui.speech.adapter.ApAiGoods;
import com.valbevik.zaoedian.market.ui.speech.bean.BeSpeechInfo;
import com.valbevik.zaoedian.market.ui.speech.view.AiGoodsView;
import com.valbevik.zaoedian.market.ui.speech.view.ButtonGoodsListDialog;
import com.valbevik.zaoedian.market.ui.speech.view.SpeechView;
import com.valbevik.zaoedian.market.util.BaseUtil;
import com.valbevik.zaoedian.market.util.ParseUtil;
import com.valbevik.zaoedian.market.util.PriceUtil;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.util.ToastUtil;
import com.valbevik.zaoedian.market.util.ZpJumpUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class AiShopingActivity extends FxActivity implements AiGoodsView, View.OnClickListener {

	EditText input;
	TextView tv_qingkong, tv_qindan, tv_goods_zhongshu, selectVoice, shopName, tvNull, toolRight;
	ListView listView;
	ImageView jianpan;
	RelativeLayout srss;
	private ButtonGoodsListDialog buttonDialog;
	private AiGoodsPresenter presenter;
	private BeStore beStore;
	/**
	 * name and num hold the last parsed phrase: toSpeechInfo, seekGoods or a search result set
	 * them, and addGoods, mergeGoods, replaceGoods and the page loader read them later, so a parse
	 * must come before any add.
	 */
	private String name, num;
	/**
	 * Request codes that route results to the two branches of onActivityResult.
	 */
	private final int Action_GoodsSeach = 3000;
	private final int Action_ShopSeach = 3001;
	/**
	 * This is the adapter's backing list, and the adapter sees a change only after
	 * notifyDataSetChanged.
	 */
	private List<BeGoods> aiGoodsList = new ArrayList<>();
	SpeechView speechView;
	private FxDialog deleteDialog;
	private ApAiGoods apAiGoods;
	/**
	 * Each search phrase, spoken or typed, is appended with a timestamp and handed whole to the
	 * history screen.
	 */
	private ArrayList<BeSpeechInfo> speechHis = new ArrayList<>();
	private String userId = "", shopId = "";
	private BeGoods beGoods;
	private Dialog dialog1;
	private View inflate;
	private Button addto, diaMerge, diaReplace, cancel;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_aishoping);
		isShake = false;
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		presenter = new AiGoodsPresenter(this, this);
		beStore = new BeStore();
		// The extras "_ids", "_object" and "_title" carry the shop id, its show-money flag and its
		// name; the shop picker returns the same keys in onActivityResult.
		shopId = getIntent().getStringExtra("_ids");
		userId = UserInfo.getInstance().getUserId();
		beStore.setShopId(shopId);
		beStore.setShowMoneyFlag(getIntent().getStringExtra("_object"));
		shopName.setText(getIntent().getStringExtra("_title"));
		beStore.setShopName(shopName.getText().toString().trim());
		onBack();
		setTitle("语音下单");
		//数据库
		List<BeGoods> _list = DataSupport.where("shopId = ? and userId=?", shopId, userId).find(BeGoods.class);
		if (_list != null && _list.size() > 0) {
			aiGoodsList.addAll(_list);
		}
		apAiGoods = new ApAiGoods(this, aiGoodsList, new ApAiGoods.DeleteItem() {
			@Override
			public void detele() {
				setGoodsZs();
			}
		});
		apAiGoods.isShowFlag = beStore.isShowFlag();
		apAiGoods.setMode(Attributes.Mode.Single);
		toolRight.setText(R.string.fx_text_commit);
		toolRight.setVisibility(View.VISIBLE);
		// The footer is added before setAdapter, which older Android versions require.
		View view = getLayoutInflater().inflate(R.layout.view_speech_footer, null);
		tvNull.setText("暂无商品");
		listView.setEmptyView(tvNull);
		listView.addFooterView(view);
		listView.setAdapter(apAiGoods);
		speechView.setOnSpeechInfo(new SpeechView.OnSpeechViewInfo() {
			@SuppressWarnings("deprecation")
			@Override
			public void toSpeechInfo(String str) {
				// The goods name is taken from the phrase, and the rest of the phrase becomes the
				// quantity; replaceAll treats name as a regular expression when removing it.
				name = ParseUtil.chinesename(str, false);
				num = ParseUtil.format_one(ParseUtil.chineseNumber2Int(str.replaceAll(name, "")) + "");
				BeUser user = UserInfo.getInstance().getUser();
				showfxDialog();
				// A new phrase always requests page 1 of the results.
				presenter.httpGoods(beStore.getShopId(), user.getUserId(), name, 1);
				speechHis.add(new BeSpeechInfo(2, str, System.currentTimeMillis()));
				selectVoice.setText(str);

			}
		});
		speechView.setKeyBord(true);

		// Picking an item tags it with this shop and user and adds it. Option 0 restarts voice
		// input. Option 1 opens goods search, whose result returns under Action_GoodsSeach.
		// httpData loads later pages for the same name.
		buttonDialog = new ButtonGoodsListDialog(context) {

			@Override
			public void getOnItemClick(BeGoods bgoods) {
				bgoods.setShopId(shopId);
				bgoods.setUserId(userId);
				addGoods(bgoods);
			}

			@Override
			public void getTextViewOnClick(int i) {
				if (i == 0) {
					dismiss();
					speechView.voice();
				} else if (i == 1) {
					dismiss();
					Bundle bundle = new Bundle();
					bundle.putBoolean("_object", beStore.isShowFlag());
					bundle.putString("_ids", beStore.getShopId());
					ZpJumpUtil.getInstance().startBaseActivityForResult(AiShopingActivity.this, GoodsSeachActivity.class, bundle, Action_GoodsSeach);
				}

			}

			@Override
			public void httpData(int _page) {
				BeUser user = UserInfo.getInstance().getUser();
				presenter.httpGoods(beStore.getShopId(), user.getUserId(), name, _page);
			}
		};
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The footer row sits at position getCount, so this check skips it.
				if (position < apAiGoods.getCount()) {
					apAiGoods.closeAllItems();
					apAiGoods.getItem(position).setEdit(false);
					apAiGoods.notifyDataSetChanged();
				}

			}
		});
		setGoodsZs();
	}


	/**
	 * The dialog object is reused, but its layout is inflated and its listeners rewired on every
	 * call. It is pinned to the bottom at full screen width, so it shows as a bottom sheet.
	 */
	public void showDialg() {
		if (dialog1 == null) {
			dialog1 = new Dialog(context, R.style.ActionSheetDialogStyle);
		}
		inflate = LayoutInflater.from(this).inflate(R.layout.layout_dia_ai, null);
		addto = (Button) inflate.findViewById(R.id.dia_addTo);
		diaMerge = (Button) inflate.findViewById(R.id.dia_merge);
		diaReplace = (Button) inflate.findViewById(R.id.dia_replace);
		cancel = (Button) inflate.findViewById(R.id.btn_cancel);
		addto.setOnClickListener(this);
		diaMerge.setOnClickListener(this);
		diaReplace.setOnClickListener(this);
		cancel.setOnClickListener(this);
		dialog1.setContentView(inflate);
		Window dialogWindow = dialog1.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		DisplayMetrics d = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(d);
		lp.width = d.widthPixels;
		lp.y = 1;
		dialogWindow.setAttributes(lp);
		dialog1.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_cancel:
				dialog1.dismiss();
				break;
			case R.id.dia_addTo:
				addToGoods();
				dialog1.dismiss();
				break;
			case R.id.dia_merge:
				mergeGoods();
				dialog1.dismiss();
				break;
			case R.id.dia_replace:
				replaceGoods();
				dialog1.dismiss();
				break;
		}
	}

	/**
	 * 加入商品清单：
	 * 若该商品已在清单中，弹出“追加、合并、替换”选择框；
	 * 否则加在清单最后并保存。
	 * @param goods
	 */
	private void addGoods(BeGoods goods) {
		goods.setGoodsNumber(ParseUtil.format_one(num));
		beGoods = goods;
		// indexOf compares with BeGoods.equals, so "already listed" means whatever that method
		// compares.
		int index = aiGoodsList.indexOf(goods);

		if (index != -1) {
			showDialg();
		} else {
			aiGoodsList.add(goods);
			// saveAll writes the whole list each time, not only the new goods.
			DataSupport.saveAll(aiGoodsList);
			apAiGoods.notifyDataSetChanged();
			listView.setSelection(aiGoodsList.size() - 1);
			toolRight.setVisibility(View.VISIBLE);
			setGoodsZs();
		}
	}

	/**
	 * 追加
	 */
	private void addToGoods() {
		beGoods.setGoodsNumber(ParseUtil.format_one(num));
		// Append adds another row for the same goods, so the list can hold duplicates.
		aiGoodsList.add(beGoods);
		DataSupport.saveAll(aiGoodsList);
		toolRight.setVisibility(View.VISIBLE);
		apAiGoods.notifyDataSetChanged();
		listView.setSelection(aiGoodsList.size() - 1);
		setGoodsZs();
	}

	/**
	 * 合并
	 */
	private void mergeGoods() {
		String key = beGoods.getIdStr();
		List<BeGoods> goods = new ArrayList<>();
		// Adds every listed quantity of this goods to num. For example, num "2" with rows of "1"
		// and "3.5" gives t = 6.5, which format_one then normalises.
		double t = Double.parseDouble(num);
		for (int i = 0; i < aiGoodsList.size(); i++) {
			if (StringUtil.sameStr(aiGoodsList.get(i).getIdStr(), key)) {
				goods.add(aiGoodsList.get(i));
				t = PriceUtil.amountAdd(t, Double.parseDouble(aiGoodsList.get(i).getGoodsNumber())).doubleValue();
			}
		}
		// Stored rows for the goods are deleted, the matching in-memory rows are removed, and one
		// merged row is added before saving. The goods ends up as a single row.
		DataSupport.deleteAll(BeGoods.class, "shopId = ? and userId=? and objectId=?", shopId, userId, key);
		aiGoodsList.removeAll(goods);
		beGoods.setGoodsNumber(ParseUtil.format_one(t + ""));
		aiGoodsList.add(beGoods);
		DataSupport.saveAll(aiGoodsList);
		apAiGoods.notifyDataSetChanged();
		toolRight.setVisibility(View.VISIBLE);
		listView.setSelection(aiGoodsList.size() - 1);
		setGoodsZs();
	}

	/**
	 * 替换
	 */
	private void replaceGoods() {
		String key = beGoods.getIdStr();
		List<BeGoods> goods = new ArrayList<>();
		// Replace removes the same rows as merge, but the new row takes num as it is, with no sum
		// and no format_one.
		double t = Double.parseDouble(num);
		for (int i = 0; i < aiGoodsList.size(); i++) {
			if (StringUtil.sameStr(aiGoodsList.get(i).getIdStr(), key)) {
				goods.add(aiGoodsList.get(i));
				double d = Double.parseDouble(aiGoodsList.get(i).getGoodsNumber());
			}
		}
		DataSupport.deleteAll(BeGoods.class, "shopId = ? and userId=? and objectId=?", shopId, userId, key);
		aiGoodsList.removeAll(goods);
		beGoods.setGoodsNumber(num);
		aiGoodsList.add(beGoods);

		DataSupport.saveAll(aiGoodsList);
		apAiGoods.notifyDataSetChanged();
		toolRight.setVisibility(View.VISIBLE);
		listView.setSelection(aiGoodsList.size() - 1);
		setGoodsZs();
	}

	public void onButClick(View view) {
		switch (view.getId()) {
			case R.id.tool_right:
				// An empty list stops here. Otherwise the list and its computed price are stored
				// on beStore, and the order screen opens only when getSendMoney answers.
				if (aiGoodsList.size() == 0) {
					ToastUtil.showToast(context, "没有商品,无法提交");
					return;
				}
				beStore.setGoodsList(aiGoodsList);
				beStore.calcGoodsPrice();
				presenter.getSendPrice(beStore.getShopId(), UserInfo.getInstance().getUserId());
				break;
			case R.id.tv_qingkong:
				if (deleteDialog == null) {
					// The dialog is created once. Its right button deletes this shop's list from
					// the database and from memory.
					deleteDialog = new FxDialog(this) {
						@Override
						public void onRightBtn(int id) {
							super.onRightBtn(id);
							closeGoodsList();
							setGoodsZs();
						}
					};
					deleteDialog.setTitle("是否要清空商品清单?");
				}
				deleteDialog.show();
				break;
			case R.id.shop_layout:
				ZpJumpUtil.getInstance().startCollectionActivityActivity(this, Action_ShopSeach);
				break;
			case R.id.but_seel:
				seekGoods();
				break;
			case R.id.voice_layout:
				ZpJumpUtil.getInstance().startSpeechHistory(context, speechHis);
				break;
			// The keyboard icon hides the speech view and shows the text-input row srss; img_yuyin
			// does the reverse.
			case R.id.img_jianpan://切换软键盘和语音
				speechView.setVisibility(View.GONE);
				jianpan.setVisibility(View.GONE);
				srss.setVisibility(View.VISIBLE);
				break;

			case R.id.img_yuyin:
				speechView.setVisibility(View.VISIBLE);
				jianpan.setVisibility(View.VISIBLE);
				srss.setVisibility(View.GONE);
				break;
		}
	}

	private void seekGoods() {
		String textVoice = input.getText().toString().trim();//输入的值并去除首尾空格
		// Blank input stops with a toast before any request. Otherwise it is parsed like speech,
		// except that chinesename gets true.
		if (StringUtil.isEmpty(textVoice)) {
			ToastUtil.showToast(context, "请输入搜索条件");
			return;
		}
		BaseUtil.hideSoftInput(this);
		name = ParseUtil.chinesename(textVoice, true);
		num = ParseUtil.format_one(ParseUtil.chineseNumber2Int(textVoice.replaceAll(name, "")) + "");
		BeUser user = UserInfo.getInstance().getUser();
		showfxDialog();
		presenter.httpGoods(beStore.getShopId(), user.getUserId(), name, 1);
		speechHis.add(new BeSpeechInfo(2, textVoice, System.currentTimeMillis()));
		selectVoice.setText(textVoice);
	}

	/**
	 * 清空商品列表
	 */
	public void closeGoodsList() {
		// The database rows are deleted before the in-memory list is cleared, so onStop cannot
		// write them back.
		DataSupport.deleteAll(BeGoods.class, "shopId = ? and userId=?", shopId, userId);
		aiGoodsList.clear();
		apAiGoods.notifyDataSetChanged();
		setGoodsZs();
	}


	/**
	 * 设置商品种数的文本
	 */
	private void setGoodsZs() {
		// The count is the number of adapter rows, so duplicates from append count separately;
		// three rows show "(共3种)".
		if (apAiGoods.getCount() >= 1) {
			tv_goods_zhongshu.setText("(共" + apAiGoods.getCount() + "种)");
			tv_qindan.setVisibility(View.VISIBLE);
			tv_qingkong.setVisibility(View.VISIBLE);
		} else {
			tv_goods_zhongshu.setText("");
			tv_qingkong.setVisibility(View.GONE);
			tv_qindan.setVisibility(View.GONE);

		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results and results without data are ignored.
		if (resultCode == RESULT_OK && data != null) {
			if (requestCode == Action_GoodsSeach) {
				BeGoods _goods = (BeGoods) data.getSerializableExtra("_object");
				// Goods from the search screen bring their own quantity, which replaces num before
				// addGoods reads it.
				num = _goods.getGoodsNumber();
				_goods.setShopId(shopId);
				_goods.setUserId(userId);
				addGoods(_goods);
			}
			if (requestCode == Action_ShopSeach) {
				if (aiGoodsList != null && aiGoodsList.size() > 0) {
					// Saves the list under the old shop before switching, so it can be reloaded
					// later.
					DataSupport.saveAll(aiGoodsList);
				}
				String _shopId = data.getStringExtra("_ids");
				beStore.setShopId(_shopId);
				beStore.setShowMoneyFlag(data.getStringExtra("_object"));
				shopName.setText(data.getStringExtra("_title"));
				beStore.setShopName(shopName.getText().toString().trim());
				apAiGoods.isShowFlag = beStore.isShowFlag();
				// Only a different shop id reloads the list. For the same shop the rows stay,
				// while the name and the show flag still refresh.
				if (!StringUtil.sameStr(shopId, _shopId)) {// 不是相同的店铺,把 商品清单清空..先保存
					shopId = _shopId;
					aiGoodsList.clear();
					List<BeGoods> _list = DataSupport.where("shopId = ? and userId=?", shopId, userId).find(BeGoods.class);
					if (_list != null && _list.size() > 0) {
						aiGoodsList.addAll(_list);
					}
					setGoodsZs();
				}
				apAiGoods.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Stops speech and unsubscribes the presenter before the activity is torn down.
		speechView.closeSpeech();
		presenter.onUnsubscribe();
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		// An empty list is skipped; a cleared list has already had its rows deleted by
		// closeGoodsList.
		if (aiGoodsList != null && aiGoodsList.size() > 0) {
			DataSupport.saveAll(aiGoodsList);
		}
		super.onStop();
	}

	@Override
	public void getGoodsList(BaseList<BeGoods> _list) {
		if (_list.list != null && _list.list.size() > 0) {
			input.setText("");
			// A single match is added directly, without the dialog.
			if (_list.list.size() == 1) {
				beGoods = _list.list.get(0);
				beGoods.setShopId(shopId);
				beGoods.setUserId(userId);
				addGoods(beGoods);
			} else {
				buttonDialog.setGoodsNum(num);
				buttonDialog.setShowMoney(beStore.isShowFlag());
				// Later pages loaded through httpData come back here, and show is skipped while
				// the dialog is already open.
				buttonDialog.initGoodsInfo(_list.list, _list.isLastPage);
				if (!buttonDialog.isShowing()) {
					buttonDialog.show();
				}
			}
		} else {
			// No match opens the dialog with only the searched name.
			buttonDialog.initGoodsName(name);
			buttonDialog.show();
		}
	}

	@Override
	public void getSendMoney(List<BeShopPrice> list) {
		// Copies delivery details from the entry whose id matches the shop. If none matches, the
		// earlier values remain and the confirmation screen still opens.
		for (BeShopPrice beShopPrice : list) {
			if (beStore.getShopId().equals(beShopPrice.id)) {
				beStore.setShippingFee(beShopPrice.sendPrice);
				beStore.setDispatchType(beShopPrice.dispatchType);
				beStore.setAddressId(beShopPrice.addressId);
				beStore.setDeliveryName(beShopPrice.deliveryName);
			}
		}
		ZpJumpUtil.getInstance().startComfirmSpeechOrder(this, beStore);
	}
}
