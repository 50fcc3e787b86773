package com.zentavo.prb.itd.itdtools.util;

import com.zentavo.prb.itd.itdtools.common.CommonConfig;
import com.zentavo.prb.itd.itdtools.log.ExceptionLog;

import shipcheck.gntools.GnParamLocal;

/**
 * ClassName: IniFilesReader
 *
 * Description:Read ini file and return properties of ini file. 
 */
public class IniFilesReader 
{
	
public static void main(String[] args) {
        CommonConfig.setAPPLICATION_PATH("D:/Project Center/ITD-2007-001/Deployment/Program Files/Hitachi GST/ITD Software Enterprise/ITDTools Java Edition");
        System.out.println(getReturnProperties("Remote.Common", "Local RMI Server Host"));
    }
	/** 
	     * Reader appointed file and return the value of the key of it.
	     *  
	     * 
	     * @param IniFileName 
	     * @param ProName 
	     * @return
	     */      
	    public static String getReturnProperties(String IniFileName, String ProName) 
	    {    	    	
	    	// Reads <application path>/configuration/<IniFileName>.ini; "Remote.Common" gives
	    	// .../configuration/Remote.Common.ini. Each call has its own value, "" when the read throws.
	    	String ReturnProName = "";
	    	try{
	    		//new a ini file
	    		GnParamLocal gpl = new GnParamLocal();
	    		
	    		//save the path of file ,and input to the read file method
			    gpl.readFile(CommonConfig.getAPPLICATION_PATH() + "/configuration/" + IniFileName + ".ini" );
			    
			    //save the return result to ReturnProName
			    ReturnProName = gpl.getParam(ProName);
	    	}catch (Exception e){
				// Errors are logged here and never reach the caller.
				ExceptionLog.setLog(e,""); 
			}		    
	    	return ReturnProName;	   
	    }   
}
