/*
 * Static helpers that wrap the RxDownload singleton, which each call obtains through the
 * application context held in FaunaApplicationLike.mContext. Every entry method first checks its
 * strings and callbacks, and returns null or does nothing when one is empty or missing. Otherwise
 * it builds an Rx chain and subscribes the caller's callbacks. The simpleDownload overloads hand
 * back a Disposable, which cancelDownload later disposes. The service variants start downloads
 * without returning a handle, while the record, pause, delete and file methods query or act on
 * downloads by url; deleteFile reuses getDownloadFile to find its target.
 */
package com.galbeto.fauna.util;

import android.text.TextUtils;

import com.galbeto.fauna.config.FaunaApplicationLike;
import com.galbeto.fauna.rxdownload.RxDownload;
import com.galbeto.fauna.rxdownload.db.DataBaseHelper;
import com.galbeto.fauna.rxdownload.entity.DownloadBean;
import com.galbeto.fauna.rxdownload.entity.DownloadEvent;
import com.galbeto.fauna.rxdownload.entity.DownloadRecord;
import com.galbeto.fauna.rxdownload.entity.DownloadStatus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

/**
 * The class is marked deprecated so that callers get a compiler warning; it has no fields, so
 * every method works only from its arguments and the singletons it looks up.
 */
@Deprecated
public class DownloadUtil {

    /**
     * 消息队列下载（最简单的下载模式，配合重载方法使用）
     */
    public static Disposable simpleDownload(String url,
                                            Consumer<DownloadStatus> onNext, Consumer<Throwable> onError, Action onComplete) {
        // An empty url or any null callback makes the call a no-op that returns null, so a caller
        // keeping the result must allow for null, which cancelDownload accepts.
        if (TextUtils.isEmpty(url) || null == onNext
                || null == onError || null == onComplete) {
            return null;
        }
        Disposable disposable;
        // subscribeOn moves the status stream's work onto the IO scheduler, and observeOn delivers
        // onNext, onError and onComplete on the Android main thread, so the callbacks may update
        // views directly.
        disposable = RxDownload
                .getInstance(FaunaApplicationLike.mContext)
                .observeDownloadStatus(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError, onComplete);
        // This Disposable is the only handle on the subscription; passing it to cancelDownload
        // stops further callbacks.
        return disposable;
    }

