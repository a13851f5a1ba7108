/*
 * Groups a RoomRankWeekStarGiftInfo gift, a single RoomRankItem held as me, and a list of
 * RoomRankItem entries. The fields are only set and read, with no checks and no copying.
 */
package com.pelmebex.xchat_android_core.room.bean;

import java.util.List;

public class RoomRankWeekStarDataInfo {

	private RoomRankWeekStarGiftInfo gift;
	private RoomRankItem me;
	private List<RoomRankItem> weekStarRankList;

	public RoomRankWeekStarGiftInfo getGift() {
		return gift;
	}

	public RoomRankItem getMe() {
		return me;
	}

	public List<RoomRankItem> getWeekStarRankList() {
		return weekStarRankList;
	}

	public void setGift(RoomRankWeekStarGiftInfo gift) {
		this.gift = gift;
	}

	public void setMe(RoomRankItem me) {
		this.me = me;
	}

	public void setWeekStarRankList(List<RoomRankItem> weekStarRankList) {
		this.weekStarRankList = weekStarRankList;
	}
}
