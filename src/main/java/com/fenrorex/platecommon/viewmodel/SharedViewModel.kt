package com.fenrorex.platecommon.viewmodel

import androidx.lifecycle.ViewModel

/**
 * 会议共享数据: one instance for the whole app, handed to every page through
 * CommonApp.getAppViewModelProvider.
 */
class SharedViewModel : ViewModel()
