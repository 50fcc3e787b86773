package com.zentavo.prb.itd.itdtools.common;

/**
 * Paths shared by the itdtools classes: settings, logs and the maintain XML live under
 * APPLICATION_PATH. TeWebConfig sets both to its own paths plus "/WEB-INF".
 */
public class CommonConfig {
	private static String APPLICATION_PATH;
	private static String WEB_PATH;

	public static String getAPPLICATION_PATH() {
		return APPLICATION_PATH;
	}

	public static void setAPPLICATION_PATH(String application_path) {
		APPLICATION_PATH = application_path;
	}

	public static String getWEB_PATH() {
		return WEB_PATH;
	}

	public static void setWEB_PATH(String web_path) {
		WEB_PATH = web_path;
	}
}
