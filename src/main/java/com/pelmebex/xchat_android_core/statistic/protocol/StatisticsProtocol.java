/*
 * Holder for the Event enum. Each constant stores its reported id string, and getName returns that
 * id rather than the constant's Java name().
 */
package com.pelmebex.xchat_android_core.statistic.protocol;

/**
 * 统计事件名；getName 为上报的事件 id
 */
public class StatisticsProtocol {

    public enum Event {
        EVENT_LOGIN("Login"),
        EVENT_OPENROOM("OpenRoom"),
        EVENT_ENTERROOM("EnterRoom");

        private final String name;

        Event(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
