/*
 * Fills a grid of brand cells, each a logo above a name, and reuses cell views through a holder
 * stored as the view's tag. Cell and logo sizes come from the screen width and are set only when a
 * cell is first inflated. Every bind then sets the name and the logo.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.BrandInfo;
import com.galbeto.fauna.config.Constants;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class BrandGridViewAdapter extends BaseAdapter {
    private Activity activity;
    private List<BrandInfo> brandInfos;

    public BrandGridViewAdapter(Activity activity, List<BrandInfo> list) {
        this.activity = activity;
        // A null list becomes an empty one, while a non-null list is kept by reference, not
        // copied.
        if (list != null) {
            this.brandInfos = list;
        } else {
            this.brandInfos = new ArrayList<BrandInfo>();
        }
    }

    public int getCount() {
        return brandInfos.size();
    }

    public Object getItem(int position) {
        return brandInfos.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        int computedWidth;
        int computedHeight;
        int imgWidth;
        int imgHeight;
        LinearLayout.LayoutParams layoutParams;
        LinearLayout.LayoutParams imgParams;
        if (convertView == null) {
            holder = new ViewHolder();
            // Four cells share the screen width minus 52 dp, all with integer division. For
            // example, 1080 px at 3 px per dp gives (1080 - 156) / 4 = 231 px wide and 115 px
            // high, and a logo of 184 by 115 * 27 / 40 = 77 px.
            computedWidth = (Constants.displayMetrics.widthPixels - AppUtil.dp2px(52)) / 4;
            computedHeight = computedWidth / 2;
            imgWidth = computedWidth * 4 / 5;
            imgHeight = computedHeight * 27 / 40;
            layoutParams = new LinearLayout.LayoutParams(computedWidth, computedHeight);
            imgParams = new LinearLayout.LayoutParams(imgWidth, imgHeight);
            convertView = View.inflate(activity, R.layout.brand_grid_view_item, null);
            holder.imgLayout = (LinearLayout) convertView.findViewById(R.id.item_img_layout);
            holder.imgLayout.setLayoutParams(layoutParams);
            holder.img = (ImageView) convertView.findViewById(R.id.item_img);
            holder.img.setLayoutParams(imgParams);
            holder.nameText = (TextView) convertView.findViewById(R.id.item_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BrandInfo brandInfo = brandInfos.get(position);
        String name = brandInfo.brandName;
        // A null name writes an empty string, so a reused cell drops the previous name.
        if (name != null) {
            holder.nameText.setText(name);
        } else {
            holder.nameText.setText("");
        }
        // Clearing the drawable for a null logo stops a reused cell from showing the previous
        // brand's logo. A present logo loads at 63 by 27 dp.
        if (brandInfo.brandLogo == null) {
            holder.img.setImageDrawable(null);
        }
        if (brandInfo.brandLogo != null) {
            GlideUtil.getInstance().loadImage(activity, brandInfo.brandLogo + "!S", holder.img,
                    AppUtil.dp2px(63), AppUtil.dp2px(27),
                    FaunaCommonUtil.getInstance().options);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView img;
        TextView nameText;
        LinearLayout imgLayout;
    }
}
