package com.zentavo.prb.itd.itdtools.jdbc;

import com.zentavo.prb.itd.itdtools.log.ExceptionLog;
import com.zentavo.prb.itd.itdtools.util.IniFilesReader;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Holds one shared DB2 connection to the backup database. It is opened on first use and reused
 * afterwards.
 */
public class BackupDB2AppConnection
{
	private static Connection con;
	
	static 
	{
		try
		{
			// If the driver cannot load, the error is only logged, and each later connect attempt
			// fails and returns null.
			Class.forName("COM.ibm.db2.jdbc.app.DB2Driver").newInstance();
		}
		catch(Exception exc)
		{
			ExceptionLog.setLog(exc,"");
		}
	}
	
	public static Connection getConnection() throws SQLException
	{
		try
		{
			IniFilesReader.getReturnProperties("Remote.Common", "Backup Database Host");
			IniFilesReader.getReturnProperties("Remote.Common", "Backup Database Port");
			String dbname = IniFilesReader.getReturnProperties("Remote.Common", "Backup Database Name");
			String dbuser = IniFilesReader.getReturnProperties("Remote.Common", "Backup Database User");
			String dbpwd = IniFilesReader.getReturnProperties("Remote.Common", "Backup Database Password");
			
			// Settings are reread on every call, but an open connection is returned as it is, so
			// later edits never reach it; one that the database or the network has dropped is
			// opened again.
			if(con == null || !con.isValid(5))
			{
				con = DriverManager.getConnection("jdbc:db2:"+dbname+"",""+dbuser+"",""+dbpwd+"");
			}
		}
		catch(Exception exc)
		{
			// Failures are logged, not thrown. Until a connect succeeds, callers get null.
			ExceptionLog.setLog(exc,"");
		}
		return con;
	}
}
