/*
 * Base activity for meeting screens. It binds a SharedViewModel, shows a loading dialog and a
 * wrapped load-status view, and listens for login-conflict, quick-meeting and home-key broadcasts
 * while resumed. onResume registers the receiver and onPause unregisters it, so broadcasts are
 * handled only between those two calls. A login conflict that arrives while another activity is on
 * top only sets a flag, which subclasses read through getIsReceiveLoginConflict. Otherwise a
 * dialog either clears the saved login and opens the launch screen, or logs in again with the
 * stored credentials through an Rx request; a coroutine helper and fixed 1920dp AutoSize scaling
 * complete the base.
 */
package com.fenrorex.platecommon.ui

import android.app.ActivityManager
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.fenrorex.logger.Logger
import com.fenrorex.platecommon.CommonConstant
import com.fenrorex.platecommon.R
import com.fenrorex.platecommon.basic.CommonApp
import com.fenrorex.platecommon.basic.IPresenter
import com.fenrorex.platecommon.basic.ui.activity.BaseActivity
import com.fenrorex.platecommon.dialog.CenterDialog
import com.fenrorex.platecommon.dialog.DialogFactory
import com.fenrorex.platecommon.entity.Account
import com.fenrorex.platecommon.entity.db.ReceiveQuickMeetEntity
import com.fenrorex.platecommon.ext.toast
import com.fenrorex.platecommon.http.HttpApi
import com.fenrorex.platecommon.http.HttpBaseBean
import com.fenrorex.platecommon.http.HttpObserver
import com.fenrorex.platecommon.http.exception.ErrorStatus
import com.fenrorex.platecommon.http.entity.request.LoginRequest
import com.fenrorex.platecommon.http.entity.response.EnterMeetResponse
import com.fenrorex.platecommon.network.exception.ExceptionHandle
import com.fenrorex.platecommon.util.AccountProviderUtil
import com.fenrorex.platecommon.util.AccountSp
import com.fenrorex.platecommon.util.CommonUtil
import com.fenrorex.platecommon.util.KeyBoardUtil
import com.fenrorex.platecommon.util.Preference
import com.fenrorex.platecommon.util.PreferencesUtil
import com.fenrorex.platecommon.util.UIUtils
import com.fenrorex.platecommon.view.loading.Loading
import com.fenrorex.platecommon.viewmodel.SharedViewModel
import com.fenrorex.universal.app.FenrorexApplication
import com.fenrorex.universal.utils.SystemPropertiesProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.concurrent.thread
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import me.jessyan.autosize.AutoSizeCompat
import me.jessyan.autosize.internal.CustomAdapt

/**
 * Subclasses supply the presenter type P; the CustomAdapt overrides at the end make AutoSize scale
 * every subclass against a 1920dp width.
 */
abstract class BaseMeetActivity<out P : IPresenter> : BaseActivity<@UnsafeVariance P>(), CustomAdapt {

    /**
     * Created on the first showLoading and then reused; it is only read and changed inside
     * runOnUiThread blocks.
     */
    var mLoadingDialog: Dialog? = null
    /**
     * Built once by initLoadingStatusViewIfNeed, wrapping this activity; every showLoad* method
     * goes through that builder first.
     */
    protected var mHolder: Loading.Holder? = null
    /**
     * Set true in onPause and false in onResume; this class never reads it.
     */
    protected var mIsHide: Boolean = false
    /**
     * Holds only the most recent re-login request; onDestroy disposes it.
     */
    private var mDisposable: Disposable? = null

    /**
     * Set when a conflict broadcast arrives while another activity is on top; nothing in this
     * class resets it.
     */
    private var mReceiveLoginConflict: Boolean = false

    /**
     * Used both as an IntentFilter action and as a branch in onReceive.
     */
    private val HOME_KEY_ACTION = "keyevent.ignorehome"

    //会议共享数据
    protected lateinit var mSharedViewModel: SharedViewModel

    /**
     * Must run before mSharedViewModel is read, since a lateinit property throws until it is
     * assigned.
     */
    override fun setupActivityComponent() {
        //注入ViewModel
        mSharedViewModel = getAppViewModelProvider().get(SharedViewModel::class.java)
    }

    /**
     * 获取应用级ViewModelProvider
     */
    private fun getAppViewModelProvider(): ViewModelProvider {
        return CommonApp.instance.getAppViewModelProvider(this)
    }

    override fun onResume() {
        super.onResume()
        mIsHide = false
        SystemPropertiesProxy.setProperties(applicationContext, "config.home_key_cancel.value", "1")
        // Paired with unRegisterBroadcast in onPause, so the receiver is live only while this
        // screen is resumed.
        registerBroadcast()
    }

