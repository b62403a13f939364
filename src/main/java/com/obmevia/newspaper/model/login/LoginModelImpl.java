/*
 * Implements the four account and app-info calls on a RequstClient. Each method builds its URL
 * with getCommonUrl, sets the headers the endpoint needs, then sends a POST or GET whose raw reply
 * passes through LoadCacheResponsehandler into an inline LoadDatahandler. That handler parses the
 * JSON body with Gson into a BaseResult of the expected type and hands its data to the listener,
 * while errors go to setError with the listener. Login and logout also update the token held by
 * UserDAO, which later setCommonHeader calls read.
 */
package com.obmevia.newspaper.model.login;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.obmevia.newspaper.model.common.BaseModelImpl;
import com.obmevia.newspaper.model.common.BaseResult;
import com.obmevia.newspaper.model.common.ErrorBean;
import com.obmevia.newspaper.model.common.UserDAO;
import com.obmevia.newspaper.model.listener.GetNetDataListener;
import com.obmevia.newspaper.model.net.LoadCacheResponsehandler;
import com.obmevia.newspaper.model.net.LoadDatahandler;
import com.obmevia.newspaper.model.net.RequstClient;

public class LoginModelImpl extends BaseModelImpl implements LoginModel {

    @Override
    public void netLogin(Context context, String email, String password, GetNetDataListener<LoginResponse> listListener) {
        String url = getCommonUrl(context, "http://api.newspaper.example:19001/user/login");

        RequestParams params = new RequestParams();
        params.put("email", email);
        params.put("password", password);

        // Create the client, set its headers, then send, with no other RequstClient built in
        // between: all instances share one static AsyncHttpClient that each constructor replaces.
        RequstClient m = new RequstClient();
        // Login has no token yet, so the request is signed from time, nonce and key instead of
        // sending a stored token.
        m.setLoginHeader();
        m.post(url, params, new LoadCacheResponsehandler(new LoadDatahandler() {
            @Override
            public void onSuccess(int statusCode, String data, String header) {

                // The anonymous TypeToken subclass keeps the generic argument, so Gson builds a
                // BaseResult with a LoginResponse inside; if parsing throws,
                // LoadCacheResponsehandler catches it and this handler's onFailure receives its
                // code 700 error.
                BaseResult<LoginResponse> loginBaseResult = new Gson().fromJson(data, new TypeToken<BaseResult<LoginResponse>>() {
                }.getType());

                // The token is stored before the listener runs, so any request the listener starts
                // with setCommonHeader already sends it.
                UserDAO.getInstance(context).setToken(loginBaseResult.data.getToken());

                if (listListener != null)
                    listListener.onSuccess(loginBaseResult.data);
            }

            @Override
            public void onFailure(ErrorBean errorBean) {

                // The base onFailure is empty; the error reaches the caller only through setError.
                super.onFailure(errorBean);
                setError(context, errorBean, listListener);
            }
        }));
    }

    @Override
    public void netLoginOut(Context context, GetNetDataListener<String> listListener) {
        String url = getCommonUrl(context, "http://api.newspaper.example:19001/user/logout");

        RequstClient m = new RequstClient();
        m.setCommonHeader(context);
        m.post(url, new LoadCacheResponsehandler(new LoadDatahandler() {
            @Override
            public void onSuccess(int statusCode, String data, String header) {

                BaseResult<String> logoutBaseResult = new Gson().fromJson(data, new TypeToken<BaseResult<String>>() {
                }.getType());

                // Clearing the token makes later setCommonHeader calls send an empty ZMT-Auth
                // value.
                UserDAO.getInstance(context).setToken("");

                if (listListener != null)
                    listListener.onSuccess(logoutBaseResult.data);
            }

            @Override
            public void onFailure(ErrorBean errorBean) {

                super.onFailure(errorBean);
                setError(context, errorBean, listListener);
            }
        }));
    }


    @Override
    public void netLatestVersion(Context context, GetNetDataListener<VersionResponse> listListener) {
        String url = getCommonUrl(context, "http://api.newspaper.example:19001/info/latest-version");
        url = url + "?os=android";

        RequstClient m = new RequstClient();
        // No header is set, so this GET goes out on a fresh client with none of the ZMT headers.
        m.get(url, new LoadCacheResponsehandler(new LoadDatahandler() {
            @Override
            public void onSuccess(int statusCode, String data, String header) {

                BaseResult<VersionResponse> versionBaseResult = new Gson().fromJson(data, new TypeToken<BaseResult<VersionResponse>>() {
                }.getType());

                if (listListener != null)
                    listListener.onSuccess(versionBaseResult.data);
            }

            @Override
            public void onFailure(ErrorBean errorBean) {

                super.onFailure(errorBean);
                setError(context, errorBean, listListener);
            }
        }));

    }

    @Override
    public void netAppConfiguration(Context context, GetNetDataListener<AppConfigurationInfo> listListener) {
        String url = getCommonUrl(context, "http://api.newspaper.example:19001/info/app-configuration");

        RequstClient m = new RequstClient();
        m.setCommonHeader(context);
        m.get(url, new LoadCacheResponsehandler(new LoadDatahandler() {
            @Override
            public void onSuccess(int statusCode, String data, String header) {

                BaseResult<AppConfigurationInfo> configBaseResult = new Gson().fromJson(data, new TypeToken<BaseResult<AppConfigurationInfo>>() {
                }.getType());

                if (listListener != null)
                    listListener.onSuccess(configBaseResult.data);
            }

            @Override
            public void onFailure(ErrorBean errorBean) {

                super.onFailure(errorBean);
                setError(context, errorBean, listListener);
            }
        }));
    }
}
