// Stand-in for the maker's push client library: hears the push server's answer to a device report.
package com.fenrorex.universal.push.report;

import com.fenrorex.universal.entity.push.ReportReply;

public interface IReportCallback {
    /** state 0 when the server took the report, its error code otherwise (IMPush.ERROR_LINK_DOWN when the link is down). */
    void onReport(int state, ReportReply reportReply);
}
