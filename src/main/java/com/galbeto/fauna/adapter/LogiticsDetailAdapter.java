/*
 * Shows logistics tracking steps in a list with a timeline indicator on each row, drawing the
 * first row larger and in the highlight colour and the others in the normal colour. Callers fill
 * the list returned by getLogisticTimes. For each step's log text, extractPhone scans for the
 * first run of digits that matches isValidPhone. That match becomes a clickable span whose click
 * passes the number to FaunaCommonUtil.call with this adapter's activity.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.LogisticTimeInfo;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.widget.time_line_widget.TimelineView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class LogiticsDetailAdapter extends BaseAdapter {
  private List<LogisticTimeInfo> logisticTimes = new ArrayList<>();
  private Activity activity;
  private int highlightColor;
  private int normalColor;

  /**
   * Both colours are read once here and reused for every row.
   */
  public LogiticsDetailAdapter(Activity activity) {
    this.activity = activity;
    highlightColor = this.activity.getResources().getColor(R.color.green_4);
    normalColor = this.activity.getResources().getColor(R.color.black_5);
  }

  private boolean isValidPhone(String phone) {
    // Accepts exactly 11 digits: 13 and any digit, 15 and any digit but 4, or 180 or 185 to 189,
    // followed by eight digits. So 13812345678 matches and 15412345678 does not.
    String telRegex = "^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";
    return Pattern.compile(telRegex).matcher(phone).matches();
  }

  @Override
  public int getCount() {
    return logisticTimes.size();
  }

  @Override
  public Object getItem(int i) {
    return logisticTimes.get(i);
  }

  @Override
  public long getItemId(int i) {
    return 0;
  }

  @Override
  public View getView(int i, View view, ViewGroup viewgroup) {
    ViewHolderItem viewHolderItem;

    // this is a view recycler, to reduce the inflate process.
    if (view == null) {
      LayoutInflater inflater = LayoutInflater.from(viewgroup.getContext());
      view = inflater.inflate(R.layout.logitics_detail_item, viewgroup, false);
      viewHolderItem = new ViewHolderItem();
      viewHolderItem.contentText = (TextView) view.findViewById(R.id.textView);
      viewHolderItem.timeline = (TimelineView) view.findViewById(R.id.timeline);
      viewHolderItem.timeText = (TextView) view.findViewById(R.id.time_text);
      view.setTag(viewHolderItem);
    } else {
      viewHolderItem = (ViewHolderItem) view.getTag();
    }

    // object item based on the position
    LogisticTimeInfo detail = (LogisticTimeInfo) getItem(i);
    // Position 0, the first step in the list, gets the highlight colour and the larger first-item
    // indicator. Each branch sets every colour and the size because rows are reused.
    if (i == 0) {
      viewHolderItem.timeline.setIndicatorColor(highlightColor);
      viewHolderItem.timeText.setTextColor(highlightColor);
      viewHolderItem.contentText.setTextColor(highlightColor);
      viewHolderItem.timeline.setIndicatorSize(activity.getResources().getDimensionPixelSize(R.dimen.time_line_first_size));
    } else {
      viewHolderItem.timeline.setIndicatorColor(normalColor);
      viewHolderItem.timeline.setIndicatorSize(activity.getResources().getDimensionPixelSize(R.dimen.default_itemSize));
      viewHolderItem.timeText.setTextColor(normalColor);
      viewHolderItem.contentText.setTextColor(normalColor);
    }

    viewHolderItem.timeline.setLineColor(activity.getResources().getColor(R.color.black_9));
    if (!TextUtils.isEmpty(detail.log)) {
      SpannableString spannableString = new SpannableString(detail.log);
      String phone = extractPhone(detail.log);
      if (!TextUtils.isEmpty(phone)) {
        // The span covers the first place the number occurs in the log, and LinkMovementMethod is
        // what makes the span respond to taps.
        spannableString.setSpan(new MyURLSpan(phone), detail.log.indexOf(phone), (detail.log.indexOf(phone) + phone.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolderItem.contentText.setMovementMethod(LinkMovementMethod.getInstance());
      }
      viewHolderItem.contentText.setText(spannableString);
    } else {
      // Empty text is set explicitly so a reused row does not keep the previous step's log.
      viewHolderItem.contentText.setText("");
    }

    if (!TextUtils.isEmpty(detail.time)) {
      viewHolderItem.timeText.setText(detail.time);
    } else {
      viewHolderItem.timeText.setText("");
    }

    return view;
  }

  public List<LogisticTimeInfo> getLogisticTimes() {
    return logisticTimes;
  }

  /**
   * Builds up the current run of digits and tests it after each new digit, returning as soon as it
   * matches; any other character empties the run. The pattern needs exactly 11 digits, so for "tel
   * 13812345678." the run is tested at 1 to 11 digits and returned at 11, and a 12-digit run
   * returns its first 11 digits. Returns null for empty input or when nothing matches.
   */
  private String extractPhone(String details) {
    if (TextUtils.isEmpty(details)) {
      return null;
    }
    StringBuilder sb = new StringBuilder();
    int length = details.length();
    for (int i = 0; i < length; i++) {
      char c = details.charAt(i);
      if (Character.isDigit(c)) {
        sb.append(c);
        if (isValidPhone(sb.toString())) {
          return sb.toString();
        }
      } else {
        sb.replace(0, sb.length(), "");
      }
    }
    if (isValidPhone(sb.toString())) {
      return sb.toString();
    }
    return null;
  }

  static class ViewHolderItem {
    TextView contentText;
    TimelineView timeline;
    TextView timeText;
  }

  /**
   * Non-static so that onClick can reach the enclosing adapter's activity.
   */
  class MyURLSpan extends ClickableSpan {
    private String phone;

    MyURLSpan(String phone) {
      this.phone = phone;
    }

    @Override
    public void onClick(View widget) {
      if (!TextUtils.isEmpty(phone)) {
        FaunaCommonUtil.call(activity, phone);
      }
    }
  }
}
