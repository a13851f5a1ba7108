// Stand-in for the LinkedME deep-link SDK entry point (no attribution service in this build).
package com.microquation.linkedme.android;

public class LinkedME {
    private static LinkedME instance;

    public static synchronized LinkedME getInstance() {
        if (instance == null) instance = new LinkedME();
        return instance;
    }

    /** Whether a deep link may open its page now. */
    public void setImmediate(boolean immediate) {
        // no deep link waits to be opened in this build
    }

    /** The attribution id the service hands out; none here. */
    public String getHsFrom() {
        return "";
    }
}
