/*
 * Fills a grid of category cells, each an image over a name, from the list given at construction,
 * and reuses cells through a holder stored as the view's tag. Each bind resets both the name and
 * the image, so no content carries over when a cell is reused.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.Category;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class CategoryGridViewAdapter extends BaseAdapter {
    private Activity activity;
    private List<Category> categories;

    public CategoryGridViewAdapter(Activity activity, List<Category> list) {
        this.activity = activity;
        // A null list becomes an empty one. A non-null list is held by reference, so the caller's
        // changes show after notifyDataSetChanged.
        if (list != null) {
            this.categories = list;
        } else {
            this.categories = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(activity, R.layout.category_grid_view_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.item_img);
            holder.nameText = (TextView) convertView.findViewById(R.id.item_name);
            convertView.setTag(holder);
        } else {
            // A reused cell gets its holder back from the tag, so the view lookups are not
            // repeated.
            holder = (ViewHolder) convertView.getTag();
        }
        Category category = categories.get(position);
        String categoryName = category.catName;
        // A null name writes an empty string, which clears text left by a reused cell.
        if (categoryName != null) {
            holder.nameText.setText(categoryName);
        } else {
            holder.nameText.setText("");
        }

        // Loads the logo as a 43 × 43 dp square with the cube options, and a null logo skips the
        // load and clears the image.
        if (category.catLogo != null) {
            GlideUtil.getInstance().loadImage(activity, category.catLogo + "!S", holder.image,
                    AppUtil.dp2px(43), AppUtil.dp2px(43),
                    FaunaCommonUtil.getInstance().cubeImageOptions);
        } else {
            holder.image.setImageDrawable(null);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView image;
        TextView nameText;
    }
}
