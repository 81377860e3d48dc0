/*
 * Inflates the name plate status-bar layout into this RelativeLayout and turns taps on its home
 * and message icons into LiveEventBus posts, which other code observes by key. The left icon gets
 * a listener, but its tap does nothing.
 */
package com.fenrorex.platecommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenrorex.platecommon.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class NamePlateBarContentContainer extends RelativeLayout implements View.OnClickListener {
    private Context mContext;
    private View mView;
    private ImageView iv_left,iv_home,iv_message;

    public NamePlateBarContentContainer(Context context) {
        this(context,null);
    }

    public NamePlateBarContentContainer(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NamePlateBarContentContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initData();
    }

    private void initData() {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        // Inflating with a null parent drops the layout root's own layout attributes, so addView
        // gives it the RelativeLayout's default wrap-content params.
        mView = mInflater.inflate(R.layout.layout_nameplate_statebar_content_container, null);
        addView(mView);
        iv_left = mView.findViewById(R.id.iv_left);
        iv_home = mView.findViewById(R.id.iv_home);
        iv_message = mView.findViewById(R.id.iv_message);

        initListener();

    }

    private void initListener() {
        iv_left.setOnClickListener(this);
        iv_home.setOnClickListener(this);
        iv_message.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_left) {

        } else if (view.getId() == R.id.iv_home) {
            // The payload is an empty string, so observers react to the key alone.
            LiveEventBus.get("show_home_page").post("");
        } else if (view.getId() == R.id.iv_message) {

            LiveEventBus.get("click_home_message_icon_event").post("");
        }
    }
}
