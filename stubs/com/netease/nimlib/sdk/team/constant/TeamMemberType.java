// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.sdk.team.constant;

public enum TeamMemberType {
    Normal, Owner, Manager, Apply
}
