/*
 * Base MVP fragment that builds its view with initView. In onActivityCreated it runs
 * setupFragmentComponent, initData, then the presenter's initData with the host activity's intent.
 * Start, stop and destroy are forwarded to the presenter. onDestroy also disposes every
 * subscription gathered through addDisposable.
 */
package com.fenrorex.platecommon.ui.mvp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import com.fenrorex.platecommon.ext.toast

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseFragment<P : IPresenter> : Fragment(), IFragment, IView {
    protected val TAG: String = javaClass.simpleName

    protected var mPresenter: P? = null


    /**
     * 通常复合订阅
     */
    private var mCompositeDisposable: CompositeDisposable? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupFragmentComponent()
        initData(savedInstanceState)
        // activity!! throws if the fragment is not attached here; the host's intent, not the
        // fragment arguments, reaches the presenter.
        mPresenter?.initData(activity!!.intent)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return initView(inflater, container, savedInstanceState)
    }


    override fun onStart() {
        super.onStart()
        mPresenter?.onStart()
    }


    override fun onStop() {
        super.onStop()
        mPresenter?.onStop()
    }

    override fun showMessage(message: String?) {
        // Does nothing once the fragment is detached, since activity is then null.
        activity?.runOnUiThread { message?.toast() }
    }

    override fun showMessage(resId: Int) {
        activity?.runOnUiThread { getString(resId).toast() }
    }

    override fun addDisposable(disposable: Disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = CompositeDisposable()
        }
        mCompositeDisposable?.add(disposable) //将所有disposable放入容器集中处理
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestroy()
        mPresenter = null
        // Disposal happens in onDestroy, so subscriptions can outlive the fragment's view.
        mCompositeDisposable?.clear()
        mCompositeDisposable = null
    }
}
