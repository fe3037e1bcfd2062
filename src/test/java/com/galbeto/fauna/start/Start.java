package com.galbeto.fauna.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/** Entry of README's start command: runs the interactive session in Robolectric. */
public class Start {
    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(StartSession.class);
        r.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
