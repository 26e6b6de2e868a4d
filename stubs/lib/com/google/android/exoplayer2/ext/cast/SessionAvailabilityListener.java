// Stand-in for ExoPlayer's extension-cast (com.google.android.exoplayer2.ext.cast
// .SessionAvailabilityListener), written from the app's callers; extension-cast is not served here.
package com.google.android.exoplayer2.ext.cast;

/**
 * Told when a cast session starts or ends.
 */
public interface SessionAvailabilityListener {

    void onCastSessionAvailable();

    void onCastSessionUnavailable();
}
