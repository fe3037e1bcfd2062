/*
 * Builds three stacked layers and makes them the activity's content view: content, a tinted scrim,
 * and a side menu panel four fifths of the screen wide. openMenu shows the scrim and panel and
 * slides the panel in from its side. closeMenu, or a tap on the scrim, hides both at once.
 * menuVisible holds the state that toggleMenu switches on, and drawerEnabled blocks only opening.
 */
package com.galbeto.fauna.menudrawer;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A menu that slides over the activity's content from one side. attach() makes it the activity's content view.
 */
public class MenuDrawer extends FrameLayout {

    public enum Type {
        OVERLAY
    }

    private final FrameLayout contentContainer;
    private final FrameLayout menuContainer;
    private final FrameLayout scrim;
    private final Position position;
    private boolean menuVisible;
    private boolean drawerEnabled = true;

    public static MenuDrawer attach(Activity activity, Type type, Position position) {
        MenuDrawer drawer = new MenuDrawer(activity, position);
        activity.setContentView(drawer);
        return drawer;
    }

    private MenuDrawer(Activity activity, Position position) {
        super(activity);
        this.position = position;
        contentContainer = new FrameLayout(activity);
        // Child order sets the stacking: content at the bottom, scrim above it, menu on top, so
        // the scrim covers the content but not the menu.
        addView(contentContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scrim = new FrameLayout(activity);
        scrim.setBackgroundColor(0x66000000);
        scrim.setVisibility(GONE);
        scrim.setOnClickListener(v -> closeMenu());
        addView(scrim, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        menuContainer = new FrameLayout(activity);
        // Clickable so that taps on empty parts of the panel are consumed and never reach the
        // scrim's close listener.
        menuContainer.setClickable(true);
        menuContainer.setVisibility(GONE);
        // The width is four fifths of the screen, e.g. a 1080-pixel screen gives an 864-pixel
        // panel; RIGHT anchors it at the end and any other position at the start.
        LayoutParams lp = new LayoutParams(activity.getResources().getDisplayMetrics().widthPixels * 4 / 5, LayoutParams.MATCH_PARENT);
        lp.gravity = position == Position.RIGHT ? Gravity.END : Gravity.START;
        addView(menuContainer, lp);
    }

    public void setContentView(View view) {
        contentContainer.removeAllViews();
        contentContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenuView(int layoutId) {
        menuContainer.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, menuContainer, true);
    }

    public void setDropShadowEnabled(boolean enabled) {
        // Turning the shadow off leaves the scrim transparent but still in place to catch taps
        // that close the menu.
        scrim.setBackgroundColor(enabled ? 0x66000000 : 0x00000000);
    }

    public void setDrawerEnabled(boolean enabled) {
        drawerEnabled = enabled;
    }

    public boolean isMenuVisible() {
        return menuVisible;
    }

    public void openMenu() {
        // Disabling blocks only opening; a menu that is already open can still be closed.
        if (!drawerEnabled) {
            return;
        }
        menuVisible = true;
        scrim.setVisibility(VISIBLE);
        menuContainer.setVisibility(VISIBLE);
        int width = menuContainer.getLayoutParams().width;
        // The panel starts one full width outside its edge, e.g. -864 for a left menu, and
        // animates to 0 over 250 ms.
        menuContainer.setTranslationX(position == Position.RIGHT ? width : -width);
        menuContainer.animate().translationX(0).setDuration(250).start();
    }

    public void closeMenu() {
        menuVisible = false;
        scrim.setVisibility(GONE);
        // Closing is immediate, with no slide-out animation.
        menuContainer.setVisibility(GONE);
    }

    public void toggleMenu() {
        if (menuVisible) {
            closeMenu();
        } else {
            openMenu();
        }
    }
}
