/*
 * Runs SQL strings against the connection returned by LocalDB2AppConnection. After each insert,
 * update or delete it commits and returns the executeUpdate row count. Failures are logged to
 * ExceptionLog and reported as 0, or as null from the select method, which returns an open
 * scrollable ResultSet. main runs one fixed query and prints the column aliased Test.
 */
package com.zentavo.prb.itd.itdtools.db;

import com.zentavo.prb.itd.itdtools.jdbc.LocalDB2AppConnection;
import com.zentavo.prb.itd.itdtools.log.ExceptionLog;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * local DB2 command
 *
 */
public class LocalDB2AppCommand
{
	
	public static int DB2Insert(String SQL)
	{
        // Assigned as soon as executeUpdate returns, so a later commit failure is logged but the
        // nonzero count is still returned.
        int rs      = 0;
        Connection con     = null;
        Statement stmt    = null;
		
	   try
	   {
          con = LocalDB2AppConnection.getConnection();
          
          stmt = con.createStatement();          
          
          rs = stmt.executeUpdate(SQL);      
       	  
          // Skipped whenever executeUpdate throws, so a failed statement never reaches the commit.
          con.commit();
          
	   }
	   catch(Exception e)
	   {
	      ExceptionLog.setLog(e, "");
	   }
	   finally
	   {
	      // Closes the statement on every path. The connection is left open for later calls.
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
          con = LocalDB2AppConnection.getConnection();
          stmt   = con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
          // The statement is deliberately not closed, because the ResultSet returned below depends
          // on it.
          result = stmt.executeQuery(SQL);
       }
       catch(Exception e)
       {
          ExceptionLog.setLog(e, "");
       }

     
       // Null when connecting or querying threw.
       return result;
    }
    
    public static int DB2Update(String SQL)
    {
       int rs      = 0;
       Connection con     = null;
       Statement stmt    = null;
       
      try
      {
         con = LocalDB2AppConnection.getConnection();
          
         stmt = con.createStatement();          
          
         rs = stmt.executeUpdate(SQL);     
          
         // Same order as DB2Insert: execute, then commit, with the count kept even if the commit
         // fails.
         con.commit();
          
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
          con = LocalDB2AppConnection.getConnection();
          
          stmt = con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);          
          
          rs = stmt.executeUpdate(SQL);
                  	  
          // Commits the delete. Because executeUpdate returns only a count, the scroll settings
          // above have no effect on the result.
          con.commit();
          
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

	public static void main(String[] args)
    {
       try
       {
          
          // The column alias Test is the name read by getString in the loop below.
          ResultSet result = LocalDB2AppCommand.DB2Select("SELECT HDDSN Test FROM SPDB2.SERIAL_HDD where HDDSN='FSGR1JBC'");
          
          
          // A null result from a failed select makes next() throw here, and the empty catch hides
          // it.
          while(result.next())
          {
             System.out.println("Data :: "+result.getString("Test").trim());
          }
          
       }
       catch(Exception e)
       {
          
       }
       
    }	
}
