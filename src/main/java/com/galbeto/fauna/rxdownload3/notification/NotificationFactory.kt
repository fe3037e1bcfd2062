/*
 * Hook that builds the notification for a download mission in a given status; init does nothing
 * unless overridden.
 */
package com.galbeto.fauna.rxdownload3.notification

import android.app.Notification
import android.content.Context
import com.galbeto.fauna.rxdownload3.core.RealMission
import com.galbeto.fauna.rxdownload3.core.Status

interface NotificationFactory {

    fun init(context: Context) {

    }

    fun build(context: Context, mission: RealMission, status: Status): Notification?
}
