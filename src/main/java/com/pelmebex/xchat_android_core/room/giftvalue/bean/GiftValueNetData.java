/*
 * Empty Lombok @Data type with no fields, so it carries nothing.
 */
package com.pelmebex.xchat_android_core.room.giftvalue.bean;

import lombok.Data;

@Data
public class GiftValueNetData {
}
