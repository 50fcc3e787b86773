/*
 * Generates, compiles, stores and reloads user-defined expressions, each kept in its own TYPE_NAME
 * folder under the configured expression path. A manager built from a TCAExpression writes a Java
 * source file whose main appends one result line to a file. It compiles that source through a
 * generated batch script, then records the expression as a row in the ExpressionList table of the
 * local database, with _Expression.txt and _Description.txt files beside the source.
 * getTCAExpression reverses this by combining the table row with both text files. All methods
 * share the exppath and dbPath fields; the no-argument constructor leaves tcaexp null and exppath
 * empty, so methods that read tcaexp need the other constructor.
 */
package com.zentavo.prb.te.tca;

import com.zentavo.prb.itd.itdtools.db.LocalAccessAppCommand;
import com.zentavo.prb.itd.itdtools.log.ExceptionLog;
import com.zentavo.prb.itd.itdtools.util.IniFilesReader;
import com.zentavo.prb.te.teweb.TeWebConfig;
import com.zentavo.prb.te.teweb.UserAccountManager;
import com.zentavo.prb.te.util.CommandExecute;
import com.zentavo.prb.te.util.ErrException;
import com.zentavo.prb.te.util.FileManager;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.ResultSet;
import java.util.Vector;

public class TCAExpressionManager {

	/**
	 * Expression being managed; null after the no-argument constructor.
	 */
	private TCAExpression tcaexp = null;
	/**
	 * Folder of the current expression, ending in a slash, e.g. the expression path plus
	 * "FLB_TEST3/" for type FLB and name Test3; getExpressionbody and getExpressionDes overwrite
	 * it.
	 */
	private String exppath = "";
	/**
	 * Local database file handed to every LocalAccessAppCommand call.
	 */
	private String dbPath = "";
	
	/**
	 * Holds the last query text built by getExpressionList, so callers can read it afterwards.
	 */
	public String chkstatus = "";
	
	public TCAExpressionManager()
	{
		dbPath = TeWebConfig.getAPPLICATION_PATH()+IniFilesReader.getReturnProperties("Local.Application.tca", "LOCAL DATABASE PATH");
	}
	
	
	public TCAExpressionManager(TCAExpression tcaexp)
	{
		this.tcaexp = tcaexp;
		// Type and name are upper-cased and joined by an underscore; the same TYPE_NAME serves as
		// folder name, class name, file prefix and ExpName key throughout this class.
		this.exppath 	= TeWebConfig.getAPPLICATION_PATH()+IniFilesReader.getReturnProperties("Local.Application.tca", "EXPRESSION PATH")+tcaexp.getExptype().toUpperCase()+"_"+tcaexp.getExpname().toUpperCase()+"/";
		
		this.dbPath = TeWebConfig.getAPPLICATION_PATH()+IniFilesReader.getReturnProperties("Local.Application.tca", "LOCAL DATABASE PATH");
		
		File dir = new File(exppath);
		// File.mkdir creates only the last level, so the configured expression path must already
		// exist.
		if(!dir.exists()){
			dir.mkdir();
		}
	}
	
