/*
 * status is null when the answer has no status key.
 */
package com.fenvito.kmatka.Model;

/** The SMS gateway's answer to one message. */
public class SmsResponse {
    private String status;

    public String getStatus() {
        return status;
    }
}
