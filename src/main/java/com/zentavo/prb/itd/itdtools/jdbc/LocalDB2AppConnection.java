package com.zentavo.prb.itd.itdtools.jdbc;

import com.zentavo.prb.itd.itdtools.log.ExceptionLog;
import com.zentavo.prb.itd.itdtools.util.IniFilesReader;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class LocalDB2AppConnection
{
	private static Connection con;

	static
	{
		try
		{
			Class.forName("COM.ibm.db2.jdbc.app.DB2Driver").newInstance();
		}
		catch(Exception exc)
		{
			exc.printStackTrace();
			ExceptionLog.setLog(exc,"");
		}
	}
	
	public static Connection getConnection() throws SQLException
	{
		try
		{
			IniFilesReader.getReturnProperties("Remote.Common", "Local Database Host");
			IniFilesReader.getReturnProperties("Remote.Common", "Local Database Port");
			String dbname = IniFilesReader.getReturnProperties("Remote.Common", "Local Database Name");
			String dbuser = IniFilesReader.getReturnProperties("Remote.Common", "Local Database User");
			String dbpwd = IniFilesReader.getReturnProperties("Remote.Common", "Local Database Password");

			// Only the first successful call connects. Later calls reuse that connection even if
			// the settings have changed; one that the database or the network has dropped is
			// opened again.
			if(con == null || !con.isValid(5))
			{
				// Concatenating with "" turns a null user or password into the text "null".
				con = DriverManager.getConnection("jdbc:db2:"+dbname+"",""+dbuser+"",""+dbpwd+"");
			}
		}
		catch(Exception exc)
		{
			// Failures are printed and logged but never thrown. With no open connection, callers
			// get null.
			exc.printStackTrace();
			ExceptionLog.setLog(exc,"");
		}
		
		return con;
	}
}
