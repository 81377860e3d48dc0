/*
 * Sets the app up at start: it records the instance, creates a ViewModelStore owned by the
 * application, and initializes preferences, activity lifecycle tracking and the default loading
 * adapter. getAppViewModelProvider builds one provider over that store, so view models obtained
 * through it are shared by every caller.
 */
package com.fenrorex.platecommon.basic;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.fenrorex.platecommon.util.ActivityLifecycleUtils;
import com.fenrorex.platecommon.util.PreferencesUtil;
import com.fenrorex.platecommon.view.loading.Loading;
import com.fenrorex.platecommon.view.loading.LoadingAdapter;
import com.fenrorex.universal.app.FenrorexApplication;

/**
 * The library's Application. It owns one app-wide ViewModelStore, so every page that asks
 * getAppViewModelProvider gets the same view models (the meeting data shared across pages).
 */
public class CommonApp extends FenrorexApplication implements ViewModelStoreOwner {

    /**
     * Null until onCreate has run.
     */
    public static CommonApp instance;

    private ViewModelStore mAppViewModelStore;
    private ViewModelProvider mAppViewModelProvider;

    public static CommonApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Created in onCreate, so getViewModelStore returns a non-null store once the app has
        // started.
        mAppViewModelStore = new ViewModelStore();
        PreferencesUtil.init(this);
        ActivityLifecycleUtils.init(this);
        Loading.initDefault(new LoadingAdapter());
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return mAppViewModelStore;
    }

    /**
     * 获取应用级ViewModelProvider
     */
    public ViewModelProvider getAppViewModelProvider(Activity activity) {
        // Built on the first call and reused after that. The activity is used only to reach the
        // Application for the factory, so later calls ignore their argument.
        if (mAppViewModelProvider == null) {
            mAppViewModelProvider = new ViewModelProvider(this,
                    ViewModelProvider.AndroidViewModelFactory.getInstance(activity.getApplication()));
        }
        return mAppViewModelProvider;
    }
}
