// Stand-in for LinkedME's link properties holder.
package com.microquation.linkedme.android.link;

public class LinkProperties {
}
