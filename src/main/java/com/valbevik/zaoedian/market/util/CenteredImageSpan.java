/*
 * An ImageSpan that draws its drawable centred vertically on the line's text instead of sitting on
 * the baseline.
 */
package com.valbevik.zaoedian.market.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 
 * @description 字符串文本中插入居中图片
 *
 */
public class CenteredImageSpan extends ImageSpan {
	public CenteredImageSpan(Context context, int resourceId) {
		super(context, resourceId);
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
		Drawable b = getDrawable();
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		// y+ascent is the top of the glyphs (ascent is negative) and y+descent is their bottom.
		// Half their sum is the midpoint; half the drawable's height is then subtracted. Example:
		// y=100, ascent=-30, descent=10, height 20 gives (200-20)/2-10=80.
		int transY = ((y + y + fm.descent + fm.ascent) / 2 - b.getBounds().bottom / 2);
		// Save and restore keep the translation from shifting later drawing on the same canvas.
		canvas.save();
		canvas.translate(x, transY);
		b.draw(canvas);
		canvas.restore();
	}
}
