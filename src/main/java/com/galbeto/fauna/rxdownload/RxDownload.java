/*
 * Keeps the older download API running on the rxdownload3 engine, forwarding each call to its
 * RxDownload object through engine() and keeping one row per url in DataBaseHelper. Creating the
 * singleton initializes DownloadConfig with the database enabled when no context has been set yet.
 * mission() turns arguments into a Mission and inserts a record the first time a url is seen. Null
 * names and paths become empty strings, which RealMission fills with defaults when it creates the
 * run. Engine statuses are mapped to DownloadStatus and DownloadEvent, and records are built from
 * each mission's current status.
 */
package com.galbeto.fauna.rxdownload;

import android.content.Context;
import android.text.TextUtils;

import com.galbeto.fauna.rxdownload.db.DataBaseHelper;
import com.galbeto.fauna.rxdownload.entity.DownloadBean;
import com.galbeto.fauna.rxdownload.entity.DownloadEvent;
import com.galbeto.fauna.rxdownload.entity.DownloadRecord;
import com.galbeto.fauna.rxdownload.entity.DownloadStatus;
import com.galbeto.fauna.rxdownload3.core.DownloadConfig;
import com.galbeto.fauna.rxdownload3.core.Failed;
import com.galbeto.fauna.rxdownload3.core.Mission;
import com.galbeto.fauna.rxdownload3.core.Status;
import com.galbeto.fauna.rxdownload3.core.Succeed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * 旧版下载接口，下载由 rxdownload3 完成，下载记录存在 DataBaseHelper
 */
public class RxDownload {
    private static volatile RxDownload instance;
    private final Context context;

    private RxDownload(Context context) {
        this.context = context;
        // Initializes only when nothing has set a context yet, so a configuration the app made
        // earlier, with its own save path or mission limit, is kept.
        if (DownloadConfig.INSTANCE.getContext() == null) {
            DownloadConfig.init(DownloadConfig.Builder.create(context).enableDb(true));
        }
    }

