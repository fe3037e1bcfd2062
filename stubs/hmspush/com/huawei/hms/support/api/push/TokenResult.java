// Stand-in for Huawei HMS push 2.x's TokenResult.
package com.huawei.hms.support.api.push;

public class TokenResult {
}
