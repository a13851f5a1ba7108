// Stand-in for the NIM UIKit (views built in code).
package com.netease.nim.uikit.api.wrapper;

/** How a screen's tool bar looks: a title (by id or text) and a back button. */
public class NimToolBarOptions {
    public int titleId;
    public String titleString;
    public int navigateId = android.R.drawable.ic_menu_revert;
    public boolean isNeedNavigate = true;
}
