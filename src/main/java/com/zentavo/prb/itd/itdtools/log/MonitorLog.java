package com.zentavo.prb.itd.itdtools.log;

import com.zentavo.prb.itd.itdtools.common.CommonConfig;
import com.zentavo.prb.itd.itdtools.helpers.DataConverse;
import com.zentavo.prb.itd.itdtools.helpers.DateTimeManager;

import java.io.DataOutputStream;
import java.io.FileOutputStream;

public class MonitorLog {
	
	/**
	 * One file per day under log/, named groupFolder then the date; synchronized so concurrent
	 * calls cannot interleave entries.
	 */
	public static synchronized void setLog(String action,String groupFolder) {
		DataOutputStream dos = null;
		try{
			dos = new DataOutputStream(new FileOutputStream(CommonConfig.getAPPLICATION_PATH()+"/log/"+groupFolder+DateTimeManager.getCURRENTDATE()+".log", true));
			// writeBytes keeps only the low byte of each char.
			dos.writeBytes(DateTimeManager.getCURRENTDATETIME()+" Action : "+action);
			// terminate the entry with CR LF
			dos.writeByte(DataConverse.binaryToDec("1101"));
			dos.writeByte(DataConverse.binaryToDec("1010"));
			dos.close();
		}catch(Exception x){
			ExceptionLog.setLog(x, "");

		}
	}
	
	public static void main(String[] args){
		for (int i = 0; i < 10; i++) {
			MonitorLog.setLog("xxxxxxxxxxxx", "");
		}
	}

}
