/* Stand-in for Flurry's remote configuration (not served here): the callbacks of a fetch. */
package com.flurry.android;

public interface FlurryConfigListener {
    /** New values were fetched; they are used once activated. */
    void onFetchSuccess();

    /** The fetched values are the ones already held. */
    void onFetchNoChange();

    /** The fetch failed; isRetrying is true while another try is coming. */
    void onFetchError(boolean isRetrying);

    /** The fetched values are in use; isCache is true when they came from the last run. */
    void onActivateComplete(boolean isCache);
}
