/*
 * Reads settings from the "Local.Application.tca" section through IniFilesReader and turns them
 * into Vectors of strings: a run of dates, the configured process numbers and products, and a
 * serial list queried from SPDB2.SERIAL_HDD. The methods share no state and can be called in any
 * order. On any exception each one logs through ExceptionLog and returns what it had added so far,
 * so callers get a partial or empty Vector and never an exception.
 */
package com.zentavo.prb.te.tca;

import com.zentavo.prb.itd.itdtools.db.LocalDB2AppCommand;
import com.zentavo.prb.itd.itdtools.helpers.DateTimeManager;
import com.zentavo.prb.itd.itdtools.log.ExceptionLog;
import com.zentavo.prb.itd.itdtools.util.IniFilesReader;

import java.sql.ResultSet;
import java.util.Vector;

public class SPDBAccess {
	
	public SPDBAccess(){}
	
	public Vector getTestDateList()
	{
		Vector data = new Vector();
		try
		{
			//get span date
			int spandate = Integer.parseInt(IniFilesReader.getReturnProperties("Local.Application.tca", "RAWDATA SPAN DATE"));
			//get date
			// A span of N passes day offsets 0, -1, ..., -(N-1), so the list starts with today's
			// date (yyyyMMdd). A span of 0 or less gives an empty list.
			for(int i=0;i<spandate;i++)
			{
				data.add(DateTimeManager.getCURRENTDATE("yyyyMMdd", i*-1));
			}			
		}
		catch(Exception e)
		{
			// A missing or non-numeric span setting fails in parseInt and lands here, so the list
			// comes back empty.
			ExceptionLog.setLog(e,"");
		}
		return data;
	}
	
	public Vector getTestProcessNumber()
	{
		Vector data = new Vector();
		try
		{
			String config = IniFilesReader.getReturnProperties("Local.Application.tca", "RAWDATA PROCESS NUM");
			// A setting of "A,B" gives ["A", "B"]. The pieces are not trimmed, so "A, B" gives "
			// B", and an empty setting gives one empty string.
			String[] processnum = config.split(",");
			for(int i=0;i<processnum.length;i++)
			{
				data.add(processnum[i]);
			}
						
		}
		catch(Exception e)
		{
			ExceptionLog.setLog(e,"");
		}
		return data;
	}
	
	public Vector getProductList()
	{
		Vector data = new Vector();
		try
		{
			String config = IniFilesReader.getReturnProperties("Local.Application.tca", "PRODUCT LIST");
			// Split the same way as the process numbers: pieces keep their spaces, and an empty
			// setting yields one empty entry.
			String[] product = config.split(",");
			for(int i=0;i<product.length;i++)
			{
				data.add(product[i]);
			}		
		}
		catch(Exception e)
		{
			ExceptionLog.setLog(e,"");
		}
		return data;
	}
	
	/**
	 * Builds one SELECT from the filters. The process and product conditions are always applied,
	 * and product and datadate match as prefixes. A blank datadate, trialid or hddsn leaves that
	 * condition out. Each matching row's trimmed hddsn gets the configured raw-data extension
	 * appended.
	 */
	public Vector getHDDSNList(String datadate,String process,String product,String trialid,String hddsn)
	{
		Vector data = new Vector();
		try
		{
			//single quotes in values are doubled to keep them inside the SQL literals
			String SQLSU = "SELECT distinct hddsn FROM SPDB2.SERIAL_HDD where";
			if(!datadate.trim().equals(""))
			{
				SQLSU = SQLSU + " enddate like '" + datadate.trim().toUpperCase().replace("'", "''") + "%' and ";
			}			
			SQLSU = SQLSU + "   procid='" + process.trim().toUpperCase().replace("'", "''") +"' and mtype like '"+ product.trim().toUpperCase().replace("'", "''") + "%'";
			if(!trialid.trim().equals(""))
			{
				SQLSU = SQLSU + " and hddtrial='"+ trialid.trim().toUpperCase().replace("'", "''") + "'";
			}
			if(!hddsn.trim().equals(""))
			{
				// hddsn is a comma list: "a,b" becomes in ('A','B'). The pieces are upper-cased
				// but not trimmed.
				String[] temp = hddsn.toUpperCase().split(",");
				String gsql = "";
				for(int i=0;i<temp.length;i++)
				{
					gsql = gsql + "'"+ temp[i].replace("'", "''") +"',";
				}				
				// The substring drops the trailing comma that the loop leaves after the last
				// quoted value.
				SQLSU = SQLSU + " and hddsn in (" + gsql.substring(0, gsql.length()-1) + ")";
			}	
			
			ResultSet result = LocalDB2AppCommand.DB2Select(SQLSU);
			while(result.next())
			{
				// The extension setting is read again for every row, so each entry ends with the
				// same suffix.
				data.add(result.getString("hddsn").trim() + IniFilesReader.getReturnProperties("Local.Application.tca", "RAWData Extension"));
			}			
		}
		catch(Exception e)
		{
			ExceptionLog.setLog(e,"");
		}
		return data;
	}
}
