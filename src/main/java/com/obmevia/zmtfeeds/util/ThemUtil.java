/*
 * Keeps the feed theme in one ThemBean held statically and reached through a lazily created
 * singleton. The constructor fills the bean with default hex colors and the back-button drawable.
 * build then overwrites the eight channel and row colors, replacing any value that isn't a 6- or
 * 8-digit hex string with its default. The control color, detail-bar colors, back drawable and row
 * tag color are set only in the constructor.
 */
package com.obmevia.zmtfeeds.util;

import com.obmevia.zmtfeeds.R;

public class ThemUtil {
	public ThemUtil() {
		// themBean is static, so constructing another ThemUtil replaces the bean that every caller
		// of getThemBean shares and resets it to defaults.
		themBean = new ThemBean();

		themBean.setChannelBGColor(DefaultChannelBg);
		themBean.setChannelNameCommonColor(DefaultChannelNameCommonHex);
		themBean.setChannelNameSelectedColor(DefaultChannelNameSelectedHex);
		themBean.setChannelBarSepratorColor(DefaultChannelBarSepratorHex);

		themBean.setRowBGColor(DefaultRowBgColorHex);
		themBean.setRowTitleColor(DefaultRowTitleColorHex);
		themBean.setRowTagColor("");
		themBean.setRowAddtionalInfoColor(DefaultRowAddtionalInfoHex);
		themBean.setRowSeperatorColor(DefaultRowSeperatorHex);

		// 控件及详情页标题栏的默认颜色
		themBean.setControlsColor("00b6fa");
		themBean.setDetailBarColor("ffffff");
		themBean.setDetailTitleColor("000000");
		themBean.setDetailBack(R.drawable.zmt_back_selected);

	}

	public void build(String channelBG, String channelNameCommon,
			String channelNameSelected, String channelBarSeprator,
			String rowBG, String rowTitle, String rowAddtionalInfo,
			String rowSeperator) {
		// Each argument is checked on its own, so one bad value falls back to its default while
		// valid values are kept; for example "#00b6fa" (7 characters) becomes "FFFFFF" for
		// channelBG, while "FF00B6FA" is accepted.
		if (!isColor(channelBG))
			channelBG = DefaultChannelBg;
		if (!isColor(channelNameCommon))
			channelNameCommon = DefaultChannelNameCommonHex;
		if (!isColor(channelNameSelected))
			channelNameSelected = DefaultChannelNameSelectedHex;
		if (!isColor(channelBarSeprator))
			channelBarSeprator = DefaultChannelBarSepratorHex;

		if (!isColor(rowBG))
			rowBG = DefaultRowBgColorHex;
		if (!isColor(rowTitle))
			rowTitle = DefaultRowTitleColorHex;
		if (!isColor(rowAddtionalInfo))
			rowAddtionalInfo = DefaultRowAddtionalInfoHex;
		if (!isColor(rowSeperator))
			rowSeperator = DefaultRowSeperatorHex;

		themBean.setChannelBGColor(channelBG);
		themBean.setChannelNameCommonColor(channelNameCommon);
		themBean.setChannelNameSelectedColor(channelNameSelected);
		themBean.setChannelBarSepratorColor(channelBarSeprator);

		themBean.setRowBGColor(rowBG);
		themBean.setRowTitleColor(rowTitle);
		themBean.setRowAddtionalInfoColor(rowAddtionalInfo);
		themBean.setRowSeperatorColor(rowSeperator);
	}

	public ThemBean getThemBean() {
		// Returns the shared instance itself, so changes made through its setters are seen by all
		// callers.
		return themBean;
	}

	private static String DefaultChannelBg = "FFFFFF";
	private static String DefaultChannelNameCommonHex = "000000";
	private static String DefaultChannelNameSelectedHex = "00B6FA";
	private static String DefaultChannelBarSepratorHex = "00B6FA";

	private static String DefaultRowBgColorHex = "FFFFFF";
	private static String DefaultRowTitleColorHex = "000000";
	private static String DefaultRowAddtionalInfoHex = "A4A7B0";
	private static String DefaultRowSeperatorHex = "f1f1f5";

	private static ThemBean themBean;

	private static ThemUtil mInstance;

	public static ThemUtil getInstance() {
		// The null check outside the lock skips locking once the instance exists, and the check
		// inside keeps two threads from both constructing it.
		if (mInstance == null) {
			synchronized (ThemUtil.class) {
				if (mInstance == null) {
					mInstance = new ThemUtil();
				}
			}
		}
		return mInstance;
	}

	private boolean isColor(String str) {
		if (!CodeUtil.isEmpty(str)) {
			// Only lengths 6 and 8 reach the regex, which then requires every character to be a
			// hex digit; CodeUtil.isEmpty input and all other lengths return false.
			if (str.length() == 8 || str.length() == 6) {
				String regs = "^[A-Fa-f0-9]{6}|[A-Fa-f0-9]{8}$";
				return str.matches(regs);
			}
			return false;
		}
		return false;
	}
}
