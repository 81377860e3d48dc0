/*
 * Base MVP activity that forwards its lifecycle callbacks to an optional presenter and keeps a
 * CompositeDisposable for subscriptions. onCreate sets the status bar color and inflates the
 * layout id from initContextView unless it is 0. It then calls setupActivityComponent, initData
 * and the presenter's initData with the launching intent, in that order. The presenter must
 * therefore be assigned in one of the first two to receive that intent. onDestroy releases the
 * presenter and disposes the gathered subscriptions.
 */
package com.fenrorex.platecommon.ui.mvp

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.fenrorex.platecommon.R
import com.fenrorex.platecommon.ext.toast

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseActivity<P : IPresenter> : AppCompatActivity(), IActivity, IView {

    protected val TAG: String = javaClass.simpleName

    open var mPresenter: P? = null

    /**
     * True between onStart and onStop, false otherwise.
     */
    private var mIsVisible = false

    /**
     * 通常复合订阅
     */
    private var mCompositeDisposable: CompositeDisposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = ContextCompat.getColor(this, R.color.common_black2_color)

        // A failure while getting or inflating the layout is printed and swallowed, so setup goes
        // on without a content view.
        try {
            initContextView(savedInstanceState).takeIf { it != 0 }?.let { resId-> setContentView(resId) }
        }catch (e: Exception){
            e.printStackTrace()
        }

        setupActivityComponent()
        initData(savedInstanceState)
        mPresenter?.initData(intent)
    }

    override fun onStart() {
        super.onStart()
        mIsVisible = true
        mPresenter?.onStart()
    }

    override fun onPause() {
        super.onPause()
        mPresenter?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mPresenter?.onResume()
    }

    override fun onStop() {
        super.onStop()
        mIsVisible = false
        mPresenter?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestroy()
        mPresenter = null

        // clear disposes every added subscription; after the field is nulled, a later
        // addDisposable builds a fresh container.
        mCompositeDisposable?.clear()
        mCompositeDisposable = null
    }



    override fun showMessage(resId: Int) {
        // runOnUiThread lets presenters call this from background threads.
        runOnUiThread { getString(resId).toast() }
    }

    override fun showMessage(message: String?) {
        runOnUiThread { message?.toast() }
    }

    override fun addDisposable(disposable: Disposable?) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = CompositeDisposable()
        }
        // A null disposable is ignored.
        disposable?.let { mCompositeDisposable?.add(it) } //将所有disposable放入容器集中处理
    }

    override fun getContext(): Context {
        return this
    }

    override fun launchActivity(intent: Intent?) {
        startActivity(intent)
    }

    override fun launchActivityForResult(intent: Intent?, requestCode: Int) {
        startActivityForResult(intent, requestCode)
    }

    override fun killMyself() {
        finish()
    }

}
