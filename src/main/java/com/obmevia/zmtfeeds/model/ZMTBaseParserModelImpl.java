/*
 * Copies fields from one org.json item object into the news, image, video and ad info objects,
 * mostly through opt getters, so absent keys give "" or 0 instead of failing. Each public parser
 * catches every exception and reports it as false. News, image and video items share
 * parserCommonData, which also sets the request id and requires a non-empty id and title. The
 * image and video parsers first read a URL prefix from the ZMTUserDAO singleton and pass it
 * through getStringList and addPrefix. Ads skip the common step and are judged by their own rules.
 */
package com.obmevia.zmtfeeds.model;

import android.content.Context;

import com.obmevia.zmtfeeds.api.ZMTNFAdInfo;
import com.obmevia.zmtfeeds.api.ZMTNFCommonBaseInfo;
import com.obmevia.zmtfeeds.api.ZMTNFImageInfo;
import com.obmevia.zmtfeeds.api.ZMTNFNews;
import com.obmevia.zmtfeeds.api.ZMTNFNewsInfo;
import com.obmevia.zmtfeeds.api.ZMTNFVideoInfo;
import com.obmevia.zmtfeeds.api.ZNFAdInteractionType;
import com.obmevia.zmtfeeds.api.ZNFAdStyle;
import com.obmevia.zmtfeeds.api.ZNFNewsItemType;
import com.obmevia.zmtfeeds.model.request.ZMTTag;
import com.obmevia.zmtfeeds.util.CodeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Fills the info classes from the item objects of a data/list answer. Each parser returns false
 * for an item that cannot be shown, so netNewsList skips it.
 */
public class ZMTBaseParserModelImpl extends ZMTBaseModelImpl {

	/**
	 * A missing key stores "" rather than null for either value.
	 */
	public void parserShowAndClickDc(ZMTNFNews zmtnfNews, JSONObject itemObject) {
		zmtnfNews.setShowDc(itemObject.optString("showDc"));
		zmtnfNews.setClickDc(itemObject.optString("clickDc"));
	}

	public boolean parserNewsData(ZMTNFNewsInfo newsInfo, JSONObject itemObject, String requestId) {
		try {
			// Passing an empty prefix leaves every image URL as given, so a "//host/a.png" entry
			// stays scheme-relative for news items.
			newsInfo.setImages(getStringList(itemObject.optJSONArray("images"), ""));
			return parserCommonData(newsInfo, itemObject, requestId);
		} catch (Exception e) {
			// Any exception, such as a tag without label or color thrown from parserCommonData,
			// becomes false.
			return false;
		}
	}

	public boolean parserImageData(ZMTNFImageInfo imageInfo, JSONObject itemObject, String requestId, Context context) {
		try {
			// Defaults to "https:" when no prefix has been stored.
			String prefix = ZMTUserDAO.getInstance(context).getImageURLPrefixOfImageSet();
			imageInfo.setImageList(getStringList(itemObject.optJSONArray("images"), prefix));
			// 没有小图时使用原图
			JSONArray smallArray = itemObject.has("smallImages") ? itemObject.optJSONArray("smallImages") : itemObject.optJSONArray("images");
			imageInfo.setSmallImageList(getStringList(smallArray, prefix));
			// The column count follows the full list, not the small one: 4 images and 2 small
			// images give 4.
			imageInfo.setColImageCount(imageInfo.getImageList().size());
			// Common fields are checked first; an item with an id and title but no images is still
			// rejected.
			return parserCommonData(imageInfo, itemObject, requestId) && imageInfo.getImageList().size() > 0;
		} catch (Exception e) {
			return false;
		}
	}

	public boolean parserVideoData(ZMTNFVideoInfo videoInfo, JSONObject itemObject, String requestId, Context context) {
		try {
			String prefix = ZMTUserDAO.getInstance(context).getImageURLPrefixOfVideo();
			// The thumbnail and the video URL both use the video prefix; a missing thumbUrl
			// becomes "" and fails the check below.
			videoInfo.setThumbUrl(addPrefix(itemObject.optString("thumbUrl"), prefix));
			videoInfo.setUrl(addPrefix(itemObject.optString("url"), prefix));
			videoInfo.setDuration(itemObject.optInt("duration"));
			return parserCommonData(videoInfo, itemObject, requestId) && !CodeUtil.isEmpty(videoInfo.getThumbUrl());
		} catch (Exception e) {
			return false;
		}
	}

