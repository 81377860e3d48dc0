/*
 * Supplies the status view for a Loading holder, reusing convertView only when it is already a
 * LoadingStatusView, then applies the requested status.
 */
package com.fenrorex.platecommon.view.loading

import android.view.View

class LoadingAdapter : Loading.Adapter{
    override fun getView(holder: Loading.Holder, convertView: View?, status: Int): View {
        val loadingView = convertView?.let {
            if (it is LoadingStatusView) it else null
        } ?: LoadingStatusView(holder.context, holder.retryTask)
        loadingView.setStatus(status)
        return loadingView
    }
}
