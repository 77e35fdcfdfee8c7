/*
 * Form helpers: one reports the first empty field by toasting its hint, and the other reads a
 * field's text trimmed.
 */
package com.valbevik.zaoedian.market.util;

import android.content.Context;
import android.widget.TextView;

/**
 * 
 * @description 数据检查
 *
 */
public class CheckUtil {
	/** 
	 * 数据传入控件检查是否为空
	 */
	public static boolean checkEditText(Context mContext,TextView...textViews){
		if(textViews!=null){
			for (TextView textView : textViews) {
				// The text is not trimmed, so spaces count as filled. Each checked view needs a
				// hint, and the check stops at the first empty view.
				if(textView.getText().toString().isEmpty()){
					ToastUtil.showToast(mContext, textView.getHint().toString());
					return false;
				}
			}
		}
		return true;
	}
	
	/** 
	 * 数据传入控件获取输入内容
	 */
	public static String getTextString(TextView textView){
		if(textView!=null){
			return textView.getText().toString().trim();
		}
		// A null view reads as an empty string.
		return "";
	}
}
