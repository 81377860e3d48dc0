/*
 * Stacks centered status panes inside a FrameLayout: loading, no data and load error, each an
 * image above text. It shows at most one of them according to a state code. Each constructor
 * stores the context and calls createView, which builds and adds the three panes and then calls
 * refreshView, so the view starts in LOADING with the loading pane visible. Callers then pass a
 * state to show, which records it and toggles visibility; successView, when it is set, is shown
 * only for LOADED.
 */
package com.fenrorex.platecommon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrorex.platecommon.R;

public class LoadingFrame  extends FrameLayout {

    /**
     * Context from the constructor, used to build every pane and to read its resources.
     */
    private Context mContext;
    /*************定义View的五种基本状态 Start**********/
    // 加载中
    public  static  final  int LOADING = 1;
    // 加载出错
    public  static  final  int LOADERROR = 2;
    // 无网络
    public  static  final  int NETERROR = 3;
    // 成功状态
    public  static  final  int LOADED = 4;
    // 没数据的状态
    public  static  final  int NODATA = 5;
    /*************定义View的五种基本状态 End**********/

    /**
     * 默认的伪状态
     */
    private  int currentState = LOADING;
    /**
     * 控制当前View显示的大小
     */
    private FrameLayout.LayoutParams params;
    /**
     *  1.loading界面成员变量
     */
    private  LinearLayout mlinearLayoutLoading;
    private ImageView loadingView;

    /**
     * 2.NoData界面成员变量
     */
    private  LinearLayout mlinearLayoutNoData;
    /**
     * Shared by two builders: createNoDataView assigns it and then createLoadedErrorView assigns
     * it again, so after construction it refers to the load error pane's image.
     */
    private ImageView noDataView;

    /**
     * 3.LoadError界面成员变量
     */
    private  LinearLayout mlinearLayoutLoadError;
    private ImageView netErrorView;


    /**
     * 4.真实的界面成员变量
     */
    // 真实的successView
    private View successView;

    /**
     * Every constructor ends in createView, so the panes exist before any call to show or
     * refreshView.
     */
    public LoadingFrame(Context context) {
        super(context);
        this.mContext = context;
        createView();
    }

