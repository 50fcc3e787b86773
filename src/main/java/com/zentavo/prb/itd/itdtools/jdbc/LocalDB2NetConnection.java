/*
 * Keeps one shared network DB2 connection for the local database, set up from the Local Database
 * entries in Remote.Common. The static block loads the driver once. Each getConnection call
 * rereads host, port, name, user and password, and reconnects only when no connection is held or
 * the held one is no longer valid.
 */
package com.zentavo.prb.itd.itdtools.jdbc;

import com.zentavo.prb.itd.itdtools.log.ExceptionLog;
import com.zentavo.prb.itd.itdtools.util.IniFilesReader;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class LocalDB2NetConnection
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
			String dbhost = IniFilesReader.getReturnProperties("Remote.Common", "Local Database Host");
			String dbport = IniFilesReader.getReturnProperties("Remote.Common", "Local Database Port");
			String dbname = IniFilesReader.getReturnProperties("Remote.Common", "Local Database Name");
			String dbuser = IniFilesReader.getReturnProperties("Remote.Common", "Local Database User");
			String dbpwd = IniFilesReader.getReturnProperties("Remote.Common", "Local Database Password");
			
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
		
		
		// If connecting fails, the error is logged and the previous connection, or null, is
		// returned.
		return con;
	}
	
}
