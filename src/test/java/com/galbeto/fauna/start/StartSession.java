/*
 * Runs an interactive session of the app inside Robolectric, with native graphics and a 360 by 740
 * dp screen. It starts an AppDriver, launches the app, then reads standard input one line at a
 * time. The first word of each line picks an AppDriver call, and the session prints the resulting
 * screen description or a short answer. A failing command is printed and the loop goes on. The
 * session ends on quit or at end of input, and the driver's server is stopped either way.
 */
package com.galbeto.fauna.start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/** The interactive start (run by Start.main, not by surefire): commands on standard input. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartSession {
    /**
     * Printed once at start and again for any unknown command word; each command word it lists has
     * a case in the switch below.
     */
    static final String HELP = "commands: screen | views | touch <id or text> | tap <id or text> | press <id or text> | type <id or hint> <text> | pick <list id> <row> | swipe <pager or wheel id> | scrub <id> | back | link <url> | push <umeng|mi|huawei> <json> | callback <wechat|wechatpay|dingtalk> | broadcast <action> [key=value ...] | im <sender> <text or JSON> | imroom <group> <JSON> | imlogin | camera <text (shown as a QR code)> | photo <name (a screen that asked the camera app for a picture gets it)> | gallery <photo name> | shot <file.png> | wait | quit\n"
            + "page scripts: weex <module> <method> <args> | js <method> <args> | bridge <json message(s)>  (args: words, \"quoted text\" or JSON)";

    @Test
    public void session() throws Exception {
        AppDriver app = new AppDriver();
        System.out.println("server stand-in at " + app.server.getBaseUrl());
        app.launch();
        System.out.println(app.describe());
        System.out.println(HELP);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        System.out.print("> ");
        System.out.flush();
        while ((line = in.readLine()) != null) {
            // Splits into at most three parts: the command, its first word and the untouched rest,
            // so trailing JSON or text with spaces stays whole in w[2]. Commands that need a part
            // the line lacks throw, and the catch reports it.
            String[] w = line.trim().split("\\s+", 3);
            try {
                switch (w[0]) {
                    case "": break;
                    case "quit": app.server.stop(); return;
                    case "screen": System.out.println(app.describe()); break;
                    case "views": app.drawn(); System.out.println(ScreenCheck.views(app.top()) + "faults:\n" + String.join("\n", ScreenCheck.faults(app.top()))); break;
                    // Free-text commands cut their argument from the trimmed line by the length of
                    // the command word instead of using w[1], so ids or texts with spaces pass
                    // through: "touch a b" looks up "a b".
                    case "touch": System.out.println(app.touch(line.trim().substring(5).trim()) ? app.describe() : "not shown, or another view takes the touch"); break;
                    case "tap": AppDriver.nextTap(); System.out.println(app.tap(line.trim().substring(4).trim()) ? app.describe() : "no such view"); break;
                    case "press": System.out.println(app.press(line.trim().substring(5).trim()) ? app.describe() : "no such view"); break;
                    case "type": {
                        String rest = line.trim().substring(4).trim();
                        // The text to type is the last word and the field is everything before it,
                        // so "type a b c" types "c" into "a b". With no space, cut is -1 and type
                        // is never called.
                        int cut = rest.lastIndexOf(' ');
                        String text = rest.substring(cut + 1);
                        // "" empties the field.
                        System.out.println(cut > 0 && app.type(rest.substring(0, cut).trim(), "\"\"".equals(text) ? "" : text) ? "ok" : "no such field");
                        break;
                    }
                    // The row must be a plain integer; anything else throws NumberFormatException,
                    // which the catch prints.
                    case "pick": System.out.println(app.pick(w[1], Integer.parseInt(w[2])) ? app.describe() : "no such list"); break;
                    case "swipe": System.out.println(app.swipe(w[1]) ? app.describe() : "no such pager"); break;
                    case "scrub": System.out.println(app.scrub(w[1]) ? app.describe() : "no such view"); break;
                    case "back": app.back(); System.out.println(app.describe()); break;
                    case "link": app.deepLink(w[1]); System.out.println(app.describe()); break;
                    case "push": app.tapPush(w[1], w[2]); System.out.println(app.describe()); break;
                    case "callback": app.outsideAppCallsBack(w[1]); System.out.println(app.describe()); break;
                    case "broadcast": {
                        java.util.Map<String, String> extras = new java.util.LinkedHashMap<>();
                        // Each word splits at its first '=': "id=5" becomes id → 5, while a word
                        // without '=' gets the empty key and itself as value. The LinkedHashMap
                        // keeps the given order, and a repeated key keeps its last value.
                        for (String kv : words(w.length > 2 ? w[2] : "")) extras.put(kv.substring(0, Math.max(0, kv.indexOf('='))), kv.substring(kv.indexOf('=') + 1));
                        List<String> reached = app.broadcast(w[1], extras);
                        System.out.println("received by: " + (reached.isEmpty() ? "no receiver" : String.join(", ", reached)) + "\n" + app.describe());
                        break;
                    }
                    case "im": app.imMessage(w[1], w[2]); System.out.println(app.describe()); break;
                    case "imroom": app.imRoom(w[1], w[2]); System.out.println(app.describe()); break;
                    case "imlogin": app.imSignInElsewhere(); System.out.println(app.describe()); break;
                    case "photo": {
                        String name = line.trim().substring(5).trim();
                        // A screen waiting for the camera app takes the named photo at once;
                        // otherwise the photo is only saved, for a later gallery pick.
                        if (app.cameraAppTakes(name)) System.out.println(app.describe());
                        else { app.takePhoto(name); System.out.println("photo saved"); }
                        break;
                    }
                    case "gallery": System.out.println(app.galleryPicks(line.trim().substring(7).trim()) ? app.describe() : "no picture asked for, or no such photo"); break;
                    case "camera": System.out.println(app.cameraSees(line.trim().substring(6).trim()) ? app.describe() : "no camera open"); break;
                    case "shot": app.shot(w[1]); System.out.println("saved " + w[1]); break;
                    case "weex": {
                        // The first two words are module and method and the rest are arguments.
                        // words() keeps quoted text and JSON whole, and fewer than two words
                        // throws into the catch.
                        List<String> a = words(line.trim().substring(4));
                        Object r = app.weex(a.get(0), a.get(1), a.subList(2, a.size()));
                        System.out.println((r == null ? "" : "returned: " + r + "\n") + app.describe());
                        break;
                    }
                    case "js": {
                        List<String> a = words(line.trim().substring(2));
                        Object r = app.js(a.get(0), a.subList(1, a.size()));
                        System.out.println((r == null ? "" : "returned: " + r + "\n") + app.describe());
                        break;
                    }
                    case "bridge": app.bridge(line.trim().substring(6).trim()); System.out.println(app.describe()); break;
                    // Waits half a second of real time before settle, then prints the screen.
                    case "wait": Thread.sleep(500); app.settle(); System.out.println(app.describe()); break;
                    default: System.out.println(HELP);
                }
            } catch (Exception e) {
                // The exception is printed as one line; setting the FAUNA_TRACE environment
                // variable adds its stack trace.
                System.out.println("error: " + e); if (System.getenv("FAUNA_TRACE") != null) e.printStackTrace(System.out);
            }
            System.out.print("> ");
            System.out.flush();
        }
        // Reached at end of input; quit returns earlier, after stopping the server itself.
        app.server.stop();
    }

    /** Splits on spaces, keeping "quoted text" (unquoted) and JSON objects or arrays whole. */
    static List<String> words(String line) {
        List<String> out = new ArrayList<>();
        StringBuilder w = new StringBuilder();
        // depth counts open braces and brackets outside quotes, and spaces split words only at
        // depth 0, so JSON containing spaces stays one word.
        int depth = 0;
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (quoted) {
                // Inside quotes a backslash takes the next character literally. Quotes and
                // backslashes are kept only inside JSON, so its text stays valid; at depth 0 they
                // are dropped, and "a b" in quotes yields the word a b.
                if (c == '\\' && i + 1 < line.length()) { if (depth > 0) w.append(c); w.append(line.charAt(++i)); }
                else if (c == '"') { quoted = false; if (depth > 0) w.append(c); }
                else w.append(c);
            } else if (c == '"') {
                quoted = true;
                if (depth > 0) w.append(c);
            } else if (Character.isWhitespace(c) && depth == 0) {
                if (w.length() > 0) out.add(w.toString());
                w.setLength(0);
            } else {
                if (c == '{' || c == '[') depth++;
                if (c == '}' || c == ']') depth--;
                w.append(c);
            }
        }
        // A quote still open at the end adds what it held, even if that is nothing. Example: a "b
        // c" {"k": "v w"} gives a, b c and {"k": "v w"}.
        if (w.length() > 0 || quoted) out.add(w.toString());
        return out;
    }
}
