/*
 * A marker event with no fields, so its class alone carries the meaning.
 */
package com.pelmebex.xchat_android_core.family.event;

public class FamilyMemberUpdateEvent {


}
