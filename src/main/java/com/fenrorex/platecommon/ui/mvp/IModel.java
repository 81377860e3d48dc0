/*
 * Model contract with a single hook, onDestroy, for tearing the model down.
 */
package com.fenrorex.platecommon.ui.mvp;

/**
 * Description: 模型类基类
 */
public interface IModel {
    void onDestroy();
}
