/*
 * Bridges OkHttp's cookie callbacks to a PersistentCookieStore: cookies from each response are
 * added to the store under that response's URL, and each request gets whatever the store returns
 * for its URL.
 */
package com.galbeto.fauna.api.base;

import com.galbeto.fauna.config.FaunaApplicationLike;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieManager implements CookieJar {
    private final PersistentCookieStore cookieStore;

    /**
     * The default store is built from FaunaApplicationLike.mContext, so that context must be set
     * before this constructor runs.
     */
    public CookieManager() {
        cookieStore = new PersistentCookieStore(FaunaApplicationLike.mContext);
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        if (cookies != null && cookies.size() > 0) {
            for (Cookie item : cookies) {
                if (cookieStore != null) {
                    cookieStore.add(url, item);
                }
            }
        }
    }

    @Override
    public List<Cookie>loadForRequest(HttpUrl url) {
        return cookieStore.get(url);
    }

    public CookieManager(PersistentCookieStore cookieStore) {
        this.cookieStore = cookieStore;
    }
}
