/*
 * Reads criteria keyword definitions, their parametric keywords and the keyword assigned to each
 * expression from a local database whose path comes from configuration, and inserts or updates
 * criteria keyword rows. The vector form of getCriteriaKeyword drives the read path: for each
 * expression name it looks up the expression's keyword, then that keyword's detail row for the
 * product, then one ParametricKeyword per comma-separated expression input, and assembles a
 * CriteriaKeyword from the results. Every query is built as text, with values passed through
 * escapeSql or toSqlLiteral, and each method closes the connection after reading its results.
 * Failures are logged and rethrown as ErrException carrying a configured message.
 */
package com.zentavo.prb.te.tca;

import com.zentavo.prb.itd.itdtools.db.LocalAccessAppCommand;
import com.zentavo.prb.itd.itdtools.log.ExceptionLog;
import com.zentavo.prb.itd.itdtools.util.IniFilesReader;
import com.zentavo.prb.te.teweb.TeWebConfig;
import com.zentavo.prb.te.util.ErrException;

import java.io.IOException;
import java.sql.ResultSet;
import java.util.Vector;

public class CriteriaKeywordManager {
	private  String dbPath ="";
	public CriteriaKeywordManager(){	
		// The application path and the configured relative path are joined with no separator
		// added, so the property value must supply any leading separator.
		dbPath =TeWebConfig.getAPPLICATION_PATH()+IniFilesReader
			.getReturnProperties("Local.Application.tca","LOCAL DATABASE PATH");
	}		

	public Vector getCriteriaKeyword (Vector explist) throws ErrException{		
		Vector v = new Vector();
		try{	
			TCAExpressionManager tcam = new TCAExpressionManager();
			String criteriakeyword ="";
			String expinput = "";			
			//for each expression get criteria keyword of expression
			for(int i =0 ; i<explist.size(); i++){
				// The product is the text before the first underscore of the expression name, e.g.
				// "ABC_X1" gives "ABC"; a name with no underscore uses the whole name.
				String[] product = explist.get(i).toString().split("_");
				CriteriaKeyword ck = new CriteriaKeyword();				
				expinput = tcam.getExpInput(explist.get(i).toString());	
				criteriakeyword = getCriteriaKeyword(explist.get(i).toString());												
				// The detail vector is positional: delimitCriteria, delimitResult, classname,
				// hdkeyword, delimithdvalue, description. If no row matches, it is empty, so
				// vck.get(0) throws and the whole call fails with E002007.
				Vector vck = getCriteriaKeywordDetail(criteriakeyword,product[0]);						
				ck.setCriteriaName(explist.get(i).toString());
				ck.setCriteriaKeyword(criteriakeyword);
				ck.setDelimitCriteria(vck.get(0).toString());
				ck.setDelimitResult(vck.get(1).toString());
				ck.setClassName(vck.get(2).toString());
				ck.setProcessingflag(false);
				ck.setHdkeyword(vck.get(3).toString());
				ck.setDelimithdvalue(vck.get(4).toString());
				Vector vpk = getParametricKeywordObj(expinput,criteriakeyword,product[0]);
				//set all parametric keyword 
				ck.setParakeyword(vpk);
				v.add(ck);					
			}	
			return v;
		}catch(Exception e){
			ExceptionLog.setLog(e,"");
			// Any failure for any expression discards the vectors built so far; the caller gets no
			// partial list.
			throw new ErrException(IniFilesReader.getReturnProperties("Remote.Error","E002007")+"\n"+e);
		}	
	}
	
	public String getCriteriaKeyword(String expname)throws ErrException{
		String keyword ="";
		try{
			String SQLSU = "SELECT ExpKeyword FROM ExpressionList where ExpName =";
			SQLSU = SQLSU+"'"+escapeSql(expname)+"'";
			ResultSet result = LocalAccessAppCommand.AccessSelect(SQLSU,dbPath);
			
			// If several rows share the name the last one wins; with no row the keyword stays
			// empty.
			while (result.next()) {			
				keyword= result.getString("ExpKeyword").trim();				
			}
			LocalAccessAppCommand.closeConnection();
			return keyword;
		}catch(Exception e99){
			ExceptionLog.setLog(e99,"");
			throw new ErrException(IniFilesReader.getReturnProperties("Remote.Error","E002015")+"\n"+e99.getLocalizedMessage());	
		}
	}
	
