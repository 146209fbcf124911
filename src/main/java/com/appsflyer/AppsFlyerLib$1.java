/*
 * Callback that merges returned key/value pairs into a held attribution map, saves the map as a
 * JSON string under "deeplinkAttribution" through AppsFlyerLib.access$6100, then passes it to
 * AppsFlyerLib.access$8800; on error it saves the map unmerged and reports the message to the
 * static attribution listener.
 */
package com.appsflyer;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

final class AppsFlyerLib$1 implements p.a {
	private AppsFlyerLib appsFlyerLib;
	private Map attributionData;
	/**
	 * Held weakly, so once the context is collected the JSON save is skipped without error.
	 */
	private WeakReference contextRef;

	AppsFlyerLib$1(AppsFlyerLib appsFlyerLib, Map attributionData, WeakReference contextRef) {
		this.appsFlyerLib = appsFlyerLib;
		this.attributionData = attributionData;
		this.contextRef = contextRef;
	}
	@Override
	public final void onSuccess(final Map<String, String> retMap) {
		// Returned values overwrite any existing entries with the same key.
		for (final String s : retMap.keySet()) {
			final Map attributionData = this.attributionData;
			attributionData.put(s, retMap.get(s));
		}
		this.saveAttribution(this.attributionData);
		AppsFlyerLib.access$8800(this.attributionData);
	}
	@Override
	public final void onError(final String s) {
		// With no listener set, an error is dropped and nothing is saved.
		if (AppsFlyerLib.attributionListener != null) {
			this.saveAttribution(this.attributionData);
			AppsFlyerLib.attributionListener.onAttributionFailure(s);
		}
	}
	private void saveAttribution(final Map<String, String> map) {
		if (this.contextRef.get() != null) {
			AppsFlyerLib.access$6100((Context) this.contextRef.get(), "deeplinkAttribution", new JSONObject((Map)map).toString());
		}
	}
}
