/*
 * Shows Bluetooth status as a tile: an on or off background icon and the connected device's name,
 * with a fixed label as fallback. The constructor inflates the layout, wires the tap, registers a
 * BlueToothStateReceiver and draws the current state. The receiver's callback redraws through
 * refreshBlueToothState, and attach and detach register and unregister the receiver again. State
 * and name are always read from the shared BluetoothUtil instance.
 */
package com.fenrorex.platecommon.widget;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrorex.platecommon.R;
import com.fenrorex.platecommon.receiver.BlueToothStateReceiver;
import com.fenrorex.platecommon.util.BluetoothUtil;

public class NamePlateBluetoothView extends LinearLayout {

    private Context mContext;
    private View mView;
    private LinearLayout ll_content;
    private ImageView iv_bg_icon,iv_center_icon;
    private TextView tv_bottom_text;

    public NamePlateBluetoothView(Context context) {
        this(context,null);
    }

    public NamePlateBluetoothView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public NamePlateBluetoothView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initData();

    }

    private void initData() {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        mView = mInflater.inflate(R.layout.layout_nameplate_bar_system_view, null);
        addView(mView);

        ll_content = mView.findViewById(R.id.ll_content);
        iv_bg_icon = mView.findViewById(R.id.iv_bg_icon);
        iv_center_icon = mView.findViewById(R.id.iv_center_icon);
        tv_bottom_text = mView.findViewById(R.id.tv_bottom_text);

        initListener();

        registerReceiver(mContext);

        refreshBlueToothState();
    }

    private void refreshBlueToothState() {
        // Re-reads both values from BluetoothUtil on each call, so every listener callback leads
        // to the same full redraw.
        boolean isBlueToothOpen = BluetoothUtil.getInstances().isBluetoothEnabled();
        String name =  BluetoothUtil.getInstances().getConnectedBleName();
        Log.d("TAG", "===BluetoothView===refreshBlueToothState==" + isBlueToothOpen + ",,,name===" + name);
        if(isBlueToothOpen){
            iv_bg_icon.setBackground(mContext.getDrawable(R.mipmap.ic_statusbar_bluetoot_n_nameplate));
        }else{
            iv_bg_icon.setBackground(mContext.getDrawable(R.mipmap.ic_statusbar_bluetoot_d_nameplate));
        }

        // A null or empty name shows the fixed label 蓝牙 ("Bluetooth") instead.
        if(name != null && !name.isEmpty()){
            tv_bottom_text.setText(name);
        }else{
            tv_bottom_text.setText("蓝牙");
        }

    }

    private void initListener() {
        ll_content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // The icon and name are not changed here; they are updated only when
                // refreshBlueToothState runs next.
                BluetoothUtil.getInstances().turnOnOrOffBluetooth(mContext);
            }
        });

    }

    /**
     * The receiver currently registered by this view, or null once it is unregistered.
     */
    BlueToothStateReceiver mBlueToothStateReceiver;
    public void registerReceiver(Context context) {
        // Unregistering first means the constructor's registration and the one in
        // onAttachedToWindow never leave two receivers active.
        unregisterReceiver();
        IntentFilter filter = new IntentFilter();
        // Integer.MAX_VALUE is the highest filter priority, placing this receiver first for
        // ordered broadcasts.
        filter.setPriority(Integer.MAX_VALUE);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // A raw action string lets the filter also admit A2DP (classic audio) connection changes.
        filter.addAction("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED");//经典蓝牙状态
        mBlueToothStateReceiver = new BlueToothStateReceiver();
        context.registerReceiver(mBlueToothStateReceiver, filter);
        mBlueToothStateReceiver.setOnBlueToothStateListener(new BlueToothStateReceiver.OnBlueToothStateListener() {
            @Override
            public void onStateChange() {
                refreshBlueToothState();
            }
        });

    }

    public void unregisterReceiver() {
        if (mContext != null && mBlueToothStateReceiver != null) {
            // Clearing the listener before unregistering drops the receiver's reference back to
            // this view.
            mBlueToothStateReceiver.setOnBlueToothStateListener(null);
            // Unregisters through mContext, so registration must use that same context, as every
            // call in this class does.
            mContext.unregisterReceiver(mBlueToothStateReceiver);
            mBlueToothStateReceiver = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers on each attach, so a view put back after a detach listens again;
        // redrawn from the current state.
        registerReceiver(mContext);
        refreshBlueToothState();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Lets go of the screen when the view is removed or its screen is destroyed.
        unregisterReceiver();
    }
}
