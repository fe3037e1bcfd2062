/*
 * Backs a single list that shows one of three kinds of item at a time: brands, qualities or
 * categories, chosen by setMode. getCount, getItem, getView and getBrandInitialAt all switch on
 * the same mode field, so the mode must be set before the list is bound or refreshed. Brands are
 * sorted by first letter when set. In brand mode, getView shows a letter header on the first row
 * of each letter group, found through getBrandInitialAt and findPositionForLetter. Quality and
 * category lists start empty and are filled through the lists their getters return.
 */
package com.galbeto.fauna.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.product.UploadProductSelectActivity;
import com.galbeto.fauna.api.entity.BrandInfo;
import com.galbeto.fauna.api.entity.Category;
import com.galbeto.fauna.api.entity.QualityInfo;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class UploadProductSelectAdapter extends BaseAdapter {

    /**
     * Values accepted by setMode. The field starts at 0, so a new adapter is in brand mode. Any
     * other value makes getCount return -1 and getItem return null.
     */
    private static final int MODE_BRAND = 0;
    private static final int MODE_QUALITY = 1;
    private static final int MODE_CATEGORY = 3;
    private int mode;

    private UploadProductSelectActivity activity;
    /**
     * All three lists start empty, so getCount is 0 until data is supplied.
     */
    private List<BrandInfo> brands;
    private List<QualityInfo> qualities;
    private List<Category> categories;

    public UploadProductSelectAdapter(UploadProductSelectActivity act) {
        this.activity = act;
        this.brands = new ArrayList<>();
        this.qualities = new ArrayList<>();
        this.categories = new ArrayList<>();
    }

    /**
     * Keeps the caller's list and sorts it in place, so the caller sees the new order too. The
     * letter headers in getView assume rows that share a first letter are next to each other,
     * which this sort gives.
     */
    public void setBrands(List<BrandInfo> brands) {
        this.brands = brands;
        Collections.sort(this.brands, new BrandTypeComparator());
    }

    /**
     * Returns the live list, so a caller adds categories to it directly and then refreshes the
     * adapter.
     */
    public List<Category> getCategories() {
        return categories;
    }

    public List<QualityInfo> getQualities() {
        return qualities;
    }

    @Override
    public int getCount() {
        switch (mode) {
            case MODE_BRAND:
                return brands.size();
            case MODE_QUALITY:
                return qualities.size();
            case MODE_CATEGORY:
                return categories.size();
            default:
                return -1;
        }
    }

    @Override
    public Object getItem(int position) {
        switch (mode) {
            case MODE_BRAND:
                return brands.get(position);
            case MODE_QUALITY:
                return qualities.get(position);
            case MODE_CATEGORY:
                return categories.get(position);
            default:
                return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change whenever the list is re-sorted or replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its holder in the view tag, so findViewById runs only once per
        // inflated row.
        ViewHolder viewHolder = null;
        if(convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(activity, R.layout.upload_product_select_item, null);
            viewHolder.cateView = (TextView) convertView.findViewById(R.id.item_cate);
            viewHolder.imgLayout = (LinearLayout) convertView.findViewById(R.id.item_img_layout);
            viewHolder.imgView = (ImageView) convertView.findViewById(R.id.item_img);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.item_text);
            viewHolder.brandImg = (ImageView) convertView.findViewById(R.id.car_brand_img);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        switch (mode) {
            case MODE_BRAND:
                // Visibility is set again on every bind because a recycled row may come from
                // category mode, where the image was shown.
                viewHolder.brandImg.setVisibility(View.GONE);
                BrandInfo brandInfo = brands.get(position);
                // Example: for brands sorted "A","A","B", row 1 finds position 0 for 'A' and hides
                // the header, while row 2 finds position 2 for 'B' and shows "B".
                int letter = getBrandInitialAt(position);
                int pos = findPositionForLetter(letter);
                if(position == pos) {
                    viewHolder.cateView.setVisibility(View.VISIBLE);
                    viewHolder.cateView.setText(brandInfo.firstLetter);
                } else {
                    viewHolder.cateView.setVisibility(View.GONE);
                }

                viewHolder.textView.setText(brandInfo.brandName);
                break;

            case MODE_QUALITY:
                viewHolder.cateView.setVisibility(View.GONE);
                viewHolder.brandImg.setVisibility(View.GONE);
                viewHolder.textView.setText(qualities.get(position).qualityName);
                break;

            case MODE_CATEGORY:
                viewHolder.cateView.setVisibility(View.GONE);
                viewHolder.brandImg.setVisibility(View.VISIBLE);
                Category category = categories.get(position);
                // New layout params are built on each bind, which gives the image a 56dp square
                // with a 9dp left margin and 3dp top and bottom margins.
                LinearLayout.LayoutParams brandImgLp = new LinearLayout.LayoutParams(
                        AppUtil.dp2px(56.0F), AppUtil.dp2px(56.0F));
                brandImgLp.leftMargin = AppUtil.dp2px(9.0F);
                brandImgLp.topMargin = AppUtil.dp2px(3.0F);
                brandImgLp.bottomMargin = AppUtil.dp2px(3.0F);
                viewHolder.brandImg.setLayoutParams(brandImgLp);
                // With no logo the image is hidden. This overrides the VISIBLE set just above, so
                // a row without a logo takes no space.
                if(category.catLogo != null) {
                    viewHolder.brandImg.setVisibility(View.VISIBLE);
                    GlideUtil.getInstance().loadImage(activity, category.catLogo + "!S", viewHolder.brandImg,
                            FaunaCommonUtil.getInstance().options);
                } else {
                    viewHolder.brandImg.setVisibility(View.GONE);
                }

                viewHolder.textView.setText(category.catName);
                break;
        }

        return convertView;
    }

    /**
     * Returns the char code of the first character as stored, without changing its case; outside
     * brand mode it is -1.
     */
    public int getBrandInitialAt(int position) {
        switch (mode) {
            case MODE_BRAND:
                return brands.get(position).firstLetter.charAt(0);
            default:
                return -1;
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public List<BrandInfo> getBrands() {
        return brands;
    }

    /**
     * Linear scan over getCount() rows that returns the first index whose first letter matches, or
     * -1 when none does. This is how getView decides which row carries a letter header.
     */
    public int findPositionForLetter(int letter) {
        for(int i=0; i<getCount(); i++) {
            String firstLetter = new String();
            if(mode == MODE_BRAND) {
                firstLetter = brands.get(i).firstLetter;
            }
            // The stored letter is upper-cased before the compare, so a letter passed in upper
            // case also matches rows stored in lower case.
            if(firstLetter.toUpperCase().charAt(0) == letter) {
                return i;
            }
        }

        return -1;
    }

    class ViewHolder {
        TextView cateView;
        LinearLayout imgLayout;
        ImageView imgView;
        ImageView brandImg;
        TextView textView;
    }
    /**
     * Orders brands by firstLetter, with "@" before every other letter and "#" after every other
     * letter. Example: "B","#","@","A" sorts to "@","A","B","#". Brands that share a letter
     * compare equal, and Collections.sort keeps their original order.
     */
    public class BrandTypeComparator implements Comparator<BrandInfo> {

        @Override
        public int compare(BrandInfo lhs, BrandInfo rhs) {
            if (lhs.firstLetter.equals(rhs.firstLetter)) {
                return 0;
            } else if (lhs.firstLetter.equals("@") || rhs.firstLetter.equals("#")) {
                return -1;
            } else if (lhs.firstLetter.equals("#") || rhs.firstLetter.equals("@")) {
                return 1;
            } else {
                return lhs.firstLetter.compareTo(rhs.firstLetter);
            }
        }
    }

}
