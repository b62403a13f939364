/*
 * Adjusts the tab views inside a design-library TabLayout, either resizing the TextView inside
 * each tab or giving every tab equal weight with fixed side margins. Three of the methods reach
 * the internal strip through the private field "mTabStrip" by reflection, while changeTabsFont
 * takes the TabLayout's first child as the strip. Each method walks the strip's children, which
 * are the tab views, then each tab's children, and changes only the TextViews it finds there. The
 * calls share no state and can be made in any order after the tabs exist.
 */
package com.obmevia.zmtfeeds.util;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * 类描述：反射修改间距及字体大小
 */

public class TabLayoutUtils {
    /**
     * 通过反射更改内部TextView的字体大小
     * @param tabLayout
     * @param size dp
     */
    public static void setIndicatorOne(Context context,TabLayout tabLayout, int size,int margin){
        // getDeclaredField looks only at this exact runtime class, so a subclass of TabLayout has
        // no "mTabStrip" here and the method returns without changing anything.
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
        }
        if (tabStrip == null) {
            return;
        }
        tabStrip.setAccessible(true);
        LinearLayout ll_tab = null;
        try {
            // The field holds the strip LinearLayout whose children are the individual tab views.
            ll_tab = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
        }
        assert ll_tab != null;
        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            // Only tab views that are LinearLayouts are searched, and within them only direct
            // TextView children get the new size in dp.
            if (child instanceof LinearLayout) {
                int j=0;
                /**遍历得到每个child**/
                while (j<((LinearLayout) child).getChildCount()){
                    View cc = ((LinearLayout) child).getChildAt(j);
                    if (cc instanceof TextView){
                        ((TextView) cc).setTextSize(TypedValue.COMPLEX_UNIT_DIP,size);
                    }
                    j++;
                }
            }
        }
    }
    /**
     * 通过反射修改间距
     * @param tabLayout
     * @param size 左边距 dp
     * @param margin 右边距 dp
     */
    public static void setIndicator(Context context,TabLayout tabLayout, int size,int margin) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
        }
        if (tabStrip == null) {
            return;
        }
        tabStrip.setAccessible(true);
        LinearLayout ll_tab = null;
        try {
            ll_tab = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
        }
        // Both values are dp converted to pixels by CodeUtil.dip2px before being used as margins.
        int left = CodeUtil.dip2px(context, size);
        int right = CodeUtil.dip2px(context, margin);

        assert ll_tab != null;
        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            // Padding is cleared first so that only the margins set below decide the spacing
            // between tabs.
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 gives every tab an equal share of the strip's width; the new
            // params replace whatever params the tab had before.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
    public static void setIndicator(TabLayout tabLayout,int size){
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
        }
        if (tabStrip == null) {
            return;
        }
        tabStrip.setAccessible(true);
        LinearLayout ll_tab = null;
        try {
            ll_tab = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
        }
        assert ll_tab != null;
        /**通过for循环得到所有的child view**/
        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            // Unlike setIndicatorOne, every tab view is cast to ViewGroup without a type check.
            ViewGroup child = (ViewGroup) ll_tab.getChildAt(i);
            int j=0;
            /**遍历得到每个child**/
            while (j<child.getChildCount()){
                View cc = child.getChildAt(j);
                if (cc instanceof TextView){
                    ((TextView) cc).setTextSize(TypedValue.COMPLEX_UNIT_DIP,size);
                }
                j++;
            }
        }
    }
    /**通过代码改变Tab字体大小**/
    public static void changeTabsFont(TabLayout tabLayout, int size){
        // Relies on the TabLayout's first child being the strip that holds one ViewGroup per tab;
        // no reflection is used.
        ViewGroup slidingTabStrip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < slidingTabStrip.getChildCount(); i++) {
            ViewGroup tabView = (ViewGroup) slidingTabStrip.getChildAt(i);
            /**遍历得到每个tab**/
            for (int j = 0; j < tabView.getChildCount(); j++) {
                View tabViewChild = tabView.getChildAt(j);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
                }
            }
        }
    }
}
