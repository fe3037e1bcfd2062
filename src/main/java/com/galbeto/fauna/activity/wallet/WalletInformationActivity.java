/*
 * Shows the wallet screen. A WalletInformationViewModel backs the data binding and holds an
 * observable list of interest rates, and every change to that list redraws a line chart of the
 * rates. onFirstFocus sets up the title bar, the binding and the view model, then registers
 * listChangedCallback. Each callback method calls updateView, which styles the chart, builds the
 * axes and data set through drawChart, and installs a click toggle for value labels.
 * onActivityResult asks the view model to reload the account after certain results.
 */
package com.galbeto.fauna.activity.wallet;

import android.content.Intent;
import android.databinding.ObservableList;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.wallet.viewModel.WalletInformationViewModel;
import com.galbeto.fauna.api.entity.InterestRateInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.databinding.WalletInformationActivityBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包
 */
public class WalletInformationActivity extends BaseActivity {

    /**
     * The same object as the base class's binding, cast to this layout's type in onFirstFocus.
     */
    private WalletInformationActivityBinding binding;
    /**
     * Created by drawChart and read by the chart's click toggle.
     */
    private LineDataSet lineDataSet;

    private WalletInformationViewModel viewModel;

    @Override
    protected void onLoginSuccess() {
        popView();
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        Drawable drawable = getResources().getDrawable(R.drawable.ico_zhangdan);
        this.titleBar.setRightCompoundDrawables(null, null, drawable, null, 4.5f);
        this.titleBar.setRightTextStyle(R.color.black_2, 16);
        binding = (WalletInformationActivityBinding) super.binding;
        viewModel = new WalletInformationViewModel(this);
        binding.setViewModel(viewModel);
        // Registered last, after binding and viewModel are set, because the callback draws into
        // binding.chart.
        viewModel.interestRates.addOnListChangedCallback(listChangedCallback);
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.wallet_text);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wallet_information_activity;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for request 1999 with result 34, or for any request with RESULT_OK; any other
        // result leaves the account as it is.
        if (requestCode == 1999 && resultCode == 34) {
            viewModel.loadAccount();
        } else if (resultCode == RESULT_OK) {
            viewModel.loadAccount();
        }
    }

    /**
     * Builds one point per rate at x index i. Its label is the second and third dash-separated
     * parts of dateStr, and its y value is yearInterestRate times 100, so 0.0325 becomes 3.25. A
     * null or empty list leaves the chart's data unchanged.
     */
    private void drawChart(List<InterestRateInfo> interests) {
        if (interests != null && interests.size() > 0) {
            ArrayList<String> mDates = new ArrayList<>();
            ArrayList rates = new ArrayList<>();
            // Min and max both start at the first rate and are widened by the loop.
            Float mMin = Float.valueOf(interests.get(0).yearInterestRate);
            Float mMax = Float.valueOf(interests.get(0).yearInterestRate);
            for (int i = 0; i < interests.size(); i ++) {
                InterestRateInfo interestRateInfo = interests.get(i);
                // dateStr needs at least three dash-separated parts, or s[2] throws.
                String[] s = interestRateInfo.dateStr.split("-");
                mDates.add(s[1] + "-" + s[2]);
                rates.add(new Entry(Float.valueOf(interestRateInfo.yearInterestRate) * 100, i));
                if (Float.valueOf(interestRateInfo.yearInterestRate).compareTo(Float.valueOf(mMin)) == -1) {
                    mMin = Float.valueOf(interestRateInfo.yearInterestRate);
                }
                if (Float.valueOf(interestRateInfo.yearInterestRate).compareTo(Float.valueOf(mMax)) == 1) {
                    mMax = Float.valueOf(interestRateInfo.yearInterestRate);
                }
            }
            YAxis leftAxis = binding.chart.getAxisLeft();
            // Pads the axis half a point beyond the extreme rates: rates from 0.03 to 0.035 give
            // an axis from 2.5 to 4.0.
            leftAxis.setAxisMaxValue(mMax * 100 + 0.5f);
            leftAxis.setAxisMinValue(mMin * 100 - 0.5f);
            leftAxis.setLabelCount(5, true);
            leftAxis.setDrawGridLines(false);
            leftAxis.setTextColor(this.getResources().getColor(R.color.black_5));
            leftAxis.setTextSize(9f);

            XAxis xAxis = binding.chart.getXAxis();
            xAxis.setValues(mDates);
            xAxis.setTextColor(getResources().getColor(R.color.black_5));
            // 0 skips no labels, so every date is drawn under its point.
            xAxis.setLabelsToSkip(0);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setTextSize(9f);

            lineDataSet = new LineDataSet(rates, "七日年化收益率(%)");
            lineDataSet.disableDashedLine();
            lineDataSet.setColor(getResources().getColor(R.color.red_1));
            lineDataSet.setCircleColor(getResources().getColor(R.color.red_1));
            lineDataSet.setCircleColorHole(getResources().getColor(R.color.white_color));
            lineDataSet.setLineWidth(2f);
            lineDataSet.setValueTextSize(9F);
            lineDataSet.setCircleRadius(5f);
            lineDataSet.setDrawFilled(true);
            lineDataSet.setDrawValues(true);
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.red_fade_to_white_shape);
            lineDataSet.setFillDrawable(drawable);
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(lineDataSet);

            // The date labels are passed again here as the x values that pair with each entry's
            // index.
            LineData lineData = new LineData(mDates, dataSets);
            binding.chart.setData(lineData);
        }
    }

    /**
     * Mirrors the draw-values state that the chart click toggle last set.
     */
    private boolean chartSelected = false;

    /**
     * Runs on every list change, so the styling and the click listener are applied again each
     * time, and the filter layout is made visible.
     */
    private void updateView(List<InterestRateInfo> interestRateInfoObservableList) {
        binding.filterLayout.setVisibility(View.VISIBLE);

        binding.chart.setBackgroundColor(getResources().getColor(R.color.white_color));
        binding.chart.setScaleEnabled(false);
        binding.chart.setTouchEnabled(true);

        binding.chart.setDescription("");
        drawChart(interestRateInfoObservableList);
        /** 设置显示的子项样式，默认是线段 */
        binding.chart.getLegend().setForm(Legend.LegendForm.LINE);

        // Only the left axis, with the percentage range set in drawChart, is shown.
        binding.chart.getAxisRight().setEnabled(false);
        // Each click flips whether lineDataSet draws its values, records it in chartSelected and redraws the chart.
        binding.chart.setOnClickListener(view -> {
            if (lineDataSet.isDrawValuesEnabled()) {
                lineDataSet.setDrawValues(false);
                chartSelected = false;
            } else {
                lineDataSet.setDrawValues(true);
                chartSelected = true;
            }
            binding.chart.invalidate();
        });
    }

    /**
     * Every kind of change, including moves and removals, triggers the same full redraw from the
     * whole list rather than from the changed range.
     */
    private ObservableList.OnListChangedCallback<ObservableList<InterestRateInfo>> listChangedCallback = new ObservableList.OnListChangedCallback<ObservableList<InterestRateInfo>>() {

        @Override
        public void onChanged(ObservableList<InterestRateInfo> interestRateInfoObservableList) {
            updateView(interestRateInfoObservableList);
        }

        @Override
        public void onItemRangeChanged(ObservableList<InterestRateInfo> interestRateInfoObservableList, int i, int i1) {
            updateView(interestRateInfoObservableList);
        }

        @Override
        public void onItemRangeInserted(ObservableList<InterestRateInfo> interestRateInfoObservableList, int i, int i1) {
            updateView(interestRateInfoObservableList);
        }

        @Override
        public void onItemRangeMoved(ObservableList<InterestRateInfo> interestRateInfoObservableList, int i, int i1, int i2) {
            updateView(interestRateInfoObservableList);
        }

        @Override
        public void onItemRangeRemoved(ObservableList<InterestRateInfo> interestRateInfoObservableList, int i, int i1) {
            updateView(interestRateInfoObservableList);
        }
    };
}
