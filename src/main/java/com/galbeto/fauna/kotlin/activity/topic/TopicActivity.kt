/*
 * Hosts the topic page: once the window first gains focus, it adds a TopicFragment into the
 * container view and commits the transaction, while both login callbacks do nothing here.
 */
package com.galbeto.fauna.kotlin.activity.topic

import com.yalantis.ucrop.R
import com.galbeto.fauna.base.BaseActivity
import com.galbeto.fauna.fragment.mainPage.TopicFragment

class TopicActivity : BaseActivity() {

    override fun getPageName(): String = "话题中心"

    override fun onLoginSuccess() {
    }

    override fun onLoginCancelled() {
    }

    override fun getLayoutId(): Int = com.galbeto.fauna.R.layout.topic_activity

    override fun onFirstFocus() {
        val fragment = TopicFragment()
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        transaction.add(R.id.container, fragment)
        transaction.commit()
    }

}
