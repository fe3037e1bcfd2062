// Stand-in for the shop's server: topics (TopicApi) — tabs, categories, lists, detail page,
// comments, applauds, collections, posting with pictures and goods, moderation notices.
package com.galbeto.fauna.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Tables: "topics" (TopicDetailInfo fields, spuIds, picUrls, deleted, deleteReason),
 * "topicComments" (id, topicId, parentId for a reply, userId, text, gmtCreate, isTop),
 * "topicTabs" (title, categoryKey, query), "topicCategories", "topicModerators" (userId: may
 * top, feature and remove any topic or comment with a notice), "topicApplauds" / "commentApplauds"
 * / "topicCollects" (userId plus topicId or commentId), "topicNotices" (userId told why a post
 * was removed), "topicPics" (uploaded pictures, base64), "topicPostMeta" (seed object of limits).
 */
public final class TopicRoutes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The code TopicDetailActivity reads as "this topic was removed". */
    static final String TOPIC_REMOVED = "-3601";

    private TopicRoutes() {
    }

    public static void register(Router r, final State s) {
        r.get("fauna/topic/tabs", req -> Envelope.ok(s.table("topicTabs")));

        r.get("fauna/topic/categories", req -> Envelope.ok(s.table("topicCategories")));

        r.get("fauna/topic/postMeta", req -> Envelope.ok(s.seed("topicPostMeta")));

        // A list page: hot or one category (the tabs), one author (my topics); tops first, then newest.
        r.post("fauna/topic/topics", req -> {
            JsonObject p = req.jsonObject();
            final String isHot = State.str(p, "isHot");
            final String categoryId = State.str(p, "categoryId");
            final String userId = State.str(p, "userId");
            List<JsonObject> rows = s.rows("topics", t -> !removed(t)
                    && ("Y".equals(isHot) ? "Y".equals(State.str(t, "isHot")) : true)
                    && (categoryId == null || categoryId.equals(State.str(t, "categoryId")))
                    && (userId == null || userId.equals(State.str(t, "userId"))));
            return Envelope.ok(views(s, req, sorted(rows), p));
        });

        r.post("fauna/topic/collectedTopics/auth", req -> {
            final Set<String> ids = new HashSet<>();
            for (JsonObject c : s.rows("topicCollects", o -> mine(o, req))) {
                ids.add(State.str(c, "topicId"));
            }
            List<JsonObject> rows = s.rows("topics", t -> !removed(t) && ids.contains(State.str(t, "id")));
            return Envelope.ok(views(s, req, sorted(rows), req.jsonObject()));
        });

        // Each opening counts a visit.
        r.get("fauna/topic/get", req -> {
            JsonObject t = s.find("topics", "id", req.param("id"));
            if (t == null) {
                return Envelope.fail("话题不存在");
            }
            if (removed(t)) {
                return Envelope.fail(TOPIC_REMOVED, "该话题已被删除");
            }
            t.addProperty("visitNum", State.lng(t, "visitNum", 0) + 1);
            return Envelope.ok(view(s, req, t));
        });

        // The page the detail screen shows above the comments.
        r.get("fauna/topic/page/{id}", req -> {
            JsonObject t = s.find("topics", "id", req.pathParam("id"));
            String html = t == null || removed(t) ? "<p>该话题已被删除</p>" : page(s, t);
            return new Router.Reply(200, "text/html;charset=UTF-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>"
                    + html.replace("{base}", req.baseUrl()) + "</body></html>").getBytes(StandardCharsets.UTF_8));
        });

        // isCollect / collect / unCollect: the answer is "Y" while the topic is collected.
        r.get("fauna/topic/{path}/auth", req -> {
            String action = req.pathParam("path");
            JsonObject t = s.find("topics", "id", req.param("topicId"));
            if (t == null || removed(t)) {
                return Envelope.fail("话题不存在");
            }
            JsonObject c = collect(s, req, t);
            if ("collect".equals(action) && c == null) {
                c = new JsonObject();
                c.addProperty("userId", req.userId());
                c.add("topicId", t.get("id"));
                s.table("topicCollects").add(c);
            } else if ("unCollect".equals(action) && c != null) {
                s.table("topicCollects").remove(c);
                c = null;
            } else if (!"isCollect".equals(action) && !"collect".equals(action) && !"unCollect".equals(action)) {
                return Envelope.fail("不支持的操作");
            }
            return Envelope.ok(c != null ? "Y" : "N");
        });

        r.get("fauna/topic/applaud/auth", req -> {
            JsonObject t = s.find("topics", "id", req.param("topicId"));
            if (t == null || removed(t)) {
                return Envelope.fail("话题不存在");
            }
            if (!applaud(s, req, "topicApplauds", "topicId", t)) {
                return Envelope.fail("您已经赞过了");
            }
            return Envelope.ok(State.lng(t, "applaudNum", 0));
        });

        r.get("fauna/comment/applaud/auth", req -> {
            JsonObject c = s.find("topicComments", "id", req.param("commentId"));
            if (c == null) {
                return Envelope.fail("评论不存在");
            }
            if (!applaud(s, req, "commentApplauds", "commentId", c)) {
                return Envelope.fail("您已经赞过了");
            }
            return Envelope.ok(State.lng(c, "applaudNum", 0));
        });

        // The topic's comments, newest first (tops before them), each with its replies.
        r.post("fauna/topic/comments", req -> {
            JsonObject p = req.jsonObject();
            final String topicId = State.str(p, "objId");
            List<JsonObject> top = s.rows("topicComments", c -> topicId != null && topicId.equals(State.str(c, "topicId"))
                    && !c.has("parentId"));
            Collections.sort(top, Comparator.comparingInt((JsonObject c) -> "Y".equals(State.str(c, "isTop")) ? 0 : 1)
                    .thenComparing(c -> -State.lng(c, "id", 0)));
            JsonArray out = new JsonArray();
            for (JsonObject c : Catalog.page(top, (int) State.lng(p, "start", 0), (int) State.lng(p, "pageSize", 10))) {
                JsonObject v = comment(s, req, c);
                JsonArray replies = new JsonArray();
                for (JsonObject reply : replies(s, c)) {
                    replies.add(comment(s, req, reply));
                }
                v.add("replies", replies);
                out.add(v);
            }
            JsonObject info = new JsonObject();
            info.add("comments", out);
            info.addProperty("totalCount", commentCount(s, topicId));
            return Envelope.ok(info);
        });

        // A comment on the topic (objId) or a reply to a comment (commentId; kept under its first comment).
        r.post("fauna/topic/postComment/auth", req -> {
            JsonObject p = req.jsonObject();
            String text = State.str(p, "text");
            JsonObject t = s.find("topics", "id", State.str(p, "objId"));
            if (State.isEmpty(text)) {
                return Envelope.fail("请输入评论内容！");
            }
            if (t == null || removed(t)) {
                return Envelope.fail("话题不存在");
            }
            if ("N".equals(State.str(t, "canComment"))) {
                return Envelope.fail("该话题已关闭评论");
            }
            JsonObject parent = null;
            if (State.str(p, "commentId") != null) {
                parent = s.find("topicComments", "id", State.str(p, "commentId"));
                if (parent == null || !State.str(parent, "topicId").equals(State.str(t, "id"))) {
                    return Envelope.fail("评论不存在");
                }
                if (parent.has("parentId")) {
                    parent = s.find("topicComments", "id", State.str(parent, "parentId"));
                }
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", s.nextId());
            c.add("topicId", t.get("id"));
            if (parent != null) {
                c.add("parentId", parent.get("id"));
            }
            c.addProperty("userId", req.userId());
            c.addProperty("text", text.trim());
            c.addProperty("gmtCreate", LocalDateTime.now().format(TIME));
            c.addProperty("applaudNum", 0);
            s.table("topicComments").add(c);
            return Envelope.ok(comment(s, req, c));
        });

        // One's own comments (with their replies).
        r.post("fauna/comment/delete/auth", req -> {
            List<JsonObject> gone = new ArrayList<>();
            for (JsonElement id : ids(req)) {
                JsonObject c = s.find("topicComments", "id", id.getAsString());
                if (c == null) {
                    return Envelope.fail("评论不存在");
                }
                if (!String.valueOf(req.userId()).equals(State.str(c, "userId"))) {
                    return Envelope.fail("只能删除自己的评论");
                }
                gone.add(c);
            }
            for (JsonObject c : gone) {
                removeComment(s, c);
            }
            return Envelope.ok();
        });

        // One's own topics.
        r.post("fauna/topic/delete/auth", req -> {
            List<JsonObject> gone = new ArrayList<>();
            for (JsonElement id : ids(req)) {
                JsonObject t = s.find("topics", "id", id.getAsString());
                if (t == null || removed(t)) {
                    return Envelope.fail("话题不存在");
                }
                if (!String.valueOf(req.userId()).equals(State.str(t, "userId"))) {
                    return Envelope.fail("只能删除自己的话题");
                }
                gone.add(t);
            }
            for (JsonObject t : gone) {
                t.addProperty("deleted", true);
            }
            return Envelope.ok();
        });

        // A moderator removes a topic for the reasons given; its author gets a notice.
        r.post("fauna/topic/deleteTopicNotice/auth", req -> {
            JsonObject p = req.jsonObject();
            String bad = moderation(s, req, p);
            JsonObject t = s.find("topics", "id", State.str(p, "topicId"));
            if (bad == null && (t == null || removed(t))) {
                bad = "话题不存在";
            }
            if (bad != null) {
                return Envelope.fail(bad);
            }
            String reasons = reasons(p);
            t.addProperty("deleted", true);
            t.addProperty("deleteReason", reasons);
            notice(s, t.get("userId"), t.get("id"), null, reasons);
            return Envelope.ok("话题已删除，已通知作者");
        });

        // A moderator removes a comment for the reasons given; its author gets a notice.
        r.post("fauna/comment/deleteCommentNotice/auth", req -> {
            JsonObject p = req.jsonObject();
            String bad = moderation(s, req, p);
            JsonObject c = s.find("topicComments", "id", State.str(p, "commentId"));
            if (bad == null && c == null) {
                bad = "评论不存在";
            }
            if (bad != null) {
                return Envelope.fail(bad);
            }
            removeComment(s, c);
            notice(s, c.get("userId"), c.get("topicId"), c.get("id"), reasons(p));
            return Envelope.ok("评论已删除，已通知作者");
        });

        // A moderator tops or features a topic (or takes it back).
        r.post("fauna/topic/handleByType/auth", req -> {
            JsonObject p = req.jsonObject();
            if (!moderator(s, req)) {
                return Envelope.fail("您没有管理权限");
            }
            JsonObject t = s.find("topics", "id", State.str(p, "topicId"));
            if (t == null || removed(t)) {
                return Envelope.fail("话题不存在");
            }
            String op = String.valueOf(State.str(p, "opType"));
            switch (op) {
                case "top":
                case "cancel_top":
                    t.addProperty("isTop", "top".equals(op) ? "Y" : "N");
                    return Envelope.ok("top".equals(op) ? "置顶成功" : "已取消置顶");
                case "excellent":
                case "cancel_excellent":
                    t.addProperty("isExcellent", "excellent".equals(op) ? "Y" : "N");
                    return Envelope.ok("excellent".equals(op) ? "加精成功" : "已取消加精");
                default:
                    return Envelope.fail("不支持的操作");
            }
        });

        // A picture for a topic about to be posted (multipart part "file"); answers its address.
        r.post("fauna/topic/uploadPic/auth", req -> {
            byte[] file = Multipart.part(req, "file");
            if (file == null || file.length == 0) {
                return Envelope.fail("请选择图片");
            }
            JsonObject pic = new JsonObject();
            long id = s.nextId();
            pic.addProperty("id", id);
            pic.addProperty("userId", req.userId());
            pic.addProperty("data", Base64.getEncoder().encodeToString(file));
            s.table("topicPics").add(pic);
            return Envelope.ok(req.baseUrl() + "fauna/topic/pic/" + id);
        });

        // An uploaded picture; the "!S"/"!M" size suffix the app adds is ignored.
        r.get("fauna/topic/pic/*", req -> {
            String name = req.path.substring(req.path.lastIndexOf('/') + 1);
            JsonObject pic = s.find("topicPics", "id", name.contains("!") ? name.substring(0, name.indexOf('!')) : name);
            return pic == null ? new Router.Reply(404, "text/plain", new byte[0])
                    : new Router.Reply(200, "image/jpeg", Base64.getDecoder().decode(State.str(pic, "data")));
        });

        r.post("fauna/topic/post/auth", req -> {
            JsonObject p = req.jsonObject();
            JsonObject meta = s.seed("topicPostMeta").getAsJsonObject();
            String title = State.str(p, "title");
            String content = State.str(p, "content");
            JsonObject category = s.find("topicCategories", "id", State.str(p, "categoryId"));
            JsonArray pics = p.has("pics") && p.get("pics").isJsonArray() ? p.getAsJsonArray("pics") : new JsonArray();
            JsonArray spuIds = p.has("spuIds") && p.get("spuIds").isJsonArray() ? p.getAsJsonArray("spuIds") : new JsonArray();
            String bad = null;
            if (State.isEmpty(title)) {
                bad = "请输入标题！";
            } else if (State.isEmpty(content)) {
                bad = "请输入正文内容！";
            } else if (title.length() > State.lng(meta, "maxTitleLength", 20)) {
                bad = "标题（最多" + State.lng(meta, "maxTitleLength", 20) + "个字）";
            } else if (content.length() > State.lng(meta, "maxContentLength", 300)) {
                bad = "话题正文（最多" + State.lng(meta, "maxContentLength", 300) + "个字）";
            } else if (category == null) {
                bad = "请选择话题分类";
            } else if (pics.size() > State.lng(meta, "maxPictureListSize", 9)) {
                bad = "最多上传" + State.lng(meta, "maxPictureListSize", 9) + "张图片";
            } else if (spuIds.size() > State.lng(meta, "maxGoodsListSize", 2)) {
                bad = "最多上传" + State.lng(meta, "maxGoodsListSize", 2) + "个商品";
            }
            for (JsonElement spuId : spuIds) {
                if (bad == null && Catalog.spu(s, spuId.getAsLong()) == null) {
                    bad = "商品不存在";
                }
            }
            if (bad != null) {
                return Envelope.fail(bad);
            }
            JsonObject user = req.user();
            JsonObject t = new JsonObject();
            t.addProperty("id", s.nextId());
            t.addProperty("title", title.trim());
            t.addProperty("content", content.trim());
            t.add("userId", user.get("id"));
            t.add("userNickName", user.get("nickName"));
            t.add("userPhoto", user.get("userPhoto"));
            t.add("categoryId", category.get("id"));
            t.add("categoryName", category.get("name"));
            t.addProperty("isHot", "N");
            t.addProperty("isTop", "N");
            t.addProperty("isExcellent", "N");
            t.addProperty("visitNum", 0);
            t.addProperty("applaudNum", 0);
            t.addProperty("gmtCreate", LocalDateTime.now().format(TIME));
            t.add("spuIds", spuIds);
            t.add("picUrls", pics);
            s.table("topics").add(t);
            JsonObject v = view(s, req, t);
            v.add("goods", v.remove("spus"));
            return Envelope.ok(v);
        });
    }

    static boolean removed(JsonObject t) {
        return t.has("deleted") && t.get("deleted").getAsBoolean();
    }

    private static boolean mine(JsonObject row, Req req) {
        return String.valueOf(req.userId()).equals(State.str(row, "userId"));
    }

    static boolean moderator(State s, Req req) {
        return req.userId() != null && s.find("topicModerators", "userId", req.userId()) != null;
    }

    private static String moderation(State s, Req req, JsonObject p) {
        if (!moderator(s, req)) {
            return "您没有管理权限";
        }
        return State.isEmpty(reasons(p)) ? "请选择删除原因" : null;
    }

    private static String reasons(JsonObject p) {
        StringBuilder sb = new StringBuilder();
        if (p.has("rejectReasons") && p.get("rejectReasons").isJsonArray()) {
            for (JsonElement e : p.getAsJsonArray("rejectReasons")) {
                if (!e.isJsonNull() && !e.getAsString().trim().isEmpty()) {
                    sb.append(sb.length() > 0 ? "\n" : "").append(e.getAsString().trim());
                }
            }
        }
        return sb.toString();
    }

    private static void notice(State s, JsonElement userId, JsonElement topicId, JsonElement commentId, String reasons) {
        JsonObject n = new JsonObject();
        n.addProperty("id", s.nextId());
        n.add("userId", userId);
        n.add("topicId", topicId);
        if (commentId != null) {
            n.add("commentId", commentId);
        }
        n.addProperty("deleteReason", reasons);
        n.addProperty("gmtCreate", LocalDateTime.now().format(TIME));
        s.table("topicNotices").add(n);
    }

    private static JsonArray ids(Req req) throws Exception {
        JsonElement body = req.json();
        return body != null && body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
    }

    private static List<JsonObject> sorted(List<JsonObject> rows) {
        Collections.sort(rows, Comparator.comparingInt((JsonObject t) -> "Y".equals(State.str(t, "isTop")) ? 0 : 1)
                .thenComparing((JsonObject t) -> String.valueOf(State.str(t, "gmtCreate")), Comparator.reverseOrder())
                .thenComparing(t -> -State.lng(t, "id", 0)));
        return rows;
    }

    private static JsonArray views(State s, Req req, List<JsonObject> rows, JsonObject p) {
        JsonArray out = new JsonArray();
        for (JsonObject t : Catalog.page(rows, (int) State.lng(p, "start", 0), (int) State.lng(p, "pageSize", 10))) {
            out.add(view(s, req, t));
        }
        return out;
    }

    /** A TopicDetailInfo for the asking user: goods, pictures, counts and what the user may do. */
    static JsonObject view(State s, Req req, JsonObject t) {
        JsonObject v = t.deepCopy();
        v.remove("spuIds");
        v.remove("picUrls");
        v.remove("deleted");
        List<JsonObject> spus = new ArrayList<>();
        if (t.has("spuIds")) {
            for (JsonElement id : t.getAsJsonArray("spuIds")) {
                JsonObject spu = Catalog.spu(s, id.getAsLong());
                if (spu != null) {
                    spus.add(spu);
                }
            }
        }
        v.add("spus", Catalog.spuViews(s, spus));
        JsonArray pics = new JsonArray();
        if (t.has("picUrls")) {
            int order = 0;
            for (JsonElement url : t.getAsJsonArray("picUrls")) {
                JsonObject pic = new JsonObject();
                pic.addProperty("id", State.lng(t, "id", 0) * 100 + order);
                pic.add("topicId", t.get("id"));
                pic.add("imgUrl", url);
                pic.addProperty("imgOrder", order++);
                pics.add(pic);
            }
        }
        v.add("pics", pics);
        v.addProperty("commentNum", commentCount(s, State.str(t, "id")));
        v.addProperty("detailUrl", req.baseUrl() + "fauna/topic/page/" + State.str(t, "id"));
        v.addProperty("shareUrl", req.baseUrl() + "fauna/topic/page/" + State.str(t, "id"));
        v.addProperty("canComment", "N".equals(State.str(t, "canComment")) ? "N" : "Y");
        v.addProperty("canDelete", moderator(s, req) ? "Y" : "N");
        v.addProperty("isApplauded", req.userId() != null && s.rows("topicApplauds",
                o -> mine(o, req) && State.str(t, "id").equals(State.str(o, "topicId"))).size() > 0 ? "Y" : "N");
        return v;
    }

    private static JsonObject comment(State s, Req req, JsonObject c) {
        JsonObject v = c.deepCopy();
        v.remove("parentId");
        v.remove("topicId");
        JsonObject author = s.account(State.lng(c, "userId", -1));
        if (author != null) {
            v.add("userNickName", author.get("nickName"));
            v.add("userPhoto", author.get("userPhoto"));
        }
        boolean mine = req.userId() != null && mine(c, req);
        v.addProperty("canDelete", mine || moderator(s, req) ? "Y" : "N");
        v.addProperty("isApplauded", req.userId() != null && s.rows("commentApplauds",
                o -> mine(o, req) && State.str(c, "id").equals(State.str(o, "commentId"))).size() > 0 ? "Y" : "N");
        return v;
    }

    private static List<JsonObject> replies(State s, JsonObject c) {
        final String id = State.str(c, "id");
        List<JsonObject> out = s.rows("topicComments", o -> id.equals(State.str(o, "parentId")));
        Collections.sort(out, Comparator.comparingLong(o -> State.lng(o, "id", 0)));
        return out;
    }

    private static int commentCount(State s, String topicId) {
        return s.rows("topicComments", c -> topicId != null && topicId.equals(State.str(c, "topicId"))).size();
    }

    private static void removeComment(State s, JsonObject c) {
        for (JsonObject reply : replies(s, c)) {
            s.table("topicComments").remove(reply);
        }
        s.table("topicComments").remove(c);
    }

    private static JsonObject collect(State s, Req req, JsonObject t) {
        List<JsonObject> rows = s.rows("topicCollects", o -> mine(o, req) && State.str(t, "id").equals(State.str(o, "topicId")));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Counts the user's applaud of the row once; false when it was already counted. */
    private static boolean applaud(State s, Req req, String table, String field, JsonObject row) {
        if (!s.rows(table, o -> mine(o, req) && State.str(row, "id").equals(State.str(o, field))).isEmpty()) {
            return false;
        }
        JsonObject a = new JsonObject();
        a.addProperty("userId", req.userId());
        a.add(field, row.get("id"));
        s.table(table).add(a);
        row.addProperty("applaudNum", State.lng(row, "applaudNum", 0) + 1);
        return true;
    }

    private static String page(State s, JsonObject t) {
        StringBuilder sb = new StringBuilder();
        sb.append("<h3>").append(escape(State.str(t, "title"))).append("</h3>")
                .append("<p>").append(escape(State.str(t, "userNickName"))).append(" · ").append(escape(State.str(t, "gmtCreate"))).append("</p>")
                .append("<p>").append(escape(State.str(t, "content"))).append("</p>");
        if (t.has("picUrls")) {
            for (JsonElement url : t.getAsJsonArray("picUrls")) {
                sb.append("<img src=\"").append(escape(url.getAsString())).append("\" width=\"100%\">");
            }
        }
        if (t.has("spuIds")) {
            for (JsonElement id : t.getAsJsonArray("spuIds")) {
                JsonObject spu = Catalog.spu(s, id.getAsLong());
                if (spu != null) {
                    sb.append("<p><a href=\"fauna-b://spuDetail?spuId=").append(id.getAsLong()).append("\">")
                            .append(escape(State.str(spu, "goodsName"))).append("</a></p>");
                }
            }
        }
        return sb.toString();
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
