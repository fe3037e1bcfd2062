/*
 * Turns the five order counts in an OrderNumInfo into text and visibility for five badge
 * TextViews. setOrderNumInfo stores the value, sets dirty bit 1 and requests a rebind, while
 * invalidateAll sets bit 2 instead. executeBindings takes and clears the flags under the object
 * lock. It then reads each count, records its null and over-99 outcomes as extra bits on a local
 * copy of the flags, computes only the strings and zero checks those bits call for, and writes all
 * five badges. DFK drives the wait-pay badge, DFH wait-transport, YFH delivered, DPJ received and
 * SERVICE return.
 */
package com.galbeto.fauna.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.OrderNumInfo;

public class PersonalInfoOrderBindingImpl extends PersonalInfoOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts; slots 6 to 14 hold views found by id, slots 1 to 5 hold the five
        // badges that carry bound expressions, and slot 0 holds the root.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.all_orders_layout, 6);
        sViewsWithIds.put(R.id.data_image, 7);
        sViewsWithIds.put(R.id.triangle_image, 8);
        sViewsWithIds.put(R.id.tab_order_status, 9);
        sViewsWithIds.put(R.id.wait_pay_btn, 10);
        sViewsWithIds.put(R.id.wait_transport_btn, 11);
        sViewsWithIds.put(R.id.delivered_goods_btn, 12);
        sViewsWithIds.put(R.id.received_goods_btn, 13);
        sViewsWithIds.put(R.id.return_goods_btn, 14);
    }
    @NonNull
    private final LinearLayout mRoot;

    public PersonalInfoOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots in all: the root, five badges and nine views with ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private PersonalInfoOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[6]
            , (ImageView) bindings[7]
            , (RadioButton) bindings[12]
            , (TextView) bindings[3]
            , (RadioButton) bindings[13]
            , (TextView) bindings[4]
            , (RadioButton) bindings[14]
            , (TextView) bindings[5]
            , (RadioGroup) bindings[9]
            , (ImageView) bindings[8]
            , (RadioButton) bindings[10]
            , (TextView) bindings[1]
            , (RadioButton) bindings[11]
            , (TextView) bindings[2]
            );
        // mapBindings has already used these tags to find the views, so they are cleared on the
        // root and the five badges.
        this.deliveredGoodsBadge.setTag(null);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.receivedGoodsBadge.setTag(null);
        this.returnGoodsBadge.setTag(null);
        this.waitPayBadge.setTag(null);
        this.waitTransportBadge.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts at -1, with all bits set, so the first check reports pending work; bit 1 marks a new
     * OrderNumInfo and bit 2 a full invalidation. No method here sets the higher bits on this
     * field, since executeBindings sets them only on its local copy.
     */
    private long mDirtyFlags = -1L;
    @Override
    public boolean hasPendingBindings() {
        // Only the flags are checked, because this binding holds no child bindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags with bit 2 alone, which is enough to make executeBindings
            // recompute every badge.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 98 is the same id that setOrderNumInfo notifies with; other ids change nothing and
        // return false.
        if (98 == variableId) {
            setOrderNumInfo((OrderNumInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOrderNumInfo(@Nullable OrderNumInfo orderNumInfo) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.orderNumInfo = orderNumInfo;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        // Listeners are notified before the rebind is scheduled, and the badges stay unchanged
        // until executeBindings runs.
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    // Counts above 99 are shown as "99+"; a missing or zero count hides its badge.
    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a setOrderNumInfo call during this pass sets bit 1
        // again and schedules another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so the whole pass works from one value even if the setter runs
        // meanwhile.
        OrderNumInfo oOrderNumInfo = orderNumInfo;
        java.lang.Integer orderNumInfoDFK = null;
        java.lang.Integer orderNumInfoDPJ = null;
        java.lang.Integer orderNumInfoSERVICE = null;
        java.lang.Integer orderNumInfoDFH = null;
        java.lang.Integer orderNumInfoYFH = null;
        boolean orderNumInfoDFKNotNull = false;
        boolean orderNumInfoDPJNotNull = false;
        boolean orderNumInfoSERVICENotNull = false;
        boolean orderNumInfoDFHNotNull = false;
        boolean orderNumInfoYFHNotNull = false;
        boolean orderNumInfoDFKOver99 = false;
        boolean orderNumInfoDPJOver99 = false;
        boolean orderNumInfoSERVICEOver99 = false;
        boolean orderNumInfoDFHOver99 = false;
        boolean orderNumInfoYFHOver99 = false;

        // Both bits in 0x3 lead to the same full recompute; with neither set, every local keeps
        // its default and no badge is written.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null OrderNumInfo leaves all five counts null, so every badge ends up hidden with
            // null text.
            if (oOrderNumInfo != null) {
                // read orderNumInfo.DFK
                orderNumInfoDFK = oOrderNumInfo.DFK;
                // read orderNumInfo.DPJ
                orderNumInfoDPJ = oOrderNumInfo.DPJ;
                // read orderNumInfo.SERVICE
                orderNumInfoSERVICE = oOrderNumInfo.SERVICE;
                // read orderNumInfo.DFH
                orderNumInfoDFH = oOrderNumInfo.DFH;
                // read orderNumInfo.YFH
                orderNumInfoYFH = oOrderNumInfo.YFH;
            }
            // read orderNumInfo.DFK != null
            orderNumInfoDFKNotNull = orderNumInfoDFK != null;
            // read orderNumInfo.DPJ != null
            orderNumInfoDPJNotNull = orderNumInfoDPJ != null;
            // read orderNumInfo.SERVICE != null
            orderNumInfoSERVICENotNull = orderNumInfoSERVICE != null;
            // read orderNumInfo.DFH != null
            orderNumInfoDFHNotNull = orderNumInfoDFH != null;
            // read orderNumInfo.YFH != null
            orderNumInfoYFHNotNull = orderNumInfoYFH != null;

            // Each pair of bits records whether a count was null; the not-null bit later decides
            // whether its zero check is computed.
            if((dirtyFlags & 0x3L) != 0) {
                if(orderNumInfoDFKNotNull) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(orderNumInfoDPJNotNull) {
                    dirtyFlags |= 0x2000000L;
                }
                else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(orderNumInfoSERVICENotNull) {
                    dirtyFlags |= 0x200000L;
                }
                else {
                    dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(orderNumInfoDFHNotNull) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(orderNumInfoYFHNotNull) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }

            // read orderNumInfo.DFK != null ? orderNumInfo.DFK.compareTo(99) : 0
            int orderNumInfoDFKCompareTo99 = ((orderNumInfoDFK) != (null)) ? (orderNumInfoDFK.compareTo(99)) : (0);
            // read orderNumInfo.DPJ != null ? orderNumInfo.DPJ.compareTo(99) : 0
            int orderNumInfoDPJCompareTo99 = ((orderNumInfoDPJ) != (null)) ? (orderNumInfoDPJ.compareTo(99)) : (0);
            // read orderNumInfo.SERVICE != null ? orderNumInfo.SERVICE.compareTo(99) : 0
            int orderNumInfoSERVICECompareTo99 = ((orderNumInfoSERVICE) != (null)) ? (orderNumInfoSERVICE.compareTo(99)) : (0);
            // read orderNumInfo.DFH != null ? orderNumInfo.DFH.compareTo(99) : 0
            int orderNumInfoDFHCompareTo99 = ((orderNumInfoDFH) != (null)) ? (orderNumInfoDFH.compareTo(99)) : (0);
            // read orderNumInfo.YFH != null ? orderNumInfo.YFH.compareTo(99) : 0
            int orderNumInfoYFHCompareTo99 = ((orderNumInfoYFH) != (null)) ? (orderNumInfoYFH.compareTo(99)) : (0);

            // compareTo is positive only above 99, so 99 stays numeric and 100 counts as over 99;
            // a null count compares as 0 and is never over 99.
            orderNumInfoDFKOver99 = orderNumInfoDFKCompareTo99 > 0;
            orderNumInfoDPJOver99 = orderNumInfoDPJCompareTo99 > 0;
            orderNumInfoSERVICEOver99 = orderNumInfoSERVICECompareTo99 > 0;
            orderNumInfoDFHOver99 = orderNumInfoDFHCompareTo99 > 0;
            orderNumInfoYFHOver99 = orderNumInfoYFHCompareTo99 > 0;

            // The over-99 outcome decides whether the plain string is needed: for DFK = 150 this
            // sets 0x8000000 and skips toString, while DFK = 42 sets 0x4000000 so the string "42"
            // is built.
            if((dirtyFlags & 0x3L) != 0) {
                if(orderNumInfoDFKOver99) {
                    dirtyFlags |= 0x8000000L;
                }
                else {
                    dirtyFlags |= 0x4000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(orderNumInfoDPJOver99) {
                    dirtyFlags |= 0x80000000L;
                }
                else {
                    dirtyFlags |= 0x40000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(orderNumInfoSERVICEOver99) {
                    dirtyFlags |= 0x80000L;
                }
                else {
                    dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(orderNumInfoDFHOver99) {
                    dirtyFlags |= 0x20000000L;
                }
                else {
                    dirtyFlags |= 0x10000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(orderNumInfoYFHOver99) {
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x10000L;
                }
            }
        }

        boolean orderNumInfoDFKNotZero = false;
        // Reached only when DFK is not null; DFK = 0 gives false here, which later hides the
        // wait-pay badge.
        if ((dirtyFlags & 0x200L) != 0) {
            // read !(orderNumInfo.DFK != null ? orderNumInfo.DFK.equals(0) : false)
            orderNumInfoDFKNotZero = !(((orderNumInfoDFK) != (null)) ? (orderNumInfoDFK.equals(0)) : (false));
        }
        boolean orderNumInfoDFHNotZero = false;
        if ((dirtyFlags & 0x2000L) != 0) {
            // read !(orderNumInfo.DFH != null ? orderNumInfo.DFH.equals(0) : false)
            orderNumInfoDFHNotZero = !(((orderNumInfoDFH) != (null)) ? (orderNumInfoDFH.equals(0)) : (false));
        }
        // Built only when YFH is not over 99; a null YFH also reaches this point and yields a null
        // string.
        String orderNumInfoYFHToString = null;
        if ((dirtyFlags & 0x10000L) != 0) {
            // read orderNumInfo.YFH != null ? orderNumInfo.YFH.toString() : null
            orderNumInfoYFHToString = ((orderNumInfoYFH) != (null)) ? (orderNumInfoYFH.toString()) : (null);
        }
        String orderNumInfoSERVICEToString = null;
        if ((dirtyFlags & 0x40000L) != 0) {
            // read orderNumInfo.SERVICE != null ? orderNumInfo.SERVICE.toString() : null
            orderNumInfoSERVICEToString = ((orderNumInfoSERVICE) != (null)) ? (orderNumInfoSERVICE.toString()) : (null);
        }
        String orderNumInfoDPJToString = null;
        if ((dirtyFlags & 0x40000000L) != 0) {
            // read orderNumInfo.DPJ != null ? orderNumInfo.DPJ.toString() : null
            orderNumInfoDPJToString = ((orderNumInfoDPJ) != (null)) ? (orderNumInfoDPJ.toString()) : (null);
        }
        boolean orderNumInfoSERVICENotZero = false;
        // SERVICE = 0 gives false and SERVICE = 3 gives true.
        if ((dirtyFlags & 0x200000L) != 0) {
            // read !(orderNumInfo.SERVICE != null ? orderNumInfo.SERVICE.equals(0) : false)
            orderNumInfoSERVICENotZero = !(((orderNumInfoSERVICE) != (null)) ? (orderNumInfoSERVICE.equals(0)) : (false));
        }
        boolean orderNumInfoDPJNotZero = false;
        if ((dirtyFlags & 0x2000000L) != 0) {
            // read !(orderNumInfo.DPJ != null ? orderNumInfo.DPJ.equals(0) : false)
            orderNumInfoDPJNotZero = !(((orderNumInfoDPJ) != (null)) ? (orderNumInfoDPJ.equals(0)) : (false));
        }
        boolean orderNumInfoYFHNotZero = false;
        if ((dirtyFlags & 0x8L) != 0) {
            // read !(orderNumInfo.YFH != null ? orderNumInfo.YFH.equals(0) : false)
            orderNumInfoYFHNotZero = !(((orderNumInfoYFH) != (null)) ? (orderNumInfoYFH.equals(0)) : (false));
        }
        String orderNumInfoDFHToString = null;
        if ((dirtyFlags & 0x10000000L) != 0) {
            // read orderNumInfo.DFH != null ? orderNumInfo.DFH.toString() : null
            orderNumInfoDFHToString = ((orderNumInfoDFH) != (null)) ? (orderNumInfoDFH.toString()) : (null);
        }
        String orderNumInfoDFKToString = null;
        // For DFK = 99, compareTo returns 0, so this bit is set and the text becomes "99".
        if ((dirtyFlags & 0x4000000L) != 0) {
            // read orderNumInfo.DFK != null ? orderNumInfo.DFK.toString() : null
            orderNumInfoDFKToString = ((orderNumInfoDFK) != (null)) ? (orderNumInfoDFK.toString()) : (null);
        }

        String orderNumInfoYFHText = null;
        // These defaults stay in place only when neither bit in 0x3 is set, and then they are
        // never written to the views.
        String orderNumInfoDPJText = null;
        String orderNumInfoSERVICEText = null;
        String orderNumInfoDFKText = null;
        String orderNumInfoDFHText = null;
        int orderNumInfoYFHVisibility = 0;
        int orderNumInfoDPJVisibility = 0;
        int orderNumInfoSERVICEVisibility = 0;
        int orderNumInfoDFKVisibility = 0;
        int orderNumInfoDFHVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null count forces its zero check to false, so its badge is hidden.
            if (!orderNumInfoYFHNotNull) {
                orderNumInfoYFHNotZero = false;
            }
            if (!orderNumInfoDFKNotNull) {
                orderNumInfoDFKNotZero = false;
            }
            if (!orderNumInfoDFHNotNull) {
                orderNumInfoDFHNotZero = false;
            }
            // For YFH = 250 the text is "99+"; for YFH = 7 it is "7".
            orderNumInfoYFHText = orderNumInfoYFHOver99 ? "99+" : orderNumInfoYFHToString;
            orderNumInfoSERVICEText = orderNumInfoSERVICEOver99 ? "99+" : orderNumInfoSERVICEToString;
            if (!orderNumInfoSERVICENotNull) {
                orderNumInfoSERVICENotZero = false;
            }
            if (!orderNumInfoDPJNotNull) {
                orderNumInfoDPJNotZero = false;
            }
            orderNumInfoDFKText = orderNumInfoDFKOver99 ? "99+" : orderNumInfoDFKToString;
            orderNumInfoDFHText = orderNumInfoDFHOver99 ? "99+" : orderNumInfoDFHToString;
            orderNumInfoDPJText = orderNumInfoDPJOver99 ? "99+" : orderNumInfoDPJToString;

            // These bits record each zero-check outcome on the local copy; the visibility below is
            // taken directly from the booleans.
            if((dirtyFlags & 0x3L) != 0) {
                if(orderNumInfoYFHNotZero) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(orderNumInfoDFKNotZero) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(orderNumInfoDFHNotZero) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(orderNumInfoSERVICENotZero) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(orderNumInfoDPJNotZero) {
                    dirtyFlags |= 0x800000L;
                }
                else {
                    dirtyFlags |= 0x400000L;
                }
            }

            // Visible only when the count is present and not 0, so a negative count such as -3 is
            // shown as "-3".
            orderNumInfoYFHVisibility = orderNumInfoYFHNotZero ? View.VISIBLE : View.GONE;
            orderNumInfoSERVICEVisibility = orderNumInfoSERVICENotZero ? View.VISIBLE : View.GONE;
            orderNumInfoDFHVisibility = orderNumInfoDFHNotZero ? View.VISIBLE : View.GONE;
            orderNumInfoDPJVisibility = orderNumInfoDPJNotZero ? View.VISIBLE : View.GONE;
            orderNumInfoDFKVisibility = orderNumInfoDFKNotZero ? View.VISIBLE : View.GONE;
        }

        // Each badge gets its visibility and then its text; a zero count is hidden but still
        // receives the text "0".
        if ((dirtyFlags & 0x3L) != 0) {
            this.deliveredGoodsBadge.setVisibility(orderNumInfoYFHVisibility);
            TextViewBindingAdapter.setText(this.deliveredGoodsBadge, orderNumInfoYFHText);
            this.receivedGoodsBadge.setVisibility(orderNumInfoDPJVisibility);
            TextViewBindingAdapter.setText(this.receivedGoodsBadge, orderNumInfoDPJText);
            this.returnGoodsBadge.setVisibility(orderNumInfoSERVICEVisibility);
            TextViewBindingAdapter.setText(this.returnGoodsBadge, orderNumInfoSERVICEText);
            this.waitPayBadge.setVisibility(orderNumInfoDFKVisibility);
            TextViewBindingAdapter.setText(this.waitPayBadge, orderNumInfoDFKText);
            this.waitTransportBadge.setVisibility(orderNumInfoDFHVisibility);
            TextViewBindingAdapter.setText(this.waitTransportBadge, orderNumInfoDFHText);
        }
    }

    /**
     * The local field count is 0, so no observable fields are registered and there is nothing to
     * react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
