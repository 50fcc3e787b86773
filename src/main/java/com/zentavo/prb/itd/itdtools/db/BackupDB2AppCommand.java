/*
 * Runs SQL strings as given against the database connection returned by BackupDB2AppConnection,
 * with one static method per statement kind. Each method gets the connection, creates a Statement
 * and executes the text. The insert, update and delete methods return the row count from
 * executeUpdate, and the select method hands back the open ResultSet. No method commits. Any
 * failure goes to ExceptionLog, and the caller sees it only as 0 or null.
 */
package com.zentavo.prb.itd.itdtools.db;

import com.zentavo.prb.itd.itdtools.jdbc.BackupDB2AppConnection;
import com.zentavo.prb.itd.itdtools.log.ExceptionLog;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * 
 * backup DB2 command
 *
 */
public class BackupDB2AppCommand
{
	

    /**
     * insert
     * @param SQL SQL Statement
     * @return affected row count; 0 on failure
     */
	public static int DB2Insert(String SQL)
	{
        // Starts at 0, so a throw while connecting, creating the statement or executing returns 0.
        // A successful statement that matches no rows also returns 0.
        int rs      = 0;
        Connection con     = null;
        Statement stmt    = null;
		
	   try
       {
          con = BackupDB2AppConnection.getConnection();
          
          stmt = con.createStatement();          
          
          rs = stmt.executeUpdate(SQL);
       	  
       }
	   catch(Exception e)
       {
	      ExceptionLog.setLog(e, "");
       }
       finally
       {
	      // Closes only the statement, on success or failure, and leaves the connection open. A
	      // close failure is logged and does not change the count already held in rs.
	      try { if(stmt != null) stmt.close(); } catch(Exception e) { ExceptionLog.setLog(e, ""); }
       }

    
	   return rs;          
    }
	
    /**
     * select
     * @param SQL SQL Statement
     * @return ResultSet
     */
    public static ResultSet DB2Select(String SQL)
    {
        Connection con      = null;
        Statement stmt     = null;
        ResultSet result   = null; 
   
        try
        {
           con = BackupDB2AppConnection.getConnection();
           // Scroll-insensitive and read-only, so callers can move backward or jump to any row.
           // The statement stays open here, because closing it would also close the ResultSet
           // returned below.
           stmt   = con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
           result = stmt.executeQuery(SQL);
        }
        catch(Exception e)
        {
           ExceptionLog.setLog(e, "");
        }

     
        // Null if any step threw, so callers must check before calling next().
        return result;
     }
    
    /**
     * update
     * @param SQL SQL Statement
     * @return affected row count; 0 on failure
     */
    public static int DB2Update(String SQL)
    {
        int rs      = 0;
        Connection con     = null;
        Statement stmt    = null;
       
       try
       {
          con = BackupDB2AppConnection.getConnection();
          
          stmt = con.createStatement();          
          
          rs = stmt.executeUpdate(SQL);
             
       }
       catch(Exception e)
       {
          ExceptionLog.setLog(e, "");
       }
       finally
       {
          try { if(stmt != null) stmt.close(); } catch(Exception e) { ExceptionLog.setLog(e, ""); }
       }
   
       return rs;          
    }
    
    /**
     * delete
     * @param SQL SQL Statement
     * @return affected row count; 0 on failure
     */
    public static int DB2Delete(String SQL)
    {
        int rs      = 0;
        Connection con     = null;
        Statement stmt    = null;

        try
        {
           con = BackupDB2AppConnection.getConnection();
          
           // Uses the same scroll options as the select, but executeUpdate returns a count and
           // opens no cursor.
           stmt = con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);          
          
           rs = stmt.executeUpdate(SQL);
             
        }
        catch(Exception e)
        {
           ExceptionLog.setLog(e, "");
        }
        finally
        {
           try { if(stmt != null) stmt.close(); } catch(Exception e) { ExceptionLog.setLog(e, ""); }
        }
   
        return rs;          
    }

	/**
	 * Empty, so running this class does nothing.
	 */
	public static void main(String[] args)
    {
       
    }	
}
