/*
 * Called once per built row to fill that row's new SwipeMenu with items.
 */
package com.galbeto.fauna.widget.swipemenulistview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
