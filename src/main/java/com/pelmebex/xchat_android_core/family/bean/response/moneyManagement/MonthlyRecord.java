/*
 * Lombok @Data holder for one month of family money history: a currency name, a month value,
 * income and cost totals, and the RecordItem entries behind them.
 */
package com.pelmebex.xchat_android_core.family.bean.response.moneyManagement;

import java.util.List;

import lombok.Data;

@Data
public class MonthlyRecord {

    /**
     * moneyName
     * month
     * income
     * cost
     * list : [RecordItem]
     */

    private String moneyName;
    private long month;
    /**
     * The totals are set directly and are not summed from list.
     */
    private double income;
    private double cost;
    private List<RecordItem> list;

    /**
     * Static, so RecordItem lists can be built without a MonthlyRecord.
     */
    @Data
    public static class RecordItem {
        // values of type
        public static final int GROUP_RED_PACKET_INCOME = 1;
        public static final int CREATE_FAMILY_REWARD = 2;
        public static final int FAMILY_REWARD = 3;
        public static final int CONTRIBUTE = 4;
        public static final int TRANSFER = 5;
        public static final int GROUP_RED_PACKET_COST = 6;
        public static final int FAMILY_GAME_COST = 7;
        public static final int FAMILY_DISCOUNT = 8;
        /**
         * Codes run from 1 to 9, so an unset type stays 0 and matches none of them.
         */
        public static final int RED_PACKET_REJECTION = 9;

        private long uid;
        private String nick;
        private String avatar;
        private String title;
        /**
         * Held as a double, so amounts are not exact decimals.
         */
        private double amount;
        private long time;
        private int type;
        private String source;
    }
}
