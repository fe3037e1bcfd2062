// Stand-in for the shop's server: one JSESSIONID session (anonymous until login).
package com.galbeto.fauna.server;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Session {
    public final String id;
    /** The logged-in account id, null while anonymous. */
    public Long userId;
    /** The text of the last image captcha shown to this client. */
    public String captcha;
    /** Modal types this client closed (modalList leaves them out). */
    public final Set<String> closedModals = new HashSet<>();
    /** Free per-session values for other areas. */
    public final Map<String, Object> attrs = new HashMap<>();
    /** When the client last used the session; one idle longer than fauna.sessionIdleSeconds (30 min) expires. */
    long lastSeen = System.currentTimeMillis();

    boolean expired() {
        return System.currentTimeMillis() - lastSeen > Long.getLong("fauna.sessionIdleSeconds", 1800) * 1000;
    }

    Session(String id) {
        this.id = id;
    }
}
