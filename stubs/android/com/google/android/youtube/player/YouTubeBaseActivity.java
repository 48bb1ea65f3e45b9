// Stand-in for YouTubeBaseActivity of the YouTube Android Player API, which the registry doesn't
// serve: a plain Activity. FragmanActivity only uses it as a base class and shows the trailer in
// a WebView itself.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
