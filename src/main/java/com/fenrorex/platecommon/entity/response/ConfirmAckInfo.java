package com.fenrorex.platecommon.entity.response;

import com.fenrorex.platecommon.entity.request.ConfirmAckRequest;

/**
 * The msg.ack body the service sends by itself, and the server's reply: the msgIds it accepted.
 */
public class ConfirmAckInfo extends ConfirmAckRequest {
}