	public boolean parserAdData(ZMTNFAdInfo adInfo, JSONObject itemObject, String requestId) {
		try {
			// Ads do not go through parserCommonData, so a title is not required; only adId, a
			// known style and interaction type, and enough images decide validity.
			adInfo.setRequestId(requestId);
			adInfo.setAdId(itemObject.optString("adId"));
			adInfo.setTitle(itemObject.optString("title"));
			adInfo.setLandingUrl(itemObject.optString("landingUrl"));
			adInfo.setUpdateTime(itemObject.optString("updateTime"));
			adInfo.setImages(getStringList(itemObject.optJSONArray("images"), ""));
			adInfo.setIcons(getStringList(itemObject.optJSONArray("icons"), ""));
			adInfo.setAppName(itemObject.optString("appName"));
			adInfo.setPackageName(itemObject.optString("packageName"));
			adInfo.setDpUrl(itemObject.optString("dpUrl"));
			adInfo.setPhoneNum(itemObject.optString("phoneNum"));
			adInfo.setCreativeType(itemObject.optInt("creativeType"));
			adInfo.setVideoUrl(itemObject.optString("videoUrl"));
			adInfo.setMaterialSize(itemObject.optLong("materialSize"));
			// Lookup by numeric value: a number matching no ZNFAdStyle leaves the style null,
			// which rejects the ad below. A missing key reads as 0 and matches only a constant
			// whose value is 0. The interaction type is found the same way.
			for (ZNFAdStyle style : ZNFAdStyle.values()) {
				if (style.value() == itemObject.optInt("style")) {
					adInfo.setStyle(style);
				}
			}
			for (ZNFAdInteractionType interactionType : ZNFAdInteractionType.values()) {
				if (interactionType.value() == itemObject.optInt("interactionType")) {
					adInfo.setInteractionType(interactionType);
				}
			}
			for (ZNFNewsItemType itemType : ZNFNewsItemType.values()) {
				// When itemType is absent the ad item value is used, so a plain ad gets ZNFAdItem;
				// an unknown number means setType is never called.
				if (itemType.value() == itemObject.optInt("itemType", ZNFNewsItemType.ZNFAdItem.value())) {
					adInfo.setType(itemType);
				}
			}
			// 广告监控: eventType 1 曝光, 0 点击, 1000 下载
			ArrayList<AdTracking> adTrackings = new ArrayList<>();
			JSONArray trackingArray = itemObject.optJSONArray("trackings");
			// A missing trackings array gives an empty list; an entry without a numeric eventType
			// throws from getInt, and the whole ad is rejected through the catch.
			for (int i = 0; trackingArray != null && i < trackingArray.length(); i++) {
				JSONObject trackingObject = trackingArray.getJSONObject(i);
				AdTracking adTracking = new AdTracking();
				adTracking.setEventType(trackingObject.getInt("eventType"));
				adTracking.setUrls(getStringList(trackingObject.optJSONArray("urls"), ""));
				adTrackings.add(adTracking);
			}
			adInfo.setAdTrackings(adTrackings);

			// Checked only after every field is filled, so a rejected ad may still be partly
			// populated. Image minimum: the three-small style with 2 images fails, any other style
			// with 1 image passes.
			if (CodeUtil.isEmpty(adInfo.getAdId()) || adInfo.getStyle() == null || adInfo.getInteractionType() == null) {
				return false;
			}
			// 三小图样式需要3张图, 其余样式需要1张
			return adInfo.getImages().size() >= (adInfo.getStyle() == ZNFAdStyle.ZNFAdStyle_3Small_3_2 ? 3 : 1);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Fills the fields shared by news, atlas and video items. tags and uiTags come from the same
	 * list, so the adapter can index both with one counter.
	 */
	private boolean parserCommonData(ZMTNFCommonBaseInfo info, JSONObject itemObject, String requestId) throws JSONException {
		// Copies the request id of the list answer onto the item.
		info.setRequestId(requestId);
		info.setId(itemObject.optString("id"));
		info.setTitle(itemObject.optString("title"));
		info.setSource(itemObject.optString("source"));
		info.setUpdateTime(itemObject.optString("updateTime"));
		info.setViewCount(itemObject.optInt("viewCount"));
		info.setCommentCount(itemObject.optInt("commentCount"));
		info.setDetailUrl(itemObject.optString("detailUrl"));
		ArrayList<String> tags = new ArrayList<>();
		ArrayList<ZMTTag> uiTags = new ArrayList<>();
		JSONArray tagArray = itemObject.optJSONArray("tags");
		// Each tag needs both label and color; getString throws JSONException for a missing one,
		// and the calling parser turns that into false. Both lists grow together, so they always
		// have the same length.
		for (int i = 0; tagArray != null && i < tagArray.length(); i++) {
			JSONObject tagObject = tagArray.getJSONObject(i);
			tags.add(tagObject.getString("label"));
			uiTags.add(new ZMTTag(tagObject.getString("label"), tagObject.getString("color")));
		}
		info.setTags(tags);
		info.setUiTags(uiTags);
		// Only id and title are required: an item with id "a1" and an empty title is dropped.
		return !CodeUtil.isEmpty(info.getId()) && !CodeUtil.isEmpty(info.getTitle());
	}

	/**
	 * A null array gives an empty list, never null; every element goes through addPrefix.
	 */
	private ArrayList<String> getStringList(JSONArray array, String prefix) throws JSONException {
		ArrayList<String> list = new ArrayList<>();
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(addPrefix(array.getString(i), prefix));
		}
		return list;
	}

	/**
	 * "//host/a.png" with prefix "https:" gives "https://host/a.png". Other URLs stay as given.
	 */
	private String addPrefix(String url, String prefix) {
		// An empty prefix leaves every URL unchanged.
		return url.startsWith("//") ? prefix + url : url;
	}
}
