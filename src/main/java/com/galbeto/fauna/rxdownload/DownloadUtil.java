/*
 * Wraps the RxDownload singleton and the download record database behind static calls. Most of
 * them check their arguments first and return null or nothing when a string is empty or a callback
 * or bean is null. Every call passes along the one context stored by init, and that context stays
 * null until init gets a non-null value. Status observers return their Disposable for the caller
 * to end with dispose. Stop, delete, update and remove switch to the io scheduler and the main
 * thread but return nothing. Start, list and record calls subscribe without switching threads.
 */
package com.galbeto.fauna.rxdownload;

import android.content.Context;
import android.text.TextUtils;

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

public class DownloadUtil {

    /**
     * Only a non-null argument replaces it, so a later init(null) keeps the earlier context.
     */
    private static Context context;

    public static void init(Context context){
        if (context != null){
            DownloadUtil.context = context;
        }
    }

    public static Disposable subscribeToEvents(String url, Consumer<DownloadEvent> onNext){

        // An empty url or a missing consumer gives null instead of a Disposable; dispose accepts
        // that null.
        if (TextUtils.isEmpty(url)  ||onNext == null){
            return null;
        }

        return RxDownload.getInstance(context).receiveEvents(url)
                .subscribe(onNext);
    }

    /**
     * get the first file known for the url, or null.
     */
    public static File getDownloadedFile(String url){

        if (TextUtils.isEmpty(url)){
            return null;
        }

        // A null array gives null; otherwise only the first entry is returned, however many files
        // exist.
        File [] files = RxDownload.getInstance(context).getDownloadedFiles(url);
        return (files == null? null : files[0]);
    }

    public static void startDownload(String url){

        if (TextUtils.isEmpty(url)){
            return;
        }

        // The subscription and any result are not handed back to the caller.
        RxDownload.getInstance(context).startDownload(url)
                .subscribe();
    }

    /**
     * The observe methods below subscribe on Schedulers.io() and deliver callbacks on the main
     * thread. They return null if any argument is empty or null.
     */
    public static Disposable observeDownloadStatus(String url, Consumer<DownloadStatus> onNext, Consumer<Throwable> onError, Action onComplete){

        // All four arguments are required; for example, a url with a null onComplete returns null
        // without subscribing.
        if (TextUtils.isEmpty(url) || onNext == null || onError == null ||onComplete == null){
            return null;
        }

        return RxDownload.getInstance(context).observeDownloadStatus(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError, onComplete);
    }

    /**
     * Passes url straight to the database without the empty check the other calls make.
     */
    public static int getRecordCount(String url){
        return DataBaseHelper.getInstance(context).getRecordCount(url);
    }

    public static Disposable observeFileStatus(String url, String saveName, Consumer<DownloadStatus> onNext, Consumer<Throwable> onError, Action onComplete){

        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(saveName) || onNext == null || onError == null ||onComplete == null){
            return null;
        }

