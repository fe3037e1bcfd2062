/*
 * Declares the methods that an implementing object offers to H5 pages. Most are void actions
 * taking strings or nothing; the rest are getters returning String, boolean or int values to the
 * page. Several names come as overloads with different parameter counts, such as viewGoodsDetail
 * with and without an origin, so an implementation must supply every form.
 */
package com.galbeto.fauna.jsbridge;

/**
 * H5 页面通过 window.Fauna 调用的原生方法
 */
public interface FaunaJavaScriptInterface {
    void startShake();
    void stopShake();
    void log(String logString);
    void setScreenOrientation(String orientation);
    void setTitle(String title);
    void share(String title, String text, String url, String imgUrl);
    void jumpToSearch(String type);
    void jumpToSpuDetail(String spuId);
    void jumpToSpuDetail(String spuId, String origin);
    void jumpToStoreDetail(String storeId);
    void jumpToTopicDetail(String id);
    void viewGoodsDetail(String goodsId, String origin);
    void viewGoodsDetail(String goodsId);
    void viewActivityGoodsDetail(String goodsId, String origin);
    void viewActivityGoodsDetail(String goodsId);
    void showToast(String message);
    void showDialogJumpToPC(String alertWord);
    void showDialogAndClose(String alertWord);
    void jumpToPersonalCenter();
    void copyText(String text);
    void jumpToMap();
    void login();
    String getSessionId(String key);
    String getSessionId();
    String getNativeInfo();
    /**
     * The only method returning boolean.
     */
    boolean isLogin();
    String getJPushRegId();
    /**
     * One of the two methods returning int; the other is getUserId.
     */
    int getChooseCityId();
    String getDeviceId();
    String getOsVersion();
    String getVersion();
    String getSystem();
    String getSystemName();
    int getUserId();
    void jumpToOfficialWebsite();
    void call(String phoneNumber);
    void jumpToGallery(String postData);
    void finishCurrentView();
    String getUserType();
    void balanceActivityOrder(String postData);
    void balanceActivityOrder(String postData, String _origin);
    void balanceBulkOrder(String postData, String source);
    void changeUrl(String targetUrl, String title);
    void balanceBulkOrder(String postData, String source, String title);
    void jumpToOrderComplete(String from);
    void jumpToMainView();
    void jumpToCoupon();
    void jumpToMyOrderList();
    void hideRefreshItem();
    void jumpToAnywhere(String target, String extra);
    void openCameraByType(String type);
    /**
     * The only method taking an Object; all the others take String parameters or none.
     */
    void postData(Object msg);
    void scan();
    void jumpToCredit();
    void scrollToTop();
    void jumpToActivity(String activityKind, String activityKey);
    void jumpToGgl();
    void jumpToAnnualFeeResult(String annual);
}
