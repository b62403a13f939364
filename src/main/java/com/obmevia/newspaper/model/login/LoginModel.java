/*
 * Asynchronous account and app-info calls: each method starts a request and reports back only
 * through the given listener, with onSuccess carrying the parsed reply data or onFailure carrying
 * an ErrorBean.
 */
package com.obmevia.newspaper.model.login;

import android.content.Context;

import com.obmevia.newspaper.model.listener.GetNetDataListener;

public interface LoginModel {
	
	// 登录
	void netLogin(Context context, String email, String password, GetNetDataListener<LoginResponse> listListener);
	
	// 注销
	void netLoginOut(Context context, GetNetDataListener<String> listListener);
	
	// 获取服务器最新版本号
	void netLatestVersion(Context context, GetNetDataListener<VersionResponse> listListener);
	
	// 获取应用配置
	void netAppConfiguration(Context context, GetNetDataListener<AppConfigurationInfo> listListener);

}
