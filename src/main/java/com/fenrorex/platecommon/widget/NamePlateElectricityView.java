/*
 * Shows battery percentage, a charging mark and a five-step battery icon. A nested
 * ElectricityReceiver turns each ACTION_BATTERY_CHANGED intent into a level and a plugged-in flag
 * and hands them to a listener, which this view sets to update its text and images. The receiver
 * is registered from the constructor and again on attach, with each registration first removing
 * the previous one, and it is removed on detach.
 */
package com.fenrorex.platecommon.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrorex.platecommon.R;

public class NamePlateElectricityView extends LinearLayout {

    private Context mContext;
    private View mView;
    private ImageView mIv_electricity,mIv_fill_electricity;
    private TextView mTv_electricity;
    private ElectricityReceiver mElectricityReceiver;

    public NamePlateElectricityView(Context context) {
        this(context,null);
    }

    public NamePlateElectricityView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NamePlateElectricityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initData();
    }

    private void initData() {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        mView = mInflater.inflate(R.layout.layout_nameplate_electricity, null);
        addView(mView);

        mIv_electricity = mView.findViewById(R.id.iv_electricity);
        mIv_fill_electricity = mView.findViewById(R.id.iv_fill_electricity);
        mTv_electricity = mView.findViewById(R.id.tv_electricity);

        registerReceiver();
    }


    private void registerReceiver() {
        // Removing the old receiver first keeps the constructor's registration and the attach
        // registration from stacking two receivers.
        unregisterReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        mElectricityReceiver = new ElectricityReceiver();
        mContext.registerReceiver(mElectricityReceiver, intentFilter);
        mElectricityReceiver.setElectricityListener(new ElectricityReceiver.ElectricityListener() {
            @Override
            public void onListener(int level, boolean isCharging) {
                // Shows the level as received, e.g. 57 becomes "57%".
                mTv_electricity.setText(level + "%");
                if (isCharging) {
                    mIv_fill_electricity.setVisibility(View.VISIBLE);
                } else {
                    mIv_fill_electricity.setVisibility(View.GONE);
                }
                // Chooses the icon by exclusive upper bounds: 4 gives battery2_5, 5 and 19 give
                // battery2_4, 49 gives battery2_3, 79 gives battery2_2, and 80 or more gives
                // battery2_1.
                if (level < 5) {
                    mIv_electricity.setBackground(mContext.getDrawable(R.mipmap.ic_statusbar_battery2_5_nameplate));
                } else if (level < 20) {
                    mIv_electricity.setBackground(mContext.getDrawable(R.mipmap.ic_statusbar_battery2_4_nameplate));
                } else if (level < 50) {
                    mIv_electricity.setBackground(mContext.getDrawable(R.mipmap.ic_statusbar_battery2_3_nameplate));
                } else if (level < 80) {
                    mIv_electricity.setBackground(mContext.getDrawable(R.mipmap.ic_statusbar_battery2_2_nameplate));
                } else {
                    mIv_electricity.setBackground(mContext.getDrawable(R.mipmap.ic_statusbar_battery2_1_nameplate));
                }
            }
        });
    }


    private void unregisterReceiver() {
        if (mContext != null && mElectricityReceiver != null) {
            // Nulling the field makes any later call skip the unregister.
            mContext.unregisterReceiver(mElectricityReceiver);
            mElectricityReceiver = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers on each attach, so a view put back after a detach listens again;
        // the sticky broadcast brings the current state.
        registerReceiver();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Lets go of the screen when the view is removed or its screen is destroyed.
        unregisterReceiver();
    }


    /**
     * Static, so it holds a reference to a view only through the listener set on it.
     */
    public static class ElectricityReceiver extends BroadcastReceiver {
        public ElectricityListener mListener;

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing level extra reads as 0, which lands in the lowest icon step.
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            // EXTRA_PLUGGED is 0 on battery power and a nonzero plug type otherwise; a missing
            // extra gives -1, which also counts as charging.
            boolean isCharging = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) != 0;
            // Intents that arrive before a listener is set are dropped.
            if (mListener != null) {
                mListener.onListener(level, isCharging);
            }
        }

        public void setElectricityListener(ElectricityListener myListener) {
            mListener = myListener;
        }

        public interface ElectricityListener {
            void onListener(int level, boolean isCharging);
        }
    }
}
