package com.galbeto.fauna.activity;

import com.galbeto.fauna.widget.SideBar;

class ChooseCarTypeActivity$1 implements SideBar.OnTouchingLetterChangedListener {
    final ChooseCarTypeActivity activity;


    ChooseCarTypeActivity$1(ChooseCarTypeActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onTouchingLetterChanged(String letter) {
        // Only the letter's first char is used. A negative position means no row has it, so the
        // list stays where it is.
        int position = this.activity.adapter.getPositionForSection(letter.charAt(0));
        if (position >= 0) {
            this.activity.listView.setSelection(position);
        }
    }
}
