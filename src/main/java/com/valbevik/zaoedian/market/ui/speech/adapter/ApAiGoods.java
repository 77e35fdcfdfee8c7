/*
 * Backs a swipeable list of BeGoods rows, each showing image, name, price or unit, sales and a
 * quantity, with plus, minus and edit controls active only while the row is in edit mode.
 * fillValues binds each row and tags every clickable view with its position, and the one shared
 * onClick listener reads that tag back to find the item. Quantity changes alter the BeGoods
 * objects in the caller's list and then call notifyDataSetChanged to rebind. Deletion goes through
 * a confirm dialog that removes the record from the LitePal store and the list, then calls the
 * DeleteItem callback.
 */
package com.valbevik.zaoedian.market.ui.speech.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.dialog.FxDialog;
import com.valbevik.zaoedian.market.ui.shop.bean.BeGoods;
import com.valbevik.zaoedian.market.ui.speech.view.EditNumberDialog;
import com.valbevik.zaoedian.market.util.ParseUtil;
import com.valbevik.zaoedian.market.util.PriceUtil;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.util.image.PicassoUtil;

import java.util.List;

import org.litepal.crud.DataSupport;

public class ApAiGoods extends BaseSwipeAdapter {
	
	/**
	 * Read only inside fillValues, so a change shows once rows are rebound; it also decides the
	 * show-money flag written into each item.
	 */
	public boolean isShowFlag;

	private Context context;
	/**
	 * The caller's list, kept by reference, so quantity edits and removals here change that same
	 * list.
	 */
	private List<BeGoods> mDatas;
	/**
	 * Starts at 0 and is set to -1 by deleteGoods when the row at that position is deleted.
	 */
	private int selectPosition = 0;

	/**
	 * Shared by the minus-at-one and swipe-delete paths; setFloag passes the tapped position
	 * through to onRightBtn.
	 */
	private FxDialog deleteDialog;

	/**
	 * Created once and reused; each show gets the current item and position before it opens.
	 */
	private EditNumberDialog editDialog;

	public ApAiGoods(Context context, List<BeGoods> mDatas, DeleteItem deteleItem) {
		this.mDatas = mDatas;
		this.context = context;
		this.deteleItem = deteleItem;
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		// Every position uses the same id, so each row's swipe container must be R.id.swipe in
		// item_ai_goods.
		return R.id.swipe;
	}

