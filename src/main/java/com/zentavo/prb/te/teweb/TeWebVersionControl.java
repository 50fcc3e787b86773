/*
 * Supplies fixed version, build and release strings through static getters; the class has no
 * setters, so they keep their initial values.
 */
package com.zentavo.prb.te.teweb;

public class TeWebVersionControl {
	
	private static String Version = "1.0";
	private static String Build = "20090505" ; 
	private static String Released = "Mar 05,2009";
	/*Version 1.0
	 *Build 20090505
	 *Released Mar 05,2009
	 */
		
	public static String getBuild() {
		return Build;
	}

	public static String getReleased() {
		return Released;
	}

	public static String getVersion() {
		return Version;
	}



}
