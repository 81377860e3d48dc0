/*
 * Base RxJava observer for HttpBaseBean responses, which subclasses complete through three hooks:
 * one for the disposable, one for the result and one for the error. Before a result is passed on,
 * its code is checked against the login-conflict code. On a match, a single-button dialog is shown
 * instead, and pressing its button dismisses the dialog, clears the saved account and starts the
 * meeting launch activity by its action. The constructor's context supplies the strings, hosts the
 * dialog and starts the activity.
 */
package com.fenrorex.platecommon.http

import android.content.Context
import android.content.Intent
import android.view.View
import com.fenrorex.platecommon.R
import com.fenrorex.platecommon.config.MeetConstants
import com.fenrorex.platecommon.dialog.CenterDialog
import com.fenrorex.platecommon.dialog.DialogFactory
import com.fenrorex.platecommon.util.AccountSp
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class HttpObserver(private val mContext: Context) : Observer<HttpBaseBean> {

    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {
        onHttpDisposable(d)
    }

    override fun onNext(t: HttpBaseBean) {
        // Results carrying this code never reach onHttpResult, so subclasses do not see them.
        if (t.code == MeetConstants.LOGIN_CONFLICT_HTTP_CODE) {
            //登录会话冲突
            showConflictDialog()
        } else {
            onHttpResult(t)
        }
    }

    override fun onError(e: Throwable) {
        onHttpError(e)
    }

    abstract fun onHttpError(e: Throwable)

    abstract fun onHttpResult(t: HttpBaseBean)

    abstract fun onHttpDisposable(d: Disposable)

    private fun showConflictDialog() {
        val dialog = DialogFactory.createSingleBtnDialog(mContext, mContext.getString(R.string.meetcommon_common_dialog_prompt),
            mContext.getString(R.string.meetcommon_common_login_conflict_content_entity),
            mContext.getString(R.string.meetcommon_common_login_conflict_btn_know),
            object : CenterDialog.OnCenterItemClickListener {
                override fun OnCenterItemClick(dialog: CenterDialog, view: View) {
                    when (view.id) {
                        R.id.tv_common_dialog_sure -> {
                            dialog.dismiss()
                            AccountSp.clearSaveAccount(mContext)
                            // Implicit intent, resolved by whichever activity declares this action
                            // string.
                            val intent = Intent("extra.activity.action.meeting.launch")
                            intent.putExtra("from", "conflict")
                            mContext.startActivity(intent)
                        }
                    }

                }
            })
        dialog.show()
    }
}
