/*
 * Paged recharge-package response; topup holds the packages.
 */
package com.fenrorex.platecommon.network.entity

data class RechargePackageRes (
    val pageSize: Int,
    val totalCount: Int,
    val totalPage: Int,
    val upPage: Int,
    val topup: List<RechargePackageBody>
){
    /**
     * isSelected is the only var, so selection can be toggled in place.
     */
    data class RechargePackageBody(
        val actual: Int,
        val money: Int,
        val online:Int,
        val statusInfo:Int,
        val tid:Long,
        val currency:String,
        val state:String,
        var isSelected:Boolean
    )
}
