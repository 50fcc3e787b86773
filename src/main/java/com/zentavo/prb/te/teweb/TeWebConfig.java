/*
 * Keeps the application and web paths in static fields that other classes read through static
 * getters, as UserAccountManager does when it builds its database path. Constructing an instance
 * stores both paths here and also passes each, with "/WEB-INF" appended, to CommonConfig, so
 * construction must come before any of those reads.
 */
package com.zentavo.prb.te.teweb;

import com.zentavo.prb.itd.itdtools.common.CommonConfig;

public class TeWebConfig {
	
	private static String APPLICATION_PATH;
	private static String WEB_PATH;
	public static final String SOFTWARE_VERSION = "0.01";
	public static final String SOFTWARE_BUILD = "Build1000020120080610";
	
	public TeWebConfig(String apppath,String webpath) {
		 // Only CommonConfig gets the suffix: "/app" becomes "/app/WEB-INF" there but stays "/app"
		 // in this class.
		 CommonConfig.setAPPLICATION_PATH(apppath+"/WEB-INF");
		 CommonConfig.setWEB_PATH(webpath+"/WEB-INF");
		 setAPPLICATION_PATH(apppath);
		 setWEB_PATH(webpath);
	}

	/*****************************************************************
	* @method getAPPLICATION_PATH
	* 		  get APPLICATION_PATH
	******************************************************************/
	public static String getAPPLICATION_PATH() {
		return APPLICATION_PATH;
	}

	/*****************************************************************
	 * @method setAPPLICATION_PATH
	 * 		  set APPLICATION_PATH 
	 ******************************************************************/
	public static void setAPPLICATION_PATH(String application_path) {
		APPLICATION_PATH = application_path;
	}

	public static String getWEB_PATH() {
		return WEB_PATH;
	}

	public static void setWEB_PATH(String web_path) {
		WEB_PATH = web_path;
	}
	public static void main(String arg[]) {
		String app = "D:/MyDevelopment/JavaMyProject/TE_WEB/TEWeb/Deployment/partrequisitiononline/";
		String webpath = "D:/MyDevelopment/JavaMyProject/TE_WEB/TEWeb/Deployment/partrequisitiononline/";
		// Sets both paths, then prints the web path exactly as passed, trailing slash included.
		new TeWebConfig(app,webpath); 
		System.out.print(getWEB_PATH());
		
	}


}
