// Stand-in for Tencent IM SDK's TIMGroupManager: group join/quit/members; the IM service is not part of this build, so each answers an error.
package com.tencent.imsdk;

import java.util.List;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack callback) {
        callback.onError(TIMConversation.ERR_NOT_LOGGED_IN, "not logged in to the IM service");
    }

    public void quitGroup(String groupId, TIMCallBack callback) {
        callback.onError(TIMConversation.ERR_NOT_LOGGED_IN, "not logged in to the IM service");
    }

    public void getGroupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> callback) {
        callback.onError(TIMConversation.ERR_NOT_LOGGED_IN, "not logged in to the IM service");
    }
}
