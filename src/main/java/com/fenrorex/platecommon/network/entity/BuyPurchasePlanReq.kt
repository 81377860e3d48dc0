/*
 * Groups the four required, non-null string fields of a purchase-plan request.
 */
package com.fenrorex.platecommon.network.entity

data class BuyPurchasePlanReq(val payType:String,val meetAppPay:String,val createby:String,val setmealId:String)
