/*
 * Fixes BaseProtocol's data type to DataBean. DataBean pairs a user's nick, uid and avatar, an int
 * type, and a room number and title with that user's NobleInfo. The class adds nothing beyond
 * choosing the type parameter, so whatever BaseProtocol does with its data applies to DataBean.
 */
package com.pelmebex.xchat_android_core.noble;

import com.pelmebex.xchat_android_core.bean.BaseProtocol;

public class NobleProtocol extends BaseProtocol<NobleProtocol.DataBean> {

    /**
     * A plain mutable holder with no validation. Fields that are never set stay null or 0.
     */
    public static class DataBean {

        private String nick;
        private long uid;
        private String avatar;
        private int type;
        private long roomErbanNo;
        private String roomTitle;
        /**
         * Held by reference: the setter stores, and the getter returns, the same NobleInfo object
         * without copying it.
         */
        private NobleInfo nobleInfo;

        public String getNick() {
            return nick;
        }

        public long getUid() {
            return uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getType() {
            return type;
        }

        public long getRoomErbanNo() {
            return roomErbanNo;
        }

        public String getRoomTitle() {
            return roomTitle;
        }

        public NobleInfo getNobleInfo() {
            return nobleInfo;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setRoomErbanNo(long roomErbanNo) {
            this.roomErbanNo = roomErbanNo;
        }

        public void setRoomTitle(String roomTitle) {
            this.roomTitle = roomTitle;
        }

        public void setNobleInfo(NobleInfo nobleInfo) {
            this.nobleInfo = nobleInfo;
        }

        @Override
        public String toString() {
            // Builds a one-line debug string in which text fields are wrapped in quotes and
            // numbers are not. nobleInfo is appended through its own toString, and null fields
            // print as null.
            return "DataBean{" +
                    "nick='" + nick + '\'' +
                    ", uid=" + uid +
                    ", avatar='" + avatar + '\'' +
                    ", type=" + type +
                    ", roomErbanNo=" + roomErbanNo +
                    ", roomTitle='" + roomTitle + '\'' +
                    ", nobleInfo=" + nobleInfo +
                    '}';
        }
    }
}
