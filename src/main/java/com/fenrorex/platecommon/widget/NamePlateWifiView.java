/*
 * Shows a wifi tile: a background icon for wifi on or off, the current network name below it, and
 * a click that toggles wifi through WifiUtil. The constructor inflates the layout and binds its
 * views, then registers a WifiControllerReceiver for wifi and connectivity broadcasts. Each
 * callback the receiver passes on ends in refreshWifiState, which ignores the callback's arguments
 * and re-reads the state from WifiUtil. The receiver is registered again on each attach and
 * released on detach.
 */
package com.fenrorex.platecommon.widget;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrorex.platecommon.R;
import com.fenrorex.platecommon.receiver.WifiControllerReceiver;
import com.fenrorex.platecommon.util.WifiUtil;

public class NamePlateWifiView extends LinearLayout {

    private View mView;
    private Context mContext;
    private ImageView iv_bg_icon,iv_center_icon;
    private TextView tv_bottom_text;
    private LinearLayout ll_content;
    private WifiControllerReceiver mReceiver;

    public NamePlateWifiView(Context context) {
        this(context,null);
    }

    public NamePlateWifiView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NamePlateWifiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initData();
    }

    private void initData() {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        // Inflated with no parent, so the root's layout_ attributes are not applied; addView then
        // gives it default LinearLayout parameters.
        mView = mInflater.inflate(R.layout.layout_nameplate_bar_system_view, null);
        addView(mView);
        ll_content =  mView.findViewById(R.id.ll_content);
        iv_bg_icon =  mView.findViewById(R.id.iv_bg_icon);
        iv_center_icon =  mView.findViewById(R.id.iv_center_icon);
        tv_bottom_text =  mView.findViewById(R.id.tv_bottom_text);

        // The views must be bound before the listener, registration and refresh use them.
        initListener();
        registerReceiver();
        refreshWifiState();
    }

    private void refreshWifiState() {
        //获取wifi信息
        boolean isOpenWifi = WifiUtil.getInstances().isOpenWifi(mContext);
        String wifiName = WifiUtil.getInstances().getCurWIFIName(mContext);
        WifiUtil.getInstances().getWifiSignal(mContext);
        if(isOpenWifi){
            iv_bg_icon.setBackground(mContext.getDrawable(R.mipmap.ic_statusbar_wifi_n_nameplate));
            if(wifiName != null && wifiName.isEmpty()){
            }
        }else{
            iv_bg_icon.setBackground(mContext.getDrawable(R.mipmap.ic_statusbar_wifi_d_nameplate));
        }
        //设置wifi名称
        if(wifiName == null || wifiName.isEmpty()){
            tv_bottom_text.setText("WIFI");
        }else{
            tv_bottom_text.setText(wifiName);
        }
    }

    private void registerReceiver(){
        // Any earlier registration is cleared first, so registering from both the constructor and
        // onAttachedToWindow leaves one receiver.
        unregisterReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);//监听wifi开关状态变化
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);//监听wifi连接状态广播,是否连上了一个有效无线路由
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION); //监听网络连接变化
        filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);//监听wifi认证连接状态变化
        mReceiver = new WifiControllerReceiver();
        mContext.registerReceiver(mReceiver,filter);
        // The listener's arguments are ignored because refreshWifiState re-reads everything.
        mReceiver.setWifiListener(new WifiControllerReceiver.WifiListener() {
            @Override
            public void onListener(boolean isOpenWifi,String wifiName, int wifiSignal) {
                refreshWifiState();
            }
        });
    }

    private void unregisterReceiver(){
        // Does nothing while no receiver is registered.
        if(mContext != null && mReceiver != null) {
            // The listener is detached before unregistering, and nulling mReceiver lets the next
            // registerReceiver start fresh.
            mReceiver.setWifiListener(null);
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers on each attach, so a view put back after a detach listens again;
        // redrawn from the current state.
        registerReceiver();
        refreshWifiState();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Lets go of the screen when the view is removed or its screen is destroyed.
        unregisterReceiver();
    }

    private void initListener() {
        ll_content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tile is not refreshed here; it updates when a resulting broadcast reaches
                // the receiver.
                WifiUtil.getInstances().openOrCloseWifi(mContext);
            }
        });
    }

}
