/*
 * A view model with no members beyond those BaseViewModel provides.
 */
package com.galbeto.fauna.kotlin.activity.store.viewModel

import com.galbeto.fauna.base.BaseActivity
import com.galbeto.fauna.base.BaseViewModel

class RayAddressViewModel(mActivity: BaseActivity) : BaseViewModel() {

}
