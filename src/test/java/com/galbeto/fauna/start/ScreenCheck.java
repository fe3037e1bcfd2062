package com.galbeto.fauna.start;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * What a person sees and reaches of a window: each shown view's size and place, and the controls and texts the
 * screen shows that are 0 px, off the screen, covered by another view, without a word or picture, or in the colour
 * of what lies under them.
 */
public final class ScreenCheck {
    private ScreenCheck() {
    }

    /** Each shown view with an id, a text or a click: class, id, text, place and size in the window (px). */
    public static String views(View root) {
        StringBuilder sb = new StringBuilder();
        views(root, root, 0, sb);
        return sb.toString();
    }

    private static void views(View root, View v, int depth, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        boolean show = used(v);
        if (show) {
            Rect r = inWindow(root, v);
            for (int i = 0; i < depth; i++) sb.append("  ");
            sb.append(v.getClass().getSimpleName());
            if (AppDriver.idName(v) != null) sb.append(" #").append(AppDriver.idName(v));
            if (v instanceof TextView && ((TextView) v).length() > 0) sb.append(" \"").append(((TextView) v).getText()).append('"');
            sb.append(" @").append(r.left).append(',').append(r.top).append(' ').append(r.width()).append('x').append(r.height()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) views(root, g.getChildAt(i), show ? depth + 1 : depth, sb);
        }
    }

    /** The faults of the window: one line a view. */
    public static List<String> faults(View root) {
        List<String> out = new ArrayList<>();
        if (root != null) faults(root, root, false, false, out);
        return out;
    }

    /** The controls of the window a finger cannot reach: 0 px, off the screen, or under a view that takes the touch. */
    public static List<String> unreachable(View root) {
        List<String> out = new ArrayList<>();
        if (root != null) faults(root, root, false, true, out);
        return out;
    }

