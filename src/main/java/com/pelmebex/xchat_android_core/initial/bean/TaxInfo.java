/*
 * Lombok @Data holder pairing a tax rate with its tips text.
 */
package com.pelmebex.xchat_android_core.initial.bean;

import lombok.Data;

@Data
public class TaxInfo {

    private double rate;
    private String tips;
}
