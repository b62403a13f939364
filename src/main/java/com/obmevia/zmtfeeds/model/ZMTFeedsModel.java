/*
 * Declares the feed SDK's network calls: fetching app config, the channel list and a channel's
 * news page, and reporting ad actions, general logs and win-notice URLs. Each call takes a Context
 * and hands its result or failure to a ZMTNetResponseListener typed to the expected payload.
 */
package com.obmevia.zmtfeeds.model;

import android.content.Context;

import com.obmevia.zmtfeeds.api.ZMTNFAdInfo;
import com.obmevia.zmtfeeds.api.ZMTNFChannelInfo;
import com.obmevia.zmtfeeds.api.ZMTNFNews;

import java.util.ArrayList;

public interface ZMTFeedsModel {

	/**
	 * 上报广告日志
	 */
	void netAdLogReturn(Context mContext, ZMTNFAdInfo info, int action,final ZMTNetResponseListener<String> listener);

	/**
	 * 获取APP配置信息
	 */
	void netAppConfig(Context mContext, final ZMTNetResponseListener<ZMTAppConfigInfo> listener);

	/**
	 * 获取栏目列表
	 */

	void netCatList(Context mContext, final ZMTNetResponseListener<ArrayList<ZMTNFChannelInfo>> listener);

	/**
	 * 上报通用日志
	 */
	void netGeneralLogReturn(Context mContext, final ZMTNetResponseListener<String> listener);

	/**
	 * 获取指定栏目的新闻列表
	 */
	void netNewsList(Context mContext, int pageSize, int pageNum, ZMTNFChannelInfo channelInfo,
                     final ZMTNetResponseListener<ArrayList<ZMTNFNews>> listener);

	/**
	 * 上报winnotice
	 */
	void netPostWinNoticeUrlNews(Context mContext, String winnoticeUrl,
                                 final ZMTNetResponseListener<Integer> listener);



}
