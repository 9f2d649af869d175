/*
 * Callers compare the text in response; it is null when the answer lacks that key.
 */
package com.fenvito.kmatka.Model;

/** The backend's one-value answer: success, exist, error, a balance or a mobile. */
public class ResultResponse {
    private String response;

    public String getResponse() {
        return response;
    }
}
