/*
 * Supplies question titles to a list view from a list of HotQuestionInfo that setQuestions
 * replaces wholesale. Rows are inflated once and then recycled. A holder kept in the view's tag
 * caches the looked-up views, and each getView call only sets the title for its position.
 */
package com.galbeto.fauna.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.HotQuestionInfo;

import java.util.ArrayList;
import java.util.List;

public class HotQuestionAdapter extends BaseAdapter {

    private List<HotQuestionInfo> questions = new ArrayList<>();

    /**
     * Keeps the given list reference itself. A null list makes getCount report zero rows.
     */
    public void setQuestions(List<HotQuestionInfo> questions) {
        this.questions = questions;
    }

    @Override
    public int getCount() {
        return questions != null ? questions.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return questions != null ?
                questions.get(position)
                : null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id follows the slot rather than the question when
        // the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            view = inflater.inflate(R.layout.hot_question_adapter_item_layout, viewGroup, false);
            holder = new ViewHolder();
            holder.container = (LinearLayout) view.findViewById(R.id.container);
            holder.nameText = (TextView) view.findViewById(R.id.name);
            view.setTag(holder);
        }
        else {
            // A recycled view already carries its holder in the tag, so findViewById runs only
            // when a row is first inflated.
            holder = (ViewHolder) view.getTag();
        }
        holder.nameText.setText(questions.get(i).questionTitle);
        return view;
    }

    class ViewHolder {
        LinearLayout container;
        TextView nameText;
    }

    public List<HotQuestionInfo> getQuestions() {
        return questions;
    }
}
