/*
 * Appends one text entry to a log file under the application's backup folder, named by the table
 * code followed by what AutoNumberUpdate.setAutoUpdateBackupLog returns for the given key. Any
 * failure goes to ExceptionLog with an empty group folder.
 */
package com.zentavo.prb.itd.itdtools.log;

import com.zentavo.prb.itd.itdtools.common.CommonConfig;
import com.zentavo.prb.itd.itdtools.helpers.AutoNumberUpdate;
import com.zentavo.prb.itd.itdtools.helpers.DataConverse;

import java.io.DataOutputStream;
import java.io.FileOutputStream;

public class BackupLog {

	/**
	 * Appends to backup/ kodeTabel plus the setAutoUpdateBackupLog result; synchronized so
	 * concurrent calls cannot interleave entries.
	 */
	public static synchronized void setLog(String action, String kodeTabel,String BackupLogFiles) {
		DataOutputStream dos = null;
		try {
			// The true flag opens the file for appending, so earlier entries stay.
			dos = new DataOutputStream(new FileOutputStream(CommonConfig
					.getAPPLICATION_PATH()
					+ "/backup/" + kodeTabel + AutoNumberUpdate.setAutoUpdateBackupLog(BackupLogFiles)+".log", true));
			dos.writeBytes(action);
			// terminate the entry with CR LF
			dos.writeByte(DataConverse.binaryToDec("1101"));
			dos.writeByte(DataConverse.binaryToDec("1010"));
			dos.close();
		} catch (Exception x) {
			ExceptionLog.setLog(x, "");

		}
	}
	
	public static void main(String[] args) {
		for (int i = 0; i < 100; i++) {
			// An empty table code makes the file name the auto-number result alone.
			BackupLog.setLog("BBBBBBBBBB", "","Local.BackupLog.Oaid");
		}

	}
	

}
