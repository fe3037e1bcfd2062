// Stand-in for the Parse SDK's bundled DigestUtils: hands on to commons-codec's DigestUtils.
package com.parse.codec.digest;

public class DigestUtils {
    public static String sha256Hex(String data) {
        return org.apache.commons.codec.digest.DigestUtils.sha256Hex(data);
    }
}
