/*
 * Builds a key from the month text StringUtils.convertMillisToYYMM gives for createTime, followed
 * by "-brief".
 */
package com.obmevia.newspaper.model.util;

public class GetKeyUtils {

	/**
	 * 传入时间，返回对应月份简版的Key字符串
	 */
	public static String getBriefKey(long createTime){
		
		String key = StringUtils.convertMillisToYYMM(createTime);
		
		key += "-brief";
		
		return key;
	}

}
