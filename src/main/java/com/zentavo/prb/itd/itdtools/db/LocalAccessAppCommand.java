/*
 * Runs SQL strings against a database file whose path is passed to
 * LocalAccessAppConnection.getConnection on every call. After each insert, update or delete it
 * commits on that connection and returns the row count, or 0 if anything threw. The select method
 * returns an open, scrollable ResultSet, or null on failure. closeConnection releases the
 * connection through the same class. main reads one table and prints a column as a sample.
 */
package com.zentavo.prb.itd.itdtools.db;

import com.zentavo.prb.itd.itdtools.jdbc.LocalAccessAppConnection;
import com.zentavo.prb.itd.itdtools.log.ExceptionLog;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * 
 * local access DB command
 *
 */
public class LocalAccessAppCommand
{
	
	
	public static int AccessInsert(String SQL, String dbpath)
	{
        // Holds 0 until executeUpdate returns. If commit then throws, the count already stored
        // here is still returned, even though the commit failed.
        int rs      = 0;
        Connection con     = null;
        Statement stmt    = null;
		
	   try
	   {
          con = LocalAccessAppConnection.getConnection(dbpath);
          
          stmt = con.createStatement();          
          
          rs = stmt.executeUpdate(SQL);
          
          // Reached only after executeUpdate succeeds. An exception from executeUpdate skips the
          // commit and goes straight to the log.
          con.commit();
          
	   }
	   catch(Exception e)
	   {
	      ExceptionLog.setLog(e, "");
	   }
	   finally
	   {
	      // Closes the statement on every path, but the connection stays open until
	      // closeConnection is called.
	      try { if(stmt != null) stmt.close(); } catch(Exception e) { ExceptionLog.setLog(e, ""); }
	   }
    
	   return rs;          
    }
	
    public static ResultSet AccessSelect(String SQL, String dbpath)
    {
       Connection con      = null;
       Statement stmt     = null;
       ResultSet result   = null; 
   
       try
       {
          con = LocalAccessAppConnection.getConnection(dbpath);
          // The statement must stay open while the caller reads, so it is not closed in this
          // method.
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
    
    public static int AccessUpdate(String SQL, String dbpath)
    {
       int rs      = 0;
       Connection con     = null;
       Statement stmt    = null;
       
      try
      {
         con = LocalAccessAppConnection.getConnection(dbpath);
          
         stmt = con.createStatement();          
          
         rs = stmt.executeUpdate(SQL);
          
         // Like AccessInsert, this commits only after executeUpdate succeeds.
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
    
    public static int AccessDelete(String SQL, String dbpath)
    {
       int rs      = 0;
       Connection con     = null;
       Statement stmt    = null;

       try
       {
          con = LocalAccessAppConnection.getConnection(dbpath);
          
          stmt = con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);          
          
          rs = stmt.executeUpdate(SQL);
                    
          // The scroll options above do not affect executeUpdate, which returns only a count
          // before this commit.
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
    
    /**
     * Wraps the connection class's close so that any exception is logged, not thrown.
     */
    public static void closeConnection()
    {
       try
       {
          LocalAccessAppConnection.closeConnection();
       }
       catch(Exception e)
       {
          ExceptionLog.setLog(e, "");
       }
    }

	public static void main(String[] args)
    {
       try
       {
          String dbpath = "D:/Tomcat_5.5/webapps/te/tca/localdb/tcadb.mdb";
          
          // If AccessSelect returned null, next() below throws, the empty catch swallows it, and
          // nothing is printed.
          ResultSet result = LocalAccessAppCommand.AccessSelect("SELECT Test FROM test", dbpath);

          while(result.next())
          {
             // trim() throws if the column value is null, and that also ends the loop silently.
             System.out.println("Data :: "+result.getString("Test").trim());
          }
          
       }
       catch(Exception e)
       {
          
       }
       
    }	
}
