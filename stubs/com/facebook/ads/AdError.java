// Stand-in for the Audience Network SDK's AdError. The stand-in ads never fail, so none is made.
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    private AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
