/*
 * Empty ViewModel implementation with no state or behavior of its own.
 */
package com.galbeto.fauna.activity.viewModel;

import com.galbeto.fauna.mvvmtool.base.ViewModel;

public class MainViewModel implements ViewModel {
}
