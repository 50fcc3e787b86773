/*
 * Runs SQL strings against the connection returned by LocalDB2NetConnection, with the same
 * four-method pattern as the other command classes. Unlike LocalDB2AppCommand, it issues no
 * commit. The insert, update and delete methods return the executeUpdate row count, or 0 after a
 * logged exception. The select method returns an open, scrollable ResultSet, or null.
 */
package com.zentavo.prb.itd.itdtools.db;

import com.zentavo.prb.itd.itdtools.jdbc.LocalDB2NetConnection;
import com.zentavo.prb.itd.itdtools.log.ExceptionLog;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * local network DB2 command
 *
 */
public class LocalDB2NetCommand
{
	
	public static int DB2Insert(String SQL)
	{
       // Stays 0 if any step throws, so 0 covers both failure and a statement that matched no
       // rows.
       int rs       = 0;
       Connection con      = null;
       Statement stmt     = null;
		
	   try
	   {
          con = LocalDB2NetConnection.getConnection();
          
          stmt = con.createStatement();          
          
          rs = stmt.executeUpdate(SQL);      
       	  
	   }
	   catch(Exception e)
	   {
	      ExceptionLog.setLog(e, "");
	   }
	   finally
	   {
	      // Closes the statement whether or not the update ran. A close failure is logged and
	      // leaves the return value unchanged.
	      try { if(stmt != null) stmt.close(); } catch(Exception e) { ExceptionLog.setLog(e, ""); }
	   }
    
	   return rs;          
    }
	
    public static ResultSet DB2Select(String SQL)
    {
       Connection con      = null;
       Statement stmt    = null;
       ResultSet result   = null; 
   
       try
       {
          con = LocalDB2NetConnection.getConnection();
          // Left open so the returned ResultSet can still be read and scrolled.
          stmt   = con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
          result = stmt.executeQuery(SQL);
       }
       catch(Exception e)
       {
          ExceptionLog.setLog(e, "");
       }

     
       // Null after a logged exception.
       return result;
    }
    
    public static int DB2Update(String SQL)
    {
       int rs      = 0;
       Connection con     = null;
       Statement stmt    = null;
       
      try
      {
         con = LocalDB2NetConnection.getConnection();
          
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
          con = LocalDB2NetConnection.getConnection();
          
          // Scroll options here have no effect, because executeUpdate opens no cursor.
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
	 * Empty entry point, so running this class does nothing.
	 */
	public static void main(String[] args)
    {
       
    }	
}
