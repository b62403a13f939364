/*
 * Serves the actions table of the SQLite database zmtfeeds.db through a ContentProvider. onCreate
 * opens the database through DBHelper, whose constructor also registers the table URI with the
 * UriMatcher, so URIs match only after onCreate has run. Each CRUD method checks the URI against
 * that matcher and hands the call to the open database. For an unmatched URI, query returns null,
 * insert does nothing, and update and delete report zero rows.
 */
package com.obmevia.zmtfeeds.dao;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

public class ZMTProvider extends ContentProvider {
	/**
	 * Starts with NO_MATCH as its default code; the table pattern is added later, in DBHelper's
	 * constructor.
	 */
	private UriMatcher mUriMatcher;
	private final int URI_TABLE_ACTIONS = 0;
	private final String DB_NAME = "zmtfeeds.db";
	private final int DB_VERSION = 1;
	/**
	 * Opened once in onCreate and shared by every CRUD method.
	 */
	private SQLiteDatabase db;
	public ZMTProvider(){
		mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	}
	@Override
	public int bulkInsert(Uri uri, ContentValues[] values) {
		int result = 0;
		// One transaction makes the per-row inserts commit together. If any insert throws,
		// setTransactionSuccessful is skipped and endTransaction rolls all of them back.
		db.beginTransaction();
		try{
			int length = values.length;
			for(int i=0;i<length;i++){
				insert(uri, values[i]);
			}
			// Counts every element of the array as inserted.
			result = length;
			db.setTransactionSuccessful();
		}finally{
			db.endTransaction();
		}
		return result;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = 0;
		switch (mUriMatcher.match(uri)) {
		case URI_TABLE_ACTIONS:
			count = db.delete(BaseDAO.TABLE_ACTIONS, selection, selectionArgs);
			break;
		}
		return count;
	}

	@Override
	public String getType(Uri uri) {
		return uri.toString();
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		switch (mUriMatcher.match(uri)) {
		case URI_TABLE_ACTIONS:
			// The row id the database returns is dropped, so callers always receive null.
			db.insert(BaseDAO.TABLE_ACTIONS, null, values);
			break;
		}
		return null;
	}

	@Override
	public boolean onCreate() {
		// getWritableDatabase creates or upgrades the file here, so DBHelper's onCreate and
		// onUpgrade run during provider startup.
		DBHelper helper = new DBHelper(getContext());
		db = helper.getWritableDatabase();
		return false;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		Cursor cursor = null;
		switch (mUriMatcher.match(uri)) {
		case URI_TABLE_ACTIONS:
			// projection is ignored: all columns come back, as ActionsDao reads every one of them.
			cursor = db.query(BaseDAO.TABLE_ACTIONS, null, selection, selectionArgs, null, null, sortOrder);
			break;
		}
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int count = 0;
		switch (mUriMatcher.match(uri)) {
		case URI_TABLE_ACTIONS:
			count = db.update(BaseDAO.TABLE_ACTIONS, values, selection, selectionArgs);
			break;
		}
		return count;
	}
	private class DBHelper extends SQLiteOpenHelper {

        public DBHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
            mUriMatcher.addURI(context.getPackageName()+"."+BaseDAO.AUTHORITIES, BaseDAO.TABLE_ACTIONS, URI_TABLE_ACTIONS);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            ActionsDao actionsDao;
            actionsDao = new ActionsDao(getContext());
            db.execSQL(actionsDao.createTableString());
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // An upgrade from version 1 keeps the table as it is. Any other old version reruns
            // onCreate, whose CREATE TABLE IF NOT EXISTS leaves an existing table untouched.
            switch (oldVersion) {
                case 1:
                    break;
                default:
                    onCreate(db);
            }
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // A downgrade discards all stored rows and rebuilds an empty table.
            db.execSQL("DROP TABLE IF EXISTS " + BaseDAO.TABLE_ACTIONS + ";");
            onCreate(db);
        }
    }

}
