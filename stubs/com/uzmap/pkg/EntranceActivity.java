package com.uzmap.pkg;

import android.app.Activity;

/**
 * Stand-in for the hybrid engine's launcher activity, which shows the app's pages: a plain Activity
 * whose window the modules use.
 */
public class EntranceActivity extends Activity {
}
