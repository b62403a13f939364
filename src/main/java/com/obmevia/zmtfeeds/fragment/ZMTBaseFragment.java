/*
 * Base fragment that records whether its view exists when visibility changes, inflates its main
 * layout only once, and calls the subclass's init when lazyLoad runs.
 */
package com.obmevia.zmtfeeds.fragment;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

public abstract class ZMTBaseFragment extends Fragment {
	/**
	 * 界面是否可见
	 */
	protected boolean isViewShown = false;
	protected boolean isBuild = false;
	// 主视图
	protected View main;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Set from whether the view exists, whatever the value of isVisibleToUser.
		if (getView() != null) {
			isViewShown = true;
		} else {
			isViewShown = false;
		}
	}

	protected abstract void init();

	protected void lazyLoad() {
		isBuild = true;
		init();
	}

	protected void setContentView(LayoutInflater inflater, int viewId) {
		// Inflating only while main is null keeps the first view across repeated calls.
		if (main == null)
			main = inflater.inflate(viewId, null);
	}

}