    /**
     * 消息队列下载（最简单的下载模式，配合重载方法使用）
     */
    public static Disposable simpleDownload(String url, String saveName,
                                            Consumer<DownloadStatus> onNext, Consumer<Throwable> onError, Action onComplete) {
        // Same guard as the url-only overload, except that saveName must also be non-empty.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(saveName) || null == onNext
                || null == onError || null == onComplete) {
            return null;
        }
        Disposable disposable;
        // observeFileStatus receives both url and saveName; the thread switching matches the other
        // simpleDownload overloads.
        disposable = RxDownload
                .getInstance(FaunaApplicationLike.mContext)
                .observeFileStatus(url, saveName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError, onComplete);
        return disposable;
    }

    /**
     * 消息队列下载（最简单的下载模式，配合重载方法使用）
     */
    public static Disposable simpleDownload(String url, String saveName, String savePath,
                                            Consumer<DownloadStatus> onNext, Consumer<Throwable> onError, Action onComplete) {
        // All three strings must be non-empty; for example, savePath "" returns null without ever
        // touching RxDownload.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(saveName) || TextUtils.isEmpty(savePath) || null == onNext
                || null == onError || null == onComplete) {
            return null;
        }
        Disposable disposable;
        // observeNamedStatus receives url, saveName and savePath together.
        disposable = RxDownload
                .getInstance(FaunaApplicationLike.mContext)
                .observeNamedStatus(url, saveName, savePath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError, onComplete);
        return disposable;
    }

    /**
     * 消息队列下载（最简单的下载模式，配合重载方法使用）
     */
    public static Disposable simpleDownload(DownloadBean downloadbean,
                                            Consumer<DownloadStatus> onNext, Consumer<Throwable> onError, Action onComplete) {
        // Only a null bean is rejected; its contents are not inspected here.
        if (null == downloadbean || null == onNext
                || null == onError || null == onComplete) {
            return null;
        }
        Disposable disposable;
        disposable = RxDownload
                .getInstance(FaunaApplicationLike.mContext)
                .observeBeanStatus(downloadbean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError, onComplete);
        return disposable;
    }

    /**
     * 服务下载(最简单的下载模式，配合重载方法使用)
     */
    public static void serviceDownloadSingle(String url,
                                             Consumer<Object> onNext, Consumer<Throwable> onError) {
        // The service variants return nothing, so the subscription created below cannot be
        // disposed through this class; a failed guard returns silently.
        if (TextUtils.isEmpty(url) || null == onNext || null == onError) {
            return ;
        }
        // startDownload runs on the IO scheduler, and its emissions and errors reach the callbacks
        // on the main thread.
        RxDownload
                .getInstance(FaunaApplicationLike.mContext)
                .startDownload(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError);
    }

    /**
     * 服务下载(最简单的下载模式，配合重载方法使用)
     */
    public static void serviceDownloadSingle(String url, String saveName,
                                             Consumer<Object> onNext, Consumer<Throwable> onError) {
        // Requires a non-empty saveName in addition to the url.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(saveName) || null == onNext || null == onError) {
            return ;
        }
        RxDownload
                .getInstance(FaunaApplicationLike.mContext)
                .startDownload(url, saveName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError);
    }

    /**
     * 服务下载(最简单的下载模式，配合重载方法使用)
     */
    public static void serviceDownloadSingle(String url, String saveName, String savePath,
                                             Consumer<Object> onNext, Consumer<Throwable> onError) {
        // All three strings and both callbacks must be present, or nothing starts.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(saveName) || TextUtils.isEmpty(savePath)
                || null == onNext || null == onError) {
            return ;
        }
        RxDownload
                .getInstance(FaunaApplicationLike.mContext)
                .startDownload(url, saveName, savePath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError);
    }

    /**
     * 服务下载(最简单的下载模式，配合重载方法使用)
     */
    public static void serviceDownloadSingle(DownloadBean downloadBean,
                                             Consumer<Object> onNext, Consumer<Throwable> onError) {
        // Only the bean reference is checked for null.
        if (null == downloadBean || null == onNext || null == onError) {
            return ;
        }
        RxDownload
                .getInstance(FaunaApplicationLike.mContext)
                .startDownload(downloadBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError);
    }

    /**
     * 服务下载(最简单的下载模式,只传url, 配合重载方法使用)
     *
     * @param urlList 下载链接列表
     */
    public static void serviceDownloadMultiple(String baseUrl, Consumer<Object> onNext, Consumer<Throwable> onError,
                                               String[] urlList) {
        // A null or zero-length array is rejected; for example, new String[0] returns without
        // starting any download.
        if (TextUtils.isEmpty(baseUrl) || null == onNext || null == onError
                || null == urlList || urlList.length <= 0) {
            return ;
        }
        // Unlike the single-download methods, no scheduler is applied, so onNext and onError run
        // on whatever thread downloadMultiple emits on.
        RxDownload.getInstance(FaunaApplicationLike.mContext).downloadMultiple(baseUrl, urlList)
                .subscribe(onNext, onError);
    }

    /**
     * 服务下载(最简单的下载模式, 配合重载方法使用)
     *
     * @param downloadBeanList 下载任务列表
     */
    public static void serviceDownloadMultiple(String baseUrl, Consumer<Object> onNext, Consumer<Throwable> onError,
                                               List<DownloadBean> downloadBeanList) {
        // FaunaCommonUtil.listIsNotNull decides whether the list counts as usable; if it says no,
        // the method returns.
        if (TextUtils.isEmpty(baseUrl) || null == onNext || null == onError
                || !FaunaCommonUtil.getInstance().listIsNotNull(downloadBeanList)) {
            return ;
        }
        // downloadList takes the list first and baseUrl second, the reverse of this method's
        // parameter order.
        RxDownload.getInstance(FaunaApplicationLike.mContext).downloadList(downloadBeanList, baseUrl)
                .subscribe(onNext, onError);
    }

    /**
     * 服务下载状态订阅
     */
    public static Disposable serviceDownloadStatus(String url, Consumer<DownloadEvent> onNext) {
        if (TextUtils.isEmpty(url) || null == onNext) {
            return null;
        }
        // Subscribed with onNext only and with no scheduler set; the caller must dispose the
        // returned handle, for example through cancelDownload, to stop receiving events.
        return RxDownload
                .getInstance(FaunaApplicationLike.mContext)
                .receiveEvents(url)
                .subscribe(onNext);
    }

    /**
     * 查询下载记录(最简单的查询模式 ，配合重载方法使用)
     */
    public static void getDownloadRecords(Consumer<List<DownloadRecord>> onNext) {
        if (null == onNext) {
            return;
        }
        // All stored records arrive as a single list in onNext, on the thread that getAllRecords
        // emits on.
        RxDownload.getInstance(FaunaApplicationLike.mContext)
                .getAllRecords()
                .subscribe(onNext);
    }

    /**
     * 查询下载记录(最简单的查询模式 ，配合重载方法使用)
     */
    public static void getDownloadRecords(Consumer<List<DownloadRecord>> onNext, Consumer<Throwable> onError, Action onComplete) {
        // Only onNext is checked; onError and onComplete are passed through exactly as given.
        if (null == onNext) {
            return;
        }
        RxDownload.getInstance(FaunaApplicationLike.mContext)
                .getAllRecords()
                .subscribe(onNext, onError, onComplete);
    }

    /**
     * 删除下载记录
     */
    public static int deleteRecord(String url) {
        // Goes straight to DataBaseHelper rather than through RxDownload, performs no url check,
        // and returns the helper's int result unchanged.
        return DataBaseHelper.getInstance(FaunaApplicationLike.mContext).deleteRecord(url);
    }

    /**
     * 暂停下载任务(最简单的模式，配合重载方法使用)
     */
    public static void pauseDownload(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The empty subscribe() only triggers the stop, and its result is ignored.
        RxDownload.getInstance(FaunaApplicationLike.mContext)
                .stopDownload(url)
                .subscribe();
    }

    /**
     * 取消下载任务
     */
    public static void cancelDownload(Disposable disposable) {
        // A null handle, or one already disposed, is left alone, so a null result from
        // simpleDownload can be passed in directly.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * 删除服务下载任务（可选是否删除文件）
     */
    public static void deleteServiceDownload(String url, boolean isDeleteFile) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The isDeleteFile flag is forwarded as is; as with pause, the empty subscribe() fires the
        // request and ignores the outcome.
        RxDownload.getInstance(FaunaApplicationLike.mContext)
                .deleteDownload(url, isDeleteFile)
                .subscribe();
    }

    /**
     * 获取文件对象
     */
    public static File getDownloadFile(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        File[] files = RxDownload
                .getInstance(FaunaApplicationLike.mContext)
                .getDownloadedFiles(url);
        // A null array yields null; otherwise the first element is returned as the file for this
        // url.
        return (null == files) ? null : files[0];
    }

    /**
     * 获取文件对象
     */
    public static File getDownloadFile(String url, String saveName) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(saveName)) {
            return null;
        }

        // getFiles looks up the file by both url and saveName, rather than by url alone.
        File[] files = RxDownload
                .getInstance(FaunaApplicationLike.mContext)
                .getFiles(url, saveName);
        // Same rule as the url-only overload: a null array gives null, otherwise the first element
        // is returned.
        return (null == files) ? null : files[0];
    }

    /**
     * 删除文件
     */
    public static void deleteFile(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The file is found through the url-only getDownloadFile, so the same first-element rule
        // applies.
        File file = DownloadUtil.getDownloadFile(url);
        // A missing lookup result, or a file that is not on disk, ends the method quietly.
        if (null == file || !file.exists()) {
            return;
        }

        // The boolean from delete() is ignored, and any exception it raises, such as a
        // SecurityException, is only printed.
        try {
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
