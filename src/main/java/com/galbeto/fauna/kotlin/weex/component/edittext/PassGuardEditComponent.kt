package com.galbeto.fauna.kotlin.weex.component.edittext

import android.content.Context
import cn.passguard.PassGuardEdit
import com.taobao.weex.WXSDKInstance
import com.taobao.weex.annotation.JSMethod
import com.taobao.weex.bridge.JSCallback
import com.taobao.weex.ui.action.BasicComponentData
import com.taobao.weex.ui.component.WXComponent
import com.taobao.weex.ui.component.WXVContainer

/**
 * Weex "passGuardEdit": a six-digit secure password field set up like the pay dialogs' one. The
 * page gives "license", "cipherKey" and "publicKey" and reads the encrypted input through
 * getCiphertext.
 */
class PassGuardEditComponent(instance: WXSDKInstance?, parent: WXVContainer<*>?, basicComponentData: BasicComponentData<*>?) :
        WXComponent<PassGuardEdit>(instance, parent, basicComponentData) {

    override fun initComponentHostView(context: Context): PassGuardEdit {
        val edit = PassGuardEdit(context)
        edit.setMaxLength(6)
        edit.setClip(false)
        edit.setButtonPress(false)
        edit.setButtonPressAnim(false)
        edit.setWatchOutside(false)
        edit.useNumberPad(true)
        return edit
    }

    override fun setProperty(key: String?, param: Any?): Boolean {
        val value = param?.toString() ?: return super.setProperty(key, param)
        when (key) {
            "license" -> PassGuardEdit.setLicense(value)
            "cipherKey" -> hostView?.setCipherKey(value)
            "publicKey" -> hostView?.setPublicKey(value)
            else -> return super.setProperty(key, param)
        }
        return true
    }

    /** Answers {ciphertext, length}; ciphertext is null without a usable key. */
    @JSMethod
    fun getCiphertext(callback: JSCallback?) {
        val edit = hostView ?: return
        callback?.invoke(hashMapOf("ciphertext" to edit.rsaaesCiphertext, "length" to edit.length))
    }

    @JSMethod
    fun clear() {
        hostView?.clear()
    }

    override fun destroy() {
        hostView?.destory()
        super.destroy()
    }
}
