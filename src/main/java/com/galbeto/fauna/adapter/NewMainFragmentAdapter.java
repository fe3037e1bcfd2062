/*
 * Feeds a ViewPager from a list of fragments supplied by the caller and builds the tab views that
 * go with it. Pages are hidden in destroyItem and shown again in instantiateItem rather than
 * detached, each in its own transaction that falls back to commitAllowingStateLoss when commit
 * throws. setFragments removes the old fragments and refills the same list that getFragments
 * returns, and getItemPosition together with shiftItemId makes the pager rebuild its pages under
 * new ids. createSeckillTab and createNavTab inflate tab views from the Activity and retry through
 * the weak reference when inflating throws.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.ActivityInfo;
import com.galbeto.fauna.api.entity.MainPageNavInfo;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.BaseGlideBuilder;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.ULog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class NewMainFragmentAdapter extends FragmentPagerAdapter {
    private Activity activity;
    private List<Fragment> fragments;
    private FragmentManager fragmentManager = null;
    /**
     * Second reference to the same Activity, used only in the catch branches as a retry.
     */
    private WeakReference<Activity> activityRef = null;
    /**
     * Added to each position in getItemId; it grows only through shiftItemId.
     */
    private long idOffset = 0;
    public NewMainFragmentAdapter(FragmentManager fm, Activity activity) {
        super(fm);
        this.fragmentManager = fm;
        this.activity = activity;
        fragments = new ArrayList<>();
        activityRef = new WeakReference<Activity>(activity);
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Hide the fragment instead of destroying it; the last page is left untouched
        if(position<fragments.size()-1){
            Fragment fragment = fragments.get(position);
            try {
                // commit throws once the state has been saved, so the catch repeats the hide in a
                // new transaction with commitAllowingStateLoss and the page is still hidden.
                fragmentManager.beginTransaction().hide(fragment).commit();
                ULog.i("====================destroyItem commit===========" +
                        "=========");
            }catch (Exception e){
                fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
                ULog.i("====================destroyItem commitAllowingStateLoss===========" +
                        "=========" +
                        e.getMessage());
            }

        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Positions at or past the list size return null.
        if (fragments.size() > position) {
            return fragments.get(position);
        }

        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces the pager to recreate every page on notifyDataSetChanged
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public long getItemId(int position)    {
        // offset is advanced by shiftItemId so replaced fragments get new ids
        return idOffset + position;
    }

    /**
     * Builds one tab view showing the activity's name and its status brief. The view is inflated
     * with no parent, so the caller must attach it.
     */
    public View createSeckillTab(ActivityInfo activityInfo) {
        View view ;
        try {
            view = View.inflate(this.activity, R.layout.main_page_seckilling_tab_item_view,null);
        }catch (Exception e){
            view = View.inflate(activityRef.get(), R.layout.main_page_seckilling_tab_item_view,
                    null);
        }
        TextView textName = view.findViewById(R.id.tab_item_name);
        TextView textStatus = view.findViewById(R.id.tab_item_status);
        textName.setText(activityInfo.activityName);
        textStatus.setText(activityInfo.activityStatusBrief);


        return view;
    }


    /**
     * All old fragments are removed in one transaction. If commit throws, the removal is repeated
     * in a new transaction with commitAllowingStateLoss.
     * executePendingTransactions runs the removal at once, so the old fragments are gone before
     * the list is refilled.
     */
    public void setFragments(List<Fragment> list) {
        if (FaunaCommonUtil.getInstance().listIsNotNull(fragments)) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (Fragment f : fragments) {
                ft.remove(f);
            }
            try {
                ft.commit();
            } catch (Exception e) {
                e.getStackTrace();
                FragmentTransaction retry = fragmentManager.beginTransaction();
                for (Fragment f : fragments) {
                    retry.remove(f);
                }
                retry.commitAllowingStateLoss();
            }
            fragmentManager.executePendingTransactions();
        }
        // Clearing and refilling keeps the same list object, so a list obtained earlier from
        // getFragments sees the new fragments.
        fragments.clear();
        fragments.addAll(list);
    }

    @Override
    public Fragment instantiateItem(final ViewGroup container, final int position) {
        // super adds or reattaches the fragment for this position; show then undoes a hide left by
        // destroyItem, without which a page the user returns to would stay invisible.
        Fragment fragment = (Fragment) super.instantiateItem(container,position);
        try {
            fragmentManager.beginTransaction().show(fragment).commit();
            ULog.i("====================instantiateItem commit===========" +
                    "=========");
        }catch (Exception e){
            ULog.i("====================instantiateItem commitAllowingStateLoss===========" +
                    "=========" +
                    e.getMessage());
            fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        }
        return fragment;
    }



        /**
         * Builds one navigation tab. When navImg is non-empty, the image layout is shown and
         * filled once the bitmap arrives. If that load fails, or there is no navImg, bindNavItem
         * shows the icon-and-text layout instead.
         */
        public View createNavTab(final MainPageNavInfo navInfo) {
            View view;
            try {
                view = View.inflate(this.activity,R.layout.main_activity_tab_item_layout,null);

            }catch (Exception e){
                e.getStackTrace();
                view = View.inflate(this.activityRef.get(),R.layout.main_activity_tab_item_layout,null);
            }
            final LinearLayout normalLayout = view.findViewById(R.id.normal_layout);
            final LinearLayout imgLayout = view.findViewById(R.id.img_layout);
            final ImageView icon = view.findViewById(R.id.tab_icon);

            final TextView name = view.findViewById(R.id.tab_text);
            final ImageView navImg = view.findViewById(R.id.tab_img);
            // Set before the branch, so the text size applies on both paths, including the
            // fallback after a failed image load.
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);

            if(!TextUtils.isEmpty(navInfo.navImg)){
                normalLayout.setVisibility(View.GONE);
                imgLayout.setVisibility(View.VISIBLE);

                try {
                    BaseGlideBuilder.getInstance();
                    GlideUtil.getInstance().loadImage(activity, navInfo.navImg + "!S", "bitmap", FaunaCommonUtil.getInstance().options, new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            // Scales the width to keep the aspect ratio at a height of 27dp. For
                            // example, a 300x100 bitmap with dp2px(27) = 81 gives 300*81/100 = 243
                            // px. Multiplying before dividing keeps the integer result precise.
                            width = width * AppUtil.dp2px(27)/height;
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, AppUtil.dp2px(27));
                            navImg.setLayoutParams(layoutParams);
                            navImg.setImageBitmap(bitmap);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            bindNavItem(normalLayout,imgLayout,navInfo,icon,name);
                        }
                    });
                }catch (Exception e){
                    // Same load as above, started with the weakly referenced Activity.
                    e.getStackTrace();
                    BaseGlideBuilder.getInstance();
                    GlideUtil.getInstance().loadImage(activityRef.get(), navInfo.navImg + "!S", "bitmap", FaunaCommonUtil.getInstance().options, new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            width = width * AppUtil.dp2px(27)/height;
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, AppUtil.dp2px(27));
                            navImg.setLayoutParams(layoutParams);
                            navImg.setImageBitmap(bitmap);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            bindNavItem(normalLayout,imgLayout,navInfo,icon,name);
                        }
                    });
                }


            }else {

                bindNavItem(normalLayout,imgLayout,navInfo,icon,name);

            }

            return view;
        }

    /**
     * Moves idOffset past every id now in use. With 4 pages, offset 0 and argument 1, the offset
     * becomes 5, so position 0 then maps to id 5. FragmentPagerAdapter names its fragments by item
     * id, so new ids stop it from reusing fragments stored under the old names.
     */
    public void shiftItemId(int newShiftItemId) {
        idOffset += (getCount() + newShiftItemId);

    }

    /**
     * Shows the normal layout and hides the image layout. It then shows the icon and the name only
     * when their strings are non-empty, and hides each one otherwise.
     */
    private void bindNavItem(LinearLayout normalLayout, LinearLayout imgLayout, MainPageNavInfo
            navInfo, ImageView icon, TextView name) {
        normalLayout.setVisibility(View.VISIBLE);
        imgLayout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(navInfo.navIcon)) {
            icon.setVisibility(View.VISIBLE);
            try {
                GlideUtil.getInstance().loadImage(activity, navInfo.navIcon + "!S", icon, FaunaCommonUtil.getInstance().options);
            }catch (Exception e){
                e.getStackTrace();
                GlideUtil.getInstance().loadImage(activityRef.get(), navInfo.navIcon + "!S", icon, FaunaCommonUtil.getInstance().options);
            }

        } else {
            icon.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(navInfo.navName)) {
            name.setVisibility(View.VISIBLE);
            try {
                // The name takes the black_1 color; the catch retries through the weak reference.
                name.setTextColor(activity.getResources().getColor(R.color.black_1));
            }catch (Exception e){
                e.getStackTrace();
                name.setTextColor(activityRef.get().getResources().getColor(R.color.black_1));
            }
            name.setText(navInfo.navName);

        } else {
            name.setVisibility(View.GONE);
        }
    }
}
