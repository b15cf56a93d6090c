/*
 * Data failure signalling that sending email is unsupported; the no-argument constructor supplies
 * a fixed default message.
 */
package com.velvivia.consumervpn.data.gateway.logs.failure;

import com.velvivia.consumervpn.data.failure.DataFailure;

public final class SendEmailNotSupportedFailure extends DataFailure {

    public SendEmailNotSupportedFailure() {
        this("Send email is not supported");
    }

    public SendEmailNotSupportedFailure(String message) {
        super(message);
    }
}
