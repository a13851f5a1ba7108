// Stand-in for jzxiang TimePickerDialog's data.Type (the wheels shown).
package com.jzxiang.pickerview.data;

/**
 * Only YEAR_MONTH_DAY here; the real enum also has ALL and others.
 */
public enum Type {
    YEAR_MONTH_DAY
}
