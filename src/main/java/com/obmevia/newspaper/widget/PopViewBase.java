/*
 * Sets up a full-screen popup: subclasses call initPopView to fill the parent, take focus, close
 * on outside touches, use the app's popup background colour and resize for the soft keyboard.
 */
package com.obmevia.newspaper.widget;

import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.obmevia.newspaper.model.util.ColorUtils;

public class PopViewBase 
extends PopupWindow {

	protected void initPopView(){
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.update();
		
		ColorDrawable dw = new ColorDrawable(ColorUtils.getpopWindowBg());
		this.setBackgroundDrawable(dw);
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}
}
