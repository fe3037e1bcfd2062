// Stand-in for the Weex devtools' NetworkEventReporterManager: no inspector is attached, so there is no reporter.
package com.taobao.weex.devtools.inspector.network;

public class NetworkEventReporterManager {
    private static NetworkEventReporter reporter;

    public static NetworkEventReporter get() {
        return reporter;
    }

    public static void set(NetworkEventReporter eventReporter) {
        reporter = eventReporter;
    }
}