    public LoadingFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        createView();
    }

    public LoadingFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        createView();
    }

    private  void initData(){

    }


    /**
     * 根据当前的状态更新UI
     */
    public void refreshView() {
        // 1.更新loading界面
        mlinearLayoutLoading.setVisibility((currentState == LOADING) ? View.VISIBLE: View.GONE);
        // 2.更新Nodata界面
        mlinearLayoutNoData.setVisibility( (currentState == NODATA) ? View.VISIBLE: View.GONE);
        // 3.更新Loaderror界面
        mlinearLayoutLoadError.setVisibility( (currentState == LOADERROR) ? View.VISIBLE : View.GONE );

        // Each pane is visible only for its own state, so NETERROR or any other unlisted code
        // hides all three panes; successView stays null unless it is assigned, and then LOADED
        // also leaves nothing visible.
        if(successView != null){
            successView.setVisibility( (currentState == LOADED) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Accepts any int without checking it against the constants and updates the views at once on
     * the calling thread, which must be the UI thread because views are changed here.
     */
    public void show(int loadstate) {
        currentState=loadstate;
        this.refreshView();
    }

    /**************************************开始组装界面 Start******************************/

    /**
     * 1.创建View
     */
    private void createView() {
        // 控制当前View显示的大小
        params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // One WRAP_CONTENT, centered LayoutParams object is passed to all three addView calls, so
        // each pane sits in the middle of the frame at its natural size. The builders leave every
        // pane GONE, and the refreshView call at the end reveals the loading pane because
        // currentState starts as LOADING.
        params.gravity = Gravity.CENTER;


        // 创建Loading界面
        createLoadingView();
        // 创建NoData界面
        createNoDataView();
        // 创建LoadError界面
        createLoadedErrorView();

        // 添加到FrameLayout中
        // 添加Loading界面
        addView(mlinearLayoutLoading, params);
        // 添加NoData界面
        addView(mlinearLayoutNoData, params);
        // 添加LoadError界面
        addView(mlinearLayoutLoadError, params);

        // 根据当前的状态，更新UI
        refreshView();
    }

    /**
     * 2.创建NoDdata界面
     */
    private void createNoDataView() {

        //创建主布局
        mlinearLayoutNoData = new LinearLayout(mContext);
        LinearLayout.LayoutParams  linearLayoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centers the image and the text horizontally within the vertical column.
        linearLayoutParams.gravity=Gravity.CENTER;
        mlinearLayoutNoData.setOrientation(LinearLayout.VERTICAL);

        //添加图片
        noDataView = new ImageView(mContext);
        noDataView.setImageResource(R.mipmap.common_ic_nodata);
        mlinearLayoutNoData.addView(noDataView,linearLayoutParams);

        //添加文字
        TextView textView=new TextView(mContext);
        textView.setText(getContext().getString(R.string.meetcommon_common_notdata));
        mlinearLayoutNoData.addView(textView,linearLayoutParams);

        // 默认是隐藏的
        mlinearLayoutNoData.setVisibility(View.GONE);
    }

    /**
     * 3.创建Load Error界面
     */
    private void createLoadedErrorView() {
        //创建主布局
        mlinearLayoutLoadError = new LinearLayout(mContext);
        LinearLayout.LayoutParams  linearLayoutParams=new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.gravity=Gravity.CENTER;
        mlinearLayoutLoadError.setOrientation(LinearLayout.VERTICAL);

        //添加图片
        noDataView = new ImageView(mContext);
        noDataView.setImageResource(R.mipmap.common_ic_loadfailure);
        mlinearLayoutLoadError.addView(noDataView,linearLayoutParams);

        //添加文字
        TextView textView=new TextView(mContext);
        textView.setText(getContext().getString(R.string.meetcommon_common_loaddatafail));
        mlinearLayoutLoadError.addView(textView,linearLayoutParams);

        TextView descTv=new TextView(mContext);
        descTv.setText(getContext().getString(R.string.meetcommon_common_loaddatafail_desc));
        // Copies the params before adding a top margin, so the margin applies only to the
        // description and not to the image and title that already hold the shared object.
        linearLayoutParams = new LinearLayout.LayoutParams(linearLayoutParams);
        // Converts the dimension resource to whole pixels for the gap between the failure title
        // and its description.
        linearLayoutParams.topMargin=mContext.getResources().getDimensionPixelSize(R.dimen.meetcommon_common_margin_20px);
        mlinearLayoutLoadError.addView(descTv,linearLayoutParams);

        // 默认是隐藏的
        mlinearLayoutLoadError.setVisibility(View.GONE);
    }

    /**
     * 5.创建Loading界面
     */
    private void createLoadingView() {
        //创建主布局
        mlinearLayoutLoading = new LinearLayout(mContext);
        LinearLayout.LayoutParams  linearLayoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.gravity=Gravity.CENTER;
        mlinearLayoutLoading.setOrientation(LinearLayout.VERTICAL);

        //添加图片
        loadingView = new ImageView(mContext);
        loadingView.setImageResource(R.mipmap.common_ic_loading);
        mlinearLayoutLoading.addView(loadingView,linearLayoutParams);

        //添加文字
        TextView textView=new TextView(mContext);
        // Uses mContext here while the other panes use getContext(); both return the context given
        // to the constructor.
        textView.setText(mContext.getString(R.string.meetcommon_common_loading));
        mlinearLayoutLoading.addView(textView,linearLayoutParams);

        // 默认是隐藏的
        mlinearLayoutLoading.setVisibility(View.GONE);
    }

    /**************************************开始组装界面 end******************************/
}