	public Vector getCriteriaKeywordAll(String product) throws  ErrException{	
		Vector v = new Vector();
		try{
			String SQLSU = "SELECT CriteriaKeyword,Product FROM CriteriaKeyword where Product =";
			// Rows for the product and rows marked COMMON are both returned, so the caller must
			// use the prefix to tell them apart.
			SQLSU = SQLSU+"'"+escapeSql(product)+"' or Product='COMMON'";
			ResultSet result = LocalAccessAppCommand.AccessSelect(SQLSU,dbPath);
			
			while (result.next()) {			
				// Each entry is "product::keyword", e.g. "COMMON::DATE".
				v.add(result.getString("Product").trim()+"::"+result.getString("CriteriaKeyword").trim());				
			}
			LocalAccessAppCommand.closeConnection();
			return v;
		}catch(Exception e99){
			ExceptionLog.setLog(e99,"");
			throw new ErrException(IniFilesReader.getReturnProperties("Remote.Error","E002015"));	
		}
	}
	
	private Vector getCriteriaKeywordDetail(String criteriaKeyword,String product) throws  ErrException{	
		Vector v = new Vector();
		try{
			String SQLSU = "SELECT delimitCriteria,delimitResult,classname,hdkeyword,delimithdvalue,description FROM CriteriaKeyword where CriteriaKeyword = '";
			SQLSU += escapeSql(criteriaKeyword)+"' and product='";
			SQLSU += escapeSql(product)+"'";
			ResultSet result = LocalAccessAppCommand.AccessSelect(SQLSU,dbPath);
			
			// Six values are added per matching row, so several rows would append further groups
			// after the first six, and callers read only the first group.
			while (result.next()) {			
				v.add(chknull(result.getString("delimitCriteria")));
				v.add(chknull(result.getString("delimitResult")));	
				v.add(chknull(result.getString("classname")));	
				v.add(chknull(result.getString("hdkeyword")));
				v.add(chknull(result.getString("delimithdvalue")));
				v.add(chknull(result.getString("description")));
			}
			LocalAccessAppCommand.closeConnection();
			return v;
		}catch(Exception e99){
			ExceptionLog.setLog(e99,"");
			throw new ErrException(IniFilesReader.getReturnProperties("Remote.Error","E002015")+"\n"+e99.getLocalizedMessage());	
		}
	}
	
	private Vector getParametricKeywordObj(String inputexp,String keyword,String product) throws  ErrException{	
		Vector v = new Vector();
		try{
			// The expression input is a comma-separated list of parameter names; each name becomes
			// one lookup.
			String[] inputlist = inputexp.split(",");
			for(int i=0; i<inputlist.length;i++){
				ParametricKeyword paraKey = new ParametricKeyword();
				String SQLSU = "SELECT paraName,paraType,paraProduct,valueKeyword,delimitValue FROM ParametricList where paraName = ";			
				SQLSU += toSqlLiteral(inputlist[i])+" and CriteriaKeyword='";
				SQLSU += escapeSql(keyword)+"' and paraproduct='"+escapeSql(product)+"'";			
				ResultSet result = LocalAccessAppCommand.AccessSelect(SQLSU,dbPath);
				
				// With no matching row the default ParametricKeyword, all fields empty, is still
				// added at 271, so the result has one entry per input name in input order.
				while (result.next()) {			
					paraKey.setParaName(result.getString("paraName").trim());
					paraKey.setParaType(result.getString("paraType").trim());	
					paraKey.setParaProduct(result.getString("paraProduct").trim());	
					paraKey.setValueKeyword(chknull(result.getString("valueKeyword")));	
					paraKey.setDelimitValue(chknull(result.getString("delimitValue")));	
				}
				v.add(paraKey);			
			}	
			LocalAccessAppCommand.closeConnection();
			return v;
		}catch(Exception e99){
			ExceptionLog.setLog(e99,"");
			throw new ErrException(IniFilesReader.getReturnProperties("Remote.Error","E002015")+"\n"+e99.getLocalizedMessage());	
		}
	}
	
