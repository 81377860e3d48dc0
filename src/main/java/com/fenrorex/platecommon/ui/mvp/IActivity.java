/*
 * Contract for activities: set up a component, return an int from initContextView, then load data
 * from the saved Bundle.
 */
package com.fenrorex.platecommon.ui.mvp;

import android.os.Bundle;

public interface IActivity {
    //创建ActivityComponent
    void setupActivityComponent();
    //初始化ContextView再Presenter之前
    int initContextView(Bundle savedInstanceState);

    void initData(Bundle savedInstanceState);

}
