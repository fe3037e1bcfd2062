// Stand-in for Huawei HMS push 2.x's Api: a service an API client can use.
package com.huawei.hms.api;

public class Api<O> {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getApiName() {
        return name;
    }
}