	@Override
	public View generateView(int position, ViewGroup parent) {
		// Only builds a new row; the data and listeners are bound afterwards in fillValues, which
		// also runs for reused rows.
		View v = LayoutInflater.from(context).inflate(R.layout.item_ai_goods, null);
		SwipeLayout swipeLayout = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(position));
		swipeLayout.addSwipeListener(new SimpleSwipeListener() {
			@Override
			public void onOpen(SwipeLayout layout) {
			}
		});
		swipeLayout.setOnDoubleClickListener(new SwipeLayout.DoubleClickListener() {
			@Override
			public void onDoubleClick(SwipeLayout layout, boolean surface) {
			}
		});
		return v;
	}

	private View.OnClickListener onClick = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// The tag was set to the row position in fillValues; closeAllItems then shuts any open
			// swipe before the action.
			int position = (Integer) view.getTag();
			BeGoods beGoods = getItem(position);
			closeAllItems();
			switch (view.getId()) {
			case R.id.del_cart:
				double number = ParseUtil.parseDouble(beGoods.getGoodsNumber());
				// Above 1 the count drops by one, e.g. "3" becomes 2 via amountSubtract and
				// format_one; at 1 or less the row is offered for deletion instead of going to 0
				// or below.
				if (number > 1) {
					beGoods.setGoodsNumber(ParseUtil.format_one(PriceUtil.amountSubtract(number, 1.0).toString()));
					notifyDataSetChanged();
				} else {
					// deleteDialog is built only once, by whichever case reaches it first, and
					// keeps that case's onRightBtn. Both cases build it to call deteleItem.
					if (deleteDialog == null) {
						deleteDialog = new FxDialog(context) {
							@Override
							public void onRightBtn(int floag) {
								super.onRightBtn(floag);
								deleteGoods(floag);
								if (deteleItem != null) {
									deteleItem.detele();
								}
							}
						};
						deleteDialog.setTitle("是否要删除商品?");
					}
					// Set on every show because the dialog is reused, so the confirm button
					// deletes the row just tapped.
					deleteDialog.setFloag(position);
					deleteDialog.show();
				}
				break;
			case R.id.add_cart:
				// No upper limit: each tap adds exactly 1.0 to the parsed count.
				number = ParseUtil.parseDouble(beGoods.getGoodsNumber());
				beGoods.setGoodsNumber(ParseUtil.format_one(PriceUtil.amountAdd(number, 1.0).toString()));
				notifyDataSetChanged();
				break;
			case R.id.edit_num:
				if (editDialog == null) {
					editDialog = new EditNumberDialog(context) {
						@Override
						public void onRightBtn(int floag) {
							super.onRightBtn(floag);
							dismiss();
							// floag is the position from setFloag, and the new count is read from
							// the dialog only after the right button is pressed.
							getItem(floag).setGoodsNumber(editDialog.getGoodsNumber());
							notifyDataSetChanged();
						}

						@Override
						public void onLeftBtn(int floag) {
							super.onLeftBtn(floag);
							dismiss();
						}
					};
				}
				// Fills the reused dialog with this item before showing it, so it does not keep
				// the previous row's data.
				editDialog.initDialogView(beGoods);
				editDialog.setFloag(position);
				editDialog.show();
				break;
			case R.id.swipe_delete:
				if (deleteDialog == null) {
					deleteDialog = new FxDialog(context) {
						@Override
						public void onRightBtn(int floag) {
							super.onRightBtn(floag);
							deleteGoods(floag);
							if (deteleItem != null) {
								deteleItem.detele();
							}
						}
					};
					deleteDialog.setTitle("是否要删除商品?");
				}
				deleteDialog.setFloag(position);
				deleteDialog.show();
				break;
			case R.id.swipe_edit:
				// Puts the row into edit mode so the rebind shows plus and minus and makes the
				// count clickable; nothing in this adapter sets it back to false.
				beGoods.setEdit(true);
				notifyDataSetChanged();
				break;

			default:
				break;
			}
		}
	};

	@Override
	public void fillValues(int position, View convertView) {
		// Rows are reused, so every tag and listener is set again here for the current position.
		View swipeEdit = convertView.findViewById(R.id.swipe_edit);
		swipeEdit.setOnClickListener(onClick);
		swipeEdit.setTag(position);
		View swipeDelete = convertView.findViewById(R.id.swipe_delete);
		swipeDelete.setOnClickListener(onClick);
		swipeDelete.setTag(position);
		BeGoods beGoods = getItem(position);
		RelativeLayout goodsInfo = (RelativeLayout) convertView.findViewById(R.id.rl_goods_info);
		goodsInfo.setTag(position);
		ImageView goodsImg = (ImageView) convertView.findViewById(R.id.goods_img);
		TextView goodsName = (TextView) convertView.findViewById(R.id.goods_name);
		TextView goodsPrice = (TextView) convertView.findViewById(R.id.goods_price);
		TextView goodsUnit = (TextView) convertView.findViewById(R.id.goods_unit);
		TextView add = (TextView) convertView.findViewById(R.id.add_cart);
		TextView num = (TextView) convertView.findViewById(R.id.edit_num);
		TextView sub = (TextView) convertView.findViewById(R.id.del_cart);
		add.setTag(position);
		sub.setTag(position);
		add.setOnClickListener(onClick);
		sub.setOnClickListener(onClick);
		// The count always gets a tag, but its listener is attached only in edit mode and cleared
		// otherwise, so a reused row does not keep a stale listener.
		num.setTag(position);
		if (beGoods.isEdit()) {
			add.setVisibility(View.VISIBLE);
			num.setOnClickListener(onClick);
			sub.setVisibility(View.VISIBLE);
		} else {
			num.setOnClickListener(null);
			sub.setVisibility(View.INVISIBLE);
			add.setVisibility(View.INVISIBLE);
		}

		PicassoUtil.showFilletImage(context, beGoods.getPhotoUrl(), goodsImg, R.drawable.ico_default_image);
		num.setText(beGoods.getGoodsNumber());
		String name = beGoods.getGoodsName();
		if (!StringUtil.isEmpty(beGoods.getSpec())) {
			name += "(" + beGoods.getSpec() + ")";
		}
		// The pledge badge is shown unless StringUtil.sameStr matches the deposit string to "0";
		// this is a string test, while ApDialogGoods compares the parsed number.
		if (!StringUtil.sameStr("0", beGoods.getDepositAmount())) {
			goodsName.setText(StringUtil.getImageSpanStr(name, R.drawable.ico_flag_pledge, context));
		} else {
			goodsName.setText(name);
		}
		// Binding also writes the flag into the item ("1" with price, "0" with unit only), so the
		// data records which form was shown.
		if (isShowFlag) {
			beGoods.setShowMoneyFlag("1");
			String price = ParseUtil.format(beGoods.getShopPrice());
			String priceUnit = context.getString(R.string.fx_goods_price_ai, price, beGoods.getUnit());
			goodsPrice.setText(Html.fromHtml(priceUnit));
		} else {
			beGoods.setShowMoneyFlag("0");
			goodsPrice.setText("单位:" + beGoods.getUnit());
		}
		goodsUnit.setText(context.getString(R.string.fx_text_sales, beGoods.getSales()));
		num.setText(beGoods.getGoodsNumber());
	}

	@Override
	public int getCount() {
		// A null list gives zero rows instead of failing.
		return mDatas != null ? mDatas.size() : 0;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public BeGoods getItem(int position) {
		return mDatas.get(position);
	}

	/**
	 * Called from the confirm dialog with the tapped position; the stored record is deleted by id
	 * before the list entry is removed, because getItem needs the entry still in place.
	 */
	public void deleteGoods(int position) {
		if (selectPosition == position) {
			selectPosition = -1;
		}
		DataSupport.delete(BeGoods.class, getItem(position).getId());
		mDatas.remove(position);
		notifyDataSetChanged();
	}

	/**
	 * Optional callback, null-checked and fired only after deleteGoods has updated the list.
	 */
	private DeleteItem deteleItem = null;

	public interface DeleteItem {
		public void detele();
	}
}
