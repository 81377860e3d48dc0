package com.fenrorex.platecommon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;

import com.fenrorex.platecommon.R;

/**
 * Dialog centred on screen. The layout is inflated at construction, so getContentView() can be
 * filled in before show(); a click on any of the given ids goes to the listener, which dismisses
 * the dialog itself.
 */
public class CenterDialog extends Dialog implements View.OnClickListener {

    private final View mContentView;
    private OnCenterItemClickListener mListener;

    public interface OnCenterItemClickListener {
        void OnCenterItemClick(CenterDialog dialog, View view);
    }

    public CenterDialog(Context context, @LayoutRes int layoutResId, int[] clickableIds) {
        super(context, R.style.CustomDialog);
        mContentView = LayoutInflater.from(context).inflate(layoutResId, null);
        setContentView(mContentView);
        getWindow().setGravity(Gravity.CENTER);
        for (int id : clickableIds) {
            View view = mContentView.findViewById(id);
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    public View getContentView() {
        return mContentView;
    }

    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (mListener != null) {
            mListener.OnCenterItemClick(this, view);
        }
    }
}
