/*
 * Serializable holder pairing a shared payload of any type with display and routing fields; Lombok
 * @Data generates its accessors.
 */
package com.pelmebex.xchat_android_core.share.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class InAppSharingInfo<T> implements Serializable {

    private T info;

    private String title;

    private String avatar;

    private String actionName;

    private String routerValue;

    private int routerType;

}
