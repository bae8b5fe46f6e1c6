package com.uzmap.pkg.uzcore;

import android.content.Context;

/**
 * Stand-in for the hybrid engine's finder of the app's resource ids by name. The engine's module
 * base class (UZModule) hands it the app's context.
 */
public class UZResourcesIDFinder {

	private static Context sContext;

	public static void init(Context context) {
		sContext = context.getApplicationContext();
	}

	public static int getResIdID(String name) {
		return find(name, "id");
	}

	public static int getResLayoutID(String name) {
		return find(name, "layout");
	}

	private static int find(String name, String type) {
		return sContext.getResources().getIdentifier(name, type, sContext.getPackageName());
	}
}
