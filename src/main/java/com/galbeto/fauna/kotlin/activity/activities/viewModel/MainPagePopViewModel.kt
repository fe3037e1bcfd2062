/*
 * Empty view model that only keeps the BaseActivity it is given.
 */
package com.galbeto.fauna.kotlin.activity.activities.viewModel

import com.galbeto.fauna.base.BaseActivity
import com.galbeto.fauna.base.BaseViewModel

class MainPagePopViewModel (private val activity: BaseActivity): BaseViewModel() {

}
