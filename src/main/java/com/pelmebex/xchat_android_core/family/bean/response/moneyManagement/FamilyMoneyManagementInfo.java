/*
 * Lombok @Data holder for a family money summary: a nested income and cost pair, a total, a
 * currency name, a count and a position.
 */
package com.pelmebex.xchat_android_core.family.bean.response.moneyManagement;

import lombok.Data;

@Data
public class FamilyMoneyManagementInfo {

    /**
     * incomeAndCost : {"income":0,"cost":0}
     * totalAmount
     * moneyName
     * count
     * position
     */

    private IncomeAndCost incomeAndCost;
    private double totalAmount;
    private String moneyName;
    /**
     * Held as a String, unlike the int and long counts in the other beans here.
     */
    private String count;
    private int position;

    /**
     * Static, so an instance exists without an outer object; both amounts default to 0.0.
     */
    @Data
    public static class IncomeAndCost {
        /**
         * income : 0
         * cost : 0
         */

        private double income;
        private double cost;
    }
}
