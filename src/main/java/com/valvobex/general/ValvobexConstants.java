/*
 * Holds shared constant strings plus one changeable server address, read and replaced through a
 * static getter and setter.
 */
package com.valvobex.general;

public class ValvobexConstants {

	public static final String API_PREFIX							= "https://srv1.service.example/Server2/api?command=";
	public static final String LOG_TAG								= "Valvobex";
	public static final String VALVOBEX_BUILD						= "2.5.5";
	public static final String VALVOBEX_OWNER_USER_ID				= "_OWNER";
	public static final String SERVER_ADDRESS 						= "https://srv1.service.example/Server2/api";
	/**
	 * Starts equal to API_PREFIX, command query included, unlike SERVER_ADDRESS; setServerAddress
	 * replaces it for every later getServerAddress call.
	 */
	private static String serverAddress 							= "https://srv1.service.example/Server2/api?command=";
	
	public static String getServerAddress() {
		return serverAddress;
	}
	
	public static void setServerAddress(String address) {
		serverAddress = address;
	}
}
