/*
 * Reads and writes rows of the ParametricList table in a local database whose path is built once
 * in the constructor. Each query is a SQL string with its values quoted through sqlText and run
 * through LocalAccessAppCommand, followed by closeConnection. Inserts first check each entry for
 * an existing row with the same name, product and criteria keyword. Updates replace all rows of
 * one criteria keyword and product, and rebuild the earlier rows if the new list cannot be stored.
 * Database failures reach callers as ErrException carrying a configured message code.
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

public class ParametricManager {


	/**
	 * Set once in the constructor and passed to every LocalAccessAppCommand call in this class.
	 */
	private String dbPath = "";

	public ParametricManager(){
		// The configured relative path is appended directly to the application path, so any
		// separator between them must come from one of the two values.
		dbPath = TeWebConfig.getAPPLICATION_PATH() + IniFilesReader.getReturnProperties("Local.Application.tca", "LOCAL DATABASE PATH");
	}

	/**
	 * Doubles each single quote so the value stays inside its quoted SQL literal, e.g. O'Neil
	 * becomes O''Neil; a null value yields null, which string concatenation writes as the text
	 * null.
	 */
	private static String sqlText(Object value) {
		return value == null ? null : value.toString().replace("'", "''");
	}



	/**
	 * Returns one NAME:TYPE string per matching row, both parts trimmed, ordered by ParaName. The
	 * arguments are compared as given, without upper-casing, unlike the write methods. Any
	 * failure, including a null column hitting trim, becomes an ErrException with code E002008 and
	 * the cause's message.
	 */
	public Vector getParmetricList(String product, String criteriaKeyword) throws ErrException{
		Vector data = new Vector ();
		try{
			String SQLSU = "SELECT ParaName,ParaType FROM ParametricList where CriteriaKeyword='"+sqlText(criteriaKeyword)+"' AND (ParaProduct = '"+sqlText(product)+"')  order by ParaName";
			ResultSet result = LocalAccessAppCommand.AccessSelect(SQLSU,dbPath);
			while (result.next()){
				data.add(result.getString("ParaName").trim()+":"+result.getString("ParaType").trim());
			}

			LocalAccessAppCommand.closeConnection();

		} catch (Exception e99) {
			throw new ErrException(IniFilesReader.getReturnProperties("Remote.Error",
			"E002008")+"\n"+e99.getLocalizedMessage());
		}

		return data;
	}




	/**
	 * Inserts each element in vector order, checking it for a duplicate first. Name, product,
	 * criteria keyword, value keyword, delimiter and updater are upper-cased, while type and
	 * description are kept as given. A duplicate or an insert count other than one stops the loop,
	 * so elements inserted before it stay stored.
	 */
	public void insertParametric2db(Vector v,String criteriakeyword, String updateby) throws ErrException,IOException {

		try{



			for(int i = 0; i< v.size();i++){

				ParametricKeyword pa = (ParametricKeyword)v.get(i);
				//Check Duplication
				chkDuplicationParametric(pa,criteriakeyword);
				String SQLIU = "";
				int rs = 0;
				SQLIU="INSERT INTO ParametricList ( Paraname, Paratype,Paraproduct,Criteriakeyword,Valuekeyword,delimitValue,ParaDescription,UPDATEBY )";
				SQLIU += " VALUES (";
				SQLIU += "'" +sqlText(pa.getParaName().toUpperCase())+"',";
				SQLIU += "'" +sqlText(pa.getParaType()) +"',";
				SQLIU += "'" +sqlText(pa.getParaProduct().toUpperCase())+"',";
				SQLIU += "'" +sqlText(criteriakeyword.toUpperCase())+"',";
				SQLIU += "'" +sqlText(pa.getValueKeyword().toUpperCase())+"',";
				SQLIU += "'" +sqlText(pa.getDelimitValue().toUpperCase())+"',";
				SQLIU += "'" +sqlText(pa.getParades())+"',";
				SQLIU += "'" +sqlText(updateby.toUpperCase())+"'";
				SQLIU += ")";



				rs = LocalAccessAppCommand.AccessInsert(SQLIU,dbPath);
				// AccessInsert must report exactly one affected row; any other count is treated as
				// failure E002024.
				if (rs != 1) {
					throw new ErrException(IniFilesReader.getReturnProperties("Remote.Error","E002024"));
				}


				LocalAccessAppCommand.closeConnection();

			}
		} catch (ErrException e99) {
			// Only ErrException is caught here; it is logged and rethrown with its toString text
			// as the new message.
			ExceptionLog.setLog(e99,"");
			throw new ErrException (e99.toString());
		}

	}

	public void updateParametric2db(Vector v,String criteriakeyword, String updateby) throws ErrException,IOException {

		String product = "";
		String deleteSQL = "";
		Vector stored = null;
		try{

			ParametricKeyword patmp = (ParametricKeyword)v.get(0);
			product = patmp.getParaProduct().toUpperCase();
			// Every row for this criteria keyword and the first element's product is deleted, then
			// the whole list is inserted again, so all elements are expected to share that
			// product. An empty vector fails at get(0) before anything is deleted. When the list
			// cannot be stored whole, the rows that stood before are put back.
			String SQLIU = "delete from ParametricList WHERE Criteriakeyword='"+sqlText(criteriakeyword.toUpperCase())+"' and Paraproduct='"+sqlText(product)+"'";
			deleteSQL = SQLIU;
			// Read before the delete so the earlier rows can be rebuilt in the catch block below.
			stored = getParmetricListByCriteria(product, criteriakeyword.toUpperCase());

			int rs = LocalAccessAppCommand.AccessDelete(SQLIU,dbPath);
			LocalAccessAppCommand.closeConnection();


			for(int i = 0; i< v.size();i++){

				ParametricKeyword pa = (ParametricKeyword)v.get(i);
				//Check Duplication
				chkDuplicationParametric(pa,criteriakeyword);

				SQLIU="";
				rs = 0;
				SQLIU="INSERT INTO ParametricList ( Paraname, Paratype,Paraproduct,Criteriakeyword,Valuekeyword,delimitValue,ParaDescription,UPDATEBY )";
				SQLIU += " VALUES (";
				SQLIU += "'" +sqlText(pa.getParaName().toUpperCase())+"',";
				SQLIU += "'" +sqlText(pa.getParaType()) +"',";
				SQLIU += "'" +sqlText(pa.getParaProduct().toUpperCase())+"',";
				SQLIU += "'" +sqlText(criteriakeyword.toUpperCase())+"',";
				SQLIU += "'" +sqlText(pa.getValueKeyword().toUpperCase())+"',";
				SQLIU += "'" +sqlText(pa.getDelimitValue().toUpperCase())+"',";
				SQLIU += "'" +sqlText(pa.getParades())+"',";
				SQLIU += "'" +sqlText(updateby.toUpperCase())+"'";
				SQLIU += ")";




				rs = LocalAccessAppCommand.AccessInsert(SQLIU,dbPath);
				LocalAccessAppCommand.closeConnection();
				if (rs != 1) {
					throw new ErrException(IniFilesReader.getReturnProperties("Remote.Error","E002024"));
				}

			}
		} catch (ErrException e99) {
			ExceptionLog.setLog(e99,"");
			// stored stays null when the failure came while reading the earlier rows, in which
			// case nothing was deleted and no rebuild runs.
			if (stored != null) {
				LocalAccessAppCommand.AccessDelete(deleteSQL,dbPath);
				LocalAccessAppCommand.closeConnection();
				// Rows read by getParmetricListByCriteria carry no product, so it is set before
				// reinsertion; criteriakeyword and updateby come from this call, so the rebuilt
				// rows record this call's updater.
				for (int i = 0; i < stored.size(); i++) {
					((ParametricKeyword)stored.get(i)).setParaProduct(product);
				}
				// If this reinsertion throws, its exception leaves the method in place of the
				// original one.
				insertParametric2db(stored, criteriakeyword, updateby);
			}
			throw new ErrException (e99.toString());
		}
	}







	/**
	 * Throws when a row with the same upper-cased name and product already exists under the
	 * upper-cased criteria keyword. The local Error exception is caught by the catch below, so
	 * both a duplicate and any database failure reach the caller as code E002025.
	 */
	public void chkDuplicationParametric(ParametricKeyword pa,String criteriakeyword) throws ErrException{
		try{

			String SQLSU = "SELECT Paraname FROM ParametricList where Paraname = '"+sqlText(pa.getParaName().toUpperCase())+"' and Paraproduct='"+sqlText(pa.getParaProduct().toUpperCase())+"' and CriteriaKeyword='"+sqlText(criteriakeyword.toUpperCase())+"'";


			ResultSet result = LocalAccessAppCommand.AccessSelect(SQLSU,dbPath);






			if (result.next()){

				throw new ErrException("Error");
			}
			LocalAccessAppCommand.closeConnection();

		} catch (Exception e99) {
			throw new ErrException(IniFilesReader.getReturnProperties("Remote.Error",
			"E002025"));
		}




	}





	/**
	 * Like getParmetricList but returns ParametricKeyword objects with trimmed name, type,
	 * description, value keyword and delimiter; the product is not filled in, so callers that
	 * reinsert them must set it first.
	 */
	public Vector getParmetricListByCriteria(String product, String criteriaKeyword) throws ErrException{
		Vector v =new Vector();

		try{
			String SQLSU = "SELECT ParaName,ParaType,ValueKeyword,DelimitValue,ParaDescription FROM ParametricList where CriteriaKeyword='"+sqlText(criteriaKeyword)+"' AND (ParaProduct = '"+sqlText(product)+"')  order by ParaName";
			ResultSet result = LocalAccessAppCommand.AccessSelect(SQLSU,dbPath);
			while (result.next()){
				ParametricKeyword pk = new ParametricKeyword();
				pk.setParaName(result.getString("ParaName").trim());
				pk.setParaType(result.getString("ParaType").trim());
				pk.setParades(result.getString("ParaDescription").trim());
				pk.setValueKeyword(result.getString("ValueKeyword").trim());
				pk.setDelimitValue(result.getString("DelimitValue").trim());
				v.add(pk);
			}

			LocalAccessAppCommand.closeConnection();

		} catch (Exception e99) {
			throw new ErrException(IniFilesReader.getReturnProperties("Remote.Error",
			"E002008")+"\n"+e99.getLocalizedMessage());
		}

		return v;
	}



	/**
	 * Manual check that initialises TeWebConfig with fixed paths, then prints the body of one
	 * expression read through TCAExpressionManager.
	 */
	public static void main(String args[]){

		try{

			String apppath = "d:\\Tomcat_5.5\\webapps\\te";
			String webpath = "d:\\Tomcat_5.5\\webapps\\te";
			new TeWebConfig(apppath, webpath);

			TCAExpressionManager te = new TCAExpressionManager();

			TCAExpression tca =te.getTCAExpression("FLB_7004");

			System.out.println("Test :: "+tca.getEpxbody());
		}catch (Exception e) {
			System.out.println(e);
		}
	}





}
