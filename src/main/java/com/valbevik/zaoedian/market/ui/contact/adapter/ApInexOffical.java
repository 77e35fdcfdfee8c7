/*
 * Shows official groups as a sectioned list, with each group's key as a header and its officials
 * as rows. Each row shows a round logo, the shop name and a type icon. Rows are inflated anew on
 * every call and convertView is not reused, while headers go through the shared ViewHolder lookup.
 */
package com.valbevik.zaoedian.market.ui.contact.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity;
import com.valbevik.zaoedian.market.base.ViewHolder;
import com.valbevik.zaoedian.market.custom.SectionedBaseAdapter;
import com.valbevik.zaoedian.market.ui.contact.bean.BeOffcalGroup;
import com.valbevik.zaoedian.market.ui.contact.bean.BeOffical;
import com.valbevik.zaoedian.market.util.image.PicassoUtil;

import java.util.List;

public class ApInexOffical extends SectionedBaseAdapter {
	private Context context;
	List<BeOffcalGroup> datas;
	
	public ApInexOffical(FxActivity context, List<BeOffcalGroup> datas) {
		this.context = context;
		this.datas = datas;
	}
	
	
	@Override
	public Object getItem(int section, int position) {
		 // Returns a plain Object that getItemView casts to BeOffical, so each group list must
		 // hold only BeOffical items.
		 return  datas.get(section).getList().get(position);
	}

	@Override
	public long getItemId(int section, int position) {
		return position;
	}

	@Override
	public int getSectionCount() {
		// A null outer list yields no sections, and getCountForSection also handles a null inner
		// list.
		return datas != null ? datas.size()  : 0;
	}

	@Override
	public int getCountForSection(int section) {
		return datas.get(section).getList() != null ? datas.get(section).getList().size() : 0;
	}

	@Override
	public View getItemView(int section, int position, View convertView, ViewGroup parent) {
         View view= LayoutInflater.from(context).inflate(R.layout.item_collcetion,null);
          // The lookups run on the freshly inflated view, not on a recycled one.
          ImageView icostore= ViewHolder.get(view,R.id.store_img);
          TextView tvstorename= ViewHolder.get(view,R.id.store_name);
         ImageView offline_store= ViewHolder.get(view,R.id.lable_view);
        BeOffical beOffical= (BeOffical) getItem(section, position);
         // An attType of "1" uses the market icon; every other value, including null, uses the
         // store icon.
         if("1".equals(beOffical.getAttType())){
             offline_store.setImageResource(R.drawable.ico_tab_market);
         }else{
             offline_store.setImageResource(R.drawable.ico_tab_store);
         }

         PicassoUtil.showRoundImage(context,beOffical.getLogoUrl(),icostore,R.drawable.ico_default_image_roun);
         tvstorename.setText(beOffical.getShopName());
        // Each row bind logs the shop name at info level.
        Log.i("snn子条目",beOffical.getShopName());
		return view;
	}

	@Override
	public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
		final BeOffcalGroup child = datas.get(section);
		ViewHolder holder = ViewHolder.getHolder(context, convertView, parent, R.layout.item_contact_parent, 0);
		TextView textView = ((TextView)holder.getConvertView());
		textView.setText(child.getKey());
		// Each header bind logs the group key at info level.
		Log.i("snn父级条目",child.getKey());
		return holder.getConvertView();
	}

}
