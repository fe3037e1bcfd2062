// Stand-in for Tencent IM SDK's TIMGroupDetailInfo: a group's settings and counts.
package com.tencent.imsdk.ext.group;

public class TIMGroupDetailInfo {
    private boolean silenceAll;
    private long onlineMemberNum;

    public boolean isSilenceAll() {
        return silenceAll;
    }

    public long getOnlineMemberNum() {
        return onlineMemberNum;
    }
}
