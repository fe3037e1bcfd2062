package com.galbeto.fauna.config;

/**
 * @desc: bundle key中一般以 key 来结尾，
 **/
public class BundleKey {

    /**
     * These values are the extra names read back on the receiving side, so keep both ends
     * identical.
     */
    public static final String spuIdKey = "spuId";
    public static final String goodsIdKey = "goodsId";

}
