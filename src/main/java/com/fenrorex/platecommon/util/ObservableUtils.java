/*
 * Runs an ObservableOnSubscribe source on the RxJava io scheduler and delivers its results to an
 * ApiCallback on the Android main thread. Each emitted item triggers onSuccess and then onFinish.
 * Any error is logged and reported as onFailed with the fixed code 9000, followed by onFinish. The
 * returned Disposable lets the caller cancel, for example through IView.addDisposable.
 */
package com.fenrorex.platecommon.util;

import com.fenrorex.logger.Logger;
import com.fenrorex.platecommon.http.ApiCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Description: 统一处理 Subscriber的多种模式订阅类
 */
public class ObservableUtils {
    /**
     * description:Subscriber的统一回调处理
     * - 网络数据的统一返回处理
     *
     * @param callback 回调接口
     * @param source   被观察者 onSubscriber 方法实现
     */
    public static <T> Disposable handle(final ApiCallback<T> callback, ObservableOnSubscribe<T> source) {

        // subscribeOn(io) moves the source's work off the calling thread, and
        // observeOn(mainThread) lets the callbacks touch views.
        return Observable.create(source)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // callback may be null; results are then dropped, while errors are still
                    // logged.
                    if (null != callback) {
                        callback.onSuccess(data);
                        // onFinish runs after each emitted item, not once at completion, so a
                        // source that emits twice finishes twice.
                        callback.onFinish();
                    }
                }, throwable -> {
                    Logger.e("ObservableUtils error:>>>" + throwable.toString());
                    if (null != callback) {
                        // Every kind of failure maps to the same code 9000; the throwable's
                        // details appear only in the log line above.
                        callback.onFailed(9000);
                        callback.onFinish();
                    }
                });
    }
}
