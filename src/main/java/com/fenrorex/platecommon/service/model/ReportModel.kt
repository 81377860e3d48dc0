/*
 * Sends device information through ReportUtils on each report call, and registers an
 * IReportCallback with ReportHepler when constructed.
 */
package com.fenrorex.platecommon.service.model

import android.content.Context

import com.fenrorex.platecommon.util.ReportUtils

import com.fenrorex.universal.entity.push.ReportReply
import com.fenrorex.universal.push.report.IReportCallback
import com.fenrorex.universal.push.report.ReportHepler

class ReportModel(private val mContext: Context) {

    /**
     * Returns true once reportDeviceInfo returns without throwing, so the result carries no
     * outcome of the report itself.
     */
    fun report(): Boolean {
        ReportUtils.reportDeviceInfo(mContext)
        return true
    }

    /**
     * Each new instance calls setCallback again.
     */
    init {
        ReportHepler.setCallback(object : IReportCallback {
            override fun onReport(state: Int, reportReply: ReportReply?) {

            }
        })
    }
}
