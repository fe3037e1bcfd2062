/*
 * Supplies square image cells for a grid from the public items list, which callers fill directly
 * or through getItems, because the adapter has no setter. A cell view is inflated only when no
 * recycled view is given, and its ViewHolder is stored as the view tag so reuse skips the lookup.
 * getView sizes each image to a third of the screen width minus 30dp, then loads the item's image
 * address with "!S" appended through GlideUtil, using shared options from FaunaCommonUtil.
 */
package com.galbeto.fauna.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.MainPageSectionItemVO;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class StoreServiceGridAdapter extends BaseAdapter {

    public List<MainPageSectionItemVO> items;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Screen width in pixels as given by the caller; the cell size is derived from it.
     */
    private int screenWidth = 0;

    public StoreServiceGridAdapter(Context context,int screenWidth){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = new ArrayList<>();
        this.screenWidth = screenWidth;
    }

    @Override
    public int getCount() {
        // The constructor creates the list, but the field is public and can be reassigned, hence
        // the null check.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so IDs follow list order rather than the items
        // themselves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.main_fragment_store_service_layout,null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);

        }else{
            vh = (ViewHolder) convertView.getTag();
        }

        // A position at or past the list end skips binding and returns the view unchanged.
        if(items.size() > position){
            // For a 1080 px screen where 30dp is 90 px, each side is (1080 - 90) / 3 = 330 px;
            // integer division drops any remainder.
            int width = (screenWidth - AppUtil.dp2px(30f)) / 3;
            LinearLayout.LayoutParams itemImgLayoutParams = new LinearLayout.LayoutParams(width, width);
            vh.storeServiceImg.setLayoutParams(itemImgLayoutParams);
            // The "!S" suffix is appended to the item's image string as it stands.
            GlideUtil.getInstance().loadImage(context,items.get(position).itemImg+"!S",vh.storeServiceImg,
                    FaunaCommonUtil.getInstance().options);
        }
        return convertView;
    }

    public List<MainPageSectionItemVO> getItems() {
        return items;
    }

    /**
     * Its field is filled by the generated StoreServiceGridAdapter$ViewHolder_ViewBinding when
     * ButterKnife.bind runs.
     */
    class ViewHolder {
        @BindView(R.id.package_199) ImageView storeServiceImg;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
