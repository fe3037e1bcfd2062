/*
 * Holds the bindable state for a main page fragment: a view style whose visibility starts as
 * View.GONE, and a command that does nothing when run. A layout can bind a click to that command
 * without side effects.
 */
package com.galbeto.fauna.fragment.mainPage.viewModel;

import android.databinding.ObservableInt;
import android.view.View;

import com.galbeto.fauna.fragment.mainPage.MainFragment;
import com.galbeto.fauna.mvvmtool.base.ViewModel;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;

public class MainFragmentViewModel implements ViewModel {
    public ViewStyle style = new ViewStyle();
    public ReplyCommand noopCommand = new ReplyCommand(() -> {
        //noop.
    });
    private MainFragment fragment;
    public MainFragmentViewModel(MainFragment fragment){
        this.fragment = fragment;
    }

    public class ViewStyle {
        public ObservableInt visibility = new ObservableInt(View.GONE);
    }
}
