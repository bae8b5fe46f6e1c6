package com.uzmap.pkg.uzcore.uzmodule;

import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the hybrid engine's context of one script call: the call's JSON arguments, and
 * success() handing a result to the callback that the maker of the context passes in.
 */
public class UZModuleContext extends JSONObject {

	private final Consumer<JSONObject> mCallback;

	public UZModuleContext(String json, Consumer<JSONObject> callback) throws JSONException {
		super(json);
		mCallback = callback;
	}

	/**
	 * Ignores delete; the engine then drops callbacks.
	 */
	public void success(JSONObject result, boolean delete) {
		mCallback.accept(result);
	}
}
