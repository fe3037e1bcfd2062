/*
 * Rewrites each outgoing OkHttp request before passing it down the chain. It sets User-Agent and
 * Cookie when they are given, then fixed Accept headers, then the caller's extra headers. A GET
 * request also gets a _t query parameter holding the current time in milliseconds, unless its URL
 * already has one. The three inputs are fixed at construction and reused for every request.
 */
package com.galbeto.fauna.api.base;

import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Description: 拦截器，设置请求头，并为GET请求添加时间戳参数
 */

public class UserAgentInterceptor implements Interceptor {

    private static final String TIMESTAMP_KEY = "_t";

    private String userAgent;

    private String cookie;

    private Map<String, String> headers;

    public UserAgentInterceptor(String userAgent, String cookie, Map<String, String> headers) {
        this.userAgent = userAgent;
        this.cookie = cookie;
        this.headers = headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder builder = originalRequest.newBuilder();

        // header() replaces any existing value, so these override the request's own; an empty or
        // null string leaves the request as it was.
        if (!TextUtils.isEmpty(userAgent)) {
            builder.header("User-Agent", userAgent);
        }

        if (!TextUtils.isEmpty(cookie)) {
            builder.header("Cookie", cookie);
        }
        builder.header("Accept", "*/*");
        builder.header("Accept-Language", "zh-cn");

        // Runs after the fixed headers, so a map entry named Accept overrides them; entries with
        // null values are skipped.
        if (null != headers && !headers.isEmpty()) {
            List<String> headerKeys = new ArrayList<>(headers.keySet());
            for (String headerK : headerKeys) {
                if (headers.get(headerK) != null)
                    builder.header(headerK, headers.get(headerK));
            }
        }

        Request newRequest = builder.build();

        // Matches the method name ignoring case, and other methods keep their URL. For example,
        // GET /list?page=2 becomes /list?page=2&_t=<millis>, while /list?_t=5 is sent unchanged.
        if (newRequest.method().compareToIgnoreCase("get") == 0) {
            HttpUrl httpUrl = null;
            if (originalRequest.url().queryParameter(TIMESTAMP_KEY) == null) {

                httpUrl = originalRequest.url()
                        .newBuilder()
                        .addQueryParameter(TIMESTAMP_KEY, String.valueOf(System.currentTimeMillis()))
                        .build();
            } else {
                httpUrl = originalRequest.url();
            }
            newRequest = builder.url(httpUrl).build();
        }

        return chain.proceed(newRequest);
    }
}
