package com.obmevia.newspaper.model.listener;

import com.obmevia.newspaper.model.common.ErrorBean;

public interface GetNetDataListener<T> {
	
	/**
	 * 请求失败
	 * @param error
	 */
    void onFailure(ErrorBean error);  
    
    /**
     * 网络请求成功
     * @param t
     */
    void onSuccess(T t);  
}