    override fun onPause() {
        super.onPause()
        mIsHide = true
        // Must balance the register in onResume; unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        unRegisterBroadcast()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing the re-login request stops its callbacks from running against a destroyed
        // activity.
        mDisposable?.dispose()
    }

    override fun showLoading() {
        // Wrapped in runOnUiThread so Rx callbacks and coroutines can call it from any thread.
        runOnUiThread {
            if (mLoadingDialog == null)
                mLoadingDialog = DialogFactory.createLoadingDialog(this, false)
            // The isShowing check keeps a second showLoading call from showing the same dialog
            // twice.
            if (mLoadingDialog != null && !mLoadingDialog!!.isShowing) {
                if (mLoadingDialog?.isShowing == false) {
                    mLoadingDialog?.show()
                }
            }
        }
    }

    override fun hideLoading() {
        runOnUiThread {
            // Does nothing when the dialog was never created or is already hidden.
            if (mLoadingDialog != null && mLoadingDialog!!.isShowing) {
                mLoadingDialog!!.dismiss()
            }
        }
    }

    protected open fun initLoadingStatusViewIfNeed() {
        if (mHolder == null) {
            // Loading.getDefault() is force-unwrapped, so a default must be configured before the
            // first status call; retry taps go to onLoadRetry.
            mHolder = Loading.getDefault()!!.wrap(this).withRetry {
                onLoadRetry()
            }
        }
    }


    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only the finger-up event is checked; KeyBoardUtil decides whether this touch should hide
        // the keyboard for the focused view.
        if (ev.action == MotionEvent.ACTION_UP) {
            val view = currentFocus

            if (KeyBoardUtil.isHideKeyboard(view, ev)) {
                KeyBoardUtil.hideKeyBoard(this, view)
            }
        }
        // The event always reaches super, so normal touch handling is unchanged.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Empty hook called by the retry action of the status view; subclasses reload their data here.
     */
    open protected fun onLoadRetry() {

    }

    /**
     * 显示加载中状态
     */
    protected open fun showStatusLoading() {
        // Each status method builds the holder first, so any of the four can be the first to be
        // called.
        initLoadingStatusViewIfNeed()
        mHolder?.showLoading()
    }

    /**
     * 加载成功
     */
    protected open fun showLoadSuccess() {
        initLoadingStatusViewIfNeed()
        mHolder?.showLoadSuccess()
    }

    /**
     * 加载失败
     */
    protected open fun showLoadFailed() {
        initLoadingStatusViewIfNeed()
        mHolder?.showLoadFailed()
    }

    /**
     * 加载为空
     */
    protected open fun showLoadEmpty() {
        initLoadingStatusViewIfNeed()
        mHolder?.showEmpty()
    }

    /**
     * 设置标题
     */
    override fun setTitle(str: String?) {
        // Both title views must exist in the layout, because findViewById returns null for a
        // missing id and the calls then throw; here back always finishes the activity.
        findViewById<View>(R.id.tv_title_back).setOnClickListener {
            //点击事件
            finish()
        }
        findViewById<TextView>(R.id.tv_title_content).text = str
    }

    /**
     * 设置标题
     */
    protected open fun setTitle(str: String?, listener: View.OnClickListener?) {
        // Unlike the override above, the caller chooses the back action; passing null removes the
        // click handler.
        findViewById<TextView>(R.id.tv_title_content).text = str
        findViewById<View>(R.id.tv_title_back).setOnClickListener(listener)
    }

    /**
     * 广播监听
     */
    private fun registerBroadcast() {
        val filter = IntentFilter()
        //会议监听广播
        filter.addAction("extra.action.login.conflict")
        filter.addAction("extra.broadcast.action.fast.meet")
        filter.addAction(HOME_KEY_ACTION)
        // The three actions share one receiver and are told apart by action in onReceive.
        registerReceiver(mConflictBroadcastReceiver, filter)
    }

    private fun unRegisterBroadcast() {
        unregisterReceiver(mConflictBroadcastReceiver)
    }

