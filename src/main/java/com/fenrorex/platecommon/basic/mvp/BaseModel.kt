/*
 * Open, empty IModel implementation; subclasses override onDestroy only when they have something
 * to release.
 */
package com.fenrorex.platecommon.basic.mvp

import com.fenrorex.platecommon.basic.IModel

open class BaseModel : IModel {
    override fun onDestroy() {
    }
}
