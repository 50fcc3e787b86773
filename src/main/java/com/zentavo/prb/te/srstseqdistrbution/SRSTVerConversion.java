/*
 * Turns a version string into a compact code by looking up each character's configured code in the
 * "Local.Application.srstseqdistribution" settings and joining the codes in input order. The
 * helper getPrefix picks the key family from the character's ASCII range. The main method builds a
 * TeWebConfig from fixed paths, then encodes one sample value.
 */
package com.zentavo.prb.te.srstseqdistrbution;

import com.zentavo.prb.itd.itdtools.util.IniFilesReader;
import com.zentavo.prb.te.teweb.TeWebConfig;

public class SRSTVerConversion {

	// Maps each non-space character to its configured code and concatenates the results
	public static String encodeSRSTVer(String srstver){
		String str		= "";
		String getconfig= "";
		int ascii = 0;
		// A null argument throws NullPointerException here; trimming first means only interior
		// spaces reach the check below.
		srstver	= srstver.trim();

		for(int i = 0; i < srstver.length(); i++){
			char tmp = srstver.charAt(i);
			ascii	= tmp;
			if(ascii != 32){
				// Each key is the prefix, an underscore and the character itself, e.g. "X1H2"
				// looks up CAP_X, NUM_1, CAP_H and NUM_2 and concatenates the results.
				getconfig = IniFilesReader.getReturnProperties("Local.Application.srstseqdistribution", getPrefix(ascii)+"_"+tmp).trim();
				str += getconfig;
			} 
		}
		return str;
	}

	/**
	 * Characters outside all three ranges get an empty prefix, so their key begins with the
	 * underscore, e.g. "_-".
	 */
	private static String getPrefix(int ascii){
		String str			= "";
		String [] prefixArr	= {"NUM", "SML", "CAP"}; // Number, Lower case & Upper case
		if(ascii >= 48 && ascii <= 57){
			str	= prefixArr[0];
		} else if(ascii == 39 || (ascii >= 97 && ascii <= 122)){ // Lower case | apostrophe (')
			str	= prefixArr[1];
		} else if(ascii >= 64 && ascii <= 90){ // Upper case
			str	= prefixArr[2];
		}
		return str;
	}

	public static void main(String[] args) {
		String apppath	= "d:\\Tomcat_5.5\\webapps\\te";
		String webpath	= "d:\\Tomcat_5.5\\webapps\\te";

		new TeWebConfig(apppath,webpath);

		try{
			String tmp	= encodeSRSTVer("X1H2");
			System.out.println("Encode :: "+tmp);
		}catch(Exception e){
			System.out.println("Error :: "+e);
		}
	}
}