    /**
     * 会议相关广播接收
     */
    private val mConflictBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "extra.action.login.conflict" -> { //收到人被踢广播
                    // javaClass.name is the runtime subclass. Example: if this is a FooActivity
                    // but BarActivity is on top, only the flag is set and no dialog appears.
                    if (getTopActivity() != this@BaseMeetActivity.javaClass.name) {
                        mReceiveLoginConflict = true
                        return
                    }
                    showLoginConflictDialog()
                }
                "extra.broadcast.action.fast.meet" -> { //收到快速会议广播
                    // A broadcast without a "data" extra is ignored.
                    val fastEntity = intent.getParcelableExtra<ReceiveQuickMeetEntity>("data")
                    if (fastEntity != null)
                        showFastMeetDialog(fastEntity)
                }
                HOME_KEY_ACTION -> {
                    onPressHomeKey()
                }
            }

        }
    }

    /**
     * 显示收到快速会议的邀请对话框
     */
    private fun showFastMeetDialog(data: ReceiveQuickMeetEntity) {
        // compereId fills the placeholder in the message text; cancel calls onClickNotDealFastMeet
        // and confirm calls onClickEnterFastMeet(data), both empty here.
        DialogFactory.createCommonDialog(this,
                getString(R.string.meetcommon_common_dialog_tips),
                String.format(getString(R.string.meet_common_fast_meet_dialog_content), data.compereId),
                getString(R.string.meet_common_fast_meet_dialog_deal_later),
                getString(R.string.meet_common_fast_meet_dialog_enter_now),
                object : CenterDialog.OnCenterItemClickListener {
                    override fun OnCenterItemClick(dialog: CenterDialog, view: View) {
                        when (view.id) {
                            R.id.tv_common_dialog_cancel -> {
                                dialog.dismiss()
                                onClickNotDealFastMeet()
                            }
                            R.id.tv_common_dialog_sure -> {
                                dialog.dismiss()
                                onClickEnterFastMeet(data)
                            }
                        }
                    }
                }).show()
    }

    /**
     * 显示登录冲突对话框
     */
    protected fun showLoginConflictDialog() {
        // Cancel drops the saved auto-login and the stored monoid, then calls
        // loginConflictByMyself; confirm calls reLogin.
        val conflictDialog = DialogFactory.createCommonDialog(mContext,
                getString(R.string.meetcommon_common_dialog_prompt),
                getString(R.string.meetcommon_common_login_conflict_content),
                getString(R.string.meetcommon_common_login_conflict_myself_operate),
                getString(R.string.meetcommon_common_login_conflict_reLogin),
                object : CenterDialog.OnCenterItemClickListener {
                    override fun OnCenterItemClick(dialog: CenterDialog, view: View) {
                        when (view.id) {
                            R.id.tv_common_dialog_cancel -> {
                                dialog.dismiss()
                                //取消自动登录
                                AccountSp.clearSaveAccount(this@BaseMeetActivity)
                                //清空本地保存monoid
                                writeMonoIdToLocal("null")
                                // The monoid written just before is the literal string "null", and
                                // it is written on a background thread, so this may run before the
                                // write finishes.
                                loginConflictByMyself()
                            }
                            R.id.tv_common_dialog_sure -> {
                                dialog.dismiss()
                                reLogin()
                            }
                        }
                    }

                })
        // Outside taps cannot dismiss the dialog, so the user has to choose one of the two
        // buttons.
        conflictDialog.setCanceledOnTouchOutside(false)
        conflictDialog.show()
    }

    /**
     * 不处理快速会议
     */
    open fun onClickNotDealFastMeet() {

    }

    /**
     * 立即进入快速会议
     */
    open fun onClickEnterFastMeet(data: ReceiveQuickMeetEntity) {

    }

    /**
     * 重新登录
     */
    private fun reLogin() {
        val params = LoginRequest()
        // Without a stored account there is nothing to resend, so it returns with no dialog, no
        // loading and no navigation.
        if (CommonConstant.account == null) {
            return
        }
        params.username = CommonConstant.account!!.phone
        params.password = CommonConstant.account!!.pwd
        params.areaCode = CommonConstant.account!!.area

        // Device fields are sent with the credentials; imei is always empty and pcorapp is always
        // "app".
        params.devicenumber = CommonUtil.getDeviceId()
        params.imei = ""
        params.mac = UIUtils.getMacAddress()
        params.pcorapp = "app"

        // The request runs on the io scheduler and callbacks on the main thread, so the UI and
        // preference calls below run on the UI thread.
        HttpApi.login(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : HttpObserver(this) {
                    override fun onHttpDisposable(d: Disposable) {
                        // The handle is kept for onDestroy, and the loading dialog appears as the
                        // request starts.
                        mDisposable = d
                        showLoading()
                    }

                    override fun onHttpResult(t: HttpBaseBean) {
                        hideLoading()
                        // A non-success code goes to reLoginFailed; on success the body is parsed
                        // as Account and the monoid, phone, pwd and area fields are copied from
                        // the old account.
                        if (t.code == ErrorStatus.SUCCESS) {
                            // 登录成功
                            val response = JSON.parseObject(t.bodyContent, Account::class.java)
                            // 保留上次登录信息中的monoid、手机号、密码和区号
                            response.monoid = CommonConstant.account!!.monoid
                            response.phone = CommonConstant.account!!.phone
                            response.pwd = CommonConstant.account!!.pwd
                            response.area = CommonConstant.account!!.area
                            // The global account is replaced only after the copies, because they
                            // still read the old CommonConstant.account.
                            CommonConstant.account = response
                            AccountSp.saveAccountInfo(applicationContext, response)

                            // 把monoid写入本地
                            writeMonoIdToLocal(response.monoid)

                        } else {
                            // 登录失败
                            reLoginFailed()
                        }
                    }

                    // Network or parse errors take the same failure path as a non-success code.
                    override fun onHttpError(e: Throwable) {
                        hideLoading()
                        //登录失败
                        reLoginFailed()
                    }

                })

    }

    /**
     * 缓存会议信息
     */
    private fun cacheMeetInfo(response: EnterMeetResponse) {
        // Meeting fields go to PreferencesUtil and the two screen-share values go to Preference
        // under the keys "ss_tid" and "ss_token".
        PreferencesUtil.putMeetCode(FenrorexApplication.getFenrorexContext(), response.inviteCode)
        PreferencesUtil.putMeetId(FenrorexApplication.getFenrorexContext(), response.meetId)
        PreferencesUtil.putParticipant(FenrorexApplication.getFenrorexContext(), response.tid)
        PreferencesUtil.putMeetNickname(FenrorexApplication.getFenrorexContext(), response.strNiceName)
        PreferencesUtil.putIdentity(FenrorexApplication.getFenrorexContext(), response.identity)
        PreferencesUtil.putMeetToken(FenrorexApplication.getFenrorexContext(), response.token)
        //投屏秘钥、token
        Preference.setValue("ss_tid", response.shareTokenKey)
        Preference.setValue("ss_token", response.shareToken)
    }

    /**
     * 由用户自己操作退出
     */
    open fun loginConflictByMyself() {
        //到登录页面重新登录
        val intent = Intent("extra.activity.action.meeting.launch")
        // Starts the launch screen through an implicit action with from=conflict; subclasses may
        // override it.
        intent.putExtra("from", "conflict")
        startActivity(intent)
    }

    /**
     * Called by reLogin on a non-success code or an error; it does the same as
     * loginConflictByMyself unless overridden.
     */
    open fun reLoginFailed() {
        //到登录页面重新登录
        val intent = Intent("extra.activity.action.meeting.launch")
        intent.putExtra("from", "conflict")
        startActivity(intent)
    }

    private fun writeMonoIdToLocal(monoid: String) {
        // A plain thread keeps the provider write off the UI thread; the result is only logged.
        thread {
            val result = AccountProviderUtil.writeMonoIdToLocal(monoid)
            Logger.i("[Info] write monoid to local result = $result")
        }
    }

    /**
     * 获取顶层Activity
     */
    private fun getTopActivity(): String {
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // getRunningTasks(1) returns at most the top task; index 0 and topActivity are forced, so
        // an empty list throws.
        val runningTaskInfo = manager.getRunningTasks(1)
        return runningTaskInfo[0].topActivity!!.className
    }

    /**
     * 处理home按键
     */
    open fun onPressHomeKey() {
        Logger.i("-----${javaClass.name}-----")
        // Home is handled only if UIUtils.checkClick(500L) passes and this exact subclass is on
        // top, so other registered instances ignore the broadcast.
        if (UIUtils.checkClick(500L) && getTopActivity() == javaClass.name) {
            try {
                // A failed launch is caught and printed instead of crashing the activity.
                launchActivity(Intent("extra.intent.action.main.home"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Open so subclasses can read the conflict flag or change how it is reported.
     */
    protected open fun getIsReceiveLoginConflict(): Boolean {
        return mReceiveLoginConflict
    }

    /**
     * 协程
     */
    protected fun launch(
            block: suspend () -> Unit,
            error: suspend (Throwable) -> Unit = { ExceptionHandle.handleException(it).toast() },
            isLoading: Boolean = true
    ): Job =
            lifecycleScope.launch {
                // The job belongs to lifecycleScope, which cancels it when the activity is
                // destroyed; cancellation arrives here as a Throwable.
                try {
                    if (isLoading) showLoading()
                    block()
                    if (isLoading) hideLoading()
                } catch (e: Throwable) {
                    // Not reported once the scope is cancelled (the screen was left while block ran).
                    if (isActive) error(e)
                    // Runs whether or not error was called, so the dialog is not left showing
                    // after a failure or a cancellation.
                    if (isLoading) hideLoading()
                }
            }


    override fun isBaseOnWidth(): Boolean {
        return true
    }

    /**
     * The design width for AutoSize; it matches the 1920f passed in getResources.
     */
    override fun getSizeInDp(): Float {
        return 1920f
    }

    override fun getResources(): Resources {
        // Density is converted on every getResources call, so resources read from anywhere use the
        // 1920dp width-based density.
        AutoSizeCompat.autoConvertDensity(super.getResources(), 1920f, true)
        return super.getResources()
    }

}