	// Doubles single quotes so a value can be embedded in an SQL string literal
	private static String sqlText(String value)
	{
		// Example: O'Brien becomes O''Brien; null stays null, which string concatenation then
		// writes as the text null.
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * Generation must come first because compilation runs javac on the source just written; the
	 * result is javac's output text.
	 */
	public String createNewExpressionAndComplile()throws ErrException
	{
		String msg="";
		this.generateExpressionClass();
		msg=this.compileExpressionClass();
		
		return msg;
	}
	
	private void generateExpressionClass() throws ErrException
	{
		try{
			
			String classname = tcaexp.getExptype().toUpperCase()+"_"+tcaexp.getExpname().toUpperCase();
			
			// Overwrites any earlier source of the same name.
			FileWriter writer = new FileWriter(exppath+classname+".java");
            writer.write("import java.io.File;\n");
            writer.write("import java.io.FileWriter;\n");
            writer.write("import java.util.Vector;\n\n");

            String str="";
            String substr="";
            
            
            writer.write("public class "+classname+" {\n");
            
            //Define SysOutputResult(save output result which can get)
            writer.write("		private static Vector tcasysoutputresult=null;\n");
            
            //Define Output
            Vector vo = tcaexp.getOutputlist();
            for(int i=0;i<vo.size();i++){
            	// Each output name becomes a static Object field that the expression body assigns.
            	writer.write("		private static Object "+vo.get(i)+"=null;\n");
            }
            
            //define constructor
            writer.write("		public "+tcaexp.getEpxbody()+"\n");
            writer.write("		this.addresult();\n");
            writer.write("		}\n");
            
            writer.write("		private static void addresult(){\n");
            writer.write("		tcasysoutputresult=new Vector();\n");
            
            for(int ii=0;ii<vo.size();ii++){
            	substr = vo.get(ii).toString();
	            // The tag is the last character of the output name, so output "sysoutput0" holding
	            // 3 is recorded as "0/:3".
	            writer.write("		tcasysoutputresult.add(\""+substr.substring(substr.length()-1, substr.length())+"/:\"+"+vo.get(ii)+");\n");
            }
            writer.write("		}\n");
            
            
            //define return function getTCASYSOutputResult()
            writer.write("		public static Vector getTCASysOutputResult() {\n");
            writer.write("				return tcasysoutputresult;\n");
            writer.write("		}\n");
            
            //define main()
            writer.write("		public static void main(String[] args) {\n");
            
            
            
            writer.write("				try{\n");
            // Generated main takes the result file path in args[0], hddsn in args[1], and the
            // expression inputs from args[2] on, in inputlist order.
            writer.write("						String exppath=args[0];\n");
            writer.write("						String hddsn=args[1];\n");
            writer.write("						File file = new File(exppath);\n");
            // Opened in append mode, so repeated runs add lines to the same file.
            writer.write("						FileWriter f0 = new FileWriter(file, true);\n");
            writer.write("						try{\n");
            
            
            
            //create expression constructor
            str = "						new "+classname+"(";
            String[] arr=null;
            Vector v = tcaexp.getInputlist();
            // Each input is "name:type"; INT, DOUBLE and LONG are parsed and anything else is
            // passed as a String, e.g. ["a:int","b:text"] gives new
            // X(Integer.parseInt(args[2]),args[3]); an entry without a colon throws and ends up as
            // E002005.
            for(int x=0;x<v.size();x++){
            	String param = v.get(x).toString();
            	arr = param.split(":");
            	if(arr[1].toUpperCase().equals("INT")){
            		str+="Integer.parseInt(args["+(x+2)+"]),";
            	}else if(arr[1].toUpperCase().equals("DOUBLE")){
            		str+="Double.parseDouble(args["+(x+2)+"]),";
            	}else if(arr[1].toUpperCase().equals("LONG")){
            		str+="Long.parseLong(args["+(x+2)+"]),";
            	}else{
            		str+="args["+(x+2)+"],";
            	}
            }
            // drop the comma after the last input; with no inputs there is none
            writer.write((v.size()>0 ? str.substring(0, str.length()-1) : str)+");\n");
            writer.write("						Vector v="+classname+".getTCASysOutputResult();\n");
            
            
            // A result line reads CLASS/@hddsn/& followed by each tagged output plus "/," and a
            // closing ";", e.g. FLB_TEST3/@D1/&0/:3/,;
            writer.write("						f0.write(\""+classname+"/@\"+hddsn+\"/&\"");
            writer.write(");\n");
            
            
            //print out at file
            writer.write("						for(int i=0;i<v.size();i++){\n");
            writer.write("								f0.write(v.get(i).toString()+\"/,\");\n");
            writer.write("						}\n");
            writer.write("						f0.write(\";\\n\");\n");
            writer.write("				}catch(Exception e){\n");
            // When the expression throws, the line carries /&Error- and the exception message
            // instead, so each run that opens the file adds one line.
            writer.write("						f0.write(\""+classname+"/@\"+hddsn+\"/&Error-\"+");
            writer.write("e.getLocalizedMessage()");
            writer.write(");\n");
            
            writer.write("						f0.write(\";\\n\");\n");
            writer.write("				}\n");
            writer.write("				f0.flush();\n");
            writer.write("				f0.close();\n");
            // An exception before the file is opened, such as fewer than two arguments, is
            // swallowed and no line is written.
            writer.write("		}catch(Exception e){\n");
            writer.write("		}\n");
            writer.write("	}\n");
            
            writer.write("}\n");
            
            writer.close();
            
		}catch(Exception e){
			// Any write failure is logged and replaced by the configured E002005 message.
			ExceptionLog.setLog(e, "");
			throw new ErrException(IniFilesReader.getReturnProperties("Remote.Error", "E002005"));
		}
	}
	
	private String compileExpressionClass() throws ErrException
	{
		String resultmsg="";
		String errmsg="";
		
		try{
			
			CommandExecute cmd = new CommandExecute();
			// The script first changes into the expression folder, so javac finds the source by
			// its bare file name.
			FileWriter writer = new FileWriter(exppath+"/"+"Compile_"+tcaexp.getExptype().toUpperCase()+"_"+tcaexp.getExpname().toUpperCase()+".bat");
            writer.write("cd "+exppath+"\n");
            writer.write("\n javac "+tcaexp.getExptype().toUpperCase()+"_"+tcaexp.getExpname().toUpperCase()+".java");
            
            writer.close();
            
            // When runCommand returns false, its error text is thrown; the catch below wraps it
            // behind the E002006 message together with the original exception text.
            if(!cmd.runCommand(exppath+"/"+"Compile_"+tcaexp.getExptype().toUpperCase()+"_"+tcaexp.getExpname().toUpperCase()+".bat")){
					
					errmsg= cmd.getErrMsg();
					throw new ErrException(errmsg); 
				}
			resultmsg = cmd.getCmdResults();
			
			
		}catch(Exception e){
			throw new ErrException(IniFilesReader.getReturnProperties("Remote.Error", "E002006")+"\n"+e);
		}
		return resultmsg;
	}
	
	public void insertExpression2db(String updateby) throws ErrException,IOException
	{
		
		try{
				
				// Runs the duplicate check first, so an existing TYPE_NAME aborts with E002010
				// before any row or file is written.
				this.chkDuplicationExpression();
				Vector v = tcaexp.getInputlist();
				String input ="";
				// Items are joined with commas and substring later drops the trailing one; an
				// empty list makes substring(0,-1) throw StringIndexOutOfBoundsException, which
				// this catch does not handle.
				for(int i=0; i<v.size(); i++)
				{
					input += v.get(i)+",";
				}
				String output ="";
				v = tcaexp.getOutputlist();
				for(int i=0; i<v.size(); i++)
				{
					output += v.get(i)+",";
				}
				String SQLIU = "";
				int rs = 0;
				
				SQLIU  = "INSERT INTO ExpressionList ( EXPNAME, EXPPRODUCT,EXPINPUT,EXPOUTPUT,EXPPATH, UPDATEBY,EXPKEYWORD )";
				SQLIU += " VALUES "
					 	+ "('"+sqlText(tcaexp.getExptype().toUpperCase()+"_"+tcaexp.getExpname().toUpperCase())+"'"
						+", '"+sqlText(tcaexp.getExptype().toUpperCase())			   +"'"
						+",'"+sqlText(input.substring(0, input.length()-1))		   +"'"
						+",'"+sqlText(output.substring(0, output.length()-1))	   +"'"
						+",'"+sqlText(exppath)							+"'"
						+", '"+sqlText(updateby)							+"'"
						+",'"+sqlText(tcaexp.getExpkeyword().toUpperCase())			   +"'"+")";
				// The insert must report exactly one row, otherwise E002009 is thrown.
				rs = LocalAccessAppCommand.AccessInsert(SQLIU,dbPath);
				
				if(rs!=1)
				{
					throw new ErrException(IniFilesReader.getReturnProperties("Remote.Error", "E002009"));
				}
				LocalAccessAppCommand.closeConnection();
				
				// Text files are written only after the row has been stored.
				createTxtfile(exppath+tcaexp.getExptype().toUpperCase()+"_"+tcaexp.getExpname().toUpperCase()+"_Expression.txt",tcaexp.getEpxbody());
				createTxtfile(exppath+tcaexp.getExptype().toUpperCase()+"_"+tcaexp.getExpname().toUpperCase()+"_Description.txt",tcaexp.getExpdes());

			}catch(ErrException e)
			{
				ExceptionLog.setLog(e, "");
				throw new ErrException(e.toString());
			}
	}
	
	private void createTxtfile(String filename,String content) throws ErrException,IOException
	{
		FileWriter writer;
		// Content is split at newlines and each line is trimmed and written with the platform line
		// separator, so indentation is not kept; null content throws before the try.
		String[] tmp = content.split("\n");
			try {
				writer = new FileWriter(filename);
				
				BufferedWriter bw = new BufferedWriter(writer);
			 	for(int i=0;i<tmp.length;i++){
			 		bw.write(tmp[i].trim());
					bw.newLine();
					bw.flush();
			    }    
				writer.close();
			} catch (IOException e) {
				ExceptionLog.setLog(e, "");
				throw new ErrException (e.getLocalizedMessage());
			}
	}
	
	public void updateExpression2db(String updateby) throws ErrException,IOException
	{
		
		try{
				Vector v = tcaexp.getInputlist();
				String input ="";
				for(int i=0; i<v.size(); i++)
				{
					input += v.get(i)+",";
				}
				String output ="";
				v = tcaexp.getOutputlist();
				for(int i=0; i<v.size(); i++)
				{
					output += v.get(i)+",";
				}
				String SQLIU = "";
				int rs = 0;
				
				
				// Finds the row by getFullpreexpname, the key before editing, so changing type or
				// name rewrites the key and EXPPATH to the new folder; this method moves no files
				// out of the old folder.
				SQLIU+="UPDATE EXPRESSIONLIST "
					 			+"SET EXPNAME ='"+sqlText(tcaexp.getExptype().toUpperCase()+"_"+tcaexp.getExpname().toUpperCase())
					 			+"' , EXPPRODUCT = '"+sqlText(tcaexp.getExptype().toUpperCase())
					 					+("'  , EXPINPUT='"+sqlText(input.substring(0, input.length()-1)))
					 					+("' , EXPOUTPUT='"+sqlText(output.substring(0, output.length()-1)))
					 					+("' , EXPKEYWORD='"+sqlText(tcaexp.getExpkeyword().toUpperCase()))+"'";
	    		SQLIU+=(", UPDATEBY='"+sqlText(updateby))+ "' , EXPPATH='"+sqlText(exppath) +"'"+"   WHERE EXPNAME='"+sqlText(tcaexp.getFullpreexpname())+"'";
				rs = LocalAccessAppCommand.AccessUpdate(SQLIU,dbPath);
				
				// Exactly one row must change, otherwise E002013 is thrown.
				if(rs!=1)
				{
					throw new ErrException(IniFilesReader.getReturnProperties("Remote.Error", "E002013"));
				}
				LocalAccessAppCommand.closeConnection();
				
				// Unlike the insert path, body and description are written as given, without
				// trimming lines.
				FileWriter writer = new FileWriter(exppath+tcaexp.getExptype().toUpperCase()+"_"+tcaexp.getExpname().toUpperCase()+"_Expression.txt");
				writer.write(tcaexp.getEpxbody());
				writer.close();
				
				writer = new FileWriter(exppath+tcaexp.getExptype().toUpperCase()+"_"+tcaexp.getExpname().toUpperCase()+"_Description.txt");
				writer.write(tcaexp.getExpdes());
				writer.close();
				
				
				

			}catch(ErrException e)
			{
				ExceptionLog.setLog(e, "");
				throw new ErrException(e.toString());
			}
	}
	
	public void chkDuplicationExpression()throws ErrException {
		try{
			
			ResultSet result;
			String SQLSU="SELECT ExpName FROM ExpressionList where ExpName = '"+sqlText(tcaexp.getExptype().toUpperCase()+"_"+tcaexp.getExpname().toUpperCase())+"'";
			result=LocalAccessAppCommand.AccessSelect(SQLSU,dbPath);			
			// A found row is thrown and caught below, so both a duplicate and a database failure
			// surface as E002010.
			if(result.next())
			throw new ErrException("Error");
			LocalAccessAppCommand.closeConnection();		
		}catch(Exception e)
		{
			throw new ErrException(IniFilesReader.getReturnProperties("Remote.Error", "E002010"));
		}
	}
	
	public void deleteExpressionClass()
	{
		// Removes the whole expression folder, including source, compiled class, script and text
		// files.
		FileManager.deleteDir(exppath);
	}

	
	// Lists expression names and inputs, limited to the product and COMMON when a product is given
	public Vector getExpressionList(String product)throws ErrException{
		Vector data = new Vector();
		try{
		
			ResultSet result;
			String SQLSU="SELECT ExpName,ExpInput FROM ExpressionList"+" ";
			
			// An empty product lists every row; a null product throws and surfaces as E002018.
			if(!product.equals("")){
					SQLSU += " where ExpProduct = '"+sqlText(product)+"' or ExpProduct = 'COMMON' ";
				
				
			}
			
			SQLSU += " order by ExpProduct , ExpName";
			
			chkstatus=SQLSU;
			
			result=LocalAccessAppCommand.AccessSelect(SQLSU,dbPath);
			while(result.next())
			{
				// Record data to the vector
				Vector subdata = new Vector();
				
				// Each element of the result is a two-item Vector holding name and input list.
				subdata.add(result.getString("ExpName").trim());
				subdata.add(result.getString("ExpInput").trim());
				
				
				data.add(subdata);
			}
			LocalAccessAppCommand.closeConnection();
			
			
		}catch(Exception e)
		{
			ExceptionLog.setLog(e, "");
			throw new ErrException(IniFilesReader.getReturnProperties("Remote.Error", "E002018"));
		}
		return data;
	}
	
	public TCAExpression getTCAExpression(String exaname)throws ErrException
	{
		TCAExpression tca = new TCAExpression();
		try{
				// Returned order is product, input list, output list, matching the indexes used
				// below.
				Vector v = this.getExpressionfromdb(exaname);
				// The passed name is the full TYPE_NAME key, so expname is set to that key, not
				// the bare name.
				tca.setExpname(exaname);
				tca.setExptype(v.get(0).toString());
				tca.setInputlist(v.get(1).toString());
				tca.setOutputlist(v.get(2).toString());
				String body = this.getExpressionbody(exaname);
				String des = this.getExpressionDes(exaname);
				tca.setEpxbody(body);
				tca.setExpdes(des);
				
				return tca;
		}catch(ErrException e)
		{
			ExceptionLog.setLog(e, "");
			throw new ErrException(e.toString());
		}
					
	}
	
	private Vector getExpressionfromdb(String exaname)throws ErrException
	{
		Vector v = new Vector();
		boolean chk=false;
		try{
				ResultSet result;
				String SQLSU="SELECT ExpProduct,ExpInput,Expoutput FROM ExpressionList where ExpName = '"+sqlText(exaname)+"'";
				
				result=LocalAccessAppCommand.AccessSelect(SQLSU,dbPath);
				
				// Several matching rows would append in groups of three; only the first three
				// values are read by getTCAExpression.
				while(result.next())
				{
					chk = true;
					v.add(result.getString("ExpProduct").trim());
					v.add(result.getString("ExpInput").trim());
					v.add(result.getString("Expoutput").trim());
				}
				if(!chk)
				{
					// No matching row throws an empty ErrException, which the catch replaces with
					// E002011.
					throw new ErrException("");
				}
				LocalAccessAppCommand.closeConnection();
			 return v;
				
					
		}catch(Exception e)
		{
			ExceptionLog.setLog(e, "");
			throw new ErrException(IniFilesReader.getReturnProperties("Remote.Error", "E002011"));
		}
	}
	
	
	private String getExpressionbody(String exaname)throws ErrException
	{
		String body = "";
		// Rebuilds the folder from the full name and also stores it in the exppath field.
		String expPath = exppath=TeWebConfig.getAPPLICATION_PATH()+IniFilesReader.getReturnProperties("Local.Application.tca", "EXPRESSION PATH")+exaname+"/";
		
		FileInputStream   fis = null;
        BufferedInputStream bis = null;
        DataInputStream dis = null;
		try {
			fis=new FileInputStream (expPath+exaname+"_Expression.txt");
			 bis=new BufferedInputStream(fis);
			 dis=new DataInputStream(bis);
			
			
			while(dis.available()!= 0)
			{
				// Reads while buffered bytes remain, restoring a newline after each line.
				body += dis.readLine()+"\n";
			}
			
			 fis.close();
	         bis.close();
	         dis.close();
			
			return body;
		} catch (Exception e) {
			ExceptionLog.setLog(e, "");
			throw new ErrException(IniFilesReader.getReturnProperties("Remote.Error", "E002012"));
		}
		
	}
	
	private String getExpressionDes(String exaname)throws ErrException
	{
		String des = "";
		String expPath = exppath=TeWebConfig.getAPPLICATION_PATH()+IniFilesReader.getReturnProperties("Local.Application.tca", "EXPRESSION PATH")+exaname+"/";
		
		FileInputStream   fis = null;
        BufferedInputStream bis = null;
        DataInputStream dis = null;
		try {
			fis=new FileInputStream (expPath+exaname+"_Description.txt");
			 bis=new BufferedInputStream(fis);
			 dis=new DataInputStream(bis);
			
			
			while(dis.available()!= 0)
			{
				// Lines are joined without separators, so "a\nb" reads back as "ab"; on an error
				// the text read so far, or an empty string, is returned after logging.
				des += dis.readLine();
			}
			
			 fis.close();
	         bis.close();
	         dis.close();

		} catch (Exception e) {
			ExceptionLog.setLog(e, "");
		}
		return des;
	}
	
	public String getExpInput(String expName)throws ErrException
	{
		String str ="";
		boolean chk = false;
		try{
				
			
				ResultSet result;
				String SQLSU="SELECT ExpInput FROM ExpressionList where ExpName = '"+sqlText(expName)+"'";
				result=LocalAccessAppCommand.AccessSelect(SQLSU,dbPath);
				while(result.next())
				{
					chk = true;
					// ExpInput "a:int,b:double" yields "'a','b'" once the final comma is removed.
					String[] temp = result.getString("ExpInput").trim().split(",");
					for(int i=0;i<temp.length;i++){
						String[] temp2 = temp[i].split(":");
						str+="'"+temp2[0]+"',";
					}
				}
				if(!chk)
				{
					throw new ErrException(IniFilesReader.getReturnProperties("Remote.Error", "E002014"));
				}
				LocalAccessAppCommand.closeConnection();
			

		}catch(Exception e)
		{
			throw new ErrException(IniFilesReader.getReturnProperties("Remote.Error", "E002014"));
		}
		return str.substring(0, str.length()-1);
	}
	
	/**
	 * Manual check: configures TeWebConfig with fixed paths, builds a sample expression and
	 * account lookup, then prints the name and inputs of each FLB and COMMON expression.
	 */
	public static void main(String[] args)
	{
		try{
			String apppath="d:\\Tomcat_5.5\\webapps\\te";
			String webpath="d:\\Tomcat_5.5\\webapps\\te";
			new TeWebConfig(apppath,webpath);
			
			
			TCAExpression tca = new TCAExpression();
			tca.setExpname("Test3");
			tca.setExptype("FLB");
			
			String str = " public TestExpression111(int a,int b) {\n";
			str += " sysoutput0=a+b;\n";
			str +=" tcasysoutputresult=new Vector();\n";
			str +=" tcasysoutputresult.add(sysoutput0);\n";
			str +=" }\n";
			
			tca.setEpxbody(str);
			Vector v = new Vector();
			v.add("para1:int");
			v.add("para2:int");
			
			tca.setInputlist(v);
			
			Vector v1=new Vector();
			v1.add("sysoutput:int");
			
			tca.setOutputlist(v1);
			
			tca.setExpdes("a;lksdjf'oajds'faksdfka'slf'aldsf\nkijalsdkjfasd\nkjkaskjdfan\n");
			
			tca.setFullpreexpname("COMMON_Test3");
			
			UserAccountManager userm = new UserAccountManager();

			userm.getUserAccount("demo.user","<password>");
			
			TCAExpressionManager te = new TCAExpressionManager();
			
			Vector v123= te.getExpressionList("FLB");
			
			System.out.println("Size : "+v123.size());
			
			for(int i=0;i<v123.size();i++){
				Vector subdata = ((Vector)v123.get(i));
				System.out.println("Expname : "+subdata.get(0));
				
				System.out.println("ExpInput : "+subdata.get(1));
				
			}
			
		
		}catch(Exception e){
			System.out.println(e);
		}
	}
}
