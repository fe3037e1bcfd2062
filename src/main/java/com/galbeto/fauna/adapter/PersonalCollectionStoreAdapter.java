/*
 * Builds ListView rows for a list of StoreInfo entries; each row shows a store image, a simplified
 * store name, a flagship label and an enter-store button. A row is inflated once from
 * personal_collection_store_item, with its views and the divider's original layout params cached
 * in a ViewHolderStore tag, and it is rebound on every getView. The row's image view is tagged
 * with its StoreInfo so that late Glide callbacks can drop results for a row since recycled to
 * another store. Tapping the enter button sends a trace event before opening the store page.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.user.PersonalCollectionActivity;
import com.galbeto.fauna.api.entity.StoreInfo;
import com.galbeto.fauna.kotlin.utils.TraceUtil;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.ULog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersonalCollectionStoreAdapter extends BaseAdapter {

    private Activity activity;
    private List<StoreInfo> storeList;
    private int sourceType;

    public PersonalCollectionStoreAdapter(Activity activity, int sourceType) {
        this.activity = activity;
        this.storeList = new ArrayList<>();
        this.sourceType = sourceType;
    }

    @Override
    public int getCount() {
        return storeList.size();
    }

    @Override
    public Object getItem(int position) {
        return storeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolderStore viewHolderStore;

        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.personal_collection_store_item, null);
            viewHolderStore = new ViewHolderStore();
            viewHolderStore.storeImage = convertView.findViewById(R.id.collection_store_img);
            viewHolderStore.storeNameText = convertView.findViewById(R.id.collection_store_name);
            viewHolderStore.divider = convertView.findViewById(R.id.img_divider);
            // Captured once, right after inflation, so that a view used as the last row can get
            // its layout-file params back when it is reused at another position.
            viewHolderStore.dividerParams = viewHolderStore.divider.getLayoutParams();
            viewHolderStore.enterStoreBtn = convertView.findViewById(R.id.enter_store_btn);
            viewHolderStore.confirmLabel = convertView.findViewById(R.id.store_confirm_label);
            convertView.setTag(viewHolderStore);
        } else {
            viewHolderStore = (ViewHolderStore) convertView.getTag();
        }

        final StoreInfo storeInfo = storeList.get(position);

        // Only the last row's divider gets layout params with an 11dp bottom margin. Other
        // positions get back the divider's params from the layout file.
        if (getCount() > 0 && position == getCount() - 1) {
            // 分割线间距
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = AppUtil.dp2px(11);
            viewHolderStore.divider.setLayoutParams(layoutParams);
        } else {
            viewHolderStore.divider.setLayoutParams(viewHolderStore.dividerParams);
        }

        // The shown name comes from getSimplifyStoreName, given both the nickname and the full
        // store name.
        viewHolderStore.storeNameText.setText(FaunaCommonUtil.getInstance().getSimplifyStoreName(storeInfo.storeNickName, storeInfo.storeName));
        viewHolderStore.enterStoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The trace step needs an activity. Any failure in it, including a
                // ClassCastException when the activity is not a PersonalCollectionActivity, is
                // logged and does not stop the navigation below.
                if (activity != null) {
                    try {
                        HashMap<String,Object> valueMap = new HashMap<String, Object>();
                        valueMap.put("storeId",storeInfo.id);

                        // Event 2202 carries the store id together with the activity's class and
                        // intent.
                        TraceUtil.Companion.getInstance().sendEventTrace(TraceUtil.Companion.getInstance().buildEventParams(
                                Integer.valueOf(2202),valueMap,
                                ((PersonalCollectionActivity)activity).getClass(),
                                ((PersonalCollectionActivity)activity).getIntent()
                        ));
                    }catch (Exception e)
                    {
                        ULog.e(e.getMessage());
                    }
                }
                // Runs whether or not tracing succeeded, and opens the store page for this row's
                // store id.
                FaunaCommonUtil.pushToWhichStorePage(activity, storeInfo.id, 0);
            }
        });

        // The tag records which store this image view currently shows. Both Glide callbacks
        // compare it by reference and stop if the row was rebound meanwhile; for example, a row
        // scrolled from store A to store B ignores A's late bitmap.
        viewHolderStore.storeImage.setTag(storeInfo);
        if (null != storeInfo.storePhoto) {
            // The "!M" suffix is appended to the photo URL, and the result is loaded as a bitmap
            // with the shared options.
            GlideUtil.getInstance().loadImage(activity, storeInfo.storePhoto + "!M", "bitmap",
                    FaunaCommonUtil.getInstance().options, new SimpleTarget<Bitmap>() {

                // Both sizes stay 0 until onResourceReady runs. So onLoadFailed resizes the
                // image view only if this same target delivered a bitmap earlier; it always
                // shows the placeholder.
                int imageWidth  = 0;
                int imageHeight = 0;

                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                    if (viewHolderStore.storeImage.getTag() != storeInfo) {
                        return;
                    }

                    // A delivered bitmap always gets a fixed 97 x 74 dp box with a 13 dp top
                    // margin and a 9 dp left margin, whatever the bitmap's own size.
                    imageWidth  = AppUtil.dp2px(97);
                    imageHeight = AppUtil.dp2px(74);

                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
                    lp.topMargin = AppUtil.dp2px(13);
                    lp.leftMargin = AppUtil.dp2px(9);

                    viewHolderStore.storeImage.setImageBitmap(bitmap);
                    viewHolderStore.storeImage.setLayoutParams(lp);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    if (viewHolderStore.storeImage.getTag() != storeInfo) {
                        return;
                    }

                    if (imageWidth != 0 && imageHeight != 0) {
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
                        viewHolderStore.storeImage.setLayoutParams(lp);
                    }
                    viewHolderStore.storeImage.setImageResource(R.drawable.ease_img_placeholder_banner);
                }
            });

        } else {
            // Without a photo, no request starts and the default store picture is shown right
            // away.
            viewHolderStore.storeImage.setImageResource(R.drawable.store_default_pic);
        }

        // 设置商品旗舰店标识
        FaunaCommonUtil.getInstance().setFlagshipIcon(storeInfo.flagship, viewHolderStore.confirmLabel, activity);

        return convertView;
    }

    /**
     * Returns the backing list itself, the only way to add stores. As with any BaseAdapter, the
     * adapter must be notified after the list changes.
     */
    public List<StoreInfo> getStoreList() {
        return storeList;
    }


    /**
     * Caches a row's views so findViewById runs only when the row is first inflated. dividerParams
     * holds the divider's params from the layout file.
     */
    class ViewHolderStore {
        ImageView storeImage;
        TextView  storeNameText;
        ImageView divider;
        ViewGroup.LayoutParams dividerParams;
        TextView  enterStoreBtn;
        ImageView confirmLabel;
    }
}
