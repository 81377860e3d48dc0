/*
 * Base activity that wires a presenter into the Android lifecycle and implements the shared view
 * contract: a loading dialog, toasts, navigation and a header title bar. onCreate asks the
 * subclass for a layout, then calls setupActivityComponent, then initData, and only after that
 * hands the launch intent to the presenter, so the presenter must be assigned during setup to
 * receive it. Each lifecycle callback is forwarded to the presenter when one exists. The isHide
 * flag, set in onStop and cleared in onStart, suppresses toasts while the screen is not shown.
 */
package com.fenrorex.platecommon.basic.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenrorex.logger.Logger;
import com.fenrorex.platecommon.R;
import com.fenrorex.platecommon.basic.IActivity;
import com.fenrorex.platecommon.basic.IPresenter;
import com.fenrorex.platecommon.basic.IView;
import com.fenrorex.platecommon.dialog.DialogFactory;
import com.fenrorex.platecommon.util.UIUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity implements IActivity,IView {
    protected Context mContext;

    protected P mPresenter;
    private Dialog loadingDialog;

    private boolean isHide;//是否进入后台，或者界面不可见（被其它界面覆盖）


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        try {
            int layoutResID = initContextView(savedInstanceState);
            // A layout id of 0 means the subclass supplies no layout here. Otherwise the window is
            // made title-less and fullscreen before the content is set, because
            // requestWindowFeature must come before setContentView.
            if (layoutResID != 0) {
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setContentView(layoutResID);
            }
        } catch (Exception e) {
            // Layout failures are printed and passed on, so setup and initData never run without
            // the content views.
            e.printStackTrace();
            throw e;
        }
        setupActivityComponent();
        initData(savedInstanceState);
        if (mPresenter != null) {
            mPresenter.initData(getIntent());
        }
    }

    /**
     * Hides every fragment the manager currently holds, adds the new one into container resId and
     * records the transaction on the back stack under fragmentName, so Back removes it and shows
     * the hidden fragments again.
     */
    public void startToFragment(String fragmentName, int resId, Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (Fragment fry : fragments) {
            ft.hide(fry);
        }
        ft.add(resId, fragment);
        //将fragment加入回退栈
        ft.addToBackStack(fragmentName);
        ft.commit();
    }

    @Override
    public void onStart() {
        super.onStart();
        isHide = false;
        if (mPresenter != null) {
            mPresenter.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.onResume();
        }
        // The decor view is shown on resume and made invisible on pause, so window content is
        // hidden while the activity is not in the foreground.
        setDecorViewVisible(true);
    }

    protected void setDecorViewVisible(boolean isVisible) {
        if (isVisible) {
            getWindow().getDecorView().setVisibility(View.VISIBLE);
        } else {
            getWindow().getDecorView().setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPresenter != null) {
            mPresenter.onPause();
        }
        setDecorViewVisible(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        isHide = true;
        if (mPresenter != null) {
            mPresenter.onStop();
        }
    }

    @Override
    public void showLoading() {
        // Posted to the UI thread so presenters can call it from any thread; any earlier dialog is
        // dismissed first, and no new one is created once the activity is finishing.
        runOnUiThread(() -> {
            hideLoading();
            if (!isFinishing()) {
                loadingDialog = DialogFactory.createLoadingDialog(this, true);
                loadingDialog.show();
            }
        });
    }

    @Override
    public void hideLoading() {
        runOnUiThread(() -> {
            try {
                // Dismiss failures are logged instead of thrown, so hiding never crashes the
                // caller.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } catch (Exception e) {
                Logger.e("hideLoading error:"+e.toString());
            }
        });
    }

    @Override
    public void showMessage(int msgId) {
        runOnUiThread(() -> {
            // Toasts are dropped while isHide is set, that is between onStop and the next onStart.
            if (!isHide) {
                UIUtils.INSTANCE.showToast(this, msgId);
            }
        });
    }

    @Override
    public void showMessage(@NotNull String message) {
        runOnUiThread(() -> {
            if (!isHide) {
                UIUtils.INSTANCE.showToast(this, message);
            }
        });
    }

    @Override
    public void launchActivity(@NotNull Intent intent) {
        startActivity(intent);
    }

    @Override
    public void launchActivityForResult(@NotNull Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void killMyself() {
        // finish is posted to the UI thread so killMyself can be called from background work.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    /**
     * Needs a layout containing the shared header views; the back arrow simply finishes the
     * activity.
     */
    protected void setTitle(String title){
        ImageView back=findViewById(R.id.iv_header_title_back);
        TextView content=findViewById(R.id.tv_header_title_content);
        content.setText(title);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying the presenter also clears its subscriptions and its model.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        this.mPresenter = null;
        // A loading dialog still showing would leak its window.
        hideLoading();

    }
}
