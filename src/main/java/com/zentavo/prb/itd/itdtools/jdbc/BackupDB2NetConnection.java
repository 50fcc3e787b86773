/*
 * Keeps one shared network DB2 connection for the backup database, set up from the Remote.Common
 * settings. The static block loads the driver once. getConnection rereads the settings on every
 * call, but opens a connection only when none is held or the held one fails the validity check.
 */
package com.zentavo.prb.itd.itdtools.jdbc;

import com.zentavo.prb.itd.itdtools.log.ExceptionLog;
import com.zentavo.prb.itd.itdtools.util.IniFilesReader;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class BackupDB2NetConnection
{
	private static Connection con;
	
	static 
	{
		try
		{
			Class.forName("com.ibm.db2.jcc.DB2Driver").newInstance();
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
			String dbhost = IniFilesReader.getReturnProperties("Remote.Common", "Backup Database Host");
			String dbport = IniFilesReader.getReturnProperties("Remote.Common", "Backup Database Port");
			String dbname = IniFilesReader.getReturnProperties("Remote.Common", "Backup Database Name");
			String dbuser = IniFilesReader.getReturnProperties("Remote.Common", "Backup Database User");
			String dbpwd = IniFilesReader.getReturnProperties("Remote.Common", "Backup Database Password");
			
			String db2url = "jdbc:db2://"+dbhost+":"+dbport+"/"+dbname;
			
			// A connection that the database or the network has dropped is opened again
			if(con == null || !con.isValid(5))
			{
				con = DriverManager.getConnection(db2url,dbuser,dbpwd);
			}
		}
		catch(Exception ex)
		{
			ExceptionLog.setLog(ex,"");
		}
		
		// On failure the error is logged and the previous connection, or null, is returned.
		return con;
	}
	
}