    public static RxDownload getInstance(Context context) {
        if (instance == null) {
            synchronized (RxDownload.class) {
                if (instance == null) {
                    // Stores the application context, so the process-wide instance keeps no
                    // Activity alive; the context passed to any later call is ignored once the
                    // instance exists.
                    instance = new RxDownload(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private static com.galbeto.fauna.rxdownload3.RxDownload engine() {
        return com.galbeto.fauna.rxdownload3.RxDownload.INSTANCE;
    }

    private Mission mission(String url, String saveName, String savePath) {
        Mission mission = new Mission(url, saveName == null ? "" : saveName, savePath == null ? "" : savePath);
        // A record is inserted only when none exists for the url, so repeated calls add no rows;
        // it stores saveName and savePath as passed, possibly null, not the defaults the engine
        // later picks.
        if (DataBaseHelper.getInstance(context).getRecordCount(url) == 0) {
            DataBaseHelper.getInstance(context).insertRecord(url, null, saveName, savePath, null, null, null, null);
        }
        return mission;
    }

    /** 开始下载并返回进度，下载完成时结束，失败时报错 */
    private Observable<DownloadStatus> download(Mission mission) {
        // create(mission, true) starts the run and returns a stream that first replays the current
        // status. takeUntil lets the Succeed or Failed status through before completing, and
        // flatMap turns Failed into onError, so Succeed arrives as the last item. Because
        // overwrite is false, an existing file makes start() report Succeed at once.
        return engine().create(mission, true).toObservable()
                .takeUntil(status -> status instanceof Succeed || status instanceof Failed)
                .flatMap(status -> status instanceof Failed
                        ? Observable.<DownloadStatus>error(((Failed) status).getThrowable())
                        : Observable.just(new DownloadStatus(status)));
    }

    public Observable<DownloadStatus> observeDownloadStatus(String url) {
        return download(mission(url, null, null));
    }

    public Observable<DownloadStatus> observeFileStatus(String url, String saveName) {
        return download(mission(url, saveName, null));
    }

    public Observable<DownloadStatus> observeNamedStatus(String url, String saveName, String savePath) {
        return download(mission(url, saveName, savePath));
    }

    public Observable<DownloadStatus> observeBeanStatus(DownloadBean bean) {
        return download(mission(bean.url, bean.saveName, bean.savePath));
    }

    private Observable<Object> start(Mission mission) {
        // The record from mission() is written at call time, but the engine start happens only
        // when the returned Observable is subscribed.
        return engine().start(mission).toObservable();
    }

    public Observable<Object> startDownload(String url) {
        return start(mission(url, null, null));
    }

    public Observable<Object> startDownload(String url, String saveName) {
        return start(mission(url, saveName, null));
    }

    public Observable<Object> startDownload(String url, String saveName, String savePath) {
        return start(mission(url, saveName, savePath));
    }

    public Observable<Object> startDownload(DownloadBean bean) {
        return start(mission(bean.url, bean.saveName, bean.savePath));
    }

    /** groupUrl 只作为这一组下载的标识 */
    public Observable<Object> downloadMultiple(String groupUrl, String[] urls) {
        List<Mission> missions = new ArrayList<>();
        for (String url : urls) {
            missions.add(mission(url, null, null));
        }
        return engine().startAll(missions).toObservable();
    }

    public Observable<Object> downloadList(List<DownloadBean> beans, String groupUrl) {
        List<Mission> missions = new ArrayList<>();
        for (DownloadBean bean : beans) {
            missions.add(mission(bean.url, bean.saveName, bean.savePath));
        }
        return engine().startAll(missions).toObservable();
    }

    public Observable<DownloadEvent> receiveEvents(String url) {
        // Uses the registered run for the url, or registers one with the default name and path,
        // and starts it only if DownloadConfig.autoStart is set. With no takeUntil, the stream
        // goes on after Succeed or Failed until the subscriber disposes it.
        return engine().create(new Mission(url), false).toObservable().map(DownloadEvent::new);
    }

    public Observable<Object> stopDownload(String url) {
        return engine().stop(url).toObservable();
    }

    public Observable<Object> setPaused(String url, boolean paused) {
        // Resuming goes through start(url), which reuses the registered run if one exists.
        return paused ? stopDownload(url) : engine().start(url).toObservable();
    }

    public Observable<Object> deleteDownload(String url, boolean deleteFile) {
        // The local record is removed at call time, while the engine deletion runs only when the
        // returned Observable is subscribed.
        DataBaseHelper.getInstance(context).deleteRecord(url);
        return engine().delete(url, deleteFile).toObservable();
    }

    public Observable<Object> deleteDownload(String url, String saveName) {
        // getFiles gives a one-element array whose entry is null unless the finished file's name
        // equals saveName, so a file is deleted here only when its name matches.
        File file = getFiles(url, saveName)[0];
        if (file != null) {
            file.delete();
        }
        return deleteDownload(url, true);
    }

    public Observable<Object> removeDownload(DownloadBean bean) {
        return deleteDownload(bean.url, false);
    }

    /** 改回旧的保存位置 */
    public Observable<Object> updateDownload(String url, String oldSaveName, String oldSavePath) {
        // The engine stops the current run and replaces it with one that uses these names but
        // carries over its status.
        return engine().update(new Mission(url, oldSaveName, oldSavePath)).toObservable();
    }

    public File[] getDownloadedFiles(String url) {
        File file = engine().fileReal(url);
        // fileReal returns only a file that exists, so this gives null rather than an empty array
        // when nothing is downloaded.
        return file == null ? null : new File[]{file};
    }

    public File[] getFiles(String url, String saveName) {
        File file = engine().fileReal(url);
        // For a finished file named app.apk, saveName "app.apk" gives [file] and "b.apk" gives
        // [null].
        return new File[]{file != null && TextUtils.equals(file.getName(), saveName) ? file : null};
    }

    public Observable<List<DownloadRecord>> getAllRecords() {
        return engine().getAllMission().toObservable().map(missions -> {
            List<DownloadRecord> records = new ArrayList<>();
            for (Mission mission : missions) {
                records.add(toRecord(mission));
            }
            return records;
        });
    }

    public Observable<DownloadRecord> getRecord(String url) {
        return Observable.fromCallable(() -> toRecord(new Mission(url)));
    }

    private DownloadRecord toRecord(Mission mission) {
        DownloadRecord record = new DownloadRecord();
        record.url = mission.getUrl();
        record.saveName = mission.getSaveName();
        record.savePath = mission.getSavePath();
        // create(mission, false) registers the mission if it is absent without starting it, unless
        // DownloadConfig.autoStart is set; blockingFirst returns at once because the stream
        // replays the latest status.
        Status status = engine().create(mission, false).blockingFirst();
        record.flag = new DownloadEvent(status).flag;
        record.status = new DownloadStatus(status);
        return record;
    }
}
