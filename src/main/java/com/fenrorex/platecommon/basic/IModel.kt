/*
 * Model-layer contract with a single onDestroy hook for releasing resources.
 */
package com.fenrorex.platecommon.basic

interface IModel {

    /**
     * 資源回收
     */
    fun onDestroy()
}
