// Stand-in for Weex's WXException: thrown when a registration fails.
package com.taobao.weex.common;

public class WXException extends Exception {
    public WXException(String message) {
        super(message);
    }
}
