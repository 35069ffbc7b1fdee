/* Stand-in for Audience Network (not served here): why an ad could not be loaded. */
package com.facebook.ads;

/**
 * There are no getErrorCode or getErrorMessage getters here, and NO_FILL is package-private; the
 * SDK's AdError has both getters and a public NO_FILL.
 */
public class AdError {
    /** There is no ad to show. */
    static final AdError NO_FILL = new AdError(1001, "No fill");

    private final int errorCode;
    private final String errorMessage;

    AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
