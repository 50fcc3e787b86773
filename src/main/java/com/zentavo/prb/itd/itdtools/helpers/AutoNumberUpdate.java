/*
 * Keeps two persistent counters in .ini files under the application's configuration folder and
 * hands out their next value. Each method loads the named file through GnParamLocal, reads its
 * counter key, increments it with wraparound, zero-pads it, then updates and saves the file before
 * returning the padded text.
 */
package com.zentavo.prb.itd.itdtools.helpers;

import com.zentavo.prb.itd.itdtools.common.CommonConfig;
import com.zentavo.prb.itd.itdtools.log.ExceptionLog;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import shipcheck.gntools.GnParamLocal;

public class AutoNumberUpdate {

	/**
	 * On any failure the error is logged and whatever Values holds is returned: "" if reading
	 * fails, the raw unparsed text if parsing fails, or the new value even when saving failed.
	 */
	public static String setAutoUpdateBackupLog(String BackupLogFiles) {
		String Values = "";
		long LongValues = 0;
		NumberFormat logformat = null;
		try {
			logformat = new DecimalFormat("0000000000000000000"); //19 positions

			GnParamLocal gpl = new GnParamLocal();
			gpl.readFile(
					CommonConfig.getAPPLICATION_PATH() + "/configuration/" + BackupLogFiles + ".ini");
			Values = gpl.getParam("Log Number");
			LongValues = Long.parseLong(Values);
			// Once the stored counter reaches 5000000000000000000 it restarts, so the next value
			// handed out is 1; for example, 41 becomes "0000000000000000042".
			if (LongValues >= 5000000000000000000L)
				LongValues = 0;
			LongValues = LongValues + 1;
			Values = Long.toString(LongValues);
			Values = logformat.format(LongValues);

			gpl.updateParam("Log Number", Values);
			gpl.saveFile(
					CommonConfig.getAPPLICATION_PATH() + "/configuration/" + BackupLogFiles + ".ini");

		} catch (Exception e) {
			ExceptionLog.setLog(e, "");
		}
		return Values;
	}

	public static String setAutoUpdateAscaFile(String AscaFiles) {
		String Values = "";
		long LongValues = 0;
		NumberFormat ascaformat = null;
		try {
			ascaformat = new DecimalFormat("0000000");  //7 positions
			GnParamLocal gpl = new GnParamLocal();
			gpl.readFile(CommonConfig.getAPPLICATION_PATH() + "/configuration/" + AscaFiles + ".ini");
			Values = gpl.getParam("Asca Number");
			LongValues =  Long.parseLong(Values);
			// Wraps after 9999999 so the result always fits seven digits: 9999999 gives "0000001",
			// and 41 gives "0000042".
			if (LongValues >= 9999999L)
				LongValues = 0;
			LongValues= LongValues + 1;
			Values = Long.toString(LongValues);
			Values= ascaformat.format(LongValues);
			gpl.updateParam("Asca Number", Values);
			gpl.saveFile(CommonConfig.getAPPLICATION_PATH() + "/configuration/" + AscaFiles + ".ini");
		} catch (Exception e) {
			ExceptionLog.setLog(e, "");
		}
		return Values;
	}

	public static void main(String[] args) {
		System.out.println(setAutoUpdateAscaFile("Local.AscaFile.Oaid"));			
	}

}
