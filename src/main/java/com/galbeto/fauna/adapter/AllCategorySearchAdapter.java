/*
 * Shows brand entries in a RecyclerView with sticky letter headers and turns a tap on a brand name
 * into the activity's result. addBrandInfos appends to the backing list and re-sorts it.
 * getHeaderId, onBindHeaderViewHolder and getPositionForLetter all read that sorted order, so each
 * header covers a run of adjacent rows and a letter index can jump to that run. Each row's name
 * view carries its entry as a tag for the click handler, which checks the selected-name list
 * before returning a result.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.BrandInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AllCategorySearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private List<BrandInfo> brandInfos;
    /**
     * Brand names whose rows ignore taps. setSelectedBrandNames stores the caller's list itself,
     * so the caller's later changes show here.
     */
    private List<String> selectedBrandNames;

    public AllCategorySearchAdapter(Activity activity) {
        this.activity = activity;
        brandInfos = new ArrayList<>();
        selectedBrandNames = new ArrayList<>();
    }

    /**
     * Returns the live backing list, so edits made through it change the rows without any notify
     * from the adapter.
     */
    public List<BrandInfo> getBrandInfos() {
        return brandInfos;
    }

    public void setSelectedBrandNames(List<String> selectedBrandNames) {
        this.selectedBrandNames = selectedBrandNames;
    }

    @Override
    public int getItemCount() {
        return brandInfos.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        final BrandInfo brandInfo = brandInfos.get(i);
        holder.car_info_text.setText(brandInfos.get(i).brandName);
        holder.dividerLine.setVisibility(View.VISIBLE);
        // TextUtils.isEmpty covers both null and empty logos. INVISIBLE keeps the image's space in
        // the row, unlike GONE.
        if (TextUtils.isEmpty(brandInfo.brandLogo)) {
            holder.imageView.setVisibility(View.INVISIBLE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadImage(activity, brandInfo.brandLogo + "!S", holder.imageView,
                    FaunaCommonUtil.getInstance().options);
        }
        // The click handler reads the entry back from this tag.
        holder.car_info_text.setTag(brandInfo);
        holder.car_info_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean selected;
                BrandInfo info = (BrandInfo) v.getTag();
                selected = isBrandSelected(info.brandName);
                // A brand already in the selected names does nothing. Any other brand goes back to
                // the caller as the "brandInfo" extra with RESULT_OK, then the screen pops, which
                // needs the activity to be a BaseActivity.
                if (!selected) {
                    Intent intent = new Intent();
                    intent.putExtra("brandInfo", info);
                    activity.setResult(Activity.RESULT_OK, intent);
                    ((BaseActivity) activity).popView();
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.select_car_brand_fragment_adapter_item, viewGroup, false);
        return new ViewHolder(v);

    }

    public void addBrandInfos(List<BrandInfo> list) {
        brandInfos.addAll(list);
        // Sorting after every append keeps header groups together: firstLetter values "B", "#",
        // "A", "@" end as "@", "A", "B", "#". Collections.sort is stable, so brands sharing a
        // letter keep their arrival order.
        Collections.sort(brandInfos, new CarTypeComparator());
    }

    /**
     * Takes a character code and returns the first index whose upper-cased first character equals
     * it, so 66 finds the first "B" or "b" entry. Returns -1 when nothing matches or the list is
     * empty.
     */
    public int getPositionForLetter(int letter) {

        for (int i = 0; i < brandInfos.size(); i++) {
            char ch = brandInfos.get(i).firstLetter.toUpperCase().charAt(0);
            if (ch == letter) {
                return i;
            }
        }
        return -1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.car_brand_img)
        ImageView imageView;
        @BindView(R.id.car_info_text)
        TextView car_info_text;
        @BindView(R.id.item_cate)
        TextView item_cate;
        @BindView(R.id.car_info_layout)
        LinearLayout car_info_layout;
        @BindView(R.id.checked_img)
        ImageView checked_img;
        @BindView(R.id.divider_line)
        View dividerLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.wallet_list_item_title_layout, viewGroup, false);
        return new HeaderHolder(view);
    }

    @Override
    public long getHeaderId(int i) {
        // Adjacent rows with the same id share one sticky header. The id is the code of the raw
        // first character, so "A" gives 65, and no upper-casing happens here.
        return brandInfos.get(i).firstLetter.charAt(0);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        HeaderHolder holder = (HeaderHolder) viewHolder;
        // Positions past the end leave the header text unchanged.
        if (i < brandInfos.size()) {
            holder.title.setText(brandInfos.get(i).firstLetter);
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(com.easemob.chat.R.id.title_text)
        TextView title;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 比较车型排序
     */
    private class CarTypeComparator implements Comparator<BrandInfo> {
        @Override
        public int compare(BrandInfo o1, BrandInfo o2) {
            // Equal firstLetter strings tie, "@" sorts before everything and "#" after everything,
            // and all other values use case-sensitive String order.
            if (o1.firstLetter.equals(o2.firstLetter)) {
                return 0;
            } else if (o1.firstLetter.equals("@")
                    || o2.firstLetter.equals("#")) {
                return -1;
            } else if (o1.firstLetter.equals("#")
                    || o2.firstLetter.equals("@")) {
                return 1;
            } else {
                return o1.firstLetter.compareTo(o2.firstLetter);
            }
        }
    }

    private boolean isBrandSelected(String brandName) {
        boolean selected = false;
        int len = selectedBrandNames.size();
        for (int i = 0; i < len; i++) {
            // TextUtils.equals also treats two nulls as equal, and the loop stops at the first
            // match.
            if (TextUtils.equals(selectedBrandNames.get(i), brandName)) {
                selected = true;
                break;
            }
        }
        return selected;
    }
}
