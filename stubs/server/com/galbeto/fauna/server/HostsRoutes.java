// Stand-in for the shop's server: the common hosts' files. Weex page files of the "weexResources" table
// (WeexApi.getResource/getResources and the files, plain and bz2-packed), web pages and rule pages of the "webPages" table and
// the app's release packages (the "appReleases" rows that AppMetaApi.updateAppConfig names) and the web sign-in
// a signed-in app confirms by scanning the web page's QR code ("qrLogins" table); pictures the app uploads
// (CommonApi.uploadPic, "uploads" table, served back under upload/).
package com.galbeto.fauna.server;

import com.google.gson.JsonObject;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class HostsRoutes {
    private HostsRoutes() {
    }

    public static void register(Router r, final State s) {
        // One page's file info, looked up by its name.
        r.get("fauna/app/resource", req -> {
            JsonObject page = s.find("weexResources", "name", req.param("name"));
            if (page == null) {
                return Envelope.fail("页面不存在");
            }
            return Envelope.ok(fileInfo(req, page));
        });

        r.get("fauna/app/resources", req -> {
            String platform = req.param("platform");
            List<JsonObject> files = new ArrayList<>();
            for (JsonObject page : s.rows("weexResources", o -> platform == null || o.get("platform") == null
                    || platform.equalsIgnoreCase(State.str(o, "platform")))) {
                files.add(fileInfo(req, page));
            }
            return Envelope.ok(Router.GSON.toJsonTree(Catalog.page(files, req.intParam("start", 0), req.intParam("pageSize", 50))));
        });

        // A page file as written, or bz2-packed when asked for with ".bz2".
        r.get("weex/*", req -> {
            String name = req.path.substring("weex/".length());
            boolean packed = name.endsWith(".bz2");
            JsonObject page = s.find("weexResources", "name", packed ? name.substring(0, name.length() - 4) : name);
            if (page == null) {
                return new Router.Reply(404, "text/plain", new byte[0]);
            }
            byte[] content = content(page);
            return new Router.Reply(200, "application/octet-stream", packed ? bz2(content) : content);
        });

        // The package of a listed release.
        r.get("apk/*", req -> {
            String version = req.path.substring("apk/".length()).replaceAll("\\.apk$", "");
            if (s.find("appReleases", "versionName", version) == null) {
                return new Router.Reply(404, "text/plain", new byte[0]);
            }
            return new Router.Reply(200, "application/vnd.android.package-archive", apk(version));
        });

        // The app scanned a web sign-in code (its uuid): that web session is now the app's user.
        r.get("fauna/qrloginserver/QRCodeLoginNotice", req -> {
            String uuid = req.param("uuid");
            if (State.isEmpty(uuid)) {
                return Envelope.fail("二维码无效");
            }
            if (req.user() == null) {
                return Envelope.fail(Envelope.NOT_LOGGED_IN, "请先登录");
            }
            JsonObject login = new JsonObject();
            login.addProperty("uuid", uuid);
            login.addProperty("userId", req.userId());
            s.table("qrLogins").add(login);
            return Envelope.ok();
        });

        // A picture from the app's photo picker: kept under its folder and a new name; answers its address.
        r.post("fauna/common/uploadPic", req -> {
            java.util.Map<String, byte[]> parts = multipart(req);
            byte[] file = parts.get("file");
            if (file == null || file.length == 0) {
                return Envelope.fail("请选择图片");
            }
            String folder = parts.containsKey("folderName") ? new String(parts.get("folderName"), StandardCharsets.UTF_8).replace("\"", "") : "";
            String name = (State.isEmpty(folder) ? "" : folder.replaceAll("[^\\w-]", "") + "-") + s.nextId() + ".jpg";
            synchronized (UPLOADS) {
                UPLOADS.put(name, file);
            }
            JsonObject up = new JsonObject();
            up.addProperty("name", name);
            up.addProperty("folderName", folder);
            up.addProperty("size", file.length);
            up.addProperty("userId", req.userId());
            s.table("uploads").add(up);
            return Envelope.ok(req.baseUrl() + "upload/" + name);
        });

        r.get("upload/*", req -> {
            byte[] file;
            synchronized (UPLOADS) {
                file = UPLOADS.get(req.path.substring("upload/".length()).replaceAll("!.*", ""));
            }
            return file == null ? new Router.Reply(404, "text/plain", new byte[0]) : new Router.Reply(200, "image/jpeg", file);
        });

        // Web pages the app's WebView opens, by their path under h5/; the rule pages goods and activities name
        // (ruleHandlerScript), by their whole path (js/...).
        Router.Handler webPage = req -> {
            JsonObject page = s.find("webPages", "path", req.path.startsWith("h5/") ? req.path.substring("h5/".length()) : req.path);
            if (page == null) {
                return new Router.Reply(404, "text/html;charset=UTF-8", "<h1>404</h1>".getBytes(StandardCharsets.UTF_8));
            }
            String html = "<html><head><title>" + State.str(page, "title") + "</title></head><body>"
                    + State.str(page, "body") + "</body></html>";
            return new Router.Reply(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        };
        r.get("h5/*", webPage);
        r.get("js/*", webPage);
    }

    /** Uploaded pictures by name (the stand-in's picture store). */
    static final java.util.Map<String, byte[]> UPLOADS = new java.util.HashMap<>();

    /** The parts of a multipart/form-data body by their names. */
    static java.util.Map<String, byte[]> multipart(Req req) throws IOException {
        java.util.Map<String, byte[]> parts = new java.util.HashMap<>();
        String type = String.valueOf(req.header("Content-Type"));
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return parts;
        }
        byte[] body = req.body();
        byte[] delimiter = ("--" + type.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String d = new String(delimiter, StandardCharsets.ISO_8859_1);
        for (int at = text.indexOf(d); at >= 0; ) {
            int next = text.indexOf(d, at + d.length());
            if (next < 0) {
                break;
            }
            String part = text.substring(at + d.length(), next);
            int head = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, Math.max(head, 0)));
            if (head >= 0 && name.find()) {
                String value = part.substring(head + 4, part.length() - 2);
                parts.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
            }
            at = next;
        }
        return parts;
    }

    /** Where the release's package is and the MD5 it is published with (a row may name its own). */
    static void addPackage(Req req, JsonObject release) {
        String version = State.str(release, "versionName");
        release.addProperty("downloadUrl", req.baseUrl() + "apk/" + version + ".apk");
        if (!release.has("md5")) {
            release.addProperty("md5", md5(apk(version)));
        }
    }

    /** A release's package: a small archive naming its version. */
    static byte[] apk(String version) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                ZipEntry entry = new ZipEntry("assets/release.txt");
                entry.setTime(0);
                zip.putNextEntry(entry);
                zip.write(("com.galbeto.fauna " + version + "\n").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A WeexFileInfo: where the file is (plain and packed) and the MD5 of its content. */
    static JsonObject fileInfo(Req req, JsonObject page) {
        String name = State.str(page, "name");
        JsonObject info = new JsonObject();
        info.addProperty("name", name);
        info.addProperty("type", "weex");
        info.addProperty("ver", State.str(page, "ver"));
        // A row may name the MD5 it was published with; else it is the content's.
        info.addProperty("md5", page.has("md5") ? State.str(page, "md5") : md5(content(page)));
        info.addProperty("downloadMode", State.str(page, "downloadMode"));
        info.addProperty("path", req.baseUrl() + "weex/" + name);
        info.addProperty("bz2Path", req.baseUrl() + "weex/" + name + ".bz2");
        return info;
    }

    static byte[] content(JsonObject page) {
        return State.str(page, "content").getBytes(StandardCharsets.UTF_8);
    }

    static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] bz2(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (BZip2CompressorOutputStream bz = new BZip2CompressorOutputStream(out)) {
            bz.write(data);
        }
        return out.toByteArray();
    }
}
