/*
 * Shows a list of friend groups as a sectioned list, where each group becomes a header with its
 * key followed by one row per friend. Each row shows the friend's picture. When there is no
 * picture, it shows a colored tile with the last character of the nickname.
 */
package com.valbevik.zaoedian.market.ui.contact.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.ViewHolder;
import com.valbevik.zaoedian.market.custom.SectionedBaseAdapter;
import com.valbevik.zaoedian.market.ui.contact.bean.BeFriend;
import com.valbevik.zaoedian.market.ui.contact.bean.BeFriendGroup;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.util.image.PicassoUtil;

import java.util.List;

public class ApContact extends SectionedBaseAdapter {
	private Context context;
	private List<BeFriendGroup> datas;
	
	public ApContact(Context context, List<BeFriendGroup> datas) {
		this.context = context;
		this.datas = datas;
	}

	@Override
	public BeFriend getItem(int section, int position) {
		 return (BeFriend)datas.get(section).getList().get(position);
	}

	@Override
	public long getItemId(int section, int position) {
		// Ids are positions within a section, so rows in different sections share ids.
		return position;
	}

	@Override
	public int getSectionCount() {
		// A null list yields no sections, and a group with a null inner list yields no rows.
		return datas != null ? datas.size()  : 0;
	}

	@Override
	public int getCountForSection(int section) {
		return datas.get(section).getList() != null ? datas.get(section).getList().size() : 0;
	}

	@Override
	public View getItemView(int section, int position, View convertView, ViewGroup parent) {
		final BeFriend item = getItem(section, position);
		// Rows pass 1 and headers pass 0 to the holder lookup, each with its own layout.
		ViewHolder holder = ViewHolder.getHolder(context, convertView, parent, R.layout.item_contact_child, 1);
		ImageView img_avtor=holder.getView(R.id.img_avtor);
		TextView tvNick=holder.getView(R.id.tv_name);
		TextView imgTxt=holder.getView(R.id.img_text);
		if(StringUtil.isEmpty(item.getHeadPic())){
			imgTxt.setVisibility(View.VISIBLE);
			img_avtor.setVisibility(View.GONE);
			// The tile color is picked at random from the contact_bg array on each bind, so it can
			// change when a row is redrawn. For example, the nickname "Lee" shows "e" on the tile.
			String [] colors=context.getResources().getStringArray(R.array.contact_bg);
			imgTxt.setBackgroundColor(Color.parseColor(colors[(int)(Math.random() * colors.length)]));
			imgTxt.setText(item.getNickName().substring(item.getNickName().length()-1,item.getNickName().length()));
		}else{
			// Both branches set both visibilities, so a reused row keeps no stale avatar or tile.
			imgTxt.setVisibility(View.GONE);
			img_avtor.setVisibility(View.VISIBLE);
			PicassoUtil.showNoneImage(context,item.getHeadPic(),img_avtor,R.drawable.ico_default_image);
		}
		tvNick.setText(item.getNickName());

		return holder.getConvertView();
	}

	@Override
	public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
		final BeFriendGroup child = datas.get(section);
		ViewHolder holder = ViewHolder.getHolder(context, convertView, parent, R.layout.item_contact_parent, 0);
		// The root of the header layout is itself the TextView.
		TextView textView = ((TextView)holder.getConvertView());
		textView.setText(child.getKey());
		return holder.getConvertView();
	}

}
