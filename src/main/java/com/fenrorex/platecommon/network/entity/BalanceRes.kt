/*
 * Holds the balance payload; amounts are Int, times Long, minMoney and free strings.
 */
package com.fenrorex.platecommon.network.entity

data class BalanceRes(

    val balance: Int,
    val money: Int,
    val plusminus: Int,
    val minMoney: String,
    val userid: String,
    val starttime: Long,
    val endtime: Long,
    val free: String
)
