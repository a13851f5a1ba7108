/*
 * Has no fields or methods, so an instance carries only its type.
 */
package com.pelmebex.xchat_android_core.pay.event;

public class GetWalletInfoEvent {

}
