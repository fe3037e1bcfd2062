package com.galbeto.fauna.start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/** The interactive start (run by Start.main, not by surefire): commands on standard input. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartSession {
    static final String HELP = "commands: screen | tap <id or text> | type <id or hint> <text> | pick <list id> <row> | swipe <pager id> | back | link <url> | shot <file.png> | wait | quit";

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
            String[] w = line.trim().split("\\s+", 3);
            try {
                switch (w[0]) {
                    case "": break;
                    case "quit": app.server.stop(); return;
                    case "screen": System.out.println(app.describe()); break;
                    case "tap": System.out.println(app.tap(line.trim().substring(4).trim()) ? app.describe() : "no such view"); break;
                    case "type": {
                        String rest = line.trim().substring(4).trim();
                        int cut = rest.lastIndexOf(' ');
                        System.out.println(cut > 0 && app.type(rest.substring(0, cut).trim(), rest.substring(cut + 1)) ? "ok" : "no such field");
                        break;
                    }
                    case "pick": System.out.println(app.pick(w[1], Integer.parseInt(w[2])) ? app.describe() : "no such list"); break;
                    case "swipe": System.out.println(app.swipe(w[1]) ? app.describe() : "no such pager"); break;
                    case "back": app.back(); System.out.println(app.describe()); break;
                    case "link": app.deepLink(w[1]); System.out.println(app.describe()); break;
                    case "shot": app.shot(w[1]); System.out.println("saved " + w[1]); break;
                    case "wait": Thread.sleep(500); app.settle(); System.out.println(app.describe()); break;
                    default: System.out.println(HELP);
                }
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
            System.out.print("> ");
            System.out.flush();
        }
        app.server.stop();
    }
}
