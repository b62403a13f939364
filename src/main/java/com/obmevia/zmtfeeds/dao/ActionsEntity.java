/*
 * Plain serializable record with getters and setters only: a request id, the item's type and id,
 * an action code with its time, the winnotice text, a log status and a lock flag. No values are
 * checked here; they are stored as given.
 */
package com.obmevia.zmtfeeds.dao;

/**
 * TABLE_ACTIONS 的一行；winnotice 为 WinnoticeEntity 列表的 JSON
 */
public class ActionsEntity extends BaseEntity {
	private String requestId;
	private int itemType;
	private String itemId;
	private int action;
	private long actionTime;
	private String winnotice;
	/**
	 * logStatus and isLocked are plain ints; which values they take is decided by the code that
	 * sets them.
	 */
	private int logStatus;
	private int isLocked;

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public long getActionTime() {
		return actionTime;
	}

	public void setActionTime(long actionTime) {
		this.actionTime = actionTime;
	}

	public String getWinnotice() {
		return winnotice;
	}

	public void setWinnotice(String winnotice) {
		this.winnotice = winnotice;
	}

	public int getLogStatus() {
		return logStatus;
	}

	public void setLogStatus(int logStatus) {
		this.logStatus = logStatus;
	}

	public int getIsLocked() {
		return isLocked;
	}

	public void setIsLocked(int isLocked) {
		this.isLocked = isLocked;
	}
}
