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
    String product;
    int    process;

    String driver = "com.mysql.jdbc.Driver";
    String url    = "jdbc:mysql://db-host.example:3306/test_time_webapp";
    String user   = "root";
    String passwd = "PASSWORD_PLACEHOLDER";
        
    public TestTimeTool() {
        
    }
    public TestTimeTool(String arg_product) {
        product = arg_product;
    }
    
    public String getLatestExecuteDate( String mtype) {
    	String ret_executeDate = null;
       
		 try {
			 Connection   connection0  = null;
			
			 connection0 = DriverManager.getConnection( url, user, passwd );
				
			 String query;
			 query = new String( "SELECT MAX(`executeDate`) FROM `testtime_workweek` WHERE MTYPE like ?" );
			 PreparedStatement statement = connection0.prepareStatement( query );
			 // Prefix match, so "ABC" finds every MTYPE starting with "ABC". A "%" or "_" in the
			 // input also acts as a wildcard.
			 statement.setString( 1, mtype + "%" );
    		 ResultSet     rs          = statement.executeQuery();
    	      // MAX returns one row even when nothing matches, so the result is null both for no
    	      // match and for a failed query.
    	      if ( rs!=null ) {
    	      	  if ( ! rs.next() ) {
    	      		  
    	      	  } else {
	    	          do {
    	      		      ret_executeDate    = rs.getString(1);
    	      	      } while( rs.next() );
    	      	  } // ELSE OF IF null rs.next() )
    	      } // IF rs exist
    	      rs.close();
	          connection0.close();
		 } catch( SQLException e ) {
			 Logger.getLogger(TestTimeTool.class.getName()).log(Level.SEVERE, null, e);
		 }
		 
		 return ret_executeDate;
    }
    
    /**
     * Always returns null.
     */
    public Vector getTestTimeTrend( ) {
    	Vector vtTestTimeTrend;
    	
    	vtTestTimeTrend = null;
    	
    	return vtTestTimeTrend;
    }
    
    // this mehtod checks whether the input string is the 3 charactor for product
    public Vector getMtype( String arg_productName ) throws Exception{
    	// Rejects anything but exactly 3 characters before any database work; a null name throws
    	// from length().
    	if ( arg_productName.length() != 3 ) {
    	    Exception e = new Exception( "Need to input only 3 charactor" );
    	    throw e;
    	}
    	
    	// Each call overwrites the shared product field.
    	product   = arg_productName;
        Vector  vtMtype = new Vector();

        Connection   connection = null;
  
        Class.forName(driver) ;
        connection = DriverManager.getConnection( url, user, passwd );

        String query = new String();
        
        // The outer DISTINCT removes the repeated MTYPE values found in the workweek rows.
        query = "SELECT DISTINCT `MTYPE` FROM (SELECT * FROM `testtime_workweek` WHERE `MTYPE` like ?  ORDER BY `MTYPE` ASC) AS tbl;";
        System.out.println( "query message1 :" + query);

        PreparedStatement statement = connection.prepareStatement( query );
        statement.setString( 1, product + "%" );
      
        ResultSet     rs = statement.executeQuery();
        
        if ( rs != null ) {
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
    
    /**
     * Returns the distinct tester types for rows whose MTYPE starts with the product and whose
     * PROC starts with the process digits.
     */
    public Vector getTesterType( String arg_productName, int arg_process ) throws Exception{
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

        String query = new String();
        
        query = "SELECT DISTINCT `TESTERTYPE` FROM (SELECT * FROM `testtime_workweek` WHERE `MTYPE` like ? AND `PROC` like ?) AS tbl;";

        PreparedStatement statement = connection.prepareStatement( query );
        statement.setString( 1, product + "%" );
        // The int becomes a text prefix: process 3 gives "3%", which also matches PROC values such
        // as 30 or 315.
        statement.setString( 2, process + "%" );
      
        ResultSet     rs = statement.executeQuery();
        
        if ( rs != null ) {
        	if ( ! rs.next() ) {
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

    /**
     * Same filters as getTesterType, returning distinct test program versions.
     */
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

        String query = new String();
        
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
    	Vector  vtTestTimeTrend;
    	
    	vtTestTimeTrend = queryTestTimeTrend( arg_mtype, arg_process, arg_testerType, arg_testPgmVer ) ;
    	return vtTestTimeTrend ;
    }
    /**
     * Passes empty strings, so no tester type or program version filter is applied.
     */
    public Vector getTestTimeTrend( String arg_mtype, int arg_process ) throws Exception {
    	Vector  vtTestTimeTrend;
    	
    	vtTestTimeTrend = queryTestTimeTrend( arg_mtype, arg_process, "", "" ) ;
    	return vtTestTimeTrend ;
    }
    
    /**
     * Returns one TestTimeMonitor for each matching row, or an empty Vector when nothing matches.
     */
    private Vector queryTestTimeTrend( String arg_mtype, int arg_process, String arg_testerType, String arg_testPgmVer ) throws Exception {
    	Vector  vtTTRow;
    	
    	vtTTRow = new Vector();

        Connection   connection = null;
  
        Class.forName( driver );
        connection = DriverManager.getConnection( url, user, passwd );

        String query = new String();
        
        // The process is an int, so it is written straight into the SQL as digits; only the mtype
        // is bound.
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
        	// Bound without "%", so these match the whole value rather than a prefix.
        	statement.setString( 2, arg_testerType );
        	statement.setString( 3, arg_testPgmVer );
        }
      
        ResultSet     rs = statement.executeQuery();
        
        if ( rs != null ) {
        	if ( ! rs.next() ) {
        		System.out.println( "getTestTimeTrend from mtype, process, testerType:" + arg_mtype + ", " + arg_process + ", " + arg_testPgmVer );
        	} else {
	            do {
	            	// Columns are read by position from SELECT *, so the table's 29 columns must
	            	// stay in the order this constructor expects; column 29 is read as a date.
	            	TestTimeMonitor testtimeMonitor = new TestTimeMonitor(
        					   rs.getInt(1) ,
         					   rs.getString(2) ,
        					   rs.getInt(3) ,
        					   rs.getString(4) ,
        					   rs.getString(5) ,
        					   rs.getInt(6) ,
        					   rs.getInt(7) ,
        					   rs.getInt(8) ,
        					   rs.getInt(9) ,
        					   rs.getInt(10) ,
        					   rs.getInt(11) ,
        					   rs.getInt(12) ,
        					   rs.getInt(13) ,
        					   rs.getInt(14) ,
        					   rs.getInt(15) ,
        					   rs.getInt(16) ,
        					   rs.getInt(17) ,
        					   rs.getInt(18) ,
        					   rs.getInt(19) ,
        					   rs.getInt(20) ,
        					   rs.getInt(21) ,
        					   rs.getInt(22) ,
        					   rs.getInt(23) ,
        					   rs.getInt(24) ,
        					   rs.getInt(25) ,
        					   rs.getInt(26) ,
        					   rs.getInt(27) ,
        					   rs.getInt(28) ,
        					   rs.getDate(29) 
	            	                    );
	            	
        		    vtTTRow.addElement( testtimeMonitor ) ;
        	    } while( rs.next() );
        	} // ELSE OF IF null rs.next() )
        } // IF rs
        
        rs.close();
        connection.close();

    	return vtTTRow;
    }
    
}
