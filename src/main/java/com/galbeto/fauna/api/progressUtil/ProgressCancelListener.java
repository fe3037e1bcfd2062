package com.galbeto.fauna.api.progressUtil;

/**
 *
 * Use for loading subscriber
 */

public interface ProgressCancelListener {
    /**
     * Cancel hook. Both subscribers here implement it as an empty method.
     */
    void onCancel();
}
