/*
 * Runs an in-app APK update: a dialog offers the update, DownloadUtil's service downloads the
 * file, progress shows in an ongoing notification and, for forced updates, in an overlay on the
 * activity, and the finished file is checked by MD5 before the system installer opens it. Download
 * status callbacks do not touch the UI directly. They post messages to UpdateHandler, which
 * updates the RemoteViews, notification and overlay on the looper of the thread that called
 * updateApp. All state lives in the singleton, so the overlay only appears if the positive dialog
 * button ran initForceView before updateApp calls show().
 */
package com.galbeto.fauna.rxdownload3.appUpdate

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.support.v4.app.NotificationCompat
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.RemoteViews
import android.widget.TextView

import com.galbeto.fauna.bean.AutoUpdateInfo
import com.galbeto.fauna.rxdownload.R
import com.galbeto.fauna.rxdownload3.DownloadUtil
import com.galbeto.fauna.rxdownload3.FileMd5Util
import com.galbeto.fauna.rxdownload3.core.Failed
import com.galbeto.fauna.rxdownload3.core.Mission
import com.galbeto.fauna.rxdownload3.core.Status
import com.galbeto.fauna.rxdownload3.core.Succeed
import com.galbeto.fauna.rxdownload3.extension.ApkInstallExtension
import com.galbeto.fauna.rxdownload3.helper.logi
import com.galbeto.fauna.rxdownload3.helper.loge
import com.galbeto.fauna.util.FileUtils
import com.galbeto.fauna.util.MsgUtil
import com.galbeto.fauna.widget.UpdateDialog

import io.reactivex.functions.Consumer

import java.io.File

/**
 * Private constructor, so the only instance is the lazily created Holder.INSTANCE reached through
 * the companion's instance.
 */
class AppUpdateUtil  private constructor(){

    /**
     * Created once by initNotification and reused, so each progress message edits the same
     * notification layout.
     */
    private var remoteViews:RemoteViews? = null

    /**
     * Set by showUpdateDialog; both dialog button listeners dereference it with !!, so it must be
     * non-null when a button is clicked.
     */
    private var appUpdateStatusInterface: AppUpdateStatusInterface? = null
    /**
     * Only set by initForceView for forced updates; every call on it uses ?., so without an
     * overlay all progress calls do nothing.
     */
    private var appUpdateForceProgressInterface: AppUpdateForceProgressInterface? = null


    /**
     * Assigned in updateApp; the status callbacks read it, so updateApp must run before any
     * message is posted.
     */
    private lateinit var updateHandler: UpdateHandler
    /**
     * Rebuilt on each initNotification call; UpdateHandler sets the content view again before each
     * notify.
     */
    private var notificationBuilder: NotificationCompat.Builder? = null

    /**
     * The three values are compared against msg.what in UpdateHandler to choose between progress,
     * failure and cancel handling.
     */
    internal var messageCodeUpdate: Int = 0
    internal val messageCodeFail: Int = 1
    internal val messageCodeCancel: Int = 2

    /**
     * Every notify and the final cancel use this one id, so each update replaces the previous
     * notification instead of adding a new one.
     */
    private val updateNotificationId: Int = 13//通知Id

    private var notificationManager: NotificationManager? = null

    private  var applicationContext:Context?=null

    /**
     * Adds a full-screen progress overlay on top of the activity's content and wires
     * appUpdateForceProgressInterface to its views. Each call adds another overlay and points the
     * interface at the newest one; a non-Activity context leaves the interface unchanged.
     */
    private fun initForceView(context: Context) {
        if (context !is Activity) {
            logi("initForceView context is not Activity")
            return
        }
        val rootView = context.findViewById<View>(android.R.id.content)
        if (rootView is FrameLayout) {
            // Inflated with a null parent and attached later with addView, so it is laid out by
            // the content FrameLayout and sits above the existing content.
            val childView = context.layoutInflater.inflate(R.layout.force_update_progress_view, null)
            val progressValue = childView.findViewById<TextView>(R.id.progress_value)
            val progressBar = childView.findViewById<ProgressBar>(R.id.progress_bar)
            val progressWrap = childView.findViewById<RelativeLayout>(R.id.progress_wrap)
            progressWrap.setOnClickListener {
                // swallow clicks so they don't reach the views underneath
            }

            // The anonymous object holds the overlay's view references, so later calls from
            // UpdateHandler change this specific overlay.
            appUpdateForceProgressInterface = object : AppUpdateForceProgressInterface {
                override fun dismiss() {
                    progressWrap.visibility = View.GONE
                }

                override fun show() {
                    progressWrap.visibility = View.VISIBLE
                }

                // A progress of 0 shows the fixed preparing text. Any other value is formatted
                // through downloaded_percent with the number and a literal "%", for example 40 and
                // "%".
                override fun updateProgressValue(progress: Int) {
                    if(progressBar.visibility != View.VISIBLE){
                        progressBar.visibility = View.VISIBLE
                    }
                    progressBar.progress = progress
                    if (progress == 0) {
                        progressValue.text = "准备下载"
                    } else {
                        progressValue.text = context.getResources().getString(R.string.downloaded_percent, progress, "%")
                    }

                }

                override fun updateProgressValueText(text: String) {
                    progressValue.text = text
                }

                override fun updateProgressVisibility(visibility: Int) {
                    progressBar.visibility = visibility
                }
            }
            // Added last, so it is drawn above the existing content; its click listener stops
            // touches from reaching the views below.
            rootView.addView(childView)
        }

    }

