/* Stand-in for the YouTube Android Player API (not served here): the base activity of screens that
 * hold a YouTubePlayerView. The stand-in's view needs nothing from its activity, so this is a plain
 * Activity. */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
