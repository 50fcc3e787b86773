package com.zentavo.prb.itd.itdtools.util;

import com.zentavo.prb.itd.itdtools.common.CommonConfig;
import com.zentavo.prb.itd.itdtools.log.ExceptionLog;

import shipcheck.gntools.GnParamLocal;

/**
 * ClassName: IniFilesWriter 
 *
 * Description: Set file properties. 
 */
public class IniFilesWriter 
{
/**
 * Loads the whole file, changes one key, then saves it to the same path; failures are only logged.
 */
public static void setIniFileProperties(String IniFileName, String ProName, String Values) 
{
	try {
		//New a ini file
		GnParamLocal gpl = new GnParamLocal();
		
		//Read file 
		gpl.readFile(CommonConfig.getAPPLICATION_PATH() + "/configuration/" + IniFileName +".ini");
		
		//Update properties
		gpl.updateParam(ProName,Values);	
		
		//Write into file
		gpl.saveFile(CommonConfig.getAPPLICATION_PATH() + "/configuration/" + IniFileName+ ".ini");
		
	}
	catch (Exception e) {
		ExceptionLog.setLog(e,"");
	}
}

/**
 * Sets "Log Number" to "0" in Local.BackupLog.ini.
 */
public static void main(String[] args) 
{
setIniFileProperties("Local.BackupLog", "Log Number", "0");
    
    
    
}
}
