/*
 * Response holding a list of set-meal entries and the people count as text.
 */
package com.fenrorex.platecommon.network.entity

data class GetSetMealListResp(
    val mList: List<GetSetMealListBean>,
    val numberPeople: String
) {
    /**
     * isSelected is the one mutable field, and it counts in equals and hashCode.
     */
    data class GetSetMealListBean(
        val titles: String,
        val tid: String,
        val payprice: Float,
        val timetype: String,
        val timeunit: String,
        var isSelected: Boolean
    )
}
