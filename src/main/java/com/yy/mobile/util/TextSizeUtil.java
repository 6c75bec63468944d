/*
 * Measures text at a given pixel size, creating a fresh default Paint on every call.
 */
package com.yy.mobile.util;

import android.graphics.Paint;
import android.graphics.Rect;

public class TextSizeUtil {
	public static float getTextWidth(String text, int textSize) {
		Paint paint = new Paint(); 
		paint.setTextSize(textSize); 
		return paint.measureText(text);
	} 
	
	public static Rect getTextRect(String text, int textSize) {
		Paint paint = new Paint(); 
		Rect rt = new Rect();
		paint.setTextSize(textSize);
		// The bounds are relative to the baseline, so top is usually negative.
		paint.getTextBounds(text, 0, text.length(), rt);
		return rt;
	}
}