        return RxDownload.getInstance(context).observeFileStatus(url,saveName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError, onComplete);
    }

    public static Disposable observeNamedDownloadStatus(String url, String saveName, String savePath, Consumer<DownloadStatus> onNext, Consumer<Throwable> onError, Action onComplete){

        // savePath is also required here, on top of url, saveName and the three callbacks.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(saveName) ||TextUtils.isEmpty(savePath) || onNext == null || onError == null ||onComplete == null){
            return null;
        }

        return RxDownload.getInstance(context).observeNamedStatus(url,saveName,savePath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError, onComplete);
    }

    public static Disposable observeDownloadBeanStatus(DownloadBean downloadBean, Consumer<DownloadStatus> onNext, Consumer<Throwable> onError, Action onComplete){

        if (downloadBean == null || onNext == null || onError == null ||onComplete == null){
            return null;
        }

        // The bean alone identifies the download; no url is passed.
        return RxDownload.getInstance(context).observeBeanStatus(downloadBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError, onComplete);
    }

    public static void stopDownload(String url, Consumer<Object> onNext, Consumer<Throwable> onError){

        if (TextUtils.isEmpty(url) || onNext == null || onError == null){
            return;
        }

        // Unlike the observers, no Disposable comes back, so the caller cannot cancel this
        // request; results still arrive on the main thread.
        RxDownload.getInstance(context).stopDownload(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext,onError);
    }

    public static void deleteDownload(String url, String saveName, Consumer<Object> onNext, Consumer<Throwable> onError){

        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(saveName) || onNext == null || onError == null){
            return;
        }

        RxDownload.getInstance(context).deleteDownload(url, saveName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext,onError);
    }

    public static void updateDownload(String url, String oldSaveName, String oldSavePath, Consumer<Object> onNext,Consumer<Throwable> onError){

        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(oldSaveName) || TextUtils.isEmpty(oldSavePath) || onNext == null || onError == null){
            return;
        }

        RxDownload.getInstance(context).updateDownload(url, oldSaveName, oldSavePath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext,onError);
    }

    public static void removeDownloadBean(DownloadBean downloadBean, Consumer<Object> onNext, Consumer<Throwable> onError){

        if (downloadBean == null || onNext == null || onError == null ){
            return;
        }

        RxDownload.getInstance(context).removeDownload(downloadBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext,onError);
    }

    public static void startMultipleDownloads(String url, Consumer<Object> onNext, Consumer<Throwable> onError,String[] urls){

        // Both url and a non-empty urls array are required; the one url and the whole batch go to
        // downloadMultiple.
        if (TextUtils.isEmpty(url) || onNext == null || onError == null || urls == null || urls.length <= 0){
            return;
        }

        // There is no scheduler switch here, so onNext and onError run on whatever thread the
        // RxDownload stream emits on.
        RxDownload.getInstance(context).downloadMultiple(url,urls)
                .subscribe(onNext,onError);
    }

    public static void startDownloadList(String url, Consumer<Object> onNext, Consumer<Throwable> onError, List<DownloadBean> downloadBeans){

        if (TextUtils.isEmpty(url) || onNext == null || onError == null || downloadBeans == null || downloadBeans.size() <= 0){
            return;
        }

        // The argument order is reversed compared with downloadMultiple: the list comes first,
        // then url.
        RxDownload.getInstance(context).downloadList(downloadBeans,url)
                .subscribe(onNext,onError);
    }

    public static void setDownloadPaused(String url, final boolean isPause){

        if (TextUtils.isEmpty(url)){
            return;
        }

        // isPause is passed through unchanged, and the outcome is not reported back.
        RxDownload.getInstance(context).setPaused(url, isPause)
                .subscribe();
    }

    /**
     * dispose a Disposable if it is not disposed yet.
     */
    public static void dispose(Disposable disposable){
        // Skipping disposables that are null or already disposed lets this take the null values
        // the observe methods can return.
        if (disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }

    public static void listDownloadRecords(Consumer<List<DownloadRecord>> onNext){

        // Subscribes with onNext only, so errors from the records query never reach the caller.
        if (onNext == null){
            return;
        }

        RxDownload.getInstance(context).getAllRecords()
                .subscribe(onNext);
    }

    public static void loadRecord(String url, Consumer<DownloadRecord> onNext){

        if (TextUtils.isEmpty(url) || onNext == null){
            return;
        }

        RxDownload.getInstance(context).getRecord(url)
                .subscribe(onNext);
    }

    /**
     * 获取下载记录,添加回调
     */
    public static void listDownloadRecordsWithCallbacks(final Consumer<List<DownloadRecord>> onResult, Consumer<Throwable> onClear, Action onFinish){

        // Only onResult is checked; onClear and onFinish are passed on even if null.
        if (onResult == null){
            return;
        }

        RxDownload.getInstance(context).getAllRecords()
                .subscribe(onResult,onClear,onFinish);
    }

    public static File getDownloadedFileInDir(String url, String saveName){

        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(saveName)){
            return null;
        }

        // Returns the first file RxDownload lists for this url and saveName.
        return RxDownload.getInstance(context).getFiles(url, saveName)[0];
    }

    /**
     * delete the downloaded file of the url, if it exists.
     */
    public static void  deleteDownloadedFile(String url){

        if (TextUtils.isEmpty(url)){
            return;
        }

        // Goes through getDownloadedFile, so only the first known file for the url is deleted.
        File file = getDownloadedFile(url);

        if (file == null || !file.exists()){
            return;
        }

        // Any exception from delete is printed and swallowed, and the boolean result is ignored,
        // so callers cannot tell whether the file is gone.
        try {
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static long insertDownloadRecord(String url, String urlDirectory, String saveName, String savePath, String extra1, String extra2, String extra3, String extra4){
        // Returns the database's insert result unchanged; all eight arguments are passed on
        // without any checks.
        return DataBaseHelper.getInstance(context).insertRecord(url,urlDirectory, saveName, savePath,extra1,extra2,extra3,extra4);
    }
}