    private static void faults(View root, View v, boolean scrolled, boolean controls, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (controls && v.isClickable() && v.isEnabled()) {
            Rect seen = new Rect();
            boolean visible = v.getGlobalVisibleRect(seen);
            if (v.getWidth() == 0 || v.getHeight() == 0 || !scrolled && (!visible || seen.width() < v.getWidth() || seen.height() < v.getHeight())) {
                out.add(name(v) + " is " + v.getWidth() + "x" + v.getHeight() + " px, seen " + (visible ? seen.toShortString() : "nothing"));
            } else if (visible && !ScreenCheck.related(topAt(root, seen.centerX(), seen.centerY(), true), v)) {
                out.add(name(v) + ": a touch goes to " + name(topAt(root, seen.centerX(), seen.centerY(), true)));
            }
        } else if (!controls && used(v) && shows(v)) {
            String name = name(v);
            Rect seen = new Rect();
            boolean visible = v.getGlobalVisibleRect(seen);
            Rect all = inWindow(root, v);
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                out.add(name + " is " + v.getWidth() + "x" + v.getHeight() + " px");
            } else if (!scrolled && (!visible || seen.width() < all.width() || seen.height() < all.height())) {
                out.add(name + " is off the screen: " + all.toShortString() + ", seen " + (visible ? seen.toShortString() : "nothing"));
            } else if (visible) {
                View over = topAt(root, seen.centerX(), seen.centerY(), false);
                if (over != null && !related(over, v)) out.add(name + " is under " + name(over));
                else if (v.isClickable() && v.isEnabled()) {
                    View touched = topAt(root, seen.centerX(), seen.centerY(), true);
                    if (touched != null && !related(touched, v)) out.add(name + ": a touch goes to " + name(touched));
                }
                if (v.isClickable() && !paints(v) && !(v instanceof android.widget.EditText) && !(v instanceof ViewGroup && hasShowingChild((ViewGroup) v))) out.add(name + " has no word or picture");
                if (v instanceof TextView && ((TextView) v).length() > 0 && sameColour(((TextView) v).getCurrentTextColor(), under(root, v, seen))) out.add(name + " is in the colour of its background");
            }
        }
        if (v instanceof ViewGroup) {
            boolean s = scrolled || scrolls(v);
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) faults(root, g.getChildAt(i), s, controls, out);
        }
    }

    /** A view the code looks up or that shows a word or takes a tap. */
    private static boolean used(View v) {
        return AppDriver.idName(v) != null || v.isClickable() || v instanceof TextView && ((TextView) v).length() > 0;
    }

    /** A view that has something to show: an empty text field or picture the code has not filled yet is not a fault. */
    private static boolean shows(View v) {
        if (v instanceof TextView) return ((TextView) v).length() > 0 || v.isClickable() || ((TextView) v).getHint() != null;
        if (v instanceof ImageView) return ((ImageView) v).getDrawable() != null || v.getBackground() != null || v.isClickable();
        if (v instanceof ViewGroup) return v.isClickable() && hasShowingChild((ViewGroup) v) || v.getBackground() != null && v.isClickable();
        return !(v instanceof WebView) || v.isClickable();
    }

    private static boolean hasShowingChild(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            if (c.getVisibility() == View.VISIBLE && (paints(c) || c instanceof ViewGroup && hasShowingChild((ViewGroup) c))) return true;
        }
        return false;
    }

    private static boolean scrolls(View v) {
        return v instanceof ScrollView || v instanceof HorizontalScrollView || v instanceof AbsListView || v instanceof ViewPager
                || v instanceof android.support.v7.widget.RecyclerView || v instanceof android.support.v4.widget.NestedScrollView
                // a pull-to-refresh header lies above the list till a finger pulls it down
                || v instanceof com.galbeto.fauna.ptrview.PtrFrameLayout;
    }

    /** Whether the view draws something of its own: a background that is not clear, a word, a picture. */
    private static boolean paints(View v) {
        Drawable b = v.getBackground();
        if (b != null && !(b instanceof ColorDrawable && Color.alpha(((ColorDrawable) b).getColor()) == 0)) return true;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            if (t.length() > 0) return true;
            for (Drawable d : t.getCompoundDrawables()) if (d != null) return true;
            return false;
        }
        if (v instanceof ImageView) return ((ImageView) v).getDrawable() != null;
        return !(v instanceof ViewGroup);
    }

    /** The top view at a window point that paints (or, for a touch, takes it), as the window draws and hands on touches. */
    static View topAt(View v, int x, int y, boolean touch) {
        if (v.getVisibility() != View.VISIBLE) return null;
        Rect r = new Rect();
        if (!v.getGlobalVisibleRect(r) || !r.contains(x, y)) return null;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View hit = topAt(g.getChildAt(i), x, y, touch);
                if (hit != null) return hit;
            }
        }
        if (touch) return v.isClickable() || v.isLongClickable() || scrolls(v) ? v : null;
        return paints(v) && v.getAlpha() > 0 ? v : null;
    }

    /** The colour drawn under a view: the plain colour of the top view under its middle that paints, else 1 (not judged). */
    private static int under(View root, View v, Rect seen) {
        int vis = v.getVisibility();
        v.setVisibility(View.INVISIBLE);
        View below = topAt(root, seen.centerX(), seen.centerY(), false);
        v.setVisibility(vis);
        Drawable b = below == null ? null : below.getBackground();
        if (below == null) return Color.WHITE;
        return b instanceof ColorDrawable && Color.alpha(((ColorDrawable) b).getColor()) == 255 && !(below instanceof TextView && ((TextView) below).length() > 0) ? ((ColorDrawable) b).getColor() : 1;
    }

    private static boolean sameColour(int text, int back) {
        if (back == 1) return false;
        return Math.abs(Color.red(text) - Color.red(back)) + Math.abs(Color.green(text) - Color.green(back)) + Math.abs(Color.blue(text) - Color.blue(back)) < 60
                && Color.alpha(text) > 128;
    }

    static boolean related(View a, View b) {
        if (a == null) return false;
        for (View p = a; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) if (p == b) return true;
        for (View p = b; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) if (p == a) return true;
        return false;
    }

    private static Rect inWindow(View root, View v) {
        int[] o = new int[2];
        int[] w = new int[2];
        v.getLocationInWindow(o);
        root.getLocationInWindow(w);
        return new Rect(o[0] - w[0], o[1] - w[1], o[0] - w[0] + v.getWidth(), o[1] - w[1] + v.getHeight());
    }

    private static String name(View v) {
        if (v == null) return "nothing";
        String id = AppDriver.idName(v);
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        return v.getClass().getSimpleName() + (id != null ? " #" + id : "") + (text.isEmpty() ? "" : " \"" + (text.length() > 20 ? text.substring(0, 20) + "…" : text) + "\"");
    }
}
