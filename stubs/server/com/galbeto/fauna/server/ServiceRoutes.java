// Stand-in for the shop's server: customer service work orders (WorkOrderApi: upload a picture,
// save a work order, list, detail with its comments, comment, close).
package com.galbeto.fauna.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Table "workOrders": id, woSn, userId, woContent, woStatus (DCL waiting, YWJ finished),
 * woStatusName, isRead ("N" while a staff reply is unread), gmtCreate, pics (URLs), comments
 * (woCommentType KH customer | GZRY staff, optUserName, woCommentContent, gmtCreate, imgUrlList).
 */
public final class ServiceRoutes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private ServiceRoutes() {
    }

    public static void register(Router r, final State s) {
        // Uploaded pictures, by id, for as long as this server runs.
        final Map<String, byte[]> pictures = new HashMap<>();

        r.post("fauna/workOrder/uploadWorkOrderImg", req -> {
            byte[] picture = Multipart.part(req, "file");
            if (picture == null || picture.length == 0) {
                return Envelope.fail("上传失败，请重新选择图片");
            }
            String id = String.valueOf(s.nextId());
            pictures.put(id, picture);
            return Envelope.ok(req.baseUrl() + "fauna/workOrder/img/" + id + ".jpg");
        });

        // The app asks for a size with a "!L" suffix.
        r.get("fauna/workOrder/img/*", req -> {
            byte[] picture = pictures.get(req.path.substring("fauna/workOrder/img/".length()).replaceAll("[.!].*", ""));
            return picture == null ? new Router.Reply(404, "text/plain", new byte[0]) : new Router.Reply(200, "image/jpeg", picture);
        });

        r.post("fauna/workOrder/saveWorkOrder/auth", req -> {
            JsonObject p = req.jsonObject();
            String content = State.str(p, "woContent");
            if (State.isEmpty(content)) {
                return Envelope.fail("请描述你的问题");
            }
            long id = s.nextId();
            String now = LocalDateTime.now().format(TIME);
            JsonObject wo = new JsonObject();
            wo.addProperty("id", id);
            wo.addProperty("woSn", "WO" + now.substring(0, 10).replace("-", "") + id);
            wo.addProperty("userId", req.userId());
            wo.addProperty("woContent", content);
            setStatus(wo, "DCL");
            wo.addProperty("isRead", "Y");
            wo.addProperty("gmtCreate", now);
            JsonArray pics = new JsonArray();
            if (p.has("picList") && p.get("picList").isJsonArray()) {
                for (JsonElement url : p.getAsJsonArray("picList")) {
                    if (!url.isJsonNull() && !url.getAsString().isEmpty()) {
                        pics.add(url.getAsString());
                    }
                }
            }
            wo.add("pics", pics);
            wo.add("comments", new JsonArray());
            s.table("workOrders").add(wo);
            return Envelope.ok();
        });

        // The user's work orders, newest first, from offset "start".
        r.get("fauna/workOrder/getWOList/auth", req -> {
            Long user = req.userId();
            List<JsonObject> mine = s.rows("workOrders", o -> user.equals(State.lng(o, "userId", -1)));
            mine.sort((a, b) -> Long.compare(State.lng(b, "id", 0), State.lng(a, "id", 0)));
            int start = Math.max(0, req.intParam("start", 0));
            int size = Math.max(1, req.intParam("pageSize", 10));
            JsonArray out = new JsonArray();
            for (int i = start; i < mine.size() && i < start + size; i++) {
                JsonObject wo = mine.get(i);
                JsonObject v = head(wo, req);
                v.add("soStatus", wo.get("woStatus"));
                v.add("gmtCreateStr", wo.get("gmtCreate"));
                v.add("picList", wo.get("pics"));
                out.add(v);
            }
            return Envelope.ok(out);
        });

        // Reading the detail reads the staff replies too.
        r.get("fauna/workOrder/getWorkOrderCommentInfo/auth", req -> {
            JsonObject wo = mine(s, req);
            if (wo == null) {
                return Envelope.fail("工单不存在");
            }
            wo.addProperty("isRead", "Y");
            JsonObject v = head(wo, req);
            v.add("woStatus", wo.get("woStatus"));
            v.add("gmtCreate", wo.get("gmtCreate"));
            JsonArray pics = new JsonArray();
            JsonArray urls = wo.getAsJsonArray("pics");
            for (int i = 0; i < urls.size(); i++) {
                JsonObject pic = new JsonObject();
                pic.add("typeObjId", wo.get("id"));
                pic.add("imgUrl", urls.get(i));
                pic.addProperty("imgType", "WO");
                pic.addProperty("imgOrder", i + 1);
                pics.add(pic);
            }
            v.add("picList", pics);
            v.add("workOrderPicList", pics);
            JsonArray comments = new JsonArray();
            for (JsonElement e : wo.getAsJsonArray("comments")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.add("woId", wo.get("id"));
                c.add("woStatus", wo.get("woStatus"));
                comments.add(c);
            }
            v.add("workOrderCommentViewList", comments);
            return Envelope.ok(v);
        });

        r.post("fauna/workOrder/saveWOComment/auth", req -> {
            JsonObject wo = mine(s, req);
            String content = State.str(req.jsonObject(), "woCommentContent");
            if (wo == null) {
                return Envelope.fail("工单不存在");
            }
            if ("YWJ".equals(State.str(wo, "woStatus"))) {
                return Envelope.fail("工单已完结");
            }
            if (State.isEmpty(content)) {
                return Envelope.fail("请描述你的问题");
            }
            JsonObject c = new JsonObject();
            c.addProperty("woCommentType", "KH");
            c.add("optUserName", req.user().get("nickName"));
            c.addProperty("woCommentContent", content);
            c.addProperty("gmtCreate", LocalDateTime.now().format(TIME));
            c.add("imgUrlList", new JsonArray());
            wo.getAsJsonArray("comments").add(c);
            setStatus(wo, "DCL");
            return Envelope.ok();
        });

        r.get("fauna/workOrder/closeWO/auth", req -> {
            JsonObject wo = mine(s, req);
            if (wo == null) {
                return Envelope.fail("工单不存在");
            }
            setStatus(wo, "YWJ");
            return Envelope.ok();
        });
    }

    /** The work order "woId" (query or JSON body) of the logged-in user, or null. */
    private static JsonObject mine(State s, Req req) throws Exception {
        JsonObject wo = s.find("workOrders", "id", req.longParam("woId"));
        return wo != null && req.userId().equals(State.lng(wo, "userId", -1)) ? wo : null;
    }

    private static void setStatus(JsonObject wo, String status) {
        wo.addProperty("woStatus", status);
        wo.addProperty("woStatusName", "YWJ".equals(status) ? "已完结" : "待处理");
    }

    /** The fields list and detail share. */
    private static JsonObject head(JsonObject wo, Req req) {
        JsonObject u = req.user();
        JsonObject v = new JsonObject();
        for (String f : new String[]{"id", "woSn", "woContent", "woStatusName", "isRead"}) {
            v.add(f, wo.get(f));
        }
        v.add("issueUserId", u.get("id"));
        v.add("issueUserName", u.get("nickName"));
        v.add("issueUserMobile", u.get("mobilePhone"));
        return v;
    }
}
