/*
 * Base class for table DAOs. It fixes the provider authority and table name, builds the content
 * URI, and declares the CRUD and DDL methods that each subclass implements. getOne and
 * getNewLocalId are built on the subclass's query.
 */
package com.obmevia.zmtfeeds.dao;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;

public abstract class BaseDAO {
	public final static String AUTHORITIES = "ZMTCommonAuthorities";
	protected static final char CHARACTER_SLASH = '/';
	public static final String TABLE_ACTIONS = "TABLE_ACTIONS";
	protected final String DROP_TABLE = "DROP TABLE IF EXISTS ";
	
	
	public static Uri getUri(Context context){
		StringBuffer url = new StringBuffer();
		url.append("content://").append(context.getPackageName()+"."+AUTHORITIES);
		url.append(CHARACTER_SLASH).append(TABLE_ACTIONS);
		return Uri.parse(url.toString());
	}
	
	/**
	 * 获取新的localId
	 */
	public String getNewLocalId() {
		// Draws a whole number from 0 to 1000000 and retries while query finds a row whose id
		// equals the candidate; for example, a draw of 0.25 gives "local_250000".
		long id;
		do {
			id = Math.round(Math.random() * (1000000));
		} while (query(null, "id = ?", new String[] { "local_" + id }, null)
				.size() != 0);
		return "local_" + id;
	}

	public abstract <T extends BaseEntity> void insert(ArrayList<T> entitys);

	public abstract <T extends BaseEntity> void insert(T entity);

	public abstract ArrayList<? extends BaseEntity> query(String[] columns,
			String whereClause, String[] whereArgs, String orderBy);

	public abstract void delete(String whereClause, String[] whereArgs);

	public abstract <T extends BaseEntity> void update(T entity,
			String whereClause, String[] whereArgs);

	/**
	 * Returns the first row of an unsorted query, or null when nothing matches.
	 */
	public BaseEntity getOne(String[] columns,String selection, String[] selectionArgs) {
		ArrayList<? extends BaseEntity> list = query(columns,selection,
				selectionArgs,null);
		if (list.size() != 0) {
			return list.get(0);
		} else {
			return null;
		}
	}

	public abstract String dropTable();

	/**
	 * 获得创建表的字符串
	 */
	public abstract String createTableString();

}
