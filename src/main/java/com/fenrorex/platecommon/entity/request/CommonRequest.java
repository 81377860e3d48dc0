/*
 * Empty base type; MeetDetailRequest extends it but inherits no fields.
 */
package com.fenrorex.platecommon.entity.request;

public class CommonRequest {
}
