/*
 * Process-wide singleton over the private preferences file "newspaper_user", holding a token
 * string. getInstance builds it from the first caller's Context and later calls ignore theirs.
 * setToken writes with commit, so the value is stored when it returns.
 */
package com.obmevia.newspaper.model.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class UserDAO {
    private static UserDAO mInstance;
    private SharedPreferences preference;
    private SharedPreferences.Editor editor;

    private String TOKEN = "TOKEN";

    @SuppressLint("CommitPrefEdits")
    private UserDAO(Context context) {
        preference = context.getSharedPreferences("newspaper_user", Context.MODE_PRIVATE);
        editor = preference.edit();
    }

    public static UserDAO getInstance(Context context) {
        if (mInstance == null) {
            synchronized (UserDAO.class) {
                if (mInstance == null) {
                    mInstance = new UserDAO(context);
                }
            }
        }
        return mInstance;
    }

    public String getToken() {
        // Empty string until a token has been saved.
        return preference.getString(TOKEN, "");
    }

    public void setToken(String token) {
        editor.putString(TOKEN, token);
        editor.commit();
    }
}
