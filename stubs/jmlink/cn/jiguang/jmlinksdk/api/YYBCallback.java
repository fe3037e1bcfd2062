// Stand-in for the JIGUANG JMLink deep-link SDK's YYBCallback: result of the app-store (YYB) deferred link check.
package cn.jiguang.jmlinksdk.api;

public interface YYBCallback {
    void onSuccess();

    void onFailed();
}
