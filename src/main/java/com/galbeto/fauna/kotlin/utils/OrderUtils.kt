/*
 * Opens the order list or the return order list screen, passing status and user type as string
 * extras. navigateToMyOrders accepts any object and picks a launch method by its runtime type,
 * while navigateToReturnOrderList needs a BaseActivity. openOrderList routes by status between the
 * two, and jumpToOrderList and showOrderList only forward to them.
 */
package com.galbeto.fauna.kotlin.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galbeto.fauna.base.BaseActivity
import com.galbeto.fauna.base.BaseBindingFragment
import com.galbeto.fauna.base.BaseFragment
import com.galbeto.fauna.kotlin.activity.order.MyOrdersActivity
import com.galbeto.fauna.kotlin.activity.returnOrder.ReturnOrderListActivity

object OrderUtils {

    @JvmStatic
    fun navigateToMyOrders(context: Any, orderStatus: String, userType: String) {
        // when takes the first matching branch, so the base screen types are checked before the
        // general Context case. An object that matches no branch opens nothing.
        when (context) {
            is BaseFragment -> {
                // Both fragment branches and the activity branch pass request code 0, so a result
                // from this screen comes back with code 0.
                context.pushForResultView(
                    MyOrdersActivity::class.java,Bundle().apply {
                    putString("orderStatus", orderStatus)
                    putString("userType", userType)
                }, 0)
            }

            is BaseBindingFragment -> {
                context.pushForResultView(
                    MyOrdersActivity::class.java,Bundle().apply {
                    putString("orderStatus", orderStatus)
                    putString("userType", userType)
                }, 0)
            }

            is BaseActivity -> context.pushActivityForResult(
                MyOrdersActivity::class.java, Bundle().apply {
                putString("orderStatus", orderStatus)
                putString("userType", userType)
            }, 0)


            is Context -> {
                // Fallback for a plain Context; the screen is started without waiting for a
                // result.
                context.apply {
                    val intent = Intent(this, MyOrdersActivity::class.java).apply {
                        // Assigning flags sets NEW_TASK, which lets a Context that is not an
                        // activity still start the screen.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    val bundle = Bundle().apply {
                        putString("orderStatus", orderStatus)
                        putString("userType", userType)
                    }
                    // the values are extras for the target activity, not launch options
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
        }
    }

     /**
      * Extras use the key queryType, not the orderStatus key that the order list uses.
      */
     @JvmStatic
     fun navigateToReturnOrderList(activity: BaseActivity, queryType: String, userType: String) {
        activity.pushActivityForResult(
            ReturnOrderListActivity::class.java, Bundle().apply {
            putString("queryType", queryType)
            putString("userType", userType)
        }, 0
        )
    }



    /**
     * Forwards unchanged arguments to navigateToMyOrders.
     */
    @JvmStatic
    fun jumpToOrderList(context: Any, orderStatus: String, userType: String) = navigateToMyOrders(context, orderStatus, userType)

    /** The return order list on the given tab ("refunding", "finished"). */
    @JvmStatic
    fun showOrderList(activity: BaseActivity, queryType: String, userType: String) = navigateToReturnOrderList(activity, queryType, userType)

    /** "refunding" and "finished" open the return order list, any other status the order list. */
    @JvmStatic
    fun openOrderList(context: Any, status: String, userType: String) {
        // A support Fragment is swapped for its hosting activity only for the check below;
        // navigateToMyOrders still receives the original context.
        val activity = if (context is android.support.v4.app.Fragment) context.activity else context
        // Both conditions are needed. A return status coming from a context without a
        // BaseActivity, such as a plain Context or a detached fragment whose activity is null,
        // falls through to the order list.
        if ((status == "refunding" || status == "finished") && activity is BaseActivity) {
            navigateToReturnOrderList(activity, status, userType)
        } else {
            // Here status is passed on as orderStatus.
            navigateToMyOrders(context, status, userType)
        }
    }
}
