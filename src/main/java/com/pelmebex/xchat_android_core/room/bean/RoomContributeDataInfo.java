/*
 * Carries a room's contribution rankings, either as separate day, week and total lists or as one
 * general rankings list, alongside a room item. Instances come from the setters, from one of two
 * constructors, or from a Parcel through CREATOR, which calls the protected Parcel constructor.
 * writeToParcel and that constructor must keep the same field order, because Parcel reads are
 * positional. equals and hashCode use only room and the three period lists.
 */
package com.pelmebex.xchat_android_core.room.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class RoomContributeDataInfo implements Parcelable {

    /**
     * String keys for the day, week and total ranking types; nothing in this class reads them.
     */
    public static final String TYPE_ROOM_DAY_RANKING = "day";
    public static final String TYPE_ROOM_WEEK_RANKING = "week";
    public static final String TYPE_ROOM_TOTAL_RANKING = "total";
    /**
     * 房间信息
     */
    private RoomRankItem room;
    /**
     * 日贡榜
     */
    private ArrayList<RoomRankItem> dayRankings;
    /**
     * 周贡榜
     */
    private ArrayList<RoomRankItem> weekRankings;
    /**
     * 总贡榜
     */
    private ArrayList<RoomRankItem> totalRankings;

    /**
     * 贡榜列表
     */
    private ArrayList<RoomRankItem> rankings;

    /**
     * Leaves every field null, so each getter returns null until its setter runs.
     */
    public RoomContributeDataInfo() {

    }

    /**
     * Each field is compared null-safely: both null counts as equal, and only one null fails.
     * rankings is left out, so two objects that differ only there are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RoomContributeDataInfo)) return false;

        RoomContributeDataInfo that = (RoomContributeDataInfo) o;

        if (getRoom() != null ? !getRoom().equals(that.getRoom()) : that.getRoom() != null)
            return false;
        if (getDayRankings() != null ? !getDayRankings().equals(that.getDayRankings()) : that.getDayRankings() != null)
            return false;
        if (getWeekRankings() != null ? !getWeekRankings().equals(that.getWeekRankings()) : that.getWeekRankings() != null)
            return false;
        return getTotalRankings() != null ? getTotalRankings().equals(that.getTotalRankings()) : that.getTotalRankings() == null;
    }

    public ArrayList<RoomRankItem> getDayRankings() {
        return dayRankings;
    }

    public ArrayList<RoomRankItem> getRankings() {
        return rankings;
    }

    public RoomRankItem getRoom() {
        return room;
    }

    public ArrayList<RoomRankItem> getTotalRankings() {
        return totalRankings;
    }

    public ArrayList<RoomRankItem> getWeekRankings() {
        return weekRankings;
    }

    /**
     * Mixes the same four fields as equals with a multiplier of 31, and a null field counts as 0.
     * For example, if only room is set and its hash is 2, the result is 2*31*31*31 = 59582; larger
     * values wrap silently on overflow.
     */
    @Override
    public int hashCode() {
        int result = getRoom() != null ? getRoom().hashCode() : 0;
        result = 31 * result + (getDayRankings() != null ? getDayRankings().hashCode() : 0);
        result = 31 * result + (getWeekRankings() != null ? getWeekRankings().hashCode() : 0);
        result = 31 * result + (getTotalRankings() != null ? getTotalRankings().hashCode() : 0);
        return result;
    }

    public void setDayRankings(ArrayList<RoomRankItem> dayRankings) {
        this.dayRankings = dayRankings;
    }

    public void setRankings(ArrayList<RoomRankItem> rankings) {
        this.rankings = rankings;
    }

    public void setRoom(RoomRankItem room) {
        this.room = room;
    }

    public void setTotalRankings(ArrayList<RoomRankItem> totalRankings) {
        this.totalRankings = totalRankings;
    }

    public void setWeekRankings(ArrayList<RoomRankItem> weekRankings) {
        this.weekRankings = weekRankings;
    }

    /**
     * Unlike equals and hashCode, the output includes rankings.
     */
    @Override
    public String toString() {
        return "RoomContributeDataInfo{" +
                "room=" + room +
                ", dayRankings=" + dayRankings +
                ", weekRankings=" + weekRankings +
                ", totalRankings=" + totalRankings +
                ", rankings=" + rankings +
                '}';
    }

    /**
     * Fills the three period lists and leaves rankings null.
     */
    public RoomContributeDataInfo(RoomRankItem room,
                                  ArrayList<RoomRankItem> dayRankings,
                                  ArrayList<RoomRankItem> weekRankings,
                                  ArrayList<RoomRankItem> totalRankings) {
        this.room = room;
        this.dayRankings = dayRankings;
        this.weekRankings = weekRankings;
        this.totalRankings = totalRankings;
    }

    /**
     * Fills only room and rankings; the day, week and total lists stay null.
     */
    public RoomContributeDataInfo(RoomRankItem room, ArrayList<RoomRankItem> rankings) {
        this.room = room;
        this.rankings = rankings;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes room, then the day, week and total lists, then rankings. The Parcel constructor reads
     * them back in this exact order, so adding a field means changing both methods together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.room, flags);
        dest.writeTypedList(this.dayRankings);
        dest.writeTypedList(this.weekRankings);
        dest.writeTypedList(this.totalRankings);
        dest.writeTypedList(this.rankings);
    }

    /**
     * writeTypedList records a null list as null, and createTypedArrayList turns it back into null
     * rather than an empty list, so null fields survive the round trip.
     */
    protected RoomContributeDataInfo(Parcel in) {
        this.room = in.readParcelable(RoomRankItem.class.getClassLoader());
        this.dayRankings = in.createTypedArrayList(RoomRankItem.CREATOR);
        this.weekRankings = in.createTypedArrayList(RoomRankItem.CREATOR);
        this.totalRankings = in.createTypedArrayList(RoomRankItem.CREATOR);
        this.rankings = in.createTypedArrayList(RoomRankItem.CREATOR);
    }

    /**
     * Android looks up this static field by name to rebuild instances. createFromParcel passes the
     * Parcel to the protected constructor, and newArray returns an array of nulls.
     */
    public static final Creator<RoomContributeDataInfo> CREATOR = new Creator<RoomContributeDataInfo>() {
        @Override
        public RoomContributeDataInfo createFromParcel(Parcel source) {
            return new RoomContributeDataInfo(source);
        }

        @Override
        public RoomContributeDataInfo[] newArray(int size) {
            return new RoomContributeDataInfo[size];
        }
    };
}
