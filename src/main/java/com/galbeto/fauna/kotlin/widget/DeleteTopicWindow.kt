/*
 * A cancelable dialog lets the user pick reasons for deleting a topic from a fixed checklist, with
 * a text box that is shown only while the item titled 其他 is checked. Tapping a row flips that
 * item's isChecked and rebinds the row, and the rebind is what updates the check icon and the text
 * box. The confirm button only runs the caller's listener; this class does not dismiss itself on
 * confirm. That listener reads the result through getItems, for the checked flags and reason
 * texts, and through getReason, for the typed text.
 */
package com.galbeto.fauna.kotlin.widget

import android.app.Dialog
import android.content.Context
import android.support.design.widget.CoordinatorLayout
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.galbeto.fauna.R
import com.galbeto.fauna.widget.nest_full_list.FullListViewAdapter
import com.galbeto.fauna.widget.nest_full_list.NestFullListView
import com.galbeto.fauna.widget.nest_full_list.NestFullViewHolder

class DeleteTopicWindow(context: Context, listener: View.OnClickListener, titleStr: String) : Dialog(context, R.style.dialog) {
    /**
     * isChecked is mutable so row taps change state in place; value holds the full text for each
     * reason and is empty for the last item.
     */
    data class ItemInfo(val title: String, var isChecked: Boolean, var value: String)

    val itemList = listOf(
            ItemInfo("违反国家法律法规", false, "发布内容违法国家相关法律、法规。"),
            ItemInfo("泄漏个人联系方式", false, "发布内容含平台禁止的手机号，或微信号、QQ等即时通讯方式。为保障您的权益，请通过星河商城平台与客户联系。"),
            ItemInfo("包含外网链接", false, "发布内容含平台禁止的外网链接。"),
            ItemInfo("与板块要求不符", false, "发布内容与所选版块内容要求不符。"),
            ItemInfo("重复发布", false, "同一内容重复发布。"),
            ItemInfo("与事实不符", false, "发布内容与事实不符，违反平台规定。"),
            ItemInfo("其他", false, "")
    )
    val view: View = LayoutInflater.from(context).inflate(R.layout.delete_topic_window_view, null, false)
    init {
        view.findViewById<TextView>(R.id.delete_topic_title_text).text = titleStr
        view.findViewById<LinearLayout>(R.id.cancel_layout).setOnClickListener {
            dismiss()
        }
        /**
         * Hidden at start because 其他 starts unchecked.
         */
        view.findViewById<EditText>(R.id.input_reason).visibility = View.GONE
        view.findViewById<NestFullListView>(R.id.full_list_view).setAdapter(object : FullListViewAdapter<ItemInfo>(R.layout.delete_topic_window_item_view, itemList) {
            override fun onBindViewHolder(index: Int, item: ItemInfo, holder: NestFullViewHolder) {
                holder.setText(R.id.title, item.title)
                holder.setImageResId(R.id.check_img, if (item.isChecked) R.drawable.ico_xuanzhong_hl else R.drawable.ico_xuanzhong_normal)
                // The row index is kept on the view so the click handler knows which row to
                // rebind.
                holder.convertView.tag = index
                holder.convertView.setOnClickListener {
                    if (it.tag != null && it.tag is Int) {
                        val intValue = it.tag as Int
                        // Only this item is toggled and other rows keep their state, so several
                        // reasons can be checked at once.
                        item.isChecked = !item.isChecked
                        // Rebinding runs onBindViewHolder for this row again, which redraws the
                        // icon and, for 其他, shows or hides the text box.
                        view.findViewById<NestFullListView>(R.id.full_list_view)
                                .refreshItem(intValue)
                    }
                }
                if (TextUtils.equals(item.title, "其他")) {
                    if (item.isChecked) {
                        view.findViewById<EditText>(R.id.input_reason).visibility = View.VISIBLE
                    } else {
                        // When 其他 is unchecked, the soft keyboard is closed before the text box is
                        // hidden, so it is not left open over a gone field.
                        if (currentFocus != null) {
                            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                                    .hideSoftInputFromWindow(currentFocus!!.windowToken,
                                            InputMethodManager.HIDE_NOT_ALWAYS)
                        }
                        view.findViewById<EditText>(R.id.input_reason).visibility = View.GONE
                    }
                }
            }
        })

        view.findViewById<LinearLayout>(R.id.confirm_layout).setOnClickListener(listener)
        /**
         * The dialog can also be closed by the back button or an outside tap, in addition to the
         * cancel button.
         */
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setContentView(view)
    }

    fun getItems() : List<ItemInfo> {
        return itemList
    }

    /**
     * Hiding the box does not clear it, so text typed before 其他 was unchecked is still returned.
     */
    fun getReason() : String {
        return view.findViewById<EditText>(R.id.input_reason).text.toString()
    }

    fun getRootView() : View {
        return view.findViewById<CoordinatorLayout>(R.id.root_view)
    }
}
