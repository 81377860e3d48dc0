/*
 * Base presenter for the MVP layer that holds a model and a view, gives subclasses empty lifecycle
 * hooks to override, and gathers RxJava subscriptions in one composite. Subclasses start work
 * through handleDisposable, which registers the returned Disposable. onDestroy then clears all
 * subscriptions, destroys the model and drops both references, so the presenter must not be used
 * after it.
 */
package com.fenrorex.platecommon.basic.mvp;

import android.content.Intent;

import com.fenrorex.platecommon.basic.IModel;
import com.fenrorex.platecommon.basic.IPresenter;
import com.fenrorex.platecommon.basic.IView;
import com.fenrorex.platecommon.http.ApiCallback;
import com.fenrorex.platecommon.util.ObservableUtils;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

public abstract class BasePresenter <M extends IModel ,V extends IView > implements IPresenter {
    /**
     * 子类具体实现model
     */
    public M mModel;
    /**
     * 具体实现的V层接口
     */
    public V mRootView;
    protected String TAG = BasePresenter.class.getSimpleName();
    /**
     * clearDisposable clears this container rather than disposing it, so it keeps accepting new
     * subscriptions after a clear.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public BasePresenter() {
        this(null, null);
    }

    public BasePresenter(V rootView) {
        this(null, rootView);
    }

    public BasePresenter(M model, V rootView) {
        mModel = model;
        mRootView = rootView;
    }

    @Override
    public void initData(@NotNull Intent intent) {
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    /**
     * Null is ignored, so callers need no check before passing a handle result in.
     */
    public void addDisposable(Disposable d) {
        if (d != null) {
            compositeDisposable.add(d);
        }
    }

    protected void clearDisposable() {
        if (compositeDisposable != null && compositeDisposable.size() > 0) {
            compositeDisposable.clear();
        }
    }

    protected <T> void handleDisposable(ApiCallback<T> callback, ObservableOnSubscribe<T> onSubscribe) {
        addDisposable(ObservableUtils.handle(callback, onSubscribe));
    }

    @Override
    public void onDestroy() {
        clearDisposable();
        if (mModel != null) {
            mModel.onDestroy();
        }
        this.mModel = null;
        this.mRootView = null;
    }
}
