/*
 * Keeps this device's contact and group tables in step with the server. A single lazily built
 * instance registers a screen broadcast receiver and a network callback when it is constructed. A
 * screen-on event, a network becoming available, or a call to updateContact each runs
 * getContactList. That method fetches the device's user detail and stores it, then, if a company
 * is set, fetches the contact list and rewrites the user, group and membership tables. The
 * optional listener then runs on the main thread, after either success or error.
 */
package com.fenrorex.platecommon.model

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest

import com.alibaba.fastjson.JSON
import com.fenrorex.logger.Logger
import com.fenrorex.platecommon.db.ChatDbManager
import com.fenrorex.platecommon.entity.WebResultEntity
import com.fenrorex.platecommon.entity.db.GroupInfoEntity
import com.fenrorex.platecommon.entity.db.GroupJoinUserEntity
import com.fenrorex.platecommon.entity.db.UserInfoEntity
import com.fenrorex.platecommon.entity.request.DeviceListRequest
import com.fenrorex.platecommon.entity.request.UserDetailRequest
import com.fenrorex.platecommon.entity.response.ContactListResponse
import com.fenrorex.platecommon.entity.response.UserDetailResponse
import com.fenrorex.platecommon.http.ApiClient
import com.fenrorex.platecommon.http.ApiException
import com.fenrorex.platecommon.http.exception.ErrorStatus
import com.fenrorex.platecommon.util.DeviceUtil
import com.fenrorex.platecommon.util.UserInfoUtil
import com.fenrorex.universal.app.FenrorexApplication

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlin.LazyThreadSafetyMode

class UserInfoModel {

