/*
 * Lets the user edit a list of waybill numbers in place. Every bind inflates a new row instead of
 * reusing convertView, so each text watcher belongs to exactly one view and one position. The list
 * from getExpressNos is how rows are added or removed; notifyDataSetChanged then redraws them.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.scanner.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per waybill number: the typed text is kept in expressNos, and the scan button opens the
 * scanner with the row index as request code (the activity writes the scan result back to that row).
 */
public class ShopOrderFillExpressAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<String> expressNos = new ArrayList<>();

    public ShopOrderFillExpressAdapter(Activity activity) {
        this.activity = activity;
    }

    public List<String> getExpressNos() {
        return expressNos;
    }

    @Override
    public int getCount() {
        return expressNos.size();
    }

    @Override
    public Object getItem(int position) {
        return expressNos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not reused: a recycled row would still hold the watcher of another
        // position, and setText would then overwrite that other entry.
        View view = LayoutInflater.from(activity).inflate(R.layout.shop_order_fill_express_item, parent, false);
        EditText numberText = (EditText) view.findViewById(R.id.express_no_text);
        // Filled before the watcher is added, so setting the initial text does not write back.
        numberText.setText(expressNos.get(position));
        numberText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skips the write when the list has shrunk below this row, e.g. the list drops to
                // 2 entries while the view for position 3 still gets an edit.
                if (position < expressNos.size()) {
                    expressNos.set(position, s.toString());
                }
            }
        });
        // The activity must be a BaseActivity, or the cast throws when the button is tapped.
        view.findViewById(R.id.scan_btn).setOnClickListener(v ->
                ((BaseActivity) activity).pushActivityForResult(CaptureActivity.class, null, position));
        return view;
    }
}
