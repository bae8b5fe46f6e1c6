package com.uzmap.pkg.uzmodules.uzWx;

import android.app.Activity;

import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

/**
 * WeChat module. A page registers here the callback that gets the extra info of a mini program
 * that opens the app (see WXEntryActivity).
 */
public class UzWx extends UZModule {

	/**
	 * Static and single: each call replaces the listener of the page before.
	 */
	public static UZModuleContext miniToApp;

	public UzWx(Activity activity) {
		super(activity);
	}

	public void jsmethod_addMiniToAppListener(UZModuleContext moduleContext) {
		miniToApp = moduleContext;
	}
}
