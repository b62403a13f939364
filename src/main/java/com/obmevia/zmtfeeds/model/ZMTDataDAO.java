/*
 * Stores strings by key in one private SharedPreferences file through a lazily created shared
 * instance, committing every write at once.
 */
package com.obmevia.zmtfeeds.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class ZMTDataDAO {

    private static ZMTDataDAO mInstance;
    private SharedPreferences preference;
    /**
     * One editor is made in the constructor and reused by every write; each write calls commit,
     * which writes synchronously.
     */
    private SharedPreferences.Editor editor;
    private String SDK_VERSION = "SDK_VERSION";

    @SuppressLint("CommitPrefEdits")
    public ZMTDataDAO(Context context) {
        this.preference = context.getSharedPreferences("zmtfeedssdk_zmtdatadao", Context.MODE_PRIVATE);
        this.editor = preference.edit();
    }

    //Singleton
    public static ZMTDataDAO getInstance(Context context) {
        if (mInstance == null) {
            synchronized (ZMTDataDAO.class) {
                if (mInstance == null) {
                    mInstance = new ZMTDataDAO(context);
                }
            }
        }
        return mInstance;
    }


    /**
     * Removes every key in this file, the SDK version included.
     */
    public void clear() {
        this.editor.clear();
        this.editor.commit();
    }

    public String getObject(String key) {
        // A missing key gives an empty string, not null.
        return this.preference.getString(key, "");
    }

    public String getSdk_version() {
        return this.preference.getString(SDK_VERSION, "");
    }

    public void setObject(String key, String json) {
        this.editor.putString(key, json);
        this.editor.commit();
    }

    public void setSdk_version(String version) {
        this.editor.putString(SDK_VERSION, version);
        this.editor.commit();
    }

}
