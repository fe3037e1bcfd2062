// Stand-in for Tencent IM SDK's TIMGroupManager: group join/quit/members at the IM service stand-in (see TIMManager).
package com.tencent.imsdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    private static void groupCall(String what, String groupId, TIMCallBack callback) {
        String token = TIMManager.getInstance().token();
        if (token == null) {
            callback.onError(TIMConversation.ERR_NOT_LOGGED_IN, "not logged in to the IM service");
            return;
        }
        try {
            // Blocks the calling thread for the whole HTTP round trip, whereas the SDK makes group
            // calls in the background.
            TIMManager.call("POST", "group/" + what, new JSONObject().put("token", token).put("groupId", groupId));
            callback.onSuccess();
        } catch (TIMManager.ImError e) {
            callback.onError(e.code, e.getMessage());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The reason is dropped here; the SDK sends it with the join request.
     */
    public void applyJoinGroup(String groupId, String reason, TIMCallBack callback) {
        groupCall("join", groupId, callback);
    }

    public void quitGroup(String groupId, TIMCallBack callback) {
        groupCall("quit", groupId, callback);
    }

    public void getGroupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> callback) {
        try {
            JSONArray names = TIMManager.callArray("group/members?groupId=" + TIMManager.enc(groupId));
            List<TIMGroupMemberInfo> members = new ArrayList<>();
            for (int i = 0; i < names.length(); i++) {
                members.add(new TIMGroupMemberInfo(names.getString(i)));
            }
            callback.onSuccess(members);
        } catch (TIMManager.ImError e) {
            callback.onError(e.code, e.getMessage());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