    /**
     * Builds or refreshes the ongoing update notification. The manager and RemoteViews are created
     * once, but a new builder is made on every call, and every status callback in updateApp calls
     * this.
     */
    internal fun initNotification(applicationContext: Context,appName:String,icon:Int){
        if(notificationManager == null){
            notificationManager  = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        if(notificationManager == null){
            return
        }

        // The explicit action plus setPackage keeps the PendingIntent inside this app; it is used
        // both when the notification is tapped and when it is deleted.
        val intent = Intent()
        intent.action = "sqmall_auto_update_pending_intent"
        intent.setPackage(applicationContext.packageName)
        // On API 23 and higher FLAG_IMMUTABLE is added, so receivers cannot change the wrapped
        // intent; older versions get no extra flag.
        val immutableFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
        val id = applicationContext.getString(R.string.default_notification_channel_id)
        if(remoteViews == null){
            remoteViews  = RemoteViews(applicationContext.packageName, R.layout.update_app_notification_layout)
        }
        // setOngoing(true) with autoCancel false keeps the notification in place during the
        // download; only the failure path turns auto-cancel on.
        notificationBuilder = NotificationCompat.Builder(applicationContext, id)
                .setSmallIcon(icon)
                .setContentTitle(appName + "正在更新")
                .setAutoCancel(false)
                .setCustomContentView(remoteViews)
                .setOngoing(true)
                .setContentIntent(
                        PendingIntent.getActivity(applicationContext,
                                0,
                                intent,
                                PendingIntent.FLAG_UPDATE_CURRENT or immutableFlag)
                )
                .setDeleteIntent(
                        PendingIntent.getActivity(applicationContext,
                                0,
                                intent,
                                PendingIntent.FLAG_ONE_SHOT or immutableFlag)
                )

        // Notification channels exist from API 26. Creating a channel with an id that already
        // exists does not create a second one, so calling this on every status is allowed.
        // IMPORTANCE_LOW avoids sound on each refresh.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(id,
                    "sqmall app update channel",
                    NotificationManager.IMPORTANCE_LOW)

            notificationManager!!.createNotificationChannel(channel)
        }
        notificationManager!!.notify(updateNotificationId, notificationBuilder?.build())

    }

    /**
     * Starts a new plain thread for each call; nothing tracks or joins it.
     */
    internal fun runBackground(run: Runnable) {
        Thread(run).start()
    }



    /**
     * Shows the non-cancelable update dialog and returns it. Later asks the listener; Now first
     * adds the forced overlay when isForced is "Y", then passes the apk found here, which may be
     * null, to the listener.
     */
    fun showUpdateDialog(context: Context, info: AutoUpdateInfo, appUpdateStatusInterface: AppUpdateStatusInterface, ignoreVisibility: Int = 0):UpdateDialog{
        this.appUpdateStatusInterface = appUpdateStatusInterface
        val builder = UpdateDialog.Builder(context)

        // A synchronous lookup of an earlier download of the same URL; if that file exists, the
        // dialog is told the update is already downloaded.
        val apkFile = DownloadUtil.instance.getDownloadFileSync(info.downloadUrl)

        if(apkFile != null && apkFile.exists()){
            builder.setDownloaded(true)
        }else{
            builder.setDownloaded(false)
        }

        builder.setVisibility(ignoreVisibility)
        val dialog = builder
                .setUpdateInfo(info)
                .setCancelable(false)
                .setNegativeButton(null, DialogInterface.OnClickListener {dialog:DialogInterface, _:Int->
                    this@AppUpdateUtil.appUpdateStatusInterface!!.updateLaterButtonClick(dialog, info)
                })
                .setPositiveButton(null, DialogInterface.OnClickListener {dialgu:DialogInterface,which:Int->
                    if(TextUtils.equals("Y",info.isForced)){
                        // Must run before updateApp, because updateApp only calls show() on an
                        // overlay that already exists.
                        initForceView(context)
                    }
                    this@AppUpdateUtil.appUpdateStatusInterface!!.updateNowButtonClick(dialgu,info,apkFile)

                })
                .create()

        dialog.show()

        return dialog
    }

    /**
     * Installs only when the file exists and its MD5 equals downloadMd5. On a mismatch it shows a
     * message and deletes the file; a null or missing file does nothing.
     */
    fun installApk(file: File?, applicationContext:Context,downloadMd5:String) {
        if (file != null && file.exists()) {
            // Before API 24 the installer reads the file path directly, so the file is made
            // readable by everyone; from API 24 a content URI with a read grant is used instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                file.setReadable(true, false)
            }
            if(TextUtils.equals(downloadMd5, FileMd5Util.getFileMD5(file))) {
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                // NEW_TASK is required because the activity is started from a Context that may not
                // be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果 SDK 版本>=24，即：Build.VERSION.SDK_INT >=24
                    // 给目标应用一个临时授权
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                intent.setDataAndType(FileUtils.getFileUri(file, applicationContext), "application/vnd.android.package-archive")
                applicationContext.startActivity(intent)
            }else{
                MsgUtil.showLongMessage(applicationContext,"文件校验失败，请重新下载")
                file.delete()
            }
        }
    }

    /**
     * Runs on the looper given to it, so all notification and overlay changes happen on that
     * thread. As an inner class it shares the outer singleton's views, builder and listeners.
     */
    inner class UpdateHandler(looper: Looper) : Handler(looper){
        /**
         * Time of the last progress message that was actually shown; null until the first update
         * message arrives.
         */
        private var lastMessageLaunchTime: Long? = null
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            if(msg != null){

                logi("RxDownload: msg.what: " + msg.what)
                if(msg.what == messageCodeUpdate){
                    // The first update message only sets the clock; the check below then sees a
                    // gap near 0 ms and drops it. After that an update is shown only if at least
                    // 1000 ms passed since the last shown one, for example 1500 ms after it, but
                    // not 400 ms.
                    if(lastMessageLaunchTime == null){
                        lastMessageLaunchTime = System.currentTimeMillis()
                    }
                    val nowTime = System.currentTimeMillis()
                    if(nowTime - lastMessageLaunchTime!! < 1000){
                        return
                    }
                    lastMessageLaunchTime = System.currentTimeMillis()
                    val status= msg.obj as Status?
                    if(status != null) {

                        remoteViews?.setTextViewText(R.id.progress_text, "已下载" + status.percent())
                        // A zero total size gives 0 to avoid dividing by zero; otherwise, for
                        // example, 512 of 2048 bytes gives 25.0, which is cut to 25 for both
                        // progress bars.
                        val progress: Double = if (status.totalSize == 0L) {
                            0.0
                        } else {
                            status.downloadSize * 100.0 / status.totalSize
                        }
                        appUpdateForceProgressInterface?.updateProgressValue(progress.toInt())

                        remoteViews?.setProgressBar(R.id.progress, 100, progress.toInt(), false)

                        notificationBuilder?.setCustomContentView(remoteViews)
                        notificationManager?.notify(updateNotificationId, notificationBuilder?.build())

                    }
                }else if(msg.what == messageCodeFail){

                    // On failure the bar is reset to 0 and auto-cancel is switched on, so the user
                    // can now dismiss the notification.
                    remoteViews?.setTextViewText(R.id.progress_text, "下载失败")
                    remoteViews?.setProgressBar(R.id.progress, 100, 0, false)
                    notificationBuilder?.setCustomContentView(remoteViews)?.setAutoCancel(true)
                    notificationManager?.notify(updateNotificationId, notificationBuilder?.build())

                    // The overlay stays visible with the failure text and its bar hidden; only the
                    // cancel message dismisses it.
                    appUpdateForceProgressInterface?.updateProgressValueText("下载失败")
                    appUpdateForceProgressInterface?.updateProgressVisibility(View.GONE)
                }else if(msg.what == messageCodeCancel){
                    // Sent only after a successful download whose file was found; it removes the
                    // notification and hides the overlay before installing.
                    notificationManager?.cancel(updateNotificationId)
                    appUpdateForceProgressInterface?.dismiss()
                }
            }
        }
    }

    /**
     * Clears both listeners; the handler's overlay calls then do nothing.
     */
    fun removeAppUpdateInterface(){
        appUpdateStatusInterface = null
        appUpdateForceProgressInterface = null
    }

    /**
     * Starts the download for appUpdateInfo and reports its progress. A null info returns at once.
     * Must be called on a thread with a Looper, because UpdateHandler is bound to
     * Looper.myLooper().
     */
    fun updateApp(appUpdateInfo: AutoUpdateInfo?,fileN:String,applicationContext:Context,appName:String,icon:Int,debug:Boolean) {
        if (appUpdateInfo == null) {
            return
        }
        val downloadUrl = appUpdateInfo.downloadUrl
        this@AppUpdateUtil.applicationContext = applicationContext
        // The debug flag only chooses the target directory: FileUtils.downloadFilePath when true,
        // internalFilePath otherwise.
        val downloadFilePath = if(debug) {
             FileUtils.downloadFilePath
        }else{
             FileUtils.internalFilePath
        }
        val mission = Mission(downloadUrl, fileN, downloadFilePath,true)
        updateHandler = UpdateHandler(Looper.myLooper())
        appUpdateForceProgressInterface?.show()

        // last reported percent, shared across status callbacks
        val lastPercent = intArrayOf(0)
        // The first consumer receives each status; the second receives stream errors.
        DownloadUtil.instance.serviceDownloadSingle(mission,
                Consumer<Status> {
                    status ->
                    initNotification(applicationContext,appName,icon)

                    // For example, 3 MB of 10 MB gives 30; a zero total size gives 0.
                    val percent = if(status.totalSize == 0L) 0 else (status.downloadSize * 100.0 / status.totalSize).toInt()
                    // An update is posted only when percent rose by more than 5 since the last
                    // posted one, and never at 100. With lastPercent 6, 11 is skipped (a rise of
                    // 5) and 12 is posted.
                    if(percent != 100 && percent - lastPercent[0] > 5) {
                        lastPercent[0] = percent
                        val msgUpdate = updateHandler.obtainMessage(messageCodeUpdate, status)
                        updateHandler.sendMessage(msgUpdate)
                    }
                    // Stores the latest status in DownloadUtil so code that reads downloadStatus
                    // sees the current download state.
                    DownloadUtil.instance.downloadStatus = status

                    if (status is Succeed) {
                        logi("RxDownload: entered succeed")

                        // The file lookup and install run off the callback thread, after a 2000 ms
                        // sleep. An interrupt only prints the stack trace and then continues.
                        runBackground(Runnable {
                            try {
                                Thread.sleep(2000)
                            }catch (e:InterruptedException){
                                e.printStackTrace()
                            }


                            DownloadUtil.instance.getDownloadFile(downloadUrl).subscribe(Consumer {
                                file: File? ->
                                if (file != null && file.exists()) {
                                    // Cancel is posted before installApk, so the notification and
                                    // overlay are cleared whether or not the MD5 check passes.
                                    val msgCancel = updateHandler.obtainMessage(messageCodeCancel)
                                    updateHandler.sendMessage(msgCancel)
                                    installApk(file,applicationContext,appUpdateInfo.md5)
                                } else {
                                    val msgFailed = updateHandler.obtainMessage(messageCodeFail)
                                    updateHandler.sendMessage(msgFailed)
                                }
                            }, Consumer { t: Throwable ->
                                val msgFailed = updateHandler.obtainMessage(messageCodeFail)
                                updateHandler.sendMessage(msgFailed)
                            })
                        })
                    } else if (status is Failed) {
                        logi("RxDownload: entered failed")
                        // On failure any partly written file for this URL is deleted, so the next
                        // attempt does not find it as already downloaded, and then failure is
                        // shown.
                        DownloadUtil.instance.getDownloadFile(downloadUrl).subscribe(Consumer {
                            file: File? ->
                            if (file != null && file.exists()) {
                                file.delete()
                            }
                            val msgFailed = updateHandler.obtainMessage(messageCodeFail)
                            updateHandler.sendMessage(msgFailed)

                        }, Consumer { t: Throwable ->
                            val msgFailed = updateHandler.obtainMessage(messageCodeFail)
                            updateHandler.sendMessage(msgFailed)
                        })


                    }else if (status is ApkInstallExtension.Installing) {
                        logi("RxDownload, apk installing")
                    }else if (status is ApkInstallExtension.Installed) {
                        logi("RxDownload, apk installed")
                    }

                },
                Consumer<Throwable> { t: Throwable ->
                    loge(t.message?:"serviceDownloadSingle error")
                    // Same cleanup as the Failed status, but the failure message goes through a
                    // new UpdateHandler bound to the current thread's looper instead of
                    // updateHandler.
                    DownloadUtil.instance.getDownloadFile(downloadUrl).subscribe(Consumer {
                        file: File? ->
                        if (file != null && file.exists()) {
                            file.delete()
                        }
                        val handler = UpdateHandler(Looper.myLooper())
                        handler.sendMessage(handler.obtainMessage(messageCodeFail))
                    }, Consumer { t: Throwable ->
                        val handler = UpdateHandler(Looper.myLooper())
                        handler.sendMessage(handler.obtainMessage(messageCodeFail))
                    })
                })
    }

    companion object {
        /**
         * The instance is created on first access; the lazy delegate's default mode makes that
         * creation thread-safe.
         */
        val instance: AppUpdateUtil by lazy { Holder.INSTANCE }
    }

    private object Holder {
        val INSTANCE = AppUpdateUtil()
    }



}
