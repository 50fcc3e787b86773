/*
 * Opens an ODBC connection to the Access file at the path each caller passes in, and holds it in
 * one static field. Each call closes the held connection first, so a Connection that an earlier
 * caller got is closed under it.
 */
package com.zentavo.prb.itd.itdtools.jdbc;

import com.zentavo.prb.itd.itdtools.log.ExceptionLog;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class LocalAccessAppConnection
{
        
	private static Connection con;
	
	static 
	{
		try 
		{
            		Class.forName("sun.jdbc.odbc.JdbcOdbcDriver").newInstance();
        	}
        	catch (Exception e) 
        	{
        		e.printStackTrace();
        		ExceptionLog.setLog(e,"");
        	}
	}
	
	public static Connection getConnection(String dbpathname) throws SQLException
	{
		try 
		{
			// Always reopen: an existing connection is closed first
			if(con != null)
			{
				closeConnection();
			}

			// This is still non-null only if closing failed; in that case the old connection is
			// returned unchanged.
			if(con == null)
			{
				String strcon = "jdbc:odbc:Driver={Microsoft Access Driver (*.mdb)};DBQ="+dbpathname;
			
				con = DriverManager.getConnection(strcon);
			}
		}
		catch(Exception exc)
		{
			exc.printStackTrace();
			ExceptionLog.setLog(exc,"");
		}
		
		return con;
	}
	
	public static void closeConnection() throws SQLException
	{
		try
		{
			// If no connection is open, this throws a NullPointerException, which the catch block
			// logs.
			con.close();
			con = null;
		}
		catch(Exception exc)
		{
			exc.printStackTrace();
			ExceptionLog.setLog(exc,"");
		}
		
	}
	
}
