/*
 * Maps ActionsEntity objects to rows of the actions table and back. Every read and write goes
 * through the ContentResolver to the URI that BaseDAO.getUri builds, which ZMTProvider serves. The
 * string fields name the table columns, and the insert, update, query and CREATE TABLE code all
 * share them, so the columns stay consistent across these methods. The provider calls
 * createTableString when it first creates the database. After that, callers use insert, query,
 * update, delete and getOne with ordinary SQL selection strings and arguments.
 */
package com.obmevia.zmtfeeds.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

public class ActionsDao extends BaseDAO {

	/**
	 * Supplies the ContentResolver and the package name that getUri needs on every call.
	 */
	private Context context;

	public ActionsDao(Context context) {
		this.context = context;
	}
	
	/**
	 * Column names shared by every method. Renaming one only changes new tables, because CREATE
	 * TABLE IF NOT EXISTS leaves an existing table as it is.
	 */
	private String requestId = "requestId";
	private String itemType = "itemType";
	private String itemId = "itemId";
	private String action = "action";
	private String actionTime = "actionTime";
	private String winnotice = "winnotice";
	private String logStatus = "logStatus";
	private String isLocked = "isLocked";
	
	@Override
	public <T extends BaseEntity> void insert(ArrayList<T> entitys) {
		// Each entity goes through its own resolver call, with no shared transaction, so a failure
		// part way leaves the earlier rows stored.
		for(T entity:entitys){
			insert(entity);
		}
	}

	@Override
	public <T extends BaseEntity> void insert(T entity) {
		// Any BaseEntity other than ActionsEntity throws ClassCastException here. logId is never
		// put into the values, so SQLite assigns it.
		ActionsEntity actionsEntity = (ActionsEntity) entity;
		ContentResolver resolver = context.getContentResolver();
		ContentValues values = new ContentValues();
		values.put(requestId, actionsEntity.getRequestId());
		values.put(itemType, actionsEntity.getItemType());
		values.put(itemId, actionsEntity.getItemId());
		values.put(action, actionsEntity.getAction());
		values.put(actionTime, actionsEntity.getActionTime());
		values.put(winnotice, actionsEntity.getWinnotice());
		values.put(logStatus, actionsEntity.getLogStatus());
		values.put(isLocked, actionsEntity.getIsLocked());
		resolver.insert(getUri(context), values);
	}

	@Override
	public ArrayList<ActionsEntity> query(String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		ContentResolver resolver = context.getContentResolver();
		Cursor cursor = resolver.query(getUri(context), projection, selection, selectionArgs, sortOrder);
		ArrayList<ActionsEntity> list = new ArrayList<ActionsEntity>();
		// A null cursor, as ZMTProvider returns for an unmatched URI, yields the empty list.
		if(cursor != null){
			if(cursor.getCount() < 1){
				cursor.close();
				return list;
			}
			// At this point the count is at least 1, so moveToFirst lands on the first row and the
			// do-while reads each row exactly once.
			if(cursor.getCount() > 0){
				cursor.moveToFirst();
			}
			do{
				ActionsEntity entity = new ActionsEntity();
				// Columns are looked up by name, so their position in the table does not matter as
				// long as each name is present in the cursor.
				entity.setRequestId(cursor.getString(cursor.getColumnIndex(requestId)));
				entity.setItemType(cursor.getInt(cursor.getColumnIndex(itemType)));
				entity.setItemId(cursor.getString(cursor.getColumnIndex(itemId)));
				entity.setAction(cursor.getInt(cursor.getColumnIndex(action)));
				entity.setActionTime(cursor.getInt(cursor.getColumnIndex(actionTime)));
				entity.setWinnotice(cursor.getString(cursor.getColumnIndex(winnotice)));
				entity.setLogStatus(cursor.getInt(cursor.getColumnIndex(logStatus)));
				entity.setIsLocked(cursor.getInt(cursor.getColumnIndex(isLocked)));
				list.add(entity);
			}while(cursor.moveToNext());
			cursor.close();
		}
		return list;
	}

	@Override
	public void delete(String selection, String[] selectionArgs) {
		ContentResolver resolver = context.getContentResolver();
		resolver.delete(getUri(context), selection, selectionArgs);
	}

	@Override
	public <T extends BaseEntity> void update(T entity, String selection,
			String[] selectionArgs) {
		// All eight columns are written, so every row matching the selection gets every field
		// replaced by this entity's values, not only the fields that changed.
		ActionsEntity actionsEntity = (ActionsEntity) entity;
		ContentResolver resolver = context.getContentResolver();
		ContentValues values = new ContentValues();
		values.put(requestId, actionsEntity.getRequestId());
		values.put(itemType, actionsEntity.getItemType());
		values.put(itemId, actionsEntity.getItemId());
		values.put(action, actionsEntity.getAction());
		values.put(actionTime, actionsEntity.getActionTime());
		values.put(winnotice, actionsEntity.getWinnotice());
		values.put(logStatus, actionsEntity.getLogStatus());
		values.put(isLocked, actionsEntity.getIsLocked());
		resolver.update(getUri(context), values, selection, selectionArgs);
	}

	@Override
	public ActionsEntity getOne(String[] projections,String selection, String[] selectionArgs) {
		// With no sort order, which of several matching rows comes first depends on SQLite's
		// default row order.
		ArrayList<ActionsEntity> list = query(projections,selection, selectionArgs,null);
		if (list.size() != 0) {
			return list.get(0);
		} else {
			return null;
		}
	}

	@Override
	public String dropTable() {
		// Produces "DROP TABLE IF EXISTS TABLE_ACTIONS" with no trailing semicolon.
		StringBuffer sb = new StringBuffer("");
			sb.append(DROP_TABLE);
			sb.append(TABLE_ACTIONS);
		return sb.toString();
	}

	@Override
	public String createTableString() {
		StringBuffer sb = new StringBuffer();
		sb.append("CREATE TABLE IF NOT EXISTS ");
		sb.append(TABLE_ACTIONS);
		sb.append("(");
		// logId is the only column that insert and update never write and that query never reads;
		// SQLite fills it with an increasing key.
		sb.append("logId integer primary key AUTOINCREMENT,");
		sb.append(requestId).append(" text,");
		sb.append(itemType).append(" integer,");
		sb.append(itemId).append(" text,");
		sb.append(action).append(" integer,");
		sb.append(actionTime).append(" integer,");
		sb.append(winnotice).append(" text,");
		sb.append(logStatus).append(" integer,");
		sb.append(isLocked).append(" integer");
		sb.append(");");
		return sb.toString();
	}

}
