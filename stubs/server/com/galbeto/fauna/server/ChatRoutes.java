// Stand-in for the shop's server: chat users, block lists and the message box (EaseChatApi), and a small
// stand-in of the IM service itself (im/...), which the IM SDK stand-in (stubs/imsdk) reaches at the
// address the system property fauna.im names.
package com.galbeto.fauna.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

/**
 * Tables: "imLogins" (imUsername, token: the device last signed in to IM with the account's IM
 * password; an earlier device's token is then refused as kicked), "imCursors" (imUsername, after: the
 * last message id handed to the account), "imMessages" (id, from, to, type
 * C2C|Group, elems [{text} | {data}], time), "imGroupMembers" (groupId, imUsername), "imBlackList"
 * (owner, target: owner blocked target), "userMessages" (id, userId, msgType, msgContent, pushContent,
 * sendTime, read Y|N, seeded) with the types of "userMessageTypes" (msgType, msgTypeName, seeded).
 */
public final class ChatRoutes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private ChatRoutes() {
    }

    /** The IM account named by an IM user name: a user's account, or a store's ("fauna_store_" and its id). */
    static JsonObject imUser(State s, String imUsername) {
        if (State.isEmpty(imUsername)) {
            return null;
        }
        JsonObject account = s.find("accounts", "imUsername", imUsername);
        if (account != null) {
            JsonObject u = new JsonObject();
            u.add("id", account.get("id"));
            u.add("userType", account.get("buyerType"));
            u.add("userName", account.get("userName"));
            u.add("nickName", account.get("nickName"));
            u.addProperty("userPhoto", State.str(account, "userPhoto"));
            u.add("sellerType", account.get("sellerType"));
            u.addProperty("imUsername", imUsername);
            return u;
        }
        if (imUsername.startsWith("fauna_store_")) {
            JsonObject store = s.find("stores", "id", imUsername.substring("fauna_store_".length()));
            if (store != null) {
                JsonObject u = new JsonObject();
                u.addProperty("userType", "S");
                u.addProperty("sellerType", "S");
                u.add("storeId", store.get("id"));
                u.add("storeName", store.get("storeName"));
                u.add("storeNickName", store.get("storeNickName"));
                u.add("nickName", store.get("storeNickName"));
                u.addProperty("userPhoto", State.str(store, "storePhoto"));
                u.addProperty("imUsername", imUsername);
                return u;
            }
        }
        return null;
    }

    static boolean blocked(State s, String owner, String target) {
        return !s.rows("imBlackList", o -> owner.equals(State.str(o, "owner")) && target.equals(State.str(o, "target"))).isEmpty();
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    public static void register(Router r, final State s) {
        // ---- the IM service ----

        // A device signs in with the account's IM user name and password; a new sign-in ends the earlier one.
        r.post("im/login", req -> {
            String id = req.param("identifier");
            JsonObject account = s.find("accounts", "imUsername", id);
            if (account == null || !State.str(account, "imPassword").equals(req.param("userSig"))) {
                return Envelope.fail("70001", "UserSig 无效");
            }
            JsonObject earlier = s.find("imLogins", "imUsername", id);
            if (earlier != null) {
                s.table("imLogins").remove(earlier);
            }
            JsonObject login = new JsonObject();
            login.addProperty("imUsername", id);
            login.addProperty("token", s.randomDigits(16));
            // Messages the account was handed before are history, not news, on the new device.
            JsonObject cursor = s.find("imCursors", "imUsername", id);
            login.addProperty("after", cursor == null ? 0 : State.lng(cursor, "after", 0));
            s.table("imLogins").add(login);
            return Envelope.ok(login);
        });

        r.post("im/logout", req -> {
            JsonObject login = s.find("imLogins", "token", req.param("token"));
            if (login != null) {
                s.table("imLogins").remove(login);
            }
            return Envelope.ok();
        });

        // A message from the signed-in device (token), or from another IM user's device (from).
        r.post("im/send", req -> {
            JsonObject p = req.jsonObject();
            String from;
            if (p.has("token")) {
                JsonObject login = s.find("imLogins", "token", State.str(p, "token"));
                if (login == null) {
                    return Envelope.fail("6014", "未登录 IM");
                }
                from = State.str(login, "imUsername");
            } else {
                from = State.str(p, "from");
                if (imUser(s, from) == null && !"admin".equals(from)) {
                    return Envelope.fail("20003", "发送者不存在");
                }
            }
            String to = State.str(p, "to");
            String type = "Group".equals(State.str(p, "type")) ? "Group" : "C2C";
            if ("C2C".equals(type) && imUser(s, to) == null) {
                return Envelope.fail("20003", "接收者不存在");
            }
            if ("C2C".equals(type) && blocked(s, to, from)) {
                return Envelope.fail("20007", "对方已将你拉黑");
            }
            if ("Group".equals(type) && !"admin".equals(from) && s.rows("imGroupMembers", o -> to.equals(State.str(o, "groupId")) && from.equals(State.str(o, "imUsername"))).isEmpty()) {
                return Envelope.fail("10007", "不在该群组中");
            }
            JsonObject m = new JsonObject();
            m.addProperty("id", s.nextId());
            m.addProperty("from", from);
            m.addProperty("to", to);
            m.addProperty("type", type);
            m.add("elems", p.has("elems") ? p.get("elems") : new JsonArray());
            m.addProperty("time", System.currentTimeMillis() / 1000);
            s.table("imMessages").add(m);
            return Envelope.ok(m);
        });

        // Messages for the device after id "after": to its user, or to the groups it joined (not its own).
        r.get("im/sync", req -> {
            JsonObject login = s.find("imLogins", "token", req.param("token"));
            if (login == null) {
                return Envelope.fail("6208", "该账号已在其他设备登录");
            }
            String me = State.str(login, "imUsername");
            long after = req.longParam("after") == null ? 0 : req.longParam("after");
            JsonArray out = new JsonArray();
            for (JsonObject m : s.rows("imMessages", o -> State.lng(o, "id", 0) > after && !me.equals(State.str(o, "from")))) {
                String to = State.str(m, "to");
                boolean mine = "C2C".equals(State.str(m, "type")) ? me.equals(to)
                        : !s.rows("imGroupMembers", o -> to.equals(State.str(o, "groupId")) && me.equals(State.str(o, "imUsername"))).isEmpty();
                if (mine) {
                    out.add(m);
                }
            }
            if (out.size() > 0) {
                JsonObject cursor = s.find("imCursors", "imUsername", me);
                if (cursor == null) {
                    cursor = new JsonObject();
                    cursor.addProperty("imUsername", me);
                    s.table("imCursors").add(cursor);
                }
                cursor.add("after", out.get(out.size() - 1).getAsJsonObject().get("id"));
            }
            return Envelope.ok(out);
        });

        r.post("im/group/join", req -> {
            JsonObject login = s.find("imLogins", "token", req.param("token"));
            String groupId = req.param("groupId");
            if (login == null) {
                return Envelope.fail("6014", "未登录 IM");
            }
            if (State.isEmpty(groupId)) {
                return Envelope.fail("10010", "群组不存在");
            }
            String me = State.str(login, "imUsername");
            if (s.rows("imGroupMembers", o -> groupId.equals(State.str(o, "groupId")) && me.equals(State.str(o, "imUsername"))).isEmpty()) {
                JsonObject member = new JsonObject();
                member.addProperty("groupId", groupId);
                member.addProperty("imUsername", me);
                s.table("imGroupMembers").add(member);
            }
            return Envelope.ok();
        });

        r.post("im/group/quit", req -> {
            JsonObject login = s.find("imLogins", "token", req.param("token"));
            String groupId = req.param("groupId");
            if (login != null) {
                String me = State.str(login, "imUsername");
                for (JsonObject o : s.rows("imGroupMembers", o -> String.valueOf(groupId).equals(State.str(o, "groupId")) && me.equals(State.str(o, "imUsername")))) {
                    s.table("imGroupMembers").remove(o);
                }
            }
            return Envelope.ok();
        });

        r.get("im/group/members", req -> {
            String groupId = req.param("groupId");
            JsonArray out = new JsonArray();
            for (JsonObject o : s.rows("imGroupMembers", o -> String.valueOf(groupId).equals(State.str(o, "groupId")))) {
                out.add(State.str(o, "imUsername"));
            }
            return Envelope.ok(out);
        });

        // ---- chat users and block lists (EaseChatApi) ----

        r.get("fauna/im/queryUser/auth", req -> {
            JsonObject u = imUser(s, req.param("imUsername"));
            return u == null ? Envelope.fail("用户不存在") : Envelope.ok(u);
        });

        // imUserName1 asks whether it blocked imUserName2: "Y" or "N".
        r.get("fauna/im/inBlackList/auth", req ->
                Envelope.ok(blocked(s, String.valueOf(req.param("imUserName1")), String.valueOf(req.param("imUserName2"))) ? "Y" : "N"));

        r.get("fauna/im/addToBlackList/auth", req -> {
            String owner = req.param("imUserName1");
            String target = req.param("imUserName2");
            if (imUser(s, target) == null) {
                return Envelope.fail("用户不存在");
            }
            if (!blocked(s, owner, target)) {
                JsonObject row = new JsonObject();
                row.addProperty("owner", owner);
                row.addProperty("target", target);
                s.table("imBlackList").add(row);
            }
            return Envelope.ok();
        });

        r.get("fauna/im/rmFromBlackList/auth", req -> {
            String owner = String.valueOf(req.param("imUserName1"));
            String target = String.valueOf(req.param("imUserName2"));
            for (JsonObject o : s.rows("imBlackList", o -> owner.equals(State.str(o, "owner")) && target.equals(State.str(o, "target")))) {
                s.table("imBlackList").remove(o);
            }
            return Envelope.ok();
        });

        // imUserName1 may start a conversation with imUserName2 unless either blocked the other.
        r.get("fauna/im/canStartConversation/auth", req -> {
            String me = String.valueOf(req.param("imUserName1"));
            String other = String.valueOf(req.param("imUserName2"));
            if (imUser(s, other) == null) {
                return Envelope.fail("该用户不存在");
            }
            if (blocked(s, other, me)) {
                return Envelope.fail("对方已将你拉黑，无法发起会话");
            }
            if (blocked(s, me, other)) {
                return Envelope.fail("你已将对方拉黑，请先解除拉黑");
            }
            return Envelope.ok();
        });

        // ---- the message box ----

        // Each type with its newest message and the number unread.
        r.post("fauna/userMessage/queryMessageTypeList/auth", req -> {
            Long user = req.userId();
            JsonArray out = new JsonArray();
            for (JsonObject type : s.rows("userMessageTypes", null)) {
                String msgType = State.str(type, "msgType");
                List<JsonObject> mine = s.rows("userMessages", o -> user.equals(State.lng(o, "userId", -1)) && msgType.equals(State.str(o, "msgType")));
                mine.sort((a, b) -> Long.compare(State.lng(b, "id", 0), State.lng(a, "id", 0)));
                JsonObject t = new JsonObject();
                t.addProperty("msgType", msgType);
                t.add("msgTypeName", type.get("msgTypeName"));
                t.addProperty("msgCount", mine.stream().filter(o -> !"Y".equals(State.str(o, "read"))).count());
                if (!mine.isEmpty()) {
                    t.add("msgContent", mine.get(0).get("msgContent"));
                    t.add("sendTime", mine.get(0).get("sendTime"));
                }
                out.add(t);
            }
            return Envelope.ok(out);
        });

        // One type's messages, newest first, page "start" (from 1) of "pageSize".
        r.post("fauna/userMessage/queryUserMessageList/auth", req -> {
            Long user = req.userId();
            String msgType = req.param("msgType");
            int page = Math.max(1, req.intParam("start", 1));
            int size = req.intParam("pageSize", 20);
            JsonObject type = s.find("userMessageTypes", "msgType", msgType);
            if (type == null) {
                return Envelope.fail("没有这类消息");
            }
            List<JsonObject> mine = s.rows("userMessages", o -> user.equals(State.lng(o, "userId", -1)) && msgType.equals(State.str(o, "msgType")));
            mine.sort((a, b) -> Long.compare(State.lng(b, "id", 0), State.lng(a, "id", 0)));
            JsonArray out = new JsonArray();
            for (JsonObject m : mine.subList(Math.min(mine.size(), (page - 1) * size), Math.min(mine.size(), page * size))) {
                JsonObject v = m.deepCopy();
                v.addProperty("id", State.str(m, "id"));
                v.add("msgTypeName", type.get("msgTypeName"));
                v.addProperty("msgCount", "Y".equals(State.str(m, "read")) ? 0 : 1);
                out.add(v);
            }
            return Envelope.ok(out);
        });

        r.get("fauna/userMessage/queryMessageText/auth", req -> {
            JsonObject m = own(s, req);
            return m == null ? Envelope.fail("消息不存在") : Envelope.ok(State.str(m, "msgContent"));
        });

        r.get("fauna/userMessage/readMessage/auth", req -> {
            JsonObject m = own(s, req);
            if (m == null) {
                return Envelope.fail("消息不存在");
            }
            m.addProperty("read", "Y");
            return Envelope.ok();
        });

        r.get("fauna/userMessage/readAllMessage/auth", req -> {
            Long user = req.userId();
            String msgType = req.param("msgType");
            for (JsonObject m : s.rows("userMessages", o -> user.equals(State.lng(o, "userId", -1)) && String.valueOf(msgType).equals(State.str(o, "msgType")))) {
                m.addProperty("read", "Y");
            }
            return Envelope.ok();
        });

        r.get("fauna/userMessage/deleteMessage/auth", req -> {
            JsonObject m = own(s, req);
            if (m == null) {
                return Envelope.fail("消息不存在");
            }
            s.table("userMessages").remove(m);
            return Envelope.ok();
        });
    }

    /** The signed-in user's message named by "id", or null. */
    private static JsonObject own(State s, Req req) throws java.io.IOException {
        Long user = req.userId();
        JsonObject m = s.find("userMessages", "id", req.longParam("id"));
        return m != null && user.equals(State.lng(m, "userId", -1)) ? m : null;
    }

    /** A message in the user's message box, as the shop's server files it (type, text, what a tap opens). */
    static JsonObject addUserMessage(State s, long userId, String msgType, String content, JsonObject push) {
        JsonObject m = new JsonObject();
        m.addProperty("id", s.nextId());
        m.addProperty("userId", userId);
        m.addProperty("msgType", msgType);
        m.addProperty("msgContent", content);
        m.addProperty("pushContent", push == null ? null : push.toString());
        m.addProperty("sendTime", now());
        m.addProperty("read", "N");
        s.table("userMessages").add(m);
        return m;
    }
}
