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
     * Changing this value makes cookies serialized earlier fail to read back with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 6374381323722046732L;

    private transient Cookie decodedCookie;

    /**
     * Transient and set only in the constructor, so it is null in an instance produced by
     * deserialization; that instance carries decodedCookie instead.
     */
    private final transient Cookie cookie;

    public SerializableHttpCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    /**
     * Reads two objects, a long, two objects and four booleans, in exactly the order writeObject
     * writes them; changing one side alone breaks every stored cookie.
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
                .c(name)
                .e(value)
                .a(expiresth);

        // hostOnly decides which of the two builder calls receives the domain.
        if (hostOnly) {
            builder = builder.b(domain);
        } else {
            builder = builder.a(domain);
        }

        builder = builder.d(path);
        if (secure) {
            builder = builder.c();
        }
        if (httpOnly) {
            builder = builder.b();
        }
        decodedCookie = builder.a();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // Requires a non-null cookie; a null one throws NullPointerException here.
        out.writeObject(cookie.e());
        out.writeObject(cookie.i());
        out.writeLong(cookie.b());
        out.writeObject(cookie.a());
        out.writeObject(cookie.f());
        out.writeBoolean(cookie.h());
        out.writeBoolean(cookie.d());
        out.writeBoolean(cookie.c());
        out.writeBoolean(cookie.g());
    }

    /**
     * Returns the rebuilt cookie after deserialization, otherwise the one given to the
     * constructor.
     */
    public Cookie getCookie() {
        Cookie result = cookie;
        if (decodedCookie != null) {
            result = decodedCookie;
        }
        return result;
    }
}
