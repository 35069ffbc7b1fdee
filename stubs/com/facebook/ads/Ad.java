/* Stand-in for Audience Network (not served here): an ad that a listener is told about. */
package com.facebook.ads;

/**
 * No methods are declared here, while Audience Network's Ad declares loadAd, destroy and
 * getPlacementId.
 */
public interface Ad {
}
