/*
 * Contract for fragments. It covers component setup, building the root View from the inflater and
 * container, initialising data from saved state, and setData, which pushes an untyped object in
 * from outside.
 */
package com.fenrorex.platecommon.ui.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface IFragment {
    void setupFragmentComponent();
    View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
    void initData(Bundle savedInstanceState);
    void setData(Object data);
}
