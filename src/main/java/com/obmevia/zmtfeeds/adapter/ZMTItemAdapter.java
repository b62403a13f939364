/*
 * Turns a list of feed items (articles, image sets, videos and ads) into RecyclerView rows with a
 * different layout for each kind. getItemViewType picks a view type from the item's news type, its
 * ad style or its image count. onCreateViewHolder inflates the layout for that type and builds a
 * ViewHolder that fills only the matching sub-holder. onBindViewHolder then repeats the same
 * branching on the same item, colours the views from the ThemUtil theme, loads pictures through
 * Glide with one shared RequestOptions, and sends row taps to the registered onClickItem with the
 * bound position. The type choice and the bind branch must agree, or the bind reads a sub-holder
 * that was never created.
 */
package com.obmevia.zmtfeeds.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obmevia.zmtfeeds.R;
import com.obmevia.zmtfeeds.api.ZMTNFAdInfo;
import com.obmevia.zmtfeeds.api.ZMTNFImageInfo;
import com.obmevia.zmtfeeds.api.ZMTNFNews;
import com.obmevia.zmtfeeds.api.ZMTNFNewsInfo;
import com.obmevia.zmtfeeds.api.ZMTNFVideoInfo;
import com.obmevia.zmtfeeds.api.ZNFAdStyle;
import com.obmevia.zmtfeeds.model.ZMTUserDAO;
import com.obmevia.zmtfeeds.util.CodeUtil;
import com.obmevia.zmtfeeds.util.NoDoubleClickListener;
import com.obmevia.zmtfeeds.util.StringUtils;
import com.obmevia.zmtfeeds.util.ThemUtil;
import com.obmevia.zmtfeeds.util.Utility;
import com.obmevia.zmtfeeds.util.ZMTTagDrawable;

import java.util.ArrayList;

/**
 * Keeps the caller's list object itself rather than a copy. Changes the caller makes to that list
 * are read here once RecyclerView is notified of them.
 */
public class ZMTItemAdapter extends RecyclerView.Adapter {
	/**
	 * 咨询
	 */
	private static final int TYPE_NEWS = 0;
	/**
	 * 咨询_横图
	 */
	private static final int TYPE_NEWS_BIG = -2;
	/**
	 * 咨询_多图
	 */
	private static final int TYPE_NEWS_MORE = -1;
	/**
	 * 视频
	 */
	private static final int TYPE_VIDEO = 10;
	/**
	 * 图文
	 */
	private static final int TYPE_IMAGE = 11;
	/**
	 * 广告
	 */
	private static final int TYPE_AD_STYLE_1 = 1;
	/**
	 * Ad view types 1 to 4 equal the numeric ad style that getItemViewType switches on. All view
	 * type values in this class (0, -2, -1, 10, 11, 1, 2, 3, 4) are distinct, and they must stay
	 * that way because RecyclerView pools recycled holders by view type.
	 */
	private static final int TYPE_AD_STYLE_2 = 2;
	private static final int TYPE_AD_STYLE_3 = 3;
	private static final int TYPE_AD_STYLE_4 = 4;

	/**
	 * Used to inflate layouts, to measure screen width, to convert dp to pixels and to create the
	 * tag TextViews in addTextTag.
	 */
	private Context mContext;
	/**
	 * May stay null. Click handlers call getOnClickItem() at tap time rather than capturing this
	 * value, so a listener set after rows were bound still receives their taps.
	 */
	private onClickItem onClickItem;
	/**
	 * Two dp in pixels, computed once in the constructor and reused for the tag padding and the
	 * right margin in addTextTag.
	 */
	private int dip2;
	/**
	 * One Glide option set shared by every image request in the adapter: centre crop, no
	 * animation, the default picture as placeholder and error image, and high priority.
	 */
	private RequestOptions options;
	/**
	 * This initial empty list is replaced by the constructor's argument, so the passed list must
	 * not be null or getItemCount fails.
	 */
	private ArrayList<ZMTNFNews> list = new ArrayList<>();

	/**
	 * Needs a Context that can inflate layouts and read the screen size. Theme colours are not
	 * read here; they are read from ThemUtil on every bind.
	 */
	public ZMTItemAdapter(Context context, ArrayList<ZMTNFNews> mData) {
		mContext = context;
		this.zmtUserDAO = ZMTUserDAO.getInstance(context);
		this.list = mData;
		// For example, at a density of 3 this gives 6 pixels.
		dip2 = CodeUtil.dip2px(context, 2);
		options = new RequestOptions()
				.centerCrop()
				.dontAnimate()
				.placeholder(R.mipmap.zmt_default_picture)
				.error(R.mipmap.zmt_default_picture)
				.priority(Priority.HIGH);
	}

	/**
	 * Receives the adapter position that was passed to onBindViewHolder when the row was last
	 * bound.
	 */
	public interface onClickItem {
		void onClick(int position);
	}

	public void setOnClickItem(onClickItem onClickItem) {
		this.onClickItem = onClickItem;
	}

	/**
	 * Read at each tap, so the current listener is used even for rows bound earlier.
	 */
	private onClickItem getOnClickItem() {
		return onClickItem;
	}

	@Override
	public int getItemCount() {
		// The row count is exactly the list size; there are no header or footer rows.
		return list.size();
	}

	@Override
	public int getItemViewType(int position) {
		// News type 4 is an ad, 1 is an article, 2 is an image set and 3 is a video.
		// onBindViewHolder switches on the same values and must be kept in step with this method.
		switch (list.get(position).getNewsType()) {
			case 4:
				// An ad without ad info, or whose style value is outside 1–4, gets TYPE_NEWS.
				if (list.get(position).getZmtnfAdInfo() == null) {
					return TYPE_NEWS;
				}
				// Maps the ad style's numeric value directly to the ad view type of the same
				// number.
				switch (list.get(position).getZmtnfAdInfo().getStyle().value()) {
					case 1:
						return TYPE_AD_STYLE_1;
					case 2:
						return TYPE_AD_STYLE_2;
					case 3:
						return TYPE_AD_STYLE_3;
					case 4:
						return TYPE_AD_STYLE_4;
					default:
						return TYPE_NEWS;
				}
			// Articles with more than two images use the three-image layout. For example, 3 images
			// give TYPE_NEWS_MORE, while 2, 1 or none give TYPE_NEWS.
			case 1:
				if (Utility.isNullOrEmpty(list.get(position).getZmtnfNewInfo().getImages()) || list.get(position).getZmtnfNewInfo().getImages().size() <= 2) {
					return TYPE_NEWS;
				} else {
					return TYPE_NEWS_MORE;
				}
			case 2:
				return TYPE_IMAGE;
			case 3:
				return TYPE_VIDEO;
			// Unknown news types still get the single-image article layout. onBindViewHolder has
			// no case for them, so the row's views are left as they were inflated or last bound.
			default:
				return TYPE_NEWS;
		}
	}

