/*
 * Returns the API base URL, which a JVM system property can override.
 */
package com.telnotix.consts;

public class ApiUrl {
	public static String getBaseUrl(){
		return System.getProperty("telnotix.api.base", "https://cloud.shop.example/sites/api/");
	}
}
