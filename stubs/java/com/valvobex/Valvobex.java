// Stand-in for the Valvobex SDK (not served by any reachable registry): it keeps the app id that
// the screens set.
package com.valvobex;

public class Valvobex {
	private static String appId;

	public static void setAppId(String id) {
		appId = id;
	}
}
