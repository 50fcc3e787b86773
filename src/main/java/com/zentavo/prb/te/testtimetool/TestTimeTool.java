/*
 * Reads test-time records from the testtime_workweek table over JDBC. Each query method opens its
 * own connection, runs one prepared statement, and closes the result set and connection before it
 * returns. The connection settings come from system properties read when an instance is created.
 * getMtype, getTesterType and getTestPgmVer first require a three-character product code, store
 * their inputs in instance fields, and return the distinct matching column values in a Vector.
 * Those values can then be passed as filters to getTestTimeTrend, whose overloads delegate to
 * queryTestTimeTrend to map each full row into a Testtimemorniter.
 */
package com.zentavo.prb.te.testtimetool;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TestTimeTool {
    /**
     * The last product code and process passed to the lookup methods, which build their LIKE
     * patterns from these fields, so calls on one instance share them.
     */
    String product;
    int    process;

    String driver = "com.mysql.jdbc.Driver";
    /**
     * Each setting is read once, when the instance is constructed, and falls back to the given
     * default if the property is unset; setting the property later does not change an existing
     * instance.
     */
    String url    = System.getProperty("testtime.url", "jdbc:mysql://db-host.example:3306/test_time_webapp");
    String user   = System.getProperty("testtime.user", "root");
    String passwd = System.getProperty("testtime.password", "PASSWORD_PLACEHOLDER");
        
    public TestTimeTool() {
        
    }
    public TestTimeTool(String arg_product) {
        product = arg_product;
    }
    
    /**
     * Returns the newest executeDate among rows whose MTYPE starts with mtype, as the driver's
     * string form. It returns null when no row matches, because MAX then yields one null value,
     * and also when a SQLException is caught. Unlike the other queries, it does not load the
     * driver class by name first.
     */
    public String getLatestExecuteDate( String mtype) {
    	String ret_executeDate = null;
       
		 try {
			 Connection   connection0  = null;
			
			 connection0 = DriverManager.getConnection( url, user, passwd );
				
			 String query;
			 query = "SELECT MAX(`executeDate`) FROM `testtime_workweek` WHERE MTYPE like ?";
			 PreparedStatement statement = connection0.prepareStatement( query );
			 // The trailing % makes LIKE a prefix match: mtype "AB" becomes "AB%", which matches
			 // "AB12" but not "XAB".
			 statement.setString( 1, mtype + "%" );
    		 ResultSet     rs          = statement.executeQuery();
    	      if ( rs!=null ) {
    	      	  if ( ! rs.next() ) {
    	      		  
    	      	  } else {
	    	          // The loop keeps the last row's value; the aggregate query returns a single
	    	          // row, so that value is the maximum.
	    	          do {
    	      		      ret_executeDate    = rs.getString(1);
    	      	      } while( rs.next() );
    	      	  } // ELSE OF IF null rs.next() )
    	      } // IF rs exist
    	      rs.close();
	          connection0.close();
		 } catch( SQLException e ) {
			 // The exception is logged at SEVERE and swallowed, so the caller only sees a null
			 // return.
			 Logger.getLogger(TestTimeTool.class.getName()).log(Level.SEVERE, null, e);
		 }
		 
		 return ret_executeDate;
    }
    
    public Vector getTestTimeTrend( ) {
    	return null;
    }
    
    // this mehtod checks whether the input string is the 3 charactor for product
    public Vector getMtype( String arg_productName ) throws Exception{
    	// A null name fails here with NullPointerException, while names such as "AB" or "ABCD"
    	// throw the checked Exception before any connection is opened.
    	if ( arg_productName.length() != 3 ) {
    	    Exception e = new Exception( "Need to input only 3 charactor" );
    	    throw e;
    	}
    	
    	product   = arg_productName;
        Vector  vtMtype = new Vector();

        Connection   connection = null;
  
        Class.forName(driver) ;
        connection = DriverManager.getConnection( url, user, passwd );

        String query;
        
        // DISTINCT in the outer query collapses repeated MTYPE values, and the single parameter
        // binds to the inner WHERE clause.
        query = "SELECT DISTINCT `MTYPE` FROM (SELECT * FROM `testtime_workweek` WHERE `MTYPE` like ?  ORDER BY `MTYPE` ASC) AS tbl;";
        System.out.println( "query message1 :" + query);

        PreparedStatement statement = connection.prepareStatement( query );
        statement.setString( 1, product + "%" );
      
        ResultSet     rs = statement.executeQuery();
        
        if ( rs != null ) {
        	// When nothing matches, the Vector is returned empty rather than null.
        	if ( ! rs.next() ) {
        		
        	} else {
	            do {
        		    vtMtype.add( rs.getString(1) );
        	    } while( rs.next() );
        	} // ELSE OF IF null rs.next() )
        }
        rs.close();
        connection.close();

    	return vtMtype;
    }
    
    public Vector getTesterType( String arg_productName, int arg_process ) throws Exception{
    	// The same length rule as getMtype applies, and it runs before the fields are overwritten,
    	// so a rejected call leaves product and process unchanged.
    	if ( arg_productName.length() != 3 ) {
    	    Exception e = new Exception( "Need to input only 3 charactor" );
    	    throw e;
    	}
    	
    	product   = arg_productName;
    	process   = arg_process;
        Vector  vtTesterType   = new Vector();

        Connection   connection = null;
  
        Class.forName( driver );
        connection = DriverManager.getConnection( url, user, passwd );

        String query;
        
        query = "SELECT DISTINCT `TESTERTYPE` FROM (SELECT * FROM `testtime_workweek` WHERE `MTYPE` like ? AND `PROC` like ?) AS tbl;";

        PreparedStatement statement = connection.prepareStatement( query );
        statement.setString( 1, product + "%" );
        // The int process is turned into text before the wildcard, so process 3 gives "3%", which
        // matches PROC values whose text starts with 3, such as 3, 30 and 312.
        statement.setString( 2, process + "%" );
      
        ResultSet     rs = statement.executeQuery();
        
        if ( rs != null ) {
        	if ( ! rs.next() ) {
        	    // Only the empty case is printed; a non-empty result is returned without logging.
        	    System.out.println( "getTesterType with product, process" + product + ", " + process + " set is empty" );
        	} else {
	            do {
        		    vtTesterType.add( rs.getString(1) );
        	    } while( rs.next() );
        	} // ELSE OF IF null rs.next() )
        } // IF rs exist
        rs.close();
        connection.close();

    	return vtTesterType ;
    }

    public Vector getTestPgmVer( String arg_productName, int arg_process ) throws Exception{
    	if ( arg_productName.length() != 3 ) {
    	    Exception e = new Exception( "Need to input only 3 charactor" );
    	    throw e;
    	}
    	
    	product        = arg_productName;
    	process        = arg_process;
        Vector  vtTestPgmVer   = new Vector();

        Connection   connection = null;
  
        Class.forName( driver );
        connection = DriverManager.getConnection( url, user, passwd );

        String query;
        
        // This uses the same product and process prefix filter as getTesterType but collects
        // program versions instead of tester types.
        query = "SELECT DISTINCT `TESTPGMVER` FROM (SELECT * FROM `testtime_workweek` WHERE `MTYPE` like ? AND `PROC` like ?) AS tbl;";

        PreparedStatement statement = connection.prepareStatement( query );
        statement.setString( 1, product + "%" );
        statement.setString( 2, process + "%" );
      
        ResultSet     rs = statement.executeQuery();
        
        if ( rs != null ) {
        	if ( ! rs.next() ) {
        		System.out.println( "gestTestPgmVer with product, process" + product + ", " + process + " set is empty" );
        	} else {
	            do {
        		    vtTestPgmVer.add( rs.getString(1) );
        	    } while( rs.next() );
        	} // ELSE OF IF null rs.next() )
        } // IF rs
        
        rs.close();
        connection.close();

    	return vtTestPgmVer ;
    }

    public Vector getTestTimeTrend( String arg_mtype, int arg_process, String arg_testerType, String arg_testPgmVer ) throws Exception {
    	return queryTestTimeTrend( arg_mtype, arg_process, arg_testerType, arg_testPgmVer ) ;
    }
    /**
     * Empty strings switch off the tester type and program version filters in queryTestTimeTrend,
     * leaving only the process and MTYPE prefix.
     */
    public Vector getTestTimeTrend( String arg_mtype, int arg_process ) throws Exception {
    	return queryTestTimeTrend( arg_mtype, arg_process, "", "" ) ;
    }
    
    /**
     * Returns one Testtimemorniter for each matching row, or an empty Vector when nothing matches.
     */
    private Vector queryTestTimeTrend( String arg_mtype, int arg_process, String arg_testerType, String arg_testPgmVer ) throws Exception {
    	Vector  vtTTRow;
    	
    	vtTTRow = new Vector();

        Connection   connection = null;
  
        Class.forName( driver );
        connection = DriverManager.getConnection( url, user, passwd );

        String query;
        
        // Here the process is written into the SQL text as an exact equality, unlike the "3%"
        // prefix match in getTesterType; only MTYPE is matched as a prefix.
        query = "SELECT * FROM  `testtime_workweek` WHERE  `PROC` = " + Integer.toString( arg_process ) + " " +
        		     "AND  `MTYPE` like  ?" ;
        // tester type and program version only filter when a program version is given
        boolean filterByPgmVer = ! arg_testPgmVer.equals("");
        if ( filterByPgmVer ) {
        	query = query + " AND `TESTERTYPE` like ?  AND `TESTPGMVER` like ? " ;
        }
        System.out.println( "query message :" + query);

        PreparedStatement statement = connection.prepareStatement( query );
        statement.setString( 1, arg_mtype + "%" );
        if ( filterByPgmVer ) {
        	// Tester type and program version are bound without an added wildcard, so LIKE matches
        	// them exactly unless the caller's value contains % or _. The numbering assumes both
        	// are bound together, as positions 2 and 3.
        	statement.setString( 2, arg_testerType );
        	statement.setString( 3, arg_testPgmVer );
        }
      
        ResultSet     rs = statement.executeQuery();
        
        if ( rs != null ) {
        	if ( ! rs.next() ) {
        		// This message prints the program version under the testerType label.
        		System.out.println( "getTestTimeTrend from mtype, process, testerType:" + arg_mtype + ", " + arg_process + ", " + arg_testPgmVer );
        	} else {
	            do {
	            	// Columns are read by position from SELECT *, so the table's first 50 columns must
	            	// stay in the order of the Testtimemorniter constructor: int, String, double and
	            	// date columns as its fields are; columns 9 to 11 are read as dates.
	            	Testtimemorniter testtimeMonitor = new Testtimemorniter(
        					   rs.getInt(1) ,
        					   rs.getInt(2) ,
        					   rs.getInt(3) ,
        					   rs.getString(4) ,
        					   rs.getString(5) ,
        					   rs.getDouble(6) ,
        					   rs.getDouble(7) ,
        					   rs.getInt(8) ,
        					   rs.getDate(9) ,
        					   rs.getDate(10) ,
        					   rs.getDate(11) ,
        					   rs.getDouble(12) ,
        					   rs.getString(13) ,
        					   rs.getDouble(14) ,
        					   rs.getDouble(15) ,
        					   rs.getDouble(16) ,
        					   rs.getDouble(17) ,
        					   rs.getDouble(18) ,
        					   rs.getDouble(19) ,
        					   rs.getDouble(20) ,
        					   rs.getDouble(21) ,
        					   rs.getInt(22) ,
        					   rs.getDouble(23) ,
        					   rs.getDouble(24) ,
        					   rs.getDouble(25) ,
        					   rs.getDouble(26) ,
        					   rs.getDouble(27) ,
        					   rs.getDouble(28) ,
        					   rs.getInt(29) ,
        					   rs.getDouble(30) ,
        					   rs.getDouble(31) ,
        					   rs.getDouble(32) ,
        					   rs.getDouble(33) ,
        					   rs.getDouble(34) ,
        					   rs.getDouble(35) ,
        					   rs.getInt(36) ,
        					   rs.getDouble(37) ,
        					   rs.getDouble(38) ,
        					   rs.getDouble(39) ,
        					   rs.getDouble(40) ,
        					   rs.getDouble(41) ,
        					   rs.getDouble(42) ,
        					   rs.getInt(43) ,
        					   rs.getDouble(44) ,
        					   rs.getDouble(45) ,
        					   rs.getDouble(46) ,
        					   rs.getDouble(47) ,
        					   rs.getDouble(48) ,
        					   rs.getDouble(49) ,
        					   rs.getInt(50) 
	            	                    );
	            	
        		    // Rows are added in the order the database returns them, because the query has
        		    // no ORDER BY.
        		    vtTTRow.addElement( testtimeMonitor ) ;
        	    } while( rs.next() );
        	} // ELSE OF IF null rs.next() )
        } // IF rs
        
        // The result set is closed before the connection that produced it.
        rs.close();
        connection.close();

    	return vtTTRow;
    }
    
}
