package com.fenrorex.platecommon.network.entity

/**
 * The code and msg of any reply, read by ServiceCreator before the typed converter runs.
 */
class HttpResultPair : BaseHttpResult()