	/**
	 * Turns a null column into an empty string and trims anything else, so callers can call
	 * toString on every detail entry.
	 */
	private String chknull(Object tmp){
		String text = "";
		if(tmp !=null){
			text=tmp.toString().trim();
		}else{
			text="";
		}
		return text;
	}
	
	// doubles single quotes so a value cannot end the SQL string literal it is placed in
	private static String escapeSql(String value){
		// For example O'Brien becomes O''Brien; null passes through and would be concatenated as
		// the text null.
		return value == null ? null : value.replace("'", "''");
	}
	
	// writes a value as a quoted SQL string literal, accepting values that are already quoted
	private static String toSqlLiteral(String value){
		String v = value.trim();
		// A value already wrapped in single quotes is unwrapped and its doubled quotes reduced
		// first, so 'A''B' and A'B both end up as the literal 'A''B' rather than being quoted
		// twice.
		if (v.length() >= 2 && v.startsWith("'") && v.endsWith("'")) {
			v = v.substring(1, v.length() - 1).replace("''", "'");
		}
		return "'" + escapeSql(v) + "'";
	}
	
	//***********************************Database Transaction*************************************************************
	/**
	 *The method is to insert a criteria keyword into the database.
	 * @param updateby
	 * @throws ErrException and IOException
	 */	
	public void insertCriteriaKeyword2db(CriteriaKeyword ck, String product, String updateby) throws ErrException, IOException {
		try {
			//check duplication
			chkDuplicationCriteriaKeyword(ck,product);
			
			String SQLIU= "";
			int rs = 0;			

			SQLIU = "INSERT INTO CriteriaKeyword ( CriteriaKeyword, Product,DelimitCriteria,DelimitResult,ClassName,HDKeyword,DelimitHDValue,Description,UPDATEBY )";
			SQLIU += " VALUES ('"; 
			// All text fields except the description are stored upper-cased, so later lookups must
			// pass the keyword and product in upper case to match.
			SQLIU += escapeSql(ck.getCriteriaKeyword().toUpperCase()) +"','";
			SQLIU += escapeSql(product.toUpperCase()) +"', '";	
			SQLIU += escapeSql(ck.getDelimitCriteria().toUpperCase())+"','";	
			SQLIU += escapeSql(ck.getDelimitResult().toUpperCase())+"'";	
			SQLIU += ",'"+escapeSql(ck.getClassName().toUpperCase())+"','"+escapeSql(ck.getHdkeyword().toUpperCase())+"'";	
			SQLIU += ",'"+escapeSql(ck.getDelimithdvalue().toUpperCase())+"'";
			SQLIU += ",'"+escapeSql(ck.getDescription())+"'";
			SQLIU += ", '"+ escapeSql(updateby.toUpperCase()) +"')";
			
			
			rs = LocalAccessAppCommand.AccessInsert(SQLIU,dbPath);
			// Exactly one inserted row counts as success; any other count is reported as E002022.
			if (rs != 1){
				throw new ErrException(IniFilesReader.getReturnProperties("Remote.Error","E002022"));
			}
			LocalAccessAppCommand.closeConnection();
			return;
		} catch(ErrException e99) {
			ExceptionLog.setLog(e99,"");
			throw new ErrException(e99.toString());
		}
	}
	
