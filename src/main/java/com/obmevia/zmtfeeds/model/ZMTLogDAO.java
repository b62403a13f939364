/*
 * Stores four counters for the general log: page-view counts and stay times for the list page and
 * the detail page. They live in a private SharedPreferences file and are reached through one
 * lazily created shared instance. Every setter writes and commits at once, and every getter
 * returns 0 when nothing has been stored yet.
 */
package com.obmevia.zmtfeeds.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class ZMTLogDAO {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile ZMTLogDAO mInstance;
    private SharedPreferences preference;
    /**
     * One editor is created at construction and reused by every setter and by clear.
     */
    private SharedPreferences.Editor editor;

    private String LIST_PAGE_PV = "LIST_PAGE_PV";
    private String LIST_PAGE_STAY = "LIST_PAGE_STAY";
    private String DETAIL_PAGE_PV = "DETAIL_PAGE_PV";
    private String DETAIL_PAGE_STAY = "DETAIL_PAGE_STAY";

    /**
     * The lint warning is suppressed because edit() is called here without a commit; the commits
     * happen later in the setters and in clear.
     */
    @SuppressLint("CommitPrefEdits")
    public ZMTLogDAO(Context context){
        preference = context.getSharedPreferences("zmtfeedssdk_general_log", Context.MODE_PRIVATE);
        editor = preference.edit();
    }

    /**
     * Only the first caller's context builds the instance; contexts passed on later calls are
     * ignored.
     */
    public static ZMTLogDAO getInstance(Context context){
        if(mInstance == null){
            synchronized (ZMTLogDAO.class){
                if(mInstance == null){
                    mInstance = new ZMTLogDAO(context);
                }
            }
        }
        return mInstance;
    }

    public void clear(){
        // Removes every key in the file, resetting all four counters to their 0 defaults, and
        // commits synchronously.
        editor.clear().commit();
    }

    public int getDetail_page_pv() {
        return preference.getInt(DETAIL_PAGE_PV,0);
    }

    /**
     * Stay times are stored as long values and page views as int values, so each key must always
     * be read with the matching typed getter.
     */
    public long getDetail_page_stay() {
        return preference.getLong(DETAIL_PAGE_STAY,0);
    }

    public int getList_page_pv() {
        return preference.getInt(LIST_PAGE_PV,0);
    }

    public long getList_page_stay() {
        return  preference.getLong(LIST_PAGE_STAY,0);
    }

    public void setDetail_page_pv(int detail_page_pv) {
        editor.putInt(DETAIL_PAGE_PV,detail_page_pv);
        // commit writes to disk synchronously before returning, so each setter call blocks its
        // thread for the write.
        editor.commit();
    }

    public void setDetail_page_stay(long detail_page_stay) {
        editor.putLong(DETAIL_PAGE_STAY,detail_page_stay);
        editor.commit();
    }

    public void setList_page_pv(int list_page_pv) {
        editor.putInt(LIST_PAGE_PV,list_page_pv);
        editor.commit();
    }

    public void setList_page_stay(long list_page_stay) {
        editor.putLong(LIST_PAGE_STAY,list_page_stay);
        editor.commit();
    }
}
