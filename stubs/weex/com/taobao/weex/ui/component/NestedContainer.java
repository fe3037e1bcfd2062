// Stand-in for Weex's NestedContainer: a component hosting another page.
package com.taobao.weex.ui.component;

public interface NestedContainer {
    void renderNewURL(String url);
}
