package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;

import com.uzmap.pkg.uzcore.UZResourcesIDFinder;
import com.uzmap.pkg.uzkit.data.UZWidgetInfo;

import java.io.File;

/**
 * Stand-in for the hybrid engine's module base class: it holds the activity whose window a module
 * uses. The engine maps each jsmethod_NAME(UZModuleContext) of a module to the script function NAME.
 */
public class UZModule {

	protected final Activity mContext;

	public UZModule(Activity activity) {
		mContext = activity;
		UZResourcesIDFinder.init(activity);
	}

	/** The widget's folder: widget:// paths point into the app's files folder. */
	public UZWidgetInfo getWidgetInfo() {
		return new UZWidgetInfo(new File(mContext.getFilesDir(), "widget"));
	}
}
