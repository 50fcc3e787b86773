/*
 * Runs SQL strings against the connection returned by BackupDB2NetConnection, with the same
 * four-method layout as the other command classes. The insert, update and delete methods return
 * the executeUpdate row count, or 0 after a logged exception. The select method returns a
 * scrollable, read-only ResultSet whose statement is left open for the caller to read, or null on
 * failure. None of these methods commits.
 */
package com.zentavo.prb.itd.itdtools.db;

import com.zentavo.prb.itd.itdtools.jdbc.BackupDB2NetConnection;
import com.zentavo.prb.itd.itdtools.log.ExceptionLog;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * backup DB2 network command
 *
 */
public class BackupDB2NetCommand
{
	
	public static int DB2Insert(String SQL)
	{
       // Remains 0 unless executeUpdate completes, so a failed connection and a statement that
       // changed no rows look the same to the caller.
       int rs      = 0;
       Connection con     = null;
       Statement stmt    = null;
		
	   try
	   {
          con = BackupDB2NetConnection.getConnection();
          
          stmt = con.createStatement();          
          
          rs = stmt.executeUpdate(SQL);
       	  
       }
	   catch(Exception e)
       {
	      ExceptionLog.setLog(e, "");
       }
       finally
       {
	      // Runs after the try as well as after the catch. It closes the statement but not the
	      // connection, and a close error is only logged.
	      try { if(stmt != null) stmt.close(); } catch(Exception e) { ExceptionLog.setLog(e, ""); }
       }

    
	   return rs;          
     }
	
    public static ResultSet DB2Select(String SQL)
    {
       Connection con      = null;
       Statement stmt     = null;
       ResultSet result   = null; 
   
       try
       {
          con = BackupDB2NetConnection.getConnection();
          // The options let callers scroll in both directions over a result that does not reflect
          // later changes.
          stmt   = con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
          result = stmt.executeQuery(SQL);
       }
       catch(Exception e)
       {
          ExceptionLog.setLog(e, "");
       }

     
       // Returned without closing its statement, because closing the statement would close this
       // ResultSet too. Null means an exception was logged.
       return result;
    }
    
    public static int DB2Update(String SQL)
    {
       int rs      = 0;
       Connection con     = null;
       Statement stmt    = null;
       
      try
      {
         con = BackupDB2NetConnection.getConnection();
          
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
    
    public static int DB2Delete(String SQL)
    {
       int rs      = 0;
       Connection con     = null;
       Statement stmt    = null;

       try
       {
          con = BackupDB2NetConnection.getConnection();
          
          // Built with scroll options even though executeUpdate yields only a count.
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
	 * Has no body.
	 */
	public static void main(String[] args)
    {
       
    }	
}