    /**
     * Only SCREEN_ON starts a refresh. SCREEN_OFF only logs, and USER_PRESENT is registered but
     * does nothing.
     */
    private val mBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (null != intent) {
                when (intent.action) {
                    Intent.ACTION_SCREEN_ON -> {
                        Logger.i("[Info] receiver broadcast action = SCREEN_ON")
                        getContactList()
                    }
                    Intent.ACTION_SCREEN_OFF -> {
                        Logger.i("[Info] receiver broadcast action = SCREEN_OFF")
                    }
                    Intent.ACTION_USER_PRESENT -> {
                    }
                }
            }
        }
    }

    /**
     * Each onAvailable call starts its own fetch, so several networks coming up start several
     * fetches. onLost starts nothing.
     */
    private val mNetworkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onLost(network: Network) {
            super.onLost(network)
        }

        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            getContactList()
        }
    }

    companion object {

        @JvmStatic
        val instance: UserInfoModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            UserInfoModel()
        }
    }

    init {

        val intentFilter = IntentFilter()
        intentFilter.apply {
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_USER_PRESENT)
        }
        //注册广播监听
        FenrorexApplication.getFenrorexContext().registerReceiver(mBroadcastReceiver, intentFilter)
        //注册网络连接监听
        FenrorexApplication.getFenrorexContext().apply {

            // No capabilities are added, so the request uses the builder's defaults.
            val builder: NetworkRequest.Builder = NetworkRequest.Builder()

            val request: NetworkRequest = builder.build()

            val connectionManager: ConnectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            connectionManager.registerNetworkCallback(request, mNetworkCallback)
        }
    }

    /**
     * Public way to force the same refresh that screen-on and network events start.
     */
    fun updateContact(){
        getContactList()
    }

    /**
     * 获取用户信息-通讯录
     */
    private fun getContactList() {

        val userDetailParams = UserDetailRequest.UserDetailParams().apply { deviceid = DeviceUtil.getDeviceId() }
        val userDetailRequest = UserDetailRequest(userDetailParams)

        // The fetches are chained in order: user detail, then contacts only if the detail allows
        // it, then database writes, then the listener.
        ApiClient.getInstance().getUserDetail(userDetailRequest)
                .flatMap {
                    when (it.code) {
                        ErrorStatus.SUCCESS -> { //当前设备已经存在用户信息
                            if (it.body != null) {
                                // Parses bodyContent, although the null check above is on body.
                                val userDetail = JSON.parseObject(it.bodyContent, UserDetailResponse::class.java)

                                //设置用户信息
                                UserInfoUtil.apply {
                                    setUserInfo(FenrorexApplication.getFenrorexContext(), userDetail)
                                    setIsExistsUserInfo(FenrorexApplication.getFenrorexContext(), true)
                                }

                                // With no company, the user info is still saved, but the flow ends
                                // in error 7000 and no contact tables are touched.
                                val company: String? = userDetail.company
                                if (!company.isNullOrEmpty()) {
                                    val param = DeviceListRequest.RequestParams().apply {
                                        deviceid = DeviceUtil.getDeviceId()
                                        userid = userDetail.userid
                                        this.company = userDetail.company
                                        // Requests one page of at most 1000 entries. Contacts past
                                        // that are not fetched.
                                        curPage = "1"
                                        pageSize = "1000"
                                    }
                                    val request = DeviceListRequest(param)
                                    return@flatMap ApiClient.getInstance().getContactList(request)
                                }
                            }
                        }
                        // The server reports no user for this device, so local groups and users
                        // are wiped and the flag is cleared before the error is raised.
                        9002 -> {//设备下不存在用户信息
                            ChatDbManager.deleteAllGroupInfo(FenrorexApplication.getFenrorexContext())
                            ChatDbManager.deleteAllUserInfo(FenrorexApplication.getFenrorexContext())
                            UserInfoUtil.setIsExistsUserInfo(FenrorexApplication.getFenrorexContext(), false)
                        }
                        else -> {}
                    }
                    Observable.error<WebResultEntity>(ApiException(7000, "user info have not"))
                }
                .doOnNext {
                    // Runs before observeOn, so the database work is not moved to the main thread.
                    // A response that is not SUCCESS, or has no body, wipes both tables.
                    if (it.code == ErrorStatus.SUCCESS && it.body != null) {
                        val contactList: ContactListResponse? = JSON.parseObject(it.bodyContent, ContactListResponse::class.java)
                        if (contactList != null) {
                            // Every stored user is first marked with company "-1", then each
                            // contact from the server is inserted. Users missing from the new list
                            // keep "-1" as their company.
                            if (contactList.users != null && contactList.users.size > 0) {

                                val queryUserInfoList = ChatDbManager.queryUserInfoList(FenrorexApplication.getFenrorexContext())
                                queryUserInfoList.forEach {
                                    it.company = "-1"
                                }
                                ChatDbManager.updateAllUserInfo(FenrorexApplication.getFenrorexContext(), queryUserInfoList)

                                contactList.users.forEach { itemContact ->
                                    val userInfoEntity = UserInfoEntity(company = itemContact.company,
                                                                        usercode = itemContact.userid,
                                                                        device = itemContact.deviceid,
                                                                        username = itemContact.names,
                                                                        nickname = itemContact.nickname,
                                                                        title = itemContact.title,
                                                                        headurl = itemContact.headUrl)
                                    ChatDbManager.insertUserInfo(FenrorexApplication.getFenrorexContext(), userInfoEntity)
                                }
                            } else {
                                // An empty or missing user list deletes all stored users.
                                ChatDbManager.deleteAllUserInfo(FenrorexApplication.getFenrorexContext())
                            }

                            // Groups are inserted without clearing the old ones first. Only an
                            // empty or missing group list deletes them.
                            if (contactList.groups != null && contactList.groups.size > 0) {

                                contactList.groups.forEach { itemGroup ->
                                    val groupInfoEntity = GroupInfoEntity(groupId = itemGroup.gid,
                                                                          createUser = itemGroup.createby,
                                                                          groupName = itemGroup.title ?: "")
                                    // The first insert gives the row ID used for the membership
                                    // rows. The same entity is inserted again at the end, after
                                    // dfGroupName is set.
                                    val groupId = ChatDbManager.insertGroupInfo(FenrorexApplication.getFenrorexContext(), groupInfoEntity)

                                    var defaultUserName = ""

                                    // A member whose deviceno matches no stored user is skipped.
                                    // It gets no membership row and is left out of the default
                                    // name.
                                    itemGroup.member.forEach { itemMember ->

                                        val userInfoEntity = ChatDbManager.queryUserInfo(FenrorexApplication.getFenrorexContext(), itemMember.deviceno)
                                        if (null != userInfoEntity) {
                                            // Each found name gets a trailing comma. For members
                                            // Ann and Bo the result is "Ann,Bo,", and for no
                                            // matches it is "".
                                            defaultUserName += userInfoEntity.username + ','
                                            val groupJoinUser = GroupJoinUserEntity(groupId = groupId, userId = userInfoEntity.id)
                                            ChatDbManager.insertGroupJoinUser(FenrorexApplication.getFenrorexContext(), groupJoinUser)
                                        }
                                    }
                                    groupInfoEntity.dfGroupName = defaultUserName
                                    ChatDbManager.insertGroupInfo(FenrorexApplication.getFenrorexContext(), groupInfoEntity)
                                }

                            } else {
                                ChatDbManager.deleteAllGroupInfo(FenrorexApplication.getFenrorexContext())
                            }
                        }
                    } else {
                        // Reached when the contact response failed or had no body, so the local
                        // contact data is cleared.
                        ChatDbManager.deleteAllGroupInfo(FenrorexApplication.getFenrorexContext())
                        ChatDbManager.deleteAllUserInfo(FenrorexApplication.getFenrorexContext())
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<WebResultEntity> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    // Fires only when the contact list arrives. The user-detail response never
                    // reaches here.
                    override fun onNext(t: WebResultEntity) {
                        listener?.invoke()
                    }

                    // Also receives the 7000 error from the flatMap, so the listener runs even
                    // when the device has no user or company.
                    override fun onError(e: Throwable) {
                        Logger.e("[Error] getContactList onError = $e")
                        listener?.invoke()
                    }
                })
    }

    /**
     * Holds one callback. setListener replaces any earlier one, and if none is set, nothing is
     * notified.
     */
    private var listener: (() -> Unit)? = null

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

}
