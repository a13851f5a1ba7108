/*
 * Neither field has a setter. id is stored, but only name can be read back.
 */
package com.pelmebex.xchat_android_core.home.bean;

/**
 * 标签页：id 与名称
 */
public class TabInfo {
    private int id;
    private String name;

    public TabInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
