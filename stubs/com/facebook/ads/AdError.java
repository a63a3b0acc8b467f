// Stand-in for the ad service's error report: the only outcome of a load in this build.
package com.facebook.ads;

/**
 * Why an ad did not load: a code and a message.
 */
public class AdError {

    public final int errorCode;
    public final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /**
     * The error's code.
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * The error's message.
     */
    public String getErrorMessage() {
        return errorMessage;
    }
}
