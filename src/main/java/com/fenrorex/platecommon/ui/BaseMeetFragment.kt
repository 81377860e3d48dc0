/*
 * Base fragment for screens that share a SharedViewModel from the application-level
 * ViewModelProvider, show a loading dialog, and run coroutine work through launch. onAttach sets
 * mActivity before onCreate reads it to build the provider; the Fragment lifecycle keeps that
 * order. launch wraps a suspending block in showLoading and hideLoading. Failures go to an error
 * handler, which by default toasts what ExceptionHandle makes of the throwable. Messages and
 * activity starts go straight to toast and startActivity.
 */
package com.fenrorex.platecommon.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.fenrorex.platecommon.basic.CommonApp
import com.fenrorex.platecommon.basic.IPresenter
import com.fenrorex.platecommon.basic.ui.fragment.BaseFragment
import com.fenrorex.platecommon.dialog.DialogFactory
import com.fenrorex.platecommon.ext.toast
import com.fenrorex.platecommon.network.exception.ExceptionHandle
import com.fenrorex.platecommon.viewmodel.SharedViewModel

import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

abstract class BaseMeetFragment<P : IPresenter> : BaseFragment<P>() {

    private var mLoadingDialog: Dialog? = null

    /**
     * Set in onAttach; reading it before attach throws UninitializedPropertyAccessException.
     */
    protected lateinit var mActivity: AppCompatActivity
    protected lateinit var mSharedViewModel: SharedViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getAppViewModelProvider needs mActivity, which onAttach has already set by this point.
        mSharedViewModel = getAppViewModelProvider().get(SharedViewModel::class.java)
    }

    override fun setupFragmentComponent() {}


    private fun getAppViewModelProvider(): ViewModelProvider {
        return CommonApp.getInstance()
            .getAppViewModelProvider(mActivity)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException when the host is not an AppCompatActivity.
        mActivity = context as AppCompatActivity
    }

    fun setData(data: Any) {

    }

    override fun showLoading() {
        // A hidden fragment shows nothing, so a later hideLoading finds no dialog showing and does
        // nothing.
        if (!isVisible){
            return
        }
        if (mLoadingDialog == null){
            // Created on first use and reused by later calls.
            mLoadingDialog = DialogFactory.createLoadingDialog(context, false)
        }

        // With two overlapping launch calls, the second finds the dialog already showing, and the
        // first to finish dismisses it while the other still runs.
        if (mLoadingDialog != null && !mLoadingDialog!!.isShowing){
            mLoadingDialog?.show()
        }
    }

    override fun hideLoading() {
        // Not tied to visibility: a fragment hidden or replaced while loading still dismisses it.
        if (mLoadingDialog != null && mLoadingDialog!!.isShowing){
            mLoadingDialog?.dismiss()
        }
    }

    override fun showMessage(resId: Int) {
        getString(resId).toast()

    }

    override fun showMessage(message: String) {
        message.toast()

    }

    override fun launchActivity(intent: Intent) {
        startActivity(intent)
    }

    override fun launchActivityForResult(intent: Intent, requestCode: Int) {
        startActivityForResult(intent, requestCode)

    }

    override fun killMyself() {

    }


    /**
     * Runs [block] in the lifecycle scope, optionally showing the loading dialog,
     * and hands any failure to [error].
     */
    protected fun launch(
        block: suspend () -> Unit,
        error: suspend (Throwable) -> Unit = { ExceptionHandle.handleException(it).toast() },
        isLoading: Boolean = true
    ): Job =
        lifecycleScope.launch {
            // hideLoading runs whether block succeeds, fails or is cancelled. Once the scope is
            // cancelled (the screen was left while block ran), the failure does not reach error.
            try {
                if (isLoading) {
                    showLoading()
                }
                block()
                if (isLoading) {
                    hideLoading()
                }
            } catch (e: Throwable) {
                // error runs before hideLoading, so a handler that shows its own UI does so while
                // the loading dialog is still on screen.
                if (isActive) error(e)
                if (isLoading) {
                    hideLoading()
                }
            }
        }
}