	/**
	 * Fills the sub-holder that matches the item's news type. position is final because every
	 * click handler created here captures it, so a tap reports the position of this bind.
	 */
	@Override
	@SuppressLint({"RecyclerView", "SetTextI18n"})
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		// onCreateViewHolder only creates ZMTItemAdapter.ViewHolder, so this cast holds for every
		// holder this adapter receives.
		ZMTItemAdapter.ViewHolder mHolder = (ZMTItemAdapter.ViewHolder) holder;
		ZMTNFNews news = list.get(position);
		// Each case uses exactly one sub-holder, which must be the one onCreateViewHolder created
		// for the type getItemViewType returned for this item.
		switch (news.getNewsType()) {
			case 4:
				ZMTNFAdInfo zmtnfAdInfo = news.getZmtnfAdInfo();
				// getItemViewType gave this item TYPE_NEWS, so the holder has no ad sub-holder.
				// Returning here leaves the news views untouched.
				if (zmtnfAdInfo == null) {
					return;
				}
				ZNFAdStyle style = zmtnfAdInfo.getStyle();
				//文章列表左右间隔15dp，图片之间间隔3dp，3图模式下三图均分
				int width = CodeUtil.getScreenWidth(mContext) - CodeUtil.dip2px(mContext, 30);
				int width1 = (CodeUtil.getScreenWidth(mContext) - CodeUtil.dip2px(mContext, 36)) / 3;
				// Each case reads one ad sub-holder. The style's value() must equal the view type
				// chosen in getItemViewType, or that sub-holder field is null.
				switch (style) {
					case ZNFAdStyle_1Big_2_1: //横向大图
						AdStyleViewHolder1 adStyleViewHolder1 = mHolder.adStyleViewHolder1;
						//行背景色
						adStyleViewHolder1.zmt_item_ad_RelativeLayout1.setBackgroundColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowBGColor()));
						//新闻标题颜色
						adStyleViewHolder1.zmt_item_ad_textView1.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowTitleColor()));
						//新闻辅助信息颜色（广告、来源、时间、阅读、评论等）
						adStyleViewHolder1.zmt_item_advertising_textView1.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowAddtionalInfoColor()));
						// A new tag background drawn in the supplementary-info colour is built on
						// each bind, so a theme change takes effect the next time the row is
						// bound.
						ZMTTagDrawable drawable = new ZMTTagDrawable(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowAddtionalInfoColor()));
						// setBackground exists only from API 16 (JELLY_BEAN). Older devices fall
						// back to the deprecated setBackgroundDrawable, which has the same effect.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
							adStyleViewHolder1.zmt_item_advertising_textView1.setBackground(drawable);
						} else {
							adStyleViewHolder1.zmt_item_advertising_textView1.setBackgroundDrawable(drawable);
						}
						// An empty title hides the title view instead of leaving it blank. A
						// recycled holder therefore never keeps the title of a previous row.
						if (!CodeUtil.isEmpty(zmtnfAdInfo.getTitle())) {
							adStyleViewHolder1.zmt_item_ad_textView1.setText(zmtnfAdInfo.getTitle());
							adStyleViewHolder1.zmt_item_ad_textView1.setVisibility(View.VISIBLE);
						} else {
							adStyleViewHolder1.zmt_item_ad_textView1.setVisibility(View.GONE);
						}
						// The ad label text is set on every bind, because it is not taken from the
						// ad data.
						adStyleViewHolder1.zmt_item_advertising_textView1.setText("广告");
						// Gives the image a 2:1 shape at full content width. With width 990 the
						// height is 495.
						ViewGroup.LayoutParams lp = adStyleViewHolder1.zmt_item_ad_imageView1.getLayoutParams();
						lp.width = width;
						lp.height = width / 2;
						adStyleViewHolder1.zmt_item_ad_imageView1.setLayoutParams(lp);
						// Needs at least one image in the ad's image list. Glide.with(view) ties
						// the request to that view, so binding the view again replaces any load
						// still pending for it.
						Glide.with(adStyleViewHolder1.zmt_item_ad_imageView1)
								.load(zmtnfAdInfo.getImages().get(0))
								.apply(options)
								.into(adStyleViewHolder1.zmt_item_ad_imageView1);

						// A new listener replaces the old one on each bind. The tap goes through
						// NoDoubleClickListener's onNoDoubleClick to the adapter's listener, if
						// one is set.
						adStyleViewHolder1.zmt_item_ad_RelativeLayout1.setOnClickListener(new NoDoubleClickListener() {
							@Override
							protected void onNoDoubleClick(View v) {
								if (getOnClickItem() != null) {
									getOnClickItem().onClick(position);
								}
							}
						});
						break;
					// Same steps as the style above, except that the image has a 3:2 shape.
					case ZNFAdStyle_1Big_3_2: //大图
						AdStyleViewHolder2 adStyleViewHolder2 = mHolder.adStyleViewHolder2;
						//行背景色
						adStyleViewHolder2.zmt_item_ad_RelativeLayout2.setBackgroundColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowBGColor()));
						//新闻标题颜色
						adStyleViewHolder2.zmt_item_ad_textView2.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowTitleColor()));
						//新闻辅助信息颜色（广告、来源、时间、阅读、评论等）
						adStyleViewHolder2.zmt_item_advertising_textView2.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowAddtionalInfoColor()));
						ZMTTagDrawable drawable2 = new ZMTTagDrawable(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowAddtionalInfoColor()));
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
							adStyleViewHolder2.zmt_item_advertising_textView2.setBackground(drawable2);
						} else {
							adStyleViewHolder2.zmt_item_advertising_textView2.setBackgroundDrawable(drawable2);
						}
						if (!CodeUtil.isEmpty(zmtnfAdInfo.getTitle())) {
							adStyleViewHolder2.zmt_item_ad_textView2.setText(zmtnfAdInfo.getTitle());
							adStyleViewHolder2.zmt_item_ad_textView2.setVisibility(View.VISIBLE);
						} else {
							adStyleViewHolder2.zmt_item_ad_textView2.setVisibility(View.GONE);
						}
						adStyleViewHolder2.zmt_item_advertising_textView2.setText("广告");
						ViewGroup.LayoutParams lp2 = adStyleViewHolder2.zmt_item_ad_imageView2.getLayoutParams();
						lp2.width = width;
						// Gives a 3:2 shape. With width 990 the height is 990 * 2 / 3 = 660.
						lp2.height = width * 2 / 3;
						adStyleViewHolder2.zmt_item_ad_imageView2.setLayoutParams(lp2);
						Glide.with(adStyleViewHolder2.zmt_item_ad_imageView2)
								.load(zmtnfAdInfo.getImages().get(0))
								.apply(options)
								.into(adStyleViewHolder2.zmt_item_ad_imageView2);

						adStyleViewHolder2.zmt_item_ad_RelativeLayout2.setOnClickListener(new NoDoubleClickListener() {
							@Override
							protected void onNoDoubleClick(View v) {
								if (getOnClickItem() != null) {
									getOnClickItem().onClick(position);
								}
							}
						});
						break;
					// Three images side by side, each one third wide. The ad's image list needs at
					// least three entries, because indexes 0, 1 and 2 are read directly.
					case ZNFAdStyle_3Small_3_2: //三小图
						AdStyleViewHolder3 adStyleViewHolder3 = mHolder.adStyleViewHolder3;
						//行背景色
						adStyleViewHolder3.zmt_item_ad_RelativeLayout3.setBackgroundColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowBGColor()));
						//新闻标题颜色
						adStyleViewHolder3.zmt_item_ad_textView3.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowTitleColor()));
						//新闻辅助信息颜色（广告、来源、时间、阅读、评论等）
						adStyleViewHolder3.zmt_item_advertising_textView3.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowAddtionalInfoColor()));
						ZMTTagDrawable drawable3 = new ZMTTagDrawable(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowAddtionalInfoColor()));
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
							adStyleViewHolder3.zmt_item_advertising_textView3.setBackground(drawable3);
						} else {
							adStyleViewHolder3.zmt_item_advertising_textView3.setBackgroundDrawable(drawable3);
						}
						if (!CodeUtil.isEmpty(zmtnfAdInfo.getTitle())) {
							adStyleViewHolder3.zmt_item_ad_textView3.setText(zmtnfAdInfo.getTitle());
							adStyleViewHolder3.zmt_item_ad_textView3.setVisibility(View.VISIBLE);
						} else {
							adStyleViewHolder3.zmt_item_ad_textView3.setVisibility(View.GONE);
						}
						adStyleViewHolder3.zmt_item_advertising_textView3.setText("广告");
						// Each of the three images gets width1 and two thirds of it as height.
						// With width1 324 that is 216 pixels high.
						ViewGroup.LayoutParams lp3_1 = adStyleViewHolder3.zmt_item_ad_imageView1.getLayoutParams();
						lp3_1.width = width1;
						lp3_1.height = width1 * 2 / 3;
						adStyleViewHolder3.zmt_item_ad_imageView1.setLayoutParams(lp3_1);
						Glide.with(adStyleViewHolder3.zmt_item_ad_imageView1)
								.load(zmtnfAdInfo.getImages().get(0))
								.apply(options)
								.into(adStyleViewHolder3.zmt_item_ad_imageView1);

						ViewGroup.LayoutParams lp3_2 = adStyleViewHolder3.zmt_item_ad_imageView2.getLayoutParams();
						lp3_2.width = width1;
						lp3_2.height = width1 * 2 / 3;
						adStyleViewHolder3.zmt_item_ad_imageView2.setLayoutParams(lp3_2);
						Glide.with(adStyleViewHolder3.zmt_item_ad_imageView2)
								.load(zmtnfAdInfo.getImages().get(1))
								.apply(options)
								.into(adStyleViewHolder3.zmt_item_ad_imageView2);

						ViewGroup.LayoutParams lp3_3 = adStyleViewHolder3.zmt_item_ad_imageView3.getLayoutParams();
						lp3_3.width = width1;
						lp3_3.height = width1 * 2 / 3;
						adStyleViewHolder3.zmt_item_ad_imageView3.setLayoutParams(lp3_3);
						Glide.with(adStyleViewHolder3.zmt_item_ad_imageView3)
								.load(zmtnfAdInfo.getImages().get(2))
								.apply(options)
								.into(adStyleViewHolder3.zmt_item_ad_imageView3);

						adStyleViewHolder3.zmt_item_ad_RelativeLayout3.setOnClickListener(new NoDoubleClickListener() {
							@Override
							protected void onNoDoubleClick(View v) {
								if (getOnClickItem() != null) {
									getOnClickItem().onClick(position);
								}
							}
						});
						break;
					// One image at the same one-third size as a tile in the three-image style,
					// loaded from the first entry of the ad's image list.
					case ZNFAdStyle_1Small_3_2://单小图
						AdStyleViewHolder4 adStyleViewHolder4 = mHolder.adStyleViewHolder4;
						//行背景色
						adStyleViewHolder4.zmt_item_ad_RelativeLayout4.setBackgroundColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowBGColor()));
						//新闻标题颜色
						adStyleViewHolder4.zmt_item_ad_textView4.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowTitleColor()));
						//新闻辅助信息颜色（广告、来源、时间、阅读、评论等）
						adStyleViewHolder4.zmt_item_advertising_textView4.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowAddtionalInfoColor()));
						ZMTTagDrawable drawable4 = new ZMTTagDrawable(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowAddtionalInfoColor()));
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
							adStyleViewHolder4.zmt_item_advertising_textView4.setBackground(drawable4);
						} else {
							adStyleViewHolder4.zmt_item_advertising_textView4.setBackgroundDrawable(drawable4);
						}
						if (!CodeUtil.isEmpty(zmtnfAdInfo.getTitle())) {
							adStyleViewHolder4.zmt_item_ad_textView4.setText(zmtnfAdInfo.getTitle());
							adStyleViewHolder4.zmt_item_ad_textView4.setVisibility(View.VISIBLE);
						} else {
							adStyleViewHolder4.zmt_item_ad_textView4.setVisibility(View.GONE);
						}
						adStyleViewHolder4.zmt_item_advertising_textView4.setText("广告");
						ViewGroup.LayoutParams lp4 = adStyleViewHolder4.zmt_item_ad_imageView4.getLayoutParams();
						// With width1 324 the image is 324 by 216 pixels.
						lp4.width = width1;
						lp4.height = width1 * 2 / 3;
						adStyleViewHolder4.zmt_item_ad_imageView4.setLayoutParams(lp4);
						Glide.with(adStyleViewHolder4.zmt_item_ad_imageView4)
								.load(zmtnfAdInfo.getImages().get(0))
								.apply(options)
								.into(adStyleViewHolder4.zmt_item_ad_imageView4);

						adStyleViewHolder4.zmt_item_ad_RelativeLayout4.setOnClickListener(new NoDoubleClickListener() {
							@Override
							protected void onNoDoubleClick(View v) {
								if (getOnClickItem() != null) {
									getOnClickItem().onClick(position);
								}
							}
						});
						break;
				}
				// Ends the ad case. When the style matches none of the four cases, the switch
				// above does nothing and no views are touched.
				break;
			// Articles are bound to the single-image or the three-image sub-holder, using the same
			// image count that getItemViewType used.
			case 1:
				ZMTNFNewsInfo zmtnfNewInfo = news.getZmtnfNewInfo();
				// An article without article info leaves the row as it was inflated or last bound.
				if (zmtnfNewInfo == null) {
					return;
				}
				// This threshold must match getItemViewType. No images or up to two means the row
				// was created as TYPE_NEWS, so only newsViewHolder exists. More than two means
				// TYPE_NEWS_MORE, so only newsMoreViewHolder exists.
				if (Utility.isNullOrEmpty(zmtnfNewInfo.getImages()) || zmtnfNewInfo.getImages().size() <= 2) {//单图模式
					// Handles 0 to 2 images. The layout has one image slot, so only the first
					// image is ever shown.
					NewsViewHolder newsViewHolder = mHolder.newsViewHolder;
					//行背景色
					newsViewHolder.zmt_item_news_RelativeLayout.setBackgroundColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowBGColor()));
					//新闻标题颜色
					newsViewHolder.zmt_item_news_textView.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowTitleColor()));
					//新闻辅助信息颜色（广告、来源、时间、阅读、评论等）
					newsViewHolder.zmt_item_come_textView.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowAddtionalInfoColor()));
					// Read count, comment count and time share the supplementary-info colour with
					// the source text.
					newsViewHolder.zmt_item_read_textView.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowAddtionalInfoColor()));
					newsViewHolder.zmt_item_commentaries_textView.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowAddtionalInfoColor()));
					newsViewHolder.zmt_item_time_textView.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowAddtionalInfoColor()));
					//标题
					if (!CodeUtil.isEmpty(zmtnfNewInfo.getTitle())) {
						newsViewHolder.zmt_item_news_textView.setText(zmtnfNewInfo.getTitle());
						newsViewHolder.zmt_item_news_textView.setVisibility(View.VISIBLE);
					} else {
						newsViewHolder.zmt_item_news_textView.setVisibility(View.GONE);
					}
					//标签
					newsViewHolder.zmt_item_tag_layout.removeAllViews();
					// The tag row is cleared first because holders are recycled. The loop runs
					// over getTags().size() but reads getUiTags() at the same index, so
					// getUiTags() needs at least as many entries as getTags().
					if (null != zmtnfNewInfo.getTags()) {
						for (int i = 0; i < zmtnfNewInfo.getTags().size(); i++) {
							addTextTag(newsViewHolder.zmt_item_tag_layout, zmtnfNewInfo.getUiTags().get(i).getLabel(), zmtnfNewInfo.getUiTags().get(i).getColor(), position);
						}
					}
					//来源
					if (CodeUtil.isEmpty(zmtnfNewInfo.getSource())) {
						newsViewHolder.zmt_item_come_textView.setVisibility(View.GONE);
					} else {
						newsViewHolder.zmt_item_come_textView.setText(zmtnfNewInfo.getSource());
						newsViewHolder.zmt_item_come_textView.setVisibility(View.VISIBLE);
					}
					//阅读数
					if (zmtnfNewInfo.getViewCount() > 0) {
						newsViewHolder.zmt_item_read_textView.setVisibility(View.VISIBLE);
						newsViewHolder.zmt_item_read_textView.setText((zmtnfNewInfo.getViewCount() > 10000 ? zmtnfNewInfo.getViewCount() / 10000 + "万" : zmtnfNewInfo.getViewCount()) + "阅读");
					} else {
						newsViewHolder.zmt_item_read_textView.setVisibility(View.GONE);
					}
					//评论数
					if (zmtnfNewInfo.getCommentCount() > 0) {
						newsViewHolder.zmt_item_commentaries_textView.setVisibility(View.VISIBLE);
						// The empty string in the second branch makes both branches strings before
						// "评论" is appended. The display rule is the same as for the read count.
						newsViewHolder.zmt_item_commentaries_textView.setText((zmtnfNewInfo.getCommentCount() > 10000 ? zmtnfNewInfo.getCommentCount() / 10000 + "万" : zmtnfNewInfo.getCommentCount() + "") + "评论");
					} else {
						newsViewHolder.zmt_item_commentaries_textView.setVisibility(View.GONE);
					}
					//时间
					String showTime = StringUtils.showTime(System.currentTimeMillis(), zmtnfNewInfo.getUpdateTime());
					// showTime turns the update time into text relative to the current clock. When
					// it returns empty text, the time view is hidden.
					if (CodeUtil.isEmpty(showTime)) {
						newsViewHolder.zmt_item_time_textView.setVisibility(View.GONE);
					} else {
						newsViewHolder.zmt_item_time_textView.setText(showTime);
						newsViewHolder.zmt_item_time_textView.setVisibility(View.VISIBLE);
					}
					//图片(占宽1/3)，两边距15dp 之间距3dp
					int itemWidth = (CodeUtil.getScreenWidth(mContext) - CodeUtil.dip2px(mContext, 36)) / 3;
					ViewGroup.LayoutParams paramsL = newsViewHolder.zmt_item_news_imageView.getLayoutParams();
					paramsL.width = itemWidth;
					paramsL.height = itemWidth * 2 / 3;
					newsViewHolder.zmt_item_news_imageView.setLayoutParams(paramsL);
					//加载图片
					Glide.with(newsViewHolder.zmt_item_news_imageView)
							.load(!Utility.isNullOrEmpty(zmtnfNewInfo.getImages()) ? zmtnfNewInfo.getImages().get(0) : "")
							.apply(options)
							.into(newsViewHolder.zmt_item_news_imageView);
					//处理点击事件
					newsViewHolder.zmt_item_news_RelativeLayout.setOnClickListener(new NoDoubleClickListener() {
						@Override
						protected void onNoDoubleClick(View v) {
							if (getOnClickItem() != null) {
								getOnClickItem().onClick(position);
							}
						}
					});
				} else {//3图模式
					// Reached only when the article has three or more images, which matches
					// TYPE_NEWS_MORE. Images after the third are not shown.
					if (zmtnfNewInfo.getImages().size() > 2) {//多图模式，3图
						NewsMoreViewHolder newsMoreViewHolder = mHolder.newsMoreViewHolder;
						//行背景色
						newsMoreViewHolder.zmt_item_news_RelativeLayout.setBackgroundColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowBGColor()));
						//新闻标题颜色
						newsMoreViewHolder.zmt_item_news_textView.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowTitleColor()));
						//新闻辅助信息颜色（广告、来源、时间、阅读、评论等）
						newsMoreViewHolder.zmt_item_come_textView.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowAddtionalInfoColor()));
						newsMoreViewHolder.zmt_item_read_textView.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowAddtionalInfoColor()));
						newsMoreViewHolder.zmt_item_commentaries_textView.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowAddtionalInfoColor()));
						newsMoreViewHolder.zmt_item_time_textView.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowAddtionalInfoColor()));
						//标题
						if (!CodeUtil.isEmpty(zmtnfNewInfo.getTitle())) {
							newsMoreViewHolder.zmt_item_news_textView.setText(zmtnfNewInfo.getTitle());
							newsMoreViewHolder.zmt_item_news_textView.setVisibility(View.VISIBLE);
						} else {
							newsMoreViewHolder.zmt_item_news_textView.setVisibility(View.GONE);
						}
						//标签
						newsMoreViewHolder.zmt_item_tag_layout.removeAllViews();
						if (null != zmtnfNewInfo.getTags()) {
							for (int i = 0; i < zmtnfNewInfo.getTags().size(); i++) {
								addTextTag(newsMoreViewHolder.zmt_item_tag_layout, zmtnfNewInfo.getUiTags().get(i).getLabel(), zmtnfNewInfo.getUiTags().get(i).getColor(), position);
							}
						}
						//来源
						if (CodeUtil.isEmpty(zmtnfNewInfo.getSource())) {
							newsMoreViewHolder.zmt_item_come_textView.setVisibility(View.GONE);
						} else {
							newsMoreViewHolder.zmt_item_come_textView.setVisibility(View.VISIBLE);
							newsMoreViewHolder.zmt_item_come_textView.setText(zmtnfNewInfo.getSource());
						}
						//阅读数
						if (zmtnfNewInfo.getViewCount() > 0) {
							newsMoreViewHolder.zmt_item_read_textView.setVisibility(View.VISIBLE);
							// Shows counts above 10000 in units of 万, so 153000 becomes "15万阅读".
							newsMoreViewHolder.zmt_item_read_textView.setText((zmtnfNewInfo.getViewCount() > 10000 ? zmtnfNewInfo.getViewCount() / 10000 + "万" : zmtnfNewInfo.getViewCount()) + "阅读");
						} else {
							newsMoreViewHolder.zmt_item_read_textView.setVisibility(View.GONE);
						}
						//评论数
						if (zmtnfNewInfo.getCommentCount() > 0) {
							newsMoreViewHolder.zmt_item_commentaries_textView.setVisibility(View.VISIBLE);
							newsMoreViewHolder.zmt_item_commentaries_textView.setText((zmtnfNewInfo.getCommentCount() > 10000 ? zmtnfNewInfo.getCommentCount() / 10000 + "万" : zmtnfNewInfo.getCommentCount()) + "评论");
						} else {
							newsMoreViewHolder.zmt_item_commentaries_textView.setVisibility(View.GONE);
						}
						//时间
						String showTime2 = StringUtils.showTime(System.currentTimeMillis(), zmtnfNewInfo.getUpdateTime());
						if (CodeUtil.isEmpty(showTime2)) {
							newsMoreViewHolder.zmt_item_time_textView.setVisibility(View.GONE);
						} else {
							newsMoreViewHolder.zmt_item_time_textView.setText(showTime2);
							newsMoreViewHolder.zmt_item_time_textView.setVisibility(View.VISIBLE);
						}
						//图片(占宽1/3)，两边距15dp 之间距3dp
						int itemWidthL = (CodeUtil.getScreenWidth(mContext) - CodeUtil.dip2px(mContext, 36)) / 3;
						ViewGroup.LayoutParams paramsL1 = newsMoreViewHolder.zmt_item_news_imageView1.getLayoutParams();
						paramsL1.width = itemWidthL;
						paramsL1.height = itemWidthL * 2 / 3;
						newsMoreViewHolder.zmt_item_news_imageView1.setLayoutParams(paramsL1);
						//加载图片
						Glide.with(newsMoreViewHolder.zmt_item_news_imageView1)
								.load(zmtnfNewInfo.getImages().size() > 0 ? zmtnfNewInfo.getImages().get(0) : "")
								.apply(options)
								.into(newsMoreViewHolder.zmt_item_news_imageView1);
						ViewGroup.LayoutParams paramsL2 = newsMoreViewHolder.zmt_item_news_imageView2.getLayoutParams();
						paramsL2.width = itemWidthL;
						paramsL2.height = itemWidthL * 2 / 3;
						newsMoreViewHolder.zmt_item_news_imageView2.setLayoutParams(paramsL2);
						//加载图片
						Glide.with(newsMoreViewHolder.zmt_item_news_imageView2)
								.load(zmtnfNewInfo.getImages().size() > 1 ? zmtnfNewInfo.getImages().get(1) : "")
								.apply(options)
								.into(newsMoreViewHolder.zmt_item_news_imageView2);
						ViewGroup.LayoutParams paramsL3 = newsMoreViewHolder.zmt_item_news_imageView3.getLayoutParams();
						paramsL3.width = itemWidthL;
						paramsL3.height = itemWidthL * 2 / 3;
						newsMoreViewHolder.zmt_item_news_imageView3.setLayoutParams(paramsL3);
						//加载图片
						Glide.with(newsMoreViewHolder.zmt_item_news_imageView3)
								.load(zmtnfNewInfo.getImages().size() > 2 ? zmtnfNewInfo.getImages().get(2) : "")
								.apply(options)
								.into(newsMoreViewHolder.zmt_item_news_imageView3);
						//处理点击事件
						newsMoreViewHolder.zmt_item_news_RelativeLayout.setOnClickListener(new NoDoubleClickListener() {
							@Override
							protected void onNoDoubleClick(View v) {
								if (getOnClickItem() != null) {
									getOnClickItem().onClick(position);
								}
							}
						});
					}
				}
				break;
			// Image-set rows use a single picture sized to its own aspect ratio once it has
			// loaded, with the picture count placed over it.
			case 2:
				ImageViewHolder imageViewHolder = mHolder.imageViewHolder;
				ZMTNFImageInfo zmtnfImageInfo = news.getZmtnfImageInfo();
				// Missing image-set info leaves the row as it was inflated or last bound.
				if (zmtnfImageInfo == null) {
					return;
				}
				//行背景色
				imageViewHolder.zmt_item_video_RelativeLayout.setBackgroundColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowBGColor()));
				//新闻标题颜色
				imageViewHolder.zmt_item_title_textView.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowTitleColor()));
				//新闻辅助信息颜色（广告、来源、时间、阅读、评论等）
				imageViewHolder.zmt_item_come_textView.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowAddtionalInfoColor()));
				imageViewHolder.zmt_item_read_textView.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowAddtionalInfoColor()));
				imageViewHolder.zmt_item_commentaries_textView.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowAddtionalInfoColor()));
				imageViewHolder.zmt_item_time_textView.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowAddtionalInfoColor()));
				//标题
				if (!CodeUtil.isEmpty(zmtnfImageInfo.getTitle())) {
					imageViewHolder.zmt_item_title_textView.setText(zmtnfImageInfo.getTitle());
					imageViewHolder.zmt_item_title_textView.setVisibility(View.VISIBLE);
				} else {
					imageViewHolder.zmt_item_title_textView.setVisibility(View.GONE);
				}
				//标签
				imageViewHolder.zmt_item_tag_layout.removeAllViews();
				// The tags are rebuilt from scratch because the holder may still hold tags from a
				// previous row.
				if (null != zmtnfImageInfo.getTags()) {
					for (int i = 0; i < zmtnfImageInfo.getTags().size(); i++) {
						addTextTag(imageViewHolder.zmt_item_tag_layout, zmtnfImageInfo.getUiTags().get(i).getLabel(), zmtnfImageInfo.getUiTags().get(i).getColor(), position);
					}
				}
				//来源
				if (CodeUtil.isEmpty(zmtnfImageInfo.getSource())) {
					imageViewHolder.zmt_item_come_textView.setVisibility(View.GONE);
				} else {
					imageViewHolder.zmt_item_come_textView.setText(zmtnfImageInfo.getSource());
					imageViewHolder.zmt_item_come_textView.setVisibility(View.VISIBLE);
				}
				//阅读数
				if (zmtnfImageInfo.getViewCount() > 0) {
					imageViewHolder.zmt_item_read_textView.setVisibility(View.VISIBLE);
					imageViewHolder.zmt_item_read_textView.setText((zmtnfImageInfo.getViewCount() > 10000 ? zmtnfImageInfo.getViewCount() / 10000 + "万" : zmtnfImageInfo.getViewCount()) + "阅读");
				} else {
					imageViewHolder.zmt_item_read_textView.setVisibility(View.GONE);
				}
				//评论数
				if (zmtnfImageInfo.getCommentCount() > 0) {
					imageViewHolder.zmt_item_commentaries_textView.setVisibility(View.VISIBLE);
					imageViewHolder.zmt_item_commentaries_textView.setText((zmtnfImageInfo.getCommentCount() > 10000 ? zmtnfImageInfo.getCommentCount() / 10000 + "万" : zmtnfImageInfo.getCommentCount()) + "评论");
				} else {
					imageViewHolder.zmt_item_commentaries_textView.setVisibility(View.GONE);
				}
				//时间
				String showTime3 = StringUtils.showTime(System.currentTimeMillis(), zmtnfImageInfo.getUpdateTime());
				if (CodeUtil.isEmpty(showTime3)) {
					imageViewHolder.zmt_item_time_textView.setVisibility(View.GONE);
				} else {
					imageViewHolder.zmt_item_time_textView.setText(showTime3);
					imageViewHolder.zmt_item_time_textView.setVisibility(View.VISIBLE);
				}
				//图集张数
				imageViewHolder.zmt_item_image_textView.setText(zmtnfImageInfo.getColImageCount() + "图");
				//设置默认图片
				imageViewHolder.zmt_item_imageView.setImageResource(R.mipmap.zmt_default_picture);
				// The row this holder shows now, for the callback below.
				imageViewHolder.zmt_item_imageView.setTag(R.id.zmt_item_imageView, zmtnfImageInfo);
				//获取到图片地址
				Glide.with(imageViewHolder.zmt_item_imageView)
						.load(zmtnfImageInfo.getImageList().size() > 0 ? zmtnfImageInfo.getImageList().get(0).trim() : "")
						.apply(options)
						.into(new SimpleTarget<Drawable>() {
							// Glide passes the drawable here instead of setting it on the view.
							// The view keeps the default picture set above until this runs; the
							// picture is then shown and sized to its own aspect ratio, unless the
							// holder has since been bound to another row, as the video row checks.
							@Override
							public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
								// The tag is compared by reference with this bind's info object.
								// Any later bind of the same holder stores a different object, so
								// a late result is dropped.
								if (imageViewHolder.zmt_item_imageView.getTag(R.id.zmt_item_imageView) != zmtnfImageInfo) {
									return;
								}
								imageViewHolder.zmt_item_imageView.setVisibility(View.VISIBLE);
								//适配图片高
								ViewGroup.LayoutParams imageViewParams = imageViewHolder.zmt_item_imageView.getLayoutParams();
								RelativeLayout.LayoutParams imageTextViewParams = (RelativeLayout.LayoutParams) imageViewHolder.zmt_item_image_textView.getLayoutParams();
								// The height is scaled to the content width while keeping the
								// picture's aspect ratio. For example, an 800 by 600 picture on a
								// 990px content width gets 600 * 990 / 800 = 742 pixels.
								int imageWidth = resource.getIntrinsicWidth();
								int imageHeight = resource.getIntrinsicHeight();
								//获取到图片链接，进行适配

								if (imageWidth == 0 || imageHeight == 0) {
									//若是没有图片
									//图片最大宽度
									imageViewParams.height = 128 * (CodeUtil.getScreenWidth(mContext) - CodeUtil.dip2px(mContext, 30)) / 128;
									imageViewHolder.zmt_item_imageView.setLayoutParams(imageViewParams);
									imageViewHolder.zmt_item_imageView.setImageResource(R.mipmap.zmt_default_picture);
								} else {
									//图片最大宽度
									imageViewParams.height = imageHeight * (CodeUtil.getScreenWidth(mContext) - CodeUtil.dip2px(mContext, 30)) / imageWidth;
									imageViewHolder.zmt_item_imageView.setLayoutParams(imageViewParams);
									imageViewHolder.zmt_item_imageView.setImageDrawable(resource);
								}
								// Centres the picture-count label vertically in its RelativeLayout
								// parent after the image has been resized.
								imageTextViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
								imageViewHolder.zmt_item_image_textView.setLayoutParams(imageTextViewParams);
							}
						});
				//处理点击事件
				imageViewHolder.zmt_item_video_RelativeLayout.setOnClickListener(new NoDoubleClickListener() {
					@Override
					protected void onNoDoubleClick(View v) {
						if (getOnClickItem() != null) {
							getOnClickItem().onClick(position);
						}
					}
				});
				break;
			case 3:
				// Video rows, like image-set rows, resize their thumbnail to its own aspect ratio
				// and then centre the play overlay over it.
				VideoViewHolder videoViewHolder = mHolder.videoViewHolder;
				ZMTNFVideoInfo zmtnfVideoInfo = news.getZmtnfVideoInfo();
				// Missing video info leaves the row as it was inflated or last bound.
				if (zmtnfVideoInfo == null) {
					return;
				}
				//行背景色
				videoViewHolder.zmt_item_video_RelativeLayout.setBackgroundColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowBGColor()));
				//新闻标题颜色
				videoViewHolder.zmt_item_video_textView.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowTitleColor()));
				//新闻辅助信息颜色（广告、来源、时间、阅读、评论等）
				videoViewHolder.zmt_item_come_textView.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowAddtionalInfoColor()));
				videoViewHolder.zmt_item_read_textView.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowAddtionalInfoColor()));
				videoViewHolder.zmt_item_commentaries_textView.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowAddtionalInfoColor()));
				videoViewHolder.zmt_item_time_textView.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowAddtionalInfoColor()));
				//标题
				if (!CodeUtil.isEmpty(zmtnfVideoInfo.getTitle())) {
					videoViewHolder.zmt_item_video_textView.setText(zmtnfVideoInfo.getTitle());
					videoViewHolder.zmt_item_video_textView.setVisibility(View.VISIBLE);
				} else {
					videoViewHolder.zmt_item_video_textView.setVisibility(View.GONE);
				}
				//标签
				videoViewHolder.zmt_item_tag_layout.removeAllViews();
				// Same tag rebuild and getTags/getUiTags index rule as the other rows.
				if (null != zmtnfVideoInfo.getTags()) {
					for (int i = 0; i < zmtnfVideoInfo.getTags().size(); i++) {
						addTextTag(videoViewHolder.zmt_item_tag_layout, zmtnfVideoInfo.getUiTags().get(i).getLabel(), zmtnfVideoInfo.getUiTags().get(i).getColor(), position);
					}
				}
				//来源
				if (CodeUtil.isEmpty(zmtnfVideoInfo.getSource())) {
					videoViewHolder.zmt_item_come_textView.setVisibility(View.GONE);
				} else {
					videoViewHolder.zmt_item_come_textView.setText(zmtnfVideoInfo.getSource());
					videoViewHolder.zmt_item_come_textView.setVisibility(View.VISIBLE);
				}
				//阅读数
				if (zmtnfVideoInfo.getViewCount() > 0) {
					videoViewHolder.zmt_item_read_textView.setVisibility(View.VISIBLE);
					// Shows counts above 10000 in units of 万 using integer division, as in the
					// other rows.
					videoViewHolder.zmt_item_read_textView.setText((zmtnfVideoInfo.getViewCount() > 10000 ? zmtnfVideoInfo.getViewCount() / 10000 + "万" : zmtnfVideoInfo.getViewCount()) + "阅读");
				} else {
					videoViewHolder.zmt_item_read_textView.setVisibility(View.GONE);
				}
				//评论数
				if (zmtnfVideoInfo.getCommentCount() > 0) {
					videoViewHolder.zmt_item_commentaries_textView.setVisibility(View.VISIBLE);
					videoViewHolder.zmt_item_commentaries_textView.setText((zmtnfVideoInfo.getCommentCount() > 10000 ? zmtnfVideoInfo.getCommentCount() / 10000 + "万" : zmtnfVideoInfo.getCommentCount()) + "评论");
				} else {
					videoViewHolder.zmt_item_commentaries_textView.setVisibility(View.GONE);
				}
				//时间
				String showTime4 = StringUtils.showTime(System.currentTimeMillis(), zmtnfVideoInfo.getUpdateTime());
				if (CodeUtil.isEmpty(showTime4)) {
					videoViewHolder.zmt_item_time_textView.setVisibility(View.GONE);
				} else {
					videoViewHolder.zmt_item_time_textView.setText(showTime4);
					videoViewHolder.zmt_item_time_textView.setVisibility(View.VISIBLE);
				}
				//设置默认图片
				videoViewHolder.zmt_item_video_imageView.setImageResource(R.mipmap.zmt_default_picture);

				//避免由于图片源错位
				videoViewHolder.zmt_item_video_imageView.setTag(R.id.zmt_item_video_imageView, zmtnfVideoInfo.getThumbUrl());
				// A second tag stores the detail URL. Together with the thumbnail tag, it
				// identifies which video the holder is currently bound to.
				videoViewHolder.zmt_item_video_imageView.setTag(R.id.zmt_item_video_textView, zmtnfVideoInfo.getDetailUrl());

				// getThumbUrl() must not be null, because it is trimmed here before loading. The
				// tag above keeps the untrimmed value, and the callback compares against that.
				String imageUrl = zmtnfVideoInfo.getThumbUrl().trim();
				//获取到图片地址
				Glide.with(videoViewHolder.zmt_item_video_imageView)
						.load(imageUrl)
						.apply(options)
						.into(new SimpleTarget<Drawable>() {
							@Override
							public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
								// True only when both tags still match this bind's video. A newer
								// bind writes its own URLs, so a late result for an older row is
								// ignored. Two videos with identical thumbnail and detail URLs
								// pass this check for each other.
								boolean noError = videoViewHolder.zmt_item_video_imageView.getTag(R.id.zmt_item_video_imageView).equals(zmtnfVideoInfo.getThumbUrl()) && videoViewHolder.zmt_item_video_imageView.getTag(R.id.zmt_item_video_textView).equals(zmtnfVideoInfo.getDetailUrl());
								if (noError) {
									//适配剧照图片高
									ViewGroup.LayoutParams videoImageViewParams = videoViewHolder.zmt_item_video_imageView.getLayoutParams();
									// The cast needs the overlay's parent to be a RelativeLayout.
									RelativeLayout.LayoutParams videoViewParams = (RelativeLayout.LayoutParams) videoViewHolder.zmt_item_video.getLayoutParams();
									int videoImageWidth = resource.getIntrinsicWidth();
									int videoImageHeight = resource.getIntrinsicHeight();
									//获取到图片链接，进行适配

									if (videoImageWidth == 0 || videoImageHeight == 0) {
										//若是没有图片
										//图片最大宽度
										videoImageViewParams.height = 128 * (CodeUtil.getScreenWidth(mContext) - CodeUtil.dip2px(mContext, 30)) / 128;
										videoViewHolder.zmt_item_video_imageView.setLayoutParams(videoImageViewParams);
										videoViewHolder.zmt_item_video_imageView.setImageResource(R.mipmap.zmt_default_picture);
									} else {
										//图片最大宽度
										videoImageViewParams.height = videoImageHeight * (CodeUtil.getScreenWidth(mContext) - CodeUtil.dip2px(mContext, 30)) / videoImageWidth;
										videoViewHolder.zmt_item_video_imageView.setLayoutParams(videoImageViewParams);
										videoViewHolder.zmt_item_video_imageView.setImageDrawable(resource);
									}
									// Centres the play overlay in its parent after the thumbnail's
									// height changes.
									videoViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
									videoViewHolder.zmt_item_video.setLayoutParams(videoViewParams);
								}
							}
						});
				//处理点击事件
				videoViewHolder.zmt_item_video_RelativeLayout.setOnClickListener(new NoDoubleClickListener() {
					@Override
					protected void onNoDoubleClick(View v) {
						if (getOnClickItem() != null) {
							getOnClickItem().onClick(position);
						}
					}
				});
				break;
		}
	}

	/**
	 * Inflates one layout per view type and wraps it in a ViewHolder that creates only that type's
	 * sub-holder. A type not listed here returns null.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ZMTItemAdapter.ViewHolder holder = null;
		View view = null;
		switch (viewType) {
			case TYPE_NEWS: //单图文章
				// Passing the parent with attachToRoot false lets the root's layout parameters
				// resolve against the RecyclerView without adding the view to it.
				view = LayoutInflater.from(mContext).inflate(R.layout.adapter_zmt_item_news, parent, false);
				holder = new ViewHolder(view, viewType);
				break;
			case TYPE_NEWS_BIG://横图文章
				// This layout is inflated with no parent, so its root has no parent to resolve its
				// layout parameters against.
				view = LayoutInflater.from(mContext).inflate(R.layout.adapter_zmt_item_big, null);
				holder = new ViewHolder(view, viewType);
				break;
			case TYPE_NEWS_MORE: //多图文章
				view = LayoutInflater.from(mContext).inflate(R.layout.adapter_zmt_item_more, parent, false);
				holder = new ViewHolder(view, viewType);
				break;
			case TYPE_VIDEO:  //视频
				view = LayoutInflater.from(mContext).inflate(R.layout.adapter_zmt_item_video, parent, false);
				holder = new ViewHolder(view, viewType);
				break;
			case TYPE_IMAGE: //图文
				view = LayoutInflater.from(mContext).inflate(R.layout.adapter_zmt_item_atlas, parent, false);
				holder = new ViewHolder(view, viewType);
				break;
			case TYPE_AD_STYLE_1:  //广告1
				view = LayoutInflater.from(mContext).inflate(R.layout.adapter_zmt_item_ad_style1, parent, false);
				holder = new ViewHolder(view, viewType);
				break;
			case TYPE_AD_STYLE_2:  //广告2
				view = LayoutInflater.from(mContext).inflate(R.layout.adapter_zmt_item_ad_style2, parent, false);
				holder = new ViewHolder(view, viewType);
				break;
			case TYPE_AD_STYLE_3: //广告3
				view = LayoutInflater.from(mContext).inflate(R.layout.adapter_zmt_item_ad_style3, parent, false);
				holder = new ViewHolder(view, viewType);
				break;
			case TYPE_AD_STYLE_4: //广告4
				view = LayoutInflater.from(mContext).inflate(R.layout.adapter_zmt_item_ad_style4, parent, false);
				holder = new ViewHolder(view, viewType);
				break;
		}
		// Every view type getItemViewType can return has a case above, so holder is set for each
		// of them.
		return holder;
	}

	/**
	 * 增加标签（"置顶"标签只在前11条显示）
	 */
	private void addTextTag(LinearLayout layout, String text, String colorText, int position) {
		// With position > 10, a "置顶" tag is kept only on positions 0 to 10, which are the first 11
		// rows. text must not be null, because equals is called on it.
		if (position > 10 && text.equals("置顶")) {
			return;
		}
		TextView textView = new TextView(mContext);
		// A dip unit is used here, so the tag text is not scaled by the user's font size setting.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
		// colorText is a colour string without the leading "#". Color.parseColor throws if it is
		// not a valid colour.
		textView.setTextColor(Color.parseColor("#" + colorText));
		textView.setPadding(dip2, 0, dip2, 0);
		textView.setText(text);
		ZMTTagDrawable drawable = new ZMTTagDrawable(Color.parseColor("#" + colorText));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			textView.setBackground(drawable);
		} else {
			textView.setBackgroundDrawable(drawable);
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// A 1dp top margin and a 2dp right margin separate each tag from the next.
		params.setMargins(0, CodeUtil.dip2px(mContext, 1), dip2, 0);
		layout.addView(textView, params);
	}

	/**
	 * Holds one sub-holder field per view type. Only the field matching the view type given at
	 * construction is non-null; all the others stay null.
	 */
	private static class ViewHolder extends RecyclerView.ViewHolder {
		AdStyleViewHolder1 adStyleViewHolder1;
		AdStyleViewHolder2 adStyleViewHolder2;
		AdStyleViewHolder3 adStyleViewHolder3;
		AdStyleViewHolder4 adStyleViewHolder4;
		/**
		 * 普通咨询
		 */
		NewsViewHolder newsViewHolder;
		/**
		 *  多图咨询
		 */
		NewsMoreViewHolder newsMoreViewHolder;
		/**
		 *  横图咨询
		 */
		NewsBigViewHolder newsBigViewHolder;
		/**
		 * 视频
		 */
		VideoViewHolder videoViewHolder;
		/**
		 * 图文
		 */
		ImageViewHolder imageViewHolder;

		/**
		 * style is the view type from onCreateViewHolder. A value with no case leaves every
		 * sub-holder null.
		 */
		ViewHolder(View view, int style) {
			super(view);
			//根据不同的布局添加holder
			switch (style) {
				case TYPE_NEWS://普通咨询
					this.newsViewHolder = new NewsViewHolder(view);
					break;
				case TYPE_NEWS_MORE://多图咨询
					this.newsMoreViewHolder = new NewsMoreViewHolder(view);
					break;
				case TYPE_NEWS_BIG://横图咨询
					this.newsBigViewHolder = new NewsBigViewHolder(view);
					break;
				case TYPE_VIDEO:  //视频
					this.videoViewHolder = new VideoViewHolder(view);
					break;
				case TYPE_IMAGE:  //图文
					this.imageViewHolder = new ImageViewHolder(view);
					break;
				case TYPE_AD_STYLE_1:  //广告1
					this.adStyleViewHolder1 = new AdStyleViewHolder1(view);
					break;
				case TYPE_AD_STYLE_2:  //广告2
					this.adStyleViewHolder2 = new AdStyleViewHolder2(view);
					break;
				case TYPE_AD_STYLE_3:  //广告3
					this.adStyleViewHolder3 = new AdStyleViewHolder3(view);
					break;
				case TYPE_AD_STYLE_4:  //广告4
					this.adStyleViewHolder4 = new AdStyleViewHolder4(view);
					break;
			}
		}
	}

	/**
	 * 图文
	 */
	private static class ImageViewHolder {
		/**
		 * The inflated row root, from which each view below is looked up once by id, so binding
		 * does not repeat the lookups.
		 */
		public View rootView;
		public TextView zmt_item_title_textView;
		public ImageView zmt_item_imageView;
		public TextView zmt_item_image_textView;
		public LinearLayout zmt_item_tag_layout;
		public TextView zmt_item_come_textView, zmt_item_time_textView, zmt_item_read_textView, zmt_item_commentaries_textView;
		public RelativeLayout zmt_item_video_RelativeLayout;

		/**
		 * Resolves the image-set layout's views. findViewById returns null for an id the layout
		 * does not contain.
		 */
		public ImageViewHolder(View itemView) {
			rootView = itemView;
			this.zmt_item_title_textView = (TextView) rootView.findViewById(R.id.zmt_item_title_textView);
			this.zmt_item_imageView = (ImageView) rootView.findViewById(R.id.zmt_item_imageView);
			this.zmt_item_image_textView = (TextView) rootView.findViewById(R.id.zmt_item_image_textView);
			this.zmt_item_tag_layout = (LinearLayout) rootView.findViewById(R.id.zmt_item_tag_layout);
			this.zmt_item_come_textView = (TextView) rootView.findViewById(R.id.zmt_item_come_textView);
			this.zmt_item_time_textView = (TextView) rootView.findViewById(R.id.zmt_item_time_textView);
			this.zmt_item_read_textView = (TextView) rootView.findViewById(R.id.zmt_item_read_textView);
			this.zmt_item_commentaries_textView = (TextView) rootView.findViewById(R.id.zmt_item_commentaries_textView);
			this.zmt_item_video_RelativeLayout = (RelativeLayout) rootView.findViewById(R.id.zmt_item_video_RelativeLayout);
		}
	}

	/**
	 * 视频
	 */
	private static class VideoViewHolder {
		public View rootView;
		public TextView zmt_item_video_textView;
		/**
		 * zmt_item_video is the overlay that the bind centres over the thumbnail once the
		 * thumbnail has been resized.
		 */
		public ImageView zmt_item_video_imageView, zmt_item_video;
		public LinearLayout zmt_item_tag_layout;
		public TextView zmt_item_come_textView, zmt_item_time_textView, zmt_item_read_textView, zmt_item_commentaries_textView;
		public RelativeLayout zmt_item_video_RelativeLayout;

		/**
		 * Resolves the video layout's views, including the thumbnail and the overlay that the load
		 * callback resizes and centres.
		 */
		public VideoViewHolder(View itemView) {
			rootView = itemView;
			this.zmt_item_video_textView = (TextView) rootView.findViewById(R.id.zmt_item_video_textView);
			this.zmt_item_video_imageView = (ImageView) rootView.findViewById(R.id.zmt_item_video_imageView);
			this.zmt_item_video = (ImageView) rootView.findViewById(R.id.zmt_item_video);
			this.zmt_item_tag_layout = (LinearLayout) rootView.findViewById(R.id.zmt_item_tag_layout);
			this.zmt_item_come_textView = (TextView) rootView.findViewById(R.id.zmt_item_come_textView);
			this.zmt_item_time_textView = (TextView) rootView.findViewById(R.id.zmt_item_time_textView);
			this.zmt_item_read_textView = (TextView) rootView.findViewById(R.id.zmt_item_read_textView);
			this.zmt_item_commentaries_textView = (TextView) rootView.findViewById(R.id.zmt_item_commentaries_textView);
			this.zmt_item_video_RelativeLayout = (RelativeLayout) rootView.findViewById(R.id.zmt_item_video_RelativeLayout);
		}
	}

	/**
	 * 横向大图广告     ZNFAdStyle_1Big_2_1
	 */
	private static class AdStyleViewHolder1 {
		/**
		 * Views of the 2:1 single-image ad layout. The bind sets the colours, title, "广告" label,
		 * image and click handler on them.
		 */
		public View rootView;
		public ImageView zmt_item_ad_imageView1;
		public TextView zmt_item_ad_textView1, zmt_item_advertising_textView1;
		public RelativeLayout zmt_item_ad_RelativeLayout1;

		/**
		 * Looks up the four views once when the holder is created.
		 */
		public AdStyleViewHolder1(View itemView) {
			rootView = itemView;
			this.zmt_item_ad_imageView1 = (ImageView) rootView.findViewById(R.id.zmt_item_ad_imageView1);
			this.zmt_item_ad_textView1 = (TextView) rootView.findViewById(R.id.zmt_item_ad_textView1);
			this.zmt_item_advertising_textView1 = (TextView) rootView.findViewById(R.id.zmt_item_advertising_textView1);
			this.zmt_item_ad_RelativeLayout1 = (RelativeLayout) rootView.findViewById(R.id.zmt_item_ad_RelativeLayout1);
		}
	}

	/**
	 * 大图广告     ZNFAdStyle_1Big_3_2
	 */
	private static class AdStyleViewHolder2 {
		/**
		 * Views of the 3:2 single-image ad layout, filled the same way as the 2:1 style.
		 */
		public View rootView;
		public ImageView zmt_item_ad_imageView2;
		public TextView zmt_item_ad_textView2, zmt_item_advertising_textView2;
		public RelativeLayout zmt_item_ad_RelativeLayout2;

		public AdStyleViewHolder2(View itemView) {
			rootView = itemView;
			this.zmt_item_ad_imageView2 = (ImageView) rootView.findViewById(R.id.zmt_item_ad_imageView2);
			this.zmt_item_ad_textView2 = (TextView) rootView.findViewById(R.id.zmt_item_ad_textView2);
			this.zmt_item_advertising_textView2 = (TextView) rootView.findViewById(R.id.zmt_item_advertising_textView2);
			this.zmt_item_ad_RelativeLayout2 = (RelativeLayout) rootView.findViewById(R.id.zmt_item_ad_RelativeLayout2);
		}
	}

	/**
	 * 3图广告     ZNFAdStyle_3Small_3_2
	 */
	private static class AdStyleViewHolder3 {
		/**
		 * Three image slots share one title and one label. The bind fills the slots from indexes
		 * 0, 1 and 2 of the ad's image list.
		 */
		public View rootView;
		public ImageView zmt_item_ad_imageView1, zmt_item_ad_imageView2, zmt_item_ad_imageView3;
		public TextView zmt_item_ad_textView3, zmt_item_advertising_textView3;
		public RelativeLayout zmt_item_ad_RelativeLayout3;

		public AdStyleViewHolder3(View itemView) {
			rootView = itemView;
			this.zmt_item_ad_imageView1 = (ImageView) rootView.findViewById(R.id.zmt_item_ad_imageView1);
			this.zmt_item_ad_imageView2 = (ImageView) rootView.findViewById(R.id.zmt_item_ad_imageView2);
			this.zmt_item_ad_imageView3 = (ImageView) rootView.findViewById(R.id.zmt_item_ad_imageView3);
			this.zmt_item_ad_textView3 = (TextView) rootView.findViewById(R.id.zmt_item_ad_textView3);
			this.zmt_item_advertising_textView3 = (TextView) rootView.findViewById(R.id.zmt_item_advertising_textView3);
			this.zmt_item_ad_RelativeLayout3 = (RelativeLayout) rootView.findViewById(R.id.zmt_item_ad_RelativeLayout3);
		}
	}

	/**
	 * 单小图广告    ZNFAdStyle_1Small_3_2
	 */
	private static class AdStyleViewHolder4 {
		/**
		 * Views of the small single-image ad layout, where one third-width image is shown with the
		 * title and label.
		 */
		public View rootView;
		public ImageView zmt_item_ad_imageView4;
		public TextView zmt_item_ad_textView4, zmt_item_advertising_textView4;
		public RelativeLayout zmt_item_ad_RelativeLayout4;

		public AdStyleViewHolder4(View itemView) {
			rootView = itemView;
			this.zmt_item_ad_imageView4 = (ImageView) rootView.findViewById(R.id.zmt_item_ad_imageView4);
			this.zmt_item_ad_textView4 = (TextView) rootView.findViewById(R.id.zmt_item_ad_textView4);
			this.zmt_item_advertising_textView4 = (TextView) rootView.findViewById(R.id.zmt_item_advertising_textView4);
			this.zmt_item_ad_RelativeLayout4 = (RelativeLayout) rootView.findViewById(R.id.zmt_item_ad_RelativeLayout4);
		}
	}

	/**
	 * 普通资讯
	 */
	private static class NewsViewHolder {
		/**
		 * Views of the single-image article layout. The bind fills the image, title, tags, source,
		 * counts and time, and sets the tap on zmt_item_news_RelativeLayout.
		 */
		View rootView;
		public ImageView zmt_item_news_imageView;
		public TextView zmt_item_news_textView, zmt_item_come_textView, zmt_item_time_textView, zmt_item_read_textView, zmt_item_commentaries_textView;
		public LinearLayout zmt_item_tag_layout;
		public RelativeLayout zmt_item_news_RelativeLayout, zmt_item_news_click_RelativeLayout;

		NewsViewHolder(View itemView) {
			rootView = itemView;
			this.zmt_item_news_imageView = (ImageView) rootView.findViewById(R.id.zmt_item_news_imageView);
			this.zmt_item_news_textView = (TextView) rootView.findViewById(R.id.zmt_item_news_textView);
			this.zmt_item_tag_layout = (LinearLayout) rootView.findViewById(R.id.zmt_item_tag_layout);
			this.zmt_item_come_textView = (TextView) rootView.findViewById(R.id.zmt_item_come_textView);
			this.zmt_item_time_textView = (TextView) rootView.findViewById(R.id.zmt_item_time_textView);
			this.zmt_item_read_textView = (TextView) rootView.findViewById(R.id.zmt_item_read_textView);
			this.zmt_item_commentaries_textView = (TextView) rootView.findViewById(R.id.zmt_item_commentaries_textView);
			this.zmt_item_news_RelativeLayout = (RelativeLayout) rootView.findViewById(R.id.zmt_item_news_RelativeLayout);
			this.zmt_item_news_click_RelativeLayout = (RelativeLayout) rootView.findViewById(R.id.zmt_item_news_click_RelativeLayout);
		}
	}

	/**
	 * 多图资讯
	 */
	private static class NewsMoreViewHolder {
		/**
		 * Views of the three-image article layout. The bind fills the three image views from the
		 * first three image URLs.
		 */
		public View rootView;
		public ImageView zmt_item_news_imageView1, zmt_item_news_imageView2, zmt_item_news_imageView3;
		public TextView zmt_item_news_textView, zmt_item_come_textView, zmt_item_time_textView, zmt_item_read_textView, zmt_item_commentaries_textView;
		public LinearLayout zmt_image_layout, zmt_item_tag_layout;
		public RelativeLayout zmt_item_news_RelativeLayout;

		public NewsMoreViewHolder(View itemView) {
			rootView = itemView;
			this.zmt_item_news_textView = (TextView) rootView.findViewById(R.id.zmt_item_news_textView);
			this.zmt_item_news_imageView1 = (ImageView) rootView.findViewById(R.id.zmt_item_news_imageView1);
			this.zmt_item_news_imageView2 = (ImageView) rootView.findViewById(R.id.zmt_item_news_imageView2);
			this.zmt_item_news_imageView3 = (ImageView) rootView.findViewById(R.id.zmt_item_news_imageView3);
			this.zmt_image_layout = (LinearLayout) rootView.findViewById(R.id.zmt_image_layout);
			this.zmt_item_tag_layout = (LinearLayout) rootView.findViewById(R.id.zmt_item_tag_layout);
			this.zmt_item_come_textView = (TextView) rootView.findViewById(R.id.zmt_item_come_textView);
			this.zmt_item_time_textView = (TextView) rootView.findViewById(R.id.zmt_item_time_textView);
			this.zmt_item_read_textView = (TextView) rootView.findViewById(R.id.zmt_item_read_textView);
			this.zmt_item_commentaries_textView = (TextView) rootView.findViewById(R.id.zmt_item_commentaries_textView);
			this.zmt_item_news_RelativeLayout = (RelativeLayout) rootView.findViewById(R.id.zmt_item_news_RelativeLayout);
		}
	}

	/**
	 * 横图资讯
	 */
	private static class NewsBigViewHolder {
		/**
		 * Views for the wide-image article layout, created when the view type is TYPE_NEWS_BIG.
		 */
		public View rootView;
		public ImageView zmt_item_news_imageView;
		public TextView zmt_item_news_textView, zmt_item_come_textView;
		public RelativeLayout zmt_item_news_RelativeLayout;

		/**
		 * Looks up the image, title, source and row container by id once when the holder is
		 * created.
		 */
		public NewsBigViewHolder(View itemView) {
			rootView = itemView;
			this.zmt_item_news_imageView = (ImageView) rootView.findViewById(R.id.zmt_item_news_imageView);
			this.zmt_item_news_textView = (TextView) rootView.findViewById(R.id.zmt_item_news_textView);
			this.zmt_item_come_textView = (TextView) rootView.findViewById(R.id.zmt_item_come_textView);
			this.zmt_item_news_RelativeLayout = (RelativeLayout) rootView.findViewById(R.id.zmt_item_news_RelativeLayout);
		}
	}

	/**
	 * Set once in the constructor from ZMTUserDAO.getInstance(context).
	 */
	private ZMTUserDAO zmtUserDAO;


}
