package com.uzmap.pkg.uzmodules.uzWx.utils;

import android.content.Context;

public class Util {

	/** The WeChat app id, set in the string resource wx_app_id. */
	public static String getAppId(Context context) {
		// A missing wx_app_id gives id 0, and getString then throws.
		return context.getString(context.getResources().getIdentifier("wx_app_id", "string", context.getPackageName()));
	}
}
