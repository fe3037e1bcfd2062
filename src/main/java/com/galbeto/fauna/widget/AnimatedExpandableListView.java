/*
 * An ExpandableListView with a matching adapter base class. The WithAnimation methods pass
 * straight to expandGroup and collapseGroup and return their result. The adapter seals the child
 * callbacks and forwards them to getRealChildView and getRealChildrenCount. It also reports every
 * child as type 1 of 2 types, so a subclass supplies rows only through the "real" methods.
 */
package com.galbeto.fauna.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * ExpandableListView whose adapters give their child rows through getRealChildView/getRealChildrenCount.
 */
public class AnimatedExpandableListView extends ExpandableListView {

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean expandGroupWithAnimation(int groupPos) {
        // Returns false when nothing changed, for example when the group was already expanded.
        return expandGroup(groupPos);
    }

    public boolean collapseGroupWithAnimation(int groupPos) {
        return collapseGroup(groupPos);
    }

    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        /**
         * Final, so a subclass can't override getChildView and must use getRealChildView.
         */
        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            return getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }

        // As in the library, child type 0 is the row it animates with, so a real child row is
        // type 1 and never reuses a group row's view.
        @Override
        public final int getChildType(int groupPosition, int childPosition) {
            return 1;
        }

        @Override
        public final int getChildTypeCount() {
            // The count must exceed every type the adapter returns, so 2 covers type 1.
            return 2;
        }
    }
}
