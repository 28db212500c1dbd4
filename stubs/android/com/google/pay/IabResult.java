// Stand-in for the Google Play billing helper's IabResult (com.google.pay): a response code and message.
package com.google.pay;

public class IabResult {
    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public int getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }
}
