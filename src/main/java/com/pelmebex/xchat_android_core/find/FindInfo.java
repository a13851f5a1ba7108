/*
 * Response payload of FindModel.loadFindData: a list of FindAdvInfo adverts and a list of
 * FindPanelInfo panels, stored and returned as given with no copying or checks.
 */
package com.pelmebex.xchat_android_core.find;

import java.util.List;

public class FindInfo {
    private List<FindAdvInfo> advList;
    private List<FindPanelInfo> panelList;

    public List<FindAdvInfo> getAdvList() {
        return advList;
    }

    public List<FindPanelInfo> getPanelList() {
        return panelList;
    }

    public void setAdvList(List<FindAdvInfo> advList) {
        this.advList = advList;
    }

    public void setPanelList(List<FindPanelInfo> panelList) {
        this.panelList = panelList;
    }
}
