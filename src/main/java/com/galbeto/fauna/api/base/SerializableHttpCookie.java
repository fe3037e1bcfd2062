/*
 * Carries an OkHttp Cookie through Java serialization by writing its attributes by hand.
 * writeObject streams the wrapped cookie's name, value, expiry, domain, path and four flags.
 * readObject reads them back in the same order and builds a new Cookie, which it stores in a
 * separate field. getCookie returns the rebuilt cookie when one exists and the constructor's
 * cookie otherwise.
 */
package com.galbeto.fauna.api.base;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

/**
 * Description: 序列化Cookie
 */

public class SerializableHttpCookie implements Serializable {

    /**
     * Kept fixed so cookies written earlier can still be read; changing it makes old streams fail
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 6374381323722046732L;

    /**
     * Set only by readObject, because the final cookie field cannot be assigned there.
     */
    private transient Cookie decodedCookie;

    private final transient Cookie cookie;

    public SerializableHttpCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    /**
     * Must read in exactly the order writeObject writes; any mismatch misreads every later field.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresth = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        boolean persistent = in.readBoolean();

        Cookie.Builder builder = new Cookie.Builder()
                .name(name)
                .value(value);
        // Expiry is written for every cookie but applied only to persistent ones, so a session
        // cookie comes back without an expiry.
        if (persistent) {
            builder = builder.expiresAt(expiresth);
        }

        // A cookie stored for a.example.com with hostOnly true is rebuilt through hostOnlyDomain,
        // so it still matches only that host and not its subdomains.
        if (hostOnly) {
            builder = builder.hostOnlyDomain(domain);
        } else {
            builder = builder.domain(domain);
        }

        builder = builder.path(path);
        if (secure) {
            builder = builder.secure();
        }
        if (httpOnly) {
            builder = builder.httpOnly();
        }
        decodedCookie = builder.build();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookie.name());
        out.writeObject(cookie.value());
        out.writeLong(cookie.expiresAt());
        out.writeObject(cookie.domain());
        out.writeObject(cookie.path());
        out.writeBoolean(cookie.secure());
        out.writeBoolean(cookie.httpOnly());
        out.writeBoolean(cookie.hostOnly());
        out.writeBoolean(cookie.persistent());
    }

    /**
     * After deserialization the constructor's cookie is null, so the rebuilt one is returned
     * instead.
     */
    public Cookie getCookie() {
        Cookie result = cookie;
        if (decodedCookie != null) {
            result = decodedCookie;
        }
        return result;
    }
}
