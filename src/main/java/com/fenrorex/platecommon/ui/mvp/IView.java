/*
 * View contract covering a loading indicator, messages by text or resource id, and starting
 * activities with or without a result. It also covers closing itself, collecting RxJava
 * disposables and supplying a Context.
 */
package com.fenrorex.platecommon.ui.mvp;

import android.content.Context;
import android.content.Intent;

import io.reactivex.disposables.Disposable;

public interface IView {
    //显示加载
    void showLoading();

    //隐藏加载
    void hideLoading();

    //显示信息
    void showMessage(String msg);
    //显示信息
    void showMessage(int resId);

    //跳转页面
    void launchActivity(Intent intent);

    //带结果跳转页面
    void launchActivityForResult(Intent intent, int requestCode);

    //杀死自己
    void killMyself();

    //加入订阅流
    void addDisposable(Disposable disposable);

    Context getContext();
}
