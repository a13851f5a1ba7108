// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.protocol.request.common;

import com.netease.nimlib.protocol.request.Request;

import java.util.List;

public class AckRequest extends Request {
    private List<Long> ids;

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }
}
