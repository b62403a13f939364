package com.obmevia.newspaper.model.login;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obmevia.newspaper.model.common.BaseModelImpl;
import com.obmevia.newspaper.model.common.BaseResult;
import com.obmevia.newspaper.model.common.ErrorBean;
import com.obmevia.newspaper.model.listener.GetNetDataListener;
import com.obmevia.newspaper.model.net.LoadCacheResponsehandler;
import com.obmevia.newspaper.model.net.LoadDatahandler;
import com.obmevia.newspaper.model.net.RequstClient;

public class LoginModelImpl extends BaseModelImpl implements LoginModel {

    @Override
    public void netLogin(Context context, String email, String password, GetNetDataListener<LoginResponse> listListener) {
    }

    @Override
    public void netLoginOut(Context context, GetNetDataListener<String> listListener) {
    }


    @Override
    public void netLatestVersion(Context context, GetNetDataListener<VersionResponse> listListener) {
        String url = getCommonUrl(context, "http://api.newspaper.example:19001/info/latest-version");
        url = url + "?os=android";

        RequstClient m = new RequstClient();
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
    }
}
