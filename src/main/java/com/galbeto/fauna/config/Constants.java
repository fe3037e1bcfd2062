/*
 * Holds the app's shared string keys, intent action names, URLs, status codes and plain integer
 * values as public static finals. Strings and ints here are compile-time constants, so Java copies
 * their values into every class that uses them, and after changing one all users must be
 * recompiled. Only displayMetrics is a shared mutable object rather than a constant value.
 */
package com.galbeto.fauna.config;

import android.util.DisplayMetrics;

/**
 * Only static members are declared, so nothing here depends on an instance.
 */
public class Constants {

    public static final String deleteTopicSuccess = "delete_topic_succ";
    public static final String refreshTopicListAction = "refresh_topic_list_action";
    /**
     * These two action strings carry the package name as a prefix, unlike most actions below; a
     * broadcast sender and receiver match only when both use the exact same string.
     */
    public static final String updateApkAction = "com.galbeto.fauna.action_update_apk";
    public static final String patchAction = "com.galbeto.fauna.action_patch";
    /**
     * Ends with a slash, so a file name can be appended directly to get a path under it.
     */
    public static final String patchServerUrl = "http://10.88.15.11:8080/fauna/patch/";
    /**
     * The value closes the part name, adds a filename attribute and ends inside an opened quote,
     * so a caller appends the file name and then a closing quote.
     */
    public static final String multipartFilenameHeader = "file\"; filename=\"";
    /**
     * Keys for intent extras; a value put under one key can only be read back with the same key.
     */
    public static final String isFromPush = "is_from_push";
    public static final String notificationId = "notificationId";
    public static final String extraData = "extra_data";
    public static final String extraPickData = "extra_pick_data";
    public static final String extraCurrentPic = "extra_current_pic";
    public static final String extraLastPic = "extra_last_pic";
    public static final String extraTotalPic = "extra_total_pic";
    /**
     * Each base URL here ends with a slash, so a relative path with no leading slash, such as
     * regProtocolPath, can be appended straight on.
     */
    public static final String imageBaseUrl = "https://img0.shop.example/";
    public static final String testImageBaseUrl = "http://img0-test.shop.example/";
    public static final String serverBaseUrl = "http://203.0.113.10:5580/";
    public static final String siteBaseUrl = "https://www.shop.example/";
    public static final String wwwBaseUrl = "http://www.shop.example/";
    public static final String mobileTestBaseUrl = "https://m-test.shop.example/";
    /**
     * Bare host names with no scheme, port or slash; mobileTestHost equals the host part of
     * mobileTestBaseUrl, and wwwHost that of wwwBaseUrl and siteBaseUrl.
     */
    public static final String mobileTestHost = "m-test.shop.example";
    public static final String wwwHost = "www.shop.example";
    /**
     * Same value as goodsDetailTag, so a string comparison cannot tell which of the two constants
     * produced it.
     */
    public static final String goodsDetailPage = "goodsDetail";
    /**
     * Unlike the other path constants, this one begins with a slash, so appending it to a base URL
     * that ends in a slash gives two slashes in a row.
     */
    public static final String walletContractPath = "/fauna/loan/walletContract";
    public static final String selectCarResultAction = "select_car_result_action";
    /**
     * Channel names, compared as exact, case-sensitive strings.
     */
    public static final String faunaBChannel = "fauna-b";
    public static final String jpushChannel = "jpush";
    public static final String miPushChannel = "miPush";
    public static final String hwPushChannel = "hwPush";
    public static final String umengChannel = "umeng";
    public static final String regProtocolPath = "fauna/user/regProtocol";
    public static final String vipIndexPath = "fauna/vip/index";
    public static final String logisticSelfDefinedPath = "fauna/express/logisticSelfDefined";
    public static final String saleAreaGuidePath = "fauna/warehouse/saleAreaGuide";
    public static final String privacyPolicyUrl = "https://www.shop.example/w/policy/privacy/shop/";
    public static final String activityGoods = "activityGoods";
    /**
     * allPlatform and allOrderStatus hold the same value as each other and as the initial
     * BuildInfo.PLATFORM, so equal strings from any of them compare equal.
     */
    public static final String allPlatform = "all";
    public static final String allOrderStatus = "all";
    public static final String applyCustSer = "applyCustSer";
    /**
     * Payment-method identifiers; each is a distinct case-sensitive string, so a value matches
     * only the constant spelled exactly the same.
     */
    public static final String bill99Alipay = "bill99Alipay";
    public static final String bill99WechatPay = "bill99WechatPay";
    public static final String buyAgain = "buyAgain";
    public static final String buyerDelayReceiveTime = "buyerDelayReceiveTime";
    public static final String buyerEvaluate = "buyerEvaluate";
    public static final String buyerOrderSearchHistory = "buyerOrderSearchHistory";
    /**
     * cancelOperation and cancelAction share the value "cancel" and are interchangeable wherever
     * they are compared by value.
     */
    public static final String cancelOperation = "cancel";
    public static final String cancelOrder = "cancelOrder";
    public static final String cancelApply = "cancelApply";
    public static final String cmbPay = "cmbPay";
    public static final String confirmAmount = "confirmAmount";
    public static final String confirmRefund = "confirmRefund";
    public static final String createExpress = "createExpress";
    public static final String creditWechatPay = "creditWechatPay";
    public static final String delaySendTime = "delaySendTime";
    public static final String depositPay = "depositPay";
    public static final String expedite = "expedite";
    public static final String expire = "expire";
    public static final String fillInLogistics = "fillInLogistics";
    public static final String alipayType = "alipay";
    public static final String freeType = "free";
    public static final String goPay = "goPay";
    public static final String hzBankAlipay = "hzBankAlipay";
    public static final String hzBankWechatPay = "hzBankWechatPay";
    public static final String insuranceActivity = "insuranceActivity";
    public static final String invoiceApply = "invoiceApply";
    public static final String invoiceUpdate = "invoiceUpdate";
    public static final String lianlianAlipay = "lianlianAlipay";
    public static final String lianlianBalance = "lianlianBalance";
    public static final String lianlianQuickPay = "lianlianQuickPay";
    public static final String lianlianWechatPay = "lianlianWechatPay";
    public static final String lianlianPay = "lianlianPay";
    public static final String loanPay = "loanPay";
    public static final String transferPay = "transferPay";
    public static final String yeepay = "yeepay";
    public static final String wechatPay = "wechatPay";
    public static final String modifyPrice = "modifyPrice";
    public static final String notReceipt = "notReceipt";
    public static final String offlinePay = "offlinePay";
    public static final String orderSuccess = "orderSuccess";
    public static final String personalCenter = "personal_center";
    public static final String personalReceiveAction = "personal_receive_action";
    public static final String cartCenter = "cartCenter";
    public static final String storeCenter = "storeCenter";
    public static final String userCenter = "userCenter";
    public static final String pageFrom = "pageFrom";
    public static final String preSale = "preSale";
    /**
     * Values spelled like simple class names; they are plain strings, so renaming a class does not
     * update them.
     */
    public static final String preparePayActivity = "PreparePayActivity";
    public static final String yeePayActivity = "YeePayActivity";
    public static final String tradePayActivity = "TradePayActivity";
    public static final String walletTopUpActivity = "WalletTopUpActivity";
    public static final String installmentApplyStepOneActivity = "InstallmentApplyStepOneActivity";
    public static final String installmentRecordActivity = "InstallmentRecordActivity";
    public static final String productCategory = "product_category";
    public static final String queryCartNumber = "queryCartNumber";
    public static final String agreeReturn = "agreeReturn";
    public static final String refuseReturn = "refuseReturn";
    public static final String receiveReturnGoods = "receiveReturnGoods";
    public static final String receivedRefund = "receivedRefund";
    public static final String returnGoods = "returnGoods";
    public static final String heartReceiveAction = "heart_receive_action";
    public static final String refreshPersonalOrdersNumberAction = "refreshPersonalOrdersNumberAction";
    public static final String refreshShopOrdersNumberAction = "refreshShopOrdersNumberAction";
    public static final String refreshCreditInfoAction = "refreshCreditInfoAction";
    public static final String refreshOrderListAfterLogisticsAction = "refres_order_list_action_after_logitics";
    public static final String refreshTradeAction = "refresh_trade_action";
    public static final String refreshPersonalBaseInfo = "refresh_personal_base_info";
    public static final String sellerDelayReceiveTime = "sellerDelayReceiveTime";
    public static final String selectAmount = "selectAmount";
    public static final String sellerEvaluate = "sellerEvaluate";
    public static final String sale = "sale";
    public static final String soldOut = "soldOut";
    public static final String shoppingCart = "shopping_cart";
    public static final String storeManagement = "store_management";
    public static final String shopManagementAction = "shop_management_action";
    /**
     * Upper case here and lower case in the neighbouring actions; action matching is
     * case-sensitive, so the exact value must be kept.
     */
    public static final String mainRefreshAction = "MAIN_REFRESH_ACTION";
    public static final String mainPageRefreshAction = "main_page_refresh_action";
    public static final String mainPageGifDownloadAction = "main_page_gif_download_action";
    /**
     * Receivers match on the string value, not on the field name, so the value is what must stay
     * fixed.
     */
    public static final String proxySendAction = "sqProxSendAction";
    public static final String userAddress = "userAddress";
    public static final String receive = "receive";
    public static final String returnProgress = "returnProgress";
    public static final String appeal = "appeal";
    public static final String modifyApply = "modifyApply";
    public static final String send = "send";
    public static final String setNotOnSale = "setNotOnSale";
    public static final String returnAddress = "returnAddress";
    /**
     * Upper-case status codes, compared with equals and case-sensitive; the name's letters are
     * used as they stand.
     */
    public static final String yfkStatus = "YFK";
    public static final String ywcStatus = "YWC";
    public static final String refunding = "refunding";
    public static final String sqzxStatus = "SQZX";
    public static final String dfkStatus = "DFK";
    public static final String setOnSale = "setOnSale";
    public static final String spus = "spus";
    /**
     * Full absolute icon URLs, not built from imageBaseUrl, so changing imageBaseUrl leaves them
     * as they are.
     */
    public static final String suihaoIconUrl = "http://img0.shop.example/invoiceImg/common/ioc_suihao.png";
    public static final String dizhiIconUrl = "http://img0.shop.example/invoiceImg/common/ioc_dizhi.png";
    public static final String mingchengIconUrl = "http://img0.shop.example/invoiceImg/common/ioc_mingcheng.png";
    public static final String createPartsHistoryKey = "createPartsHistoryKey";
    public static final String orderLogiticsHistoryKey = "orderLogiticsHistoryKey";
    public static final String wechatPayResultAction = "wechat_pay_result";
    public static final String wechatShareResultAction = "wechat_share_result";
    public static final String dingtalkShareResultAction = "dingtalk_share_result";
    public static final String weexFileDownResult = "weexFileDownResult";
    public static final String weexCanvasResultAction = "weex_canvas_result";
    public static final String mainTag = "main";
    public static final String categoryTag = "category";
    public static final String webViewTag = "webView";
    public static final String storeOrderSearchHistory = "storeOrderSearchHistory";
    public static final String yfhStatus = "YFH";
    public static final String yshStatus = "YSH";
    public static final String returnAgree = "returnAgree";
    public static final String returnDisagree = "returnDisagree";
    public static final String dfhStatus = "DFH";
    public static final String wfkStatus = "WFK";
    public static final String activityTag = "activity";
    public static final String findCarSparePartsAction = "find_car_spare_parts_action";
    public static final String codVip = "CODVIP";
    public static final String singleImageType = "singleImage";
    public static final String multipleImageType = "multilpleImage";
    public static final String cityReceiverAction = "city_receiver_action";
    public static final String cartReceiverAction = "cart_receiver_action";
    public static final String loginReceiverAction = "login_receiver_action";
    public static final String loginSuccessReceiverAction = "login_success_receiver_action";
    public static final String loginCancelReceiverAction = "login_cancel_receiver_action";
    public static final String absence = "absence";
    public static final String action = "action";
    public static final String cancelAction = "cancel";
    public static final String chooseOtherType = "chooseOtherType";
    public static final String confirm = "confirm";
    /**
     * Different string from applyCustSer, so the two constants are not interchangeable.
     */
    public static final String applyCustomerService  = "applyCustomerService";
    /**
     * Upper-case type codes; a lower-case value from elsewhere will not match any of them.
     */
    public static final String commonType = "COMMON";
    public static final String deluxeType = "DELUXE";
    public static final String ultimateType = "ULTIMATE";
    public static final String extremeType = "EXTREME";
    public static final String gardenType = "GARDEN";
    public static final String updateType = "UPDATE";
    public static final String codType = "COD";
    public static final String share = "share";
    public static final String selectExpress = "selectExpress";
    public static final String updateExpress = "updateExpress";
    public static final String myReplyTag = "myReplyTag";
    public static final String requireLobbyFragment = "requireLoBbyFragment";
    public static final String myRequireOrderFragment = "myRequireOrderFragment";
    public static final String selectCarBrandFragment = "selectCarBrandFragment";
    /**
     * FaunaApplicationLike passes this value to LiveHelper.setBroadcastAction at startup, so it is
     * the action used by the live-broadcast helper.
     */
    public static final String liveBroadcastAction = "com.galbeto.fauna.LIVE_BROADCAST";
    public static final String umengBroadcastAction = "com.galbeto.fauna.umeng.BROADCAST";
    public static final String umengPushRegisterSuccessAction = "umeng_push_register_success_action";
    public static final String umengPushReceiveMessageAction = "umeng_push_receive_message_action";
    public static final String umengPushClickMessageAction = "umeng_push_click_message_action";
    public static final String finishTaskAction = "com.galbeto.fauna.finishTaskAction";
    /**
     * appName has the same value as the literal FaunaApplicationLike passes to
     * PtrViewHelper.setAppName, but that call uses its own literal, so changing this constant does
     * not change it.
     */
    public static final String appImagesDir = "sqmallImages";
    public static final String appPhotosDir = "SQMALL_PHOTOS";
    public static final String appName = "sqmall";
    public static final String wait = "wait";
    public static final String normal = "normal";
    public static final String invalidate = "invalidate";
    public static final String qrLoginNoticePath = "fauna/qrloginserver/QRCodeLoginNotice";
    public static final String appStoreAlipay = "sqappstorealipay";
    /**
     * Each statusSymbol value is "!" followed by the matching orderStatus letter, so statusSymbolS
     * equals "!" + orderStatusS.
     */
    public static final String orderStatusS = "S";
    public static final String orderStatusM = "M";
    public static final String orderStatusL = "L";
    public static final String statusSymbolS = "!S";
    public static final String statusSymbolM = "!M";
    public static final String statusSymbolL = "!L";
    /**
     * Values for the pageFrom key; a receiver checking them must compare the whole string.
     */
    public static final String pageFromRegister = "page_from_register";
    public static final String pageFromFindPassword = "page_from_findPassword";
    public static final String pageFromVerifyCodeLogin = "page_from_verify_code_login";
    public static final String pageFromOrderCreate = "page_from_orderCreate";
    /**
     * One shared, mutable DisplayMetrics for the whole process; only the reference is final, and
     * its fields stay zero until some code fills them.
     */
    public static final DisplayMetrics displayMetrics = new DisplayMetrics();
    public static final String edit = "edit";
    public static final String remove = "remove";
    /**
     * Upper-case kind strings, compared as exact values.
     */
    public static final String webViewKind = "WEB_VIEW_KIND";
    public static final String goodsDetailTag = "goodsDetail";
    public static final String groupCommonKind = "GROUP_COMMON_KIND";
    public static final String groupStationKind = "GROUP_STATION_KIND";
    public static final String groupSpeedKind = "GROUP_SPEED_KIND";
    public static final String hpKind = "HP_KIND";
    public static final String msKind = "MS_KIND";
    public static final String guaGuaKaBegun = "gua_gua_ka_has_begun";
    public static final String guaGuaKaCompleted = "gua_gua_ka_has_completed";
    public static final String nativeNotificationFired = "nativeNotificationFired";
    /**
     * Each int holds the value its name spells; equal-valued pairs such as intOne and intOneAlt
     * cannot both be case labels in one switch, since Java rejects duplicate case constants.
     */
    public static final int intZero = 0;
    public static final int intOne = 1;
    public static final int intOneHundred = 100;
    public static final int intOneHundredOne = 101;
    public static final int intTwoHundredSeventyFour = 274;
    public static final int intTwoHundredSeventyFive = 275;
    public static final int intTwoHundredSeventySix = 276;
    public static final int intTwoHundred = 200;
    public static final int intTwoHundredOne = 201;
    public static final int intTwoHundredTwo = 202;
    public static final int intTwoHundredThree = 203;
    public static final int intTwoHundredFour = 204;
    /**
     * Same value as intTwoHundredFour, so the two are interchangeable in any comparison.
     */
    public static final int intTwoHundredFourAlt = 204;
    public static final int intTwoHundredTwentyTwo = 222;
    public static final int intTwoHundredTwentyThree = 223;
    public static final int intTwoHundredTwentyFour = 224;
    public static final int intTwoThousandThreeHundredNinetyNine = 2399;
    public static final int intFour = 4;
    public static final int intTwo = 2;
    public static final int intFive = 5;
    public static final int intSix = 6;
    public static final int intSeven = 7;
    public static final int intEight = 8;
    public static final int intNine = 9;
    public static final int intTen = 10;
    public static final int intThree = 3;
    /**
     * The Alt, AltB and AltC variants repeat values already declared: intOneAlt, intOneAltB and
     * intOneAltC are all 1, and intTwoAlt, intTwoAltB and intTwoAltC are all 2.
     */
    public static final int intOneAlt = 1;
    public static final int intTwoAlt = 2;
    public static final int intOneAltB = 1;
    public static final int intOneAltC = 1;
    public static final int intTwoAltB = 2;
    public static final int intThreeAlt = 3;
    public static final int intThreeAltB = 3;
    public static final int intTwoAltC = 2;
    public static final int intFourAlt = 4;
    public static final int intFourAltB = 4;
    public static final int intNineAlt = 9;
    public static final int intTenAlt = 10;
    public static final int intThirteen = 13;
    public static final int intFourteen = 14;
    public static final int intFifteen = 15;
    public static final int intSixteen = 16;
    public static final int intSeventeen = 17;
    public static final int intEighteen = 18;
    public static final int intNineteen = 19;
    public static final int intTwenty = 20;
    public static final int intTwentyOne = 21;
    public static final int intTwentyFour = 24;
    public static final int intThousand = 1000;
    public static final int intTwoThousand = 2000;
    /**
     * Names read as digit pairs: intEighteenNinety is 1890, intTwelveThirtyFour is 1234,
     * intThirteenThirtyThree is 1333.
     */
    public static final int intEighteenNinety = 1890;
    public static final int intTwelveThirtyFour = 1234;
    public static final int intThirteenThirtyThree = 1333;
    public static final int intOneHundredTwo = 102;
    public static final int intTwentyNine = 29;
    public static final int intThirty = 30;
    public static final int intThirtyOne = 31;
    public static final int intThirtyTwo = 32;
    public static final int intThirtyThree = 33;
    public static final int intThirtyFour = 34;
    public static final int intSixtyNine = 69;
    public static final int intThirtySix = 36;
    public static final int intThirtySeven = 37;
    public static final int intThirtyEight = 38;
    public static final int intThirtyNine = 39;
    public static final int intForty = 40;
    public static final int intFortyOne = 41;
    public static final int intFortyTwo = 42;
    public static final int intNineteenNinetyNine = 1999;
    public static final int intTwoHundredSeventyThree = 273;
    /**
     * Modal names, compared as exact, case-sensitive strings.
     */
    public static final String redbagActivityModal = "redbagActivityModal";
    public static final String signModal = "signModal";
    public static final String springModal = "springModal";
    public static final String redbagModal = "redbagModal";
}
