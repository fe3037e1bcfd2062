package com.galbeto.fauna.mvvmtool.base;

/**
 * Marker for the view models the bindings hold.
 */
public interface ViewModel {
}
