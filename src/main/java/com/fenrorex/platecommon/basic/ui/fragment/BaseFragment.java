/*
 * Base fragment that mirrors the base activity: it forwards lifecycle callbacks to a presenter,
 * implements the shared view contract, and adds lazy loading and network-change hooks. onCreate
 * runs setupFragmentComponent and registers a connectivity callback, which onDestroy unregisters.
 * Loading dialogs are delegated to the host when it is a BaseActivity. Visibility hints are stored
 * until onActivityCreated has run initData and passed the activity intent to the presenter. After
 * that, dispatchUserVisibleHint calls startLoadData or stopLoadData only when visibility actually
 * changes.
 */
package com.fenrorex.platecommon.basic.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenrorex.logger.Logger;
import com.fenrorex.platecommon.R;
import com.fenrorex.platecommon.basic.IFragment;
import com.fenrorex.platecommon.basic.IPresenter;
import com.fenrorex.platecommon.basic.IView;
import com.fenrorex.platecommon.basic.ui.activity.BaseActivity;
import com.fenrorex.platecommon.util.TimeUtils;
import com.fenrorex.platecommon.util.UIUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class BaseFragment<P extends IPresenter> extends Fragment implements IFragment,IView {

    protected P mPresenter;
    protected Context mContext;
    /**
     * Set once onActivityCreated runs; before that, visibility hints are stored but not acted on.
     */
    private boolean mIsActivityCreated;
    /**
     * The last visibility already acted on, compared with each new hint to detect a change.
     */
    private boolean mIsVisibleToUser;
    /**
     * The latest hint received, kept so onActivityCreated can replay it if it arrived early.
     */
    private boolean mIsUserVisibleHint;

    private ConnectivityManager mConnMgr;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        mContext = getContext();
        super.onCreate(savedInstanceState);
        setupFragmentComponent();

        if (getContext() != null) {
            // The callback stays registered for the fragment's whole lifetime and must be matched
            // by the unregister in onDestroy, or the system keeps calling into a destroyed
            // fragment.
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            NetworkRequest request = builder.build();
            mConnMgr = (ConnectivityManager) getContext().
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mConnMgr != null) {
                mConnMgr.registerNetworkCallback(request, mNetworkCallback);
            }
        }

    }

    public void startToFragment(String fragmentName, int resId, Fragment fragment) {
        FragmentActivity activity = getActivity();
        // Does nothing unless the fragment is attached and visible, so a hidden fragment cannot
        // push a new screen. Otherwise it hides every fragment in the activity's manager, like the
        // activity version.
        if (activity == null || !isVisible()) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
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
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mIsActivityCreated = true;
        // Subclass setup runs before the presenter sees the intent, and both run before any
        // replayed visibility hint starts loading.
        initData(savedInstanceState);
        if (mPresenter != null && getActivity() != null) {
            mPresenter.initData(getActivity().getIntent());
        }
        // A hint that arrived before the activity existed is replayed now, so startLoadData can
        // fire here for a fragment that was already marked visible.
        if (mIsUserVisibleHint) {
            dispatchUserVisibleHint(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout id comes from the subclass; attachToRoot is false because the fragment
        // manager attaches the view itself.
        return inflater.inflate(initContentView(), container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mPresenter != null) {
            mPresenter.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPresenter != null) {
            mPresenter.onStop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPresenter != null) {
            mPresenter.onPause();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint is routed to dispatchUserVisibleHint, which decides whether loading starts or
        // stops.
        dispatchUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void showLoading() {
        FragmentActivity activity = getActivity();
        // Uses the host's dialog; nothing happens if the host is finishing or is not a
        // BaseActivity.
        if (activity != null && !activity.isFinishing() && activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoading();
        }
    }

    @Override
    public void hideLoading() {
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing() && activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideLoading();
        }
    }

    @Override
    public void showMessage(int msgId) {
        if(getActivity()==null){
            return;
        }
        // The toast is posted to the UI thread and shown only if the fragment is still visible and
        // attached when the task runs, which may be later than the call.
        getActivity().runOnUiThread(() -> {
            if (isVisible() && getContext() != null) {
                UIUtils.INSTANCE.showToast(getContext(), msgId);
            }
        });
    }

    @Override
    public void showMessage(@NotNull String message) {
        if(getActivity()==null){
            return;
        }
        getActivity().runOnUiThread(() -> {
            if (isVisible() && getContext() != null) {
                UIUtils.INSTANCE.showToast(getContext(), message);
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

    }

    /**
     * Fills the shared header from the fragment's view. When isPopBack is true, the back arrow
     * pops the activity's back stack, but it ignores taps that TimeUtils.dblClick flags within a
     * 1000 ms window and taps made while the fragment is detached or hidden.
     */
    protected void setTitle(String title,boolean isPopBack) {
        View view=getView();
        if(view!=null) {
            ((TextView) view.findViewById(R.id.tv_header_title_content)).setText(title);
            if(isPopBack){
                view.findViewById(R.id.iv_header_title_back).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FragmentActivity activity = getActivity();
                        if (TimeUtils.INSTANCE.dblClick(1000L)) {
                            return;
                        }
                        if (activity == null || !isVisible()) {
                            return;
                        }
                         Logger.d("Base=11==popBackStack()==getSimpleName=="+activity.getSupportFragmentManager().getFragments().get(activity.getSupportFragmentManager().getFragments().size()-1).getTag());
                        activity.getSupportFragmentManager().popBackStack();
                    }
                });
            }
        }
    }

    protected <T extends View> T findViewById(@IdRes int viewId) {
        // A viewId of -1 counts as no id and returns null, as does a call made before the view
        // exists or after it is gone.
        if (viewId == -1) {
            return null;
        }
        View view = getView();
        if (view != null) {
            return view.findViewById(viewId);
        }
        return null;
    }

    /**
     * Called from the network callback, which is registered without a Handler, so these hooks run
     * on a connectivity thread rather than the UI thread.
     */
    protected void onNetworkLost() {

    }

    protected void onNetworkAvailable() {

    }


    private ConnectivityManager.NetworkCallback mNetworkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onLost(Network network) {
            super.onLost(network);
            onNetworkLost();
        }

        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            onNetworkAvailable();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        mContext = null;
        // Setting mConnMgr to null means a second onDestroy does not try to unregister the
        // callback again.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        this.mPresenter = null;
        if (mConnMgr != null) {
            mConnMgr.unregisterNetworkCallback(mNetworkCallback);
            mConnMgr = null;
        }
    }

    /**
     * fragment 真正做到了可见才加载
     *
     * @param isVisibleToUser 是否可见状态
     */
    private void dispatchUserVisibleHint(boolean isVisibleToUser) {
        // The hint is stored first so that an early call can be replayed from onActivityCreated.
        mIsUserVisibleHint = isVisibleToUser;
        if (!mIsActivityCreated) {
            return;
        }

        // Only transitions count; a repeated hint does nothing. For example, the hints true, true,
        // false give one start and one stop.
        if (mIsVisibleToUser && !isVisibleToUser) { // 可见->不可见
            stopLoadData();
        } else if (!mIsVisibleToUser && isVisibleToUser) { // 不可见 -> 可见
            startLoadData();
        }
        mIsVisibleToUser = isVisibleToUser;
    }

    /**
     * Empty hooks for subclasses to load and release data on visibility changes.
     */
    protected void startLoadData() {
    }

    protected void stopLoadData() {
    }

    /**
     * Replaces what is in resId instead of hiding it, and names the back-stack entry after the
     * class of context. The fragment must be attached so a fragment manager exists.
     */
    public void startToFragment(Context context, int resId, Fragment fragment) {

        // This is the manager this fragment itself belongs to, so the replace works in the same
        // container level as this fragment.
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(resId, fragment);

        //将fragment加入回退栈
        ft.addToBackStack(context.getClass().getName());
        ft.commit();
    }
}
