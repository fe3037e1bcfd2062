// Stand-in for the JIGUANG JMLink deep-link SDK's JMLinkAPI: routes a link to the manifest activity whose
// @JMLinkRouter keys hold the link's "mlink" parameter (else its host), or to the @JMLinkDefaultRouter activity;
// the link's parameters reach that activity as its string extras.
package cn.jiguang.jmlinksdk.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import cn.jiguang.jmlinksdk.api.annotation.JMLinkDefaultRouter;
import cn.jiguang.jmlinksdk.api.annotation.JMLinkRouter;

import java.util.HashMap;
import java.util.Map;

public class JMLinkAPI {
    private static final JMLinkAPI INSTANCE = new JMLinkAPI();
    private final Map<String, Class<?>> routes = new HashMap<>();
    private Class<?> defaultRoute;
    private Context context;
    private boolean debug;

    public static JMLinkAPI getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setDebugMode(boolean debug) {
        this.debug = debug;
    }

    public void registerWithAnnotation() {
        if (context == null) {
            return;
        }
        try {
            ActivityInfo[] activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo info : activities == null ? new ActivityInfo[0] : activities) {
                Class<?> cls;
                try {
                    cls = Class.forName(info.name, false, JMLinkAPI.class.getClassLoader());
                } catch (ClassNotFoundException e) {
                    continue;
                }
                JMLinkRouter router = cls.getAnnotation(JMLinkRouter.class);
                if (router != null) {
                    for (String key : router.keys()) {
                        routes.put(key, cls);
                    }
                }
                if (cls.isAnnotationPresent(JMLinkDefaultRouter.class)) {
                    defaultRoute = cls;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("JMLink", e);
        }
    }

    public void router(Uri uri) {
        if (context == null || uri == null) {
            return;
        }
        String key = uri.getQueryParameter("mlink");
        Class<?> target = routes.get(key != null ? key : uri.getHost());
        if (target == null) {
            target = defaultRoute;
        }
        if (debug) {
            Log.d("JMLink", uri + " -> " + target);
        }
        if (target != null) {
            Intent intent = new Intent(context, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            for (String name : uri.getQueryParameterNames()) {
                intent.putExtra(name, uri.getQueryParameter(name));
            }
            context.startActivity(intent);
        }
    }

    /** No app-store install link is ever pending here. */
    public void checkYYB(YYBCallback callback) {
        // Always answers onFailed at once and makes no request. The JMLink SDK instead checks
        // whether the app was installed from a link, and can answer onSuccess.
        if (callback != null) {
            callback.onFailed();
        }
    }
}
