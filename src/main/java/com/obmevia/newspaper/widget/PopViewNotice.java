/*
 * Shows a full-screen confirm notice with a title, a subtitle and cancel and OK buttons, built
 * from the pop_common_notice layout. The constructor inflates the layout and finds its views,
 * makes it the content view, applies the base popup settings and then wires the buttons. Callers
 * set the texts and listeners, then call show with any view in the target window. Either button
 * reports to the OnOkClickListener and then closes the popup.
 */
package com.obmevia.newspaper.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.obmevia.newspaper.R;
import com.obmevia.newspaper.model.util.ColorUtils;

public class PopViewNotice
extends	PopViewBase {
	
	private Context context;
	private View conentView;
	private TextView tv_title, tv_sub_title, btn_cancel, btn_ok;

	/**
	 * Records the last value passed to setViewCanClick; the constructor does not apply the
	 * default, so the base popup settings stay until that method is called.
	 */
	private boolean viewCanClick = true;
	
	public PopViewNotice(Context con) {
		this.context = con;
		
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with no parent because the popup window, not a view tree, hosts
		// it.
		conentView = inflater.inflate(R.layout.pop_common_notice, null);
		
		btn_cancel = (TextView) conentView.findViewById(R.id.btn_cancel);
		btn_ok = (TextView) conentView.findViewById(R.id.btn_ok);
		tv_title = (TextView) conentView.findViewById(R.id.tv_title);
		tv_sub_title = (TextView) conentView.findViewById(R.id.tv_sub_title);
		
		this.setContentView(conentView);
		
		// The content view must be set before the base settings are applied, and the views must be
		// found before initViews attaches listeners to them.
		initPopView();
		initViews();
	}
	
	
	private void initViews(){
		btn_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The if has no braces, so only the callback depends on a listener being set;
				// hide() runs on every cancel click.
				if(onOkClickListener != null )
					onOkClickListener.onCancelClick();
					hide();
			}
		});
		
		btn_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// As with cancel, the OK callback is optional but the popup always closes
				// afterwards.
				if(onOkClickListener != null )
					onOkClickListener.onOkClick();
					hide();
			}
		});
	}
	
	/**
	 * View是否可以点击
	 * @param viewCanClick
	 */
	public void setViewCanClick(boolean viewCanClick){
		this.viewCanClick = viewCanClick;
		
		// Passing true sends taps on the background to the parent listener and lets outside
		// touches reach the popup over a transparent background; passing false turns off outside
		// touches and removes the background.
		if(viewCanClick){
			conentView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(onParentClickListener != null)
						onParentClickListener.onParentClick();
				}
			});
		
			setOutsideTouchable(true);
			ColorDrawable dw = new ColorDrawable(ColorUtils.getTransparent());
			setBackgroundDrawable(dw);
		}else{
			setOutsideTouchable(false);
			setBackgroundDrawable(null);
		}
	}
	
	
	

	/**
	 * 显示popWindow
	 * @param v
	 */
	public void show(View v){
		// Acts as a toggle: a second call while the popup is open closes it instead of showing it
		// again.
		if(!this.isShowing()){
			showAtLocation(v, Gravity.FILL, 0, 0);
		}else{
			this.dismiss();
		}
	}
	
	/**
	 * 隐藏popWindow
	 */
	public void hide(){
		// Checking isShowing first makes repeated hide calls do nothing.
		if(this.isShowing()){
			this.dismiss();
		}
	}

	public void setTitle(String title){
		tv_title.setText(title);
	}
	
	public void setSubTitle(String subTitle){
		tv_sub_title.setText(subTitle);
	}
	
	public void setBtnCancel(String cancel){
		btn_cancel.setText(cancel);
	}
	
	/**
	 * GONE rather than INVISIBLE, so a hidden cancel button takes no space in the layout.
	 */
	public void setBtnCancelVisible(boolean visible){
		btn_cancel.setVisibility(
				visible?View.VISIBLE: View.GONE);
	}
	
	public void setBtnOk(String ok){
		btn_ok.setText(ok);
	}
	
	
	/**
	 * Receives both the OK and the cancel clicks; when it is null the buttons only close the
	 * popup.
	 */
	private OnOkClickListener onOkClickListener;
	public void setOnOkClickListener(OnOkClickListener okClickListener){
		this.onOkClickListener = okClickListener;
	}
	
	public interface OnOkClickListener{
		void onOkClick();
		void onCancelClick();
	}
	
	
	/**
	 * Called only while setViewCanClick(true) has put a click handler on the content view.
	 */
	private OnParentClickListener onParentClickListener;
	public interface OnParentClickListener{
		void onParentClick();
	}
	
	public void setOnParentClickListener(OnParentClickListener parentClickListener){
		this.onParentClickListener = parentClickListener;
	}
}
