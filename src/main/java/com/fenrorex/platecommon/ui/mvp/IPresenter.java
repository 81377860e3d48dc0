/*
 * Presenter contract: initData receives an Intent, followed by the lifecycle callbacks from
 * onStart to onDestroy.
 */
package com.fenrorex.platecommon.ui.mvp;

import android.content.Intent;

public interface IPresenter {

    void initData(Intent intent);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
