/*
 * Holds one device's reported location: coordinates as strings plus address parts, with every
 * field nullable and mutable.
 */
package com.fenrorex.platecommon.entity

data class SyncLocationEntity(
    var deviceId: String?,
    var lng: String?,
    var lat: String?,
    var location: String?,
    var city: String?,
    var cityCode: String?,
    var country: String?,
    var countryCode: String?,
    var district: String?,
    var province: String?,
    var street: String?,
    var streetNumber: String?
)