	/**
	 *The method is to update a criteria keyword in the database.
	 * @param updateby
	 * @throws ErrException and IOException
	 */	
	public void updateCriteriaKeyword2db(CriteriaKeyword ck, String product, String updateby) throws ErrException, IOException {
		try {
			String SQLIU= "";
			int rs = 0;			

			SQLIU += " UPDATE CriteriaKeyword SET";
			SQLIU += " DelimitCriteria='"+ escapeSql(ck.getDelimitCriteria().toUpperCase())+"',";	
			SQLIU += " DelimitResult = '"+escapeSql(ck.getDelimitResult().toUpperCase())+"',";	
			SQLIU += " HDKeyword='"+escapeSql(ck.getHdkeyword().toUpperCase())+"',";	
			SQLIU += " DelimitHDValue='"+escapeSql(ck.getDelimithdvalue().toUpperCase())+"',";	
			SQLIU += " Description='" + escapeSql(ck.getDescription()) +"',";
			SQLIU += " UPDATEBY='"+escapeSql(updateby)+"'";
			// The keyword is upper-cased for the match but the product is used as passed, so the
			// row is found only if the product arrives in the case it was stored in.
			SQLIU += " WHERE CriteriaKeyword='"+ escapeSql(ck.getCriteriaKeyword().toUpperCase()) +"' and product='"+escapeSql(product)+"'";			
			
			rs = LocalAccessAppCommand.AccessUpdate(SQLIU,dbPath);
			// The update must touch exactly one row; zero matches or several are both reported as
			// E002026.
			if (rs != 1){
				throw new ErrException(IniFilesReader.getReturnProperties("Remote.Error","E002026"));
			}
			LocalAccessAppCommand.closeConnection();
			return;
		} catch(ErrException e99) {
			ExceptionLog.setLog(e99,"");
			throw new ErrException(e99.toString());
		}
	}
	
	//********************************Database Transaction********************************************************
	/**
	 *The method is to check whether the criteria keyword already exists for the product in the database.
	 * @param criteria keyword and product
	 * @throws ErrException if it already exists or the check fails
	 */	
	public void  chkDuplicationCriteriaKeyword(CriteriaKeyword ck, String product) throws  ErrException{	
		try{
			String SQLSU = "SELECT CriteriaKeyword FROM CriteriaKeyword where CriteriaKeyword = ";
			SQLSU += "'"+escapeSql(ck.getCriteriaKeyword().toUpperCase())+"' and product='"+escapeSql(product.toUpperCase())+"'";			
			ResultSet result = LocalAccessAppCommand.AccessSelect(SQLSU,dbPath);
			// Finding any row throws, and the catch below replaces that and any query failure with
			// the same E002023 message without logging.
			if (result.next()) {			
				throw new ErrException("Error");
			}
			LocalAccessAppCommand.closeConnection();
			return ;
		}catch(Exception e99){
			throw new ErrException(IniFilesReader.getReturnProperties("Remote.Error","E002023"));		
		}
	}
	
	/**
	 *The method is to read the details of a criteria keyword for a product from the database.
	 * @param criteria keyword and product
	 * @return the criteria keyword with its details
	 * @throws ErrException
	 */	
	public CriteriaKeyword  getCriteriaKeyword(String criteriaKeyword,String product) throws  ErrException{	
		CriteriaKeyword ck = new CriteriaKeyword();
		try{
			// Index 2, the class name, is not copied onto the returned object.
			Vector v = getCriteriaKeywordDetail(criteriaKeyword,product);						
			ck.setCriteriaKeyword(criteriaKeyword);
			ck.setDelimitCriteria(v.get(0).toString());
			ck.setDelimitResult(v.get(1).toString());						
			ck.setHdkeyword(v.get(3).toString());
			ck.setDelimithdvalue(v.get(4).toString());
			ck.setDescription(v.get(5).toString());			
			return ck;
		}catch(Exception e99){
			ExceptionLog.setLog(e99,"");
			throw new ErrException(IniFilesReader.getReturnProperties("Remote.Error","E002015")+"\n"+e99.getLocalizedMessage());	
		}
	}

	/**
	 * Only builds a TeWebConfig from fixed application and web paths and prints any exception; no
	 * manager method is run.
	 */
	public static void main(String[] args) {
		String apppath,webpath;
		
		try {
			apppath = "d:\\Tomcat_5.5\\webapps\\te";
			webpath = "d:\\Tomcat_5.5\\webapps\\te";				
			new TeWebConfig(apppath,webpath);	
			
		}catch (Exception e){
			System.out.println(e);
		}		
	}
}
