/*
 * Runs compiled expression classes as separate java processes and reads back what they wrote. The
 * constructor fixes a per-user, timestamped batch script path and output path under the configured
 * expression directory. Each public call writes the script, runs it through CommandExecute, then
 * parses the output file; parsing deletes both files whether it ends normally or fails.
 * executeExpression returns ExpressionResult objects grouped by serial, while
 * executeMultiExpression writes results into the CriteriaResult objects held inside the Rawdata
 * map it receives. An instance reuses the same two file names for every call.
 */
package com.zentavo.prb.te.tca;

import com.zentavo.prb.itd.itdtools.helpers.DateTimeManager;
import com.zentavo.prb.itd.itdtools.util.IniFilesReader;
import com.zentavo.prb.te.teweb.TeWebConfig;
import com.zentavo.prb.te.util.CommandExecute;
import com.zentavo.prb.te.util.ErrException;
import com.zentavo.prb.te.util.FileManager;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Vector;

public class TCAExecuteExpressionManager {
	private String exppath = "";
	private String scriptName = "";
	private String outputName = "";
	
	/**
	 * Both names join the trimmed username, a fixed word and the current time, e.g. user "bob"
	 * gives bobrunexp<time>.bat and boboutputexp<time>.txt inside exppath.
	 */
	public TCAExecuteExpressionManager(String username)
	{
		//generate path and file name
		exppath = TeWebConfig.getAPPLICATION_PATH() +
		          IniFilesReader.getReturnProperties("Local.Application.tca", "EXPRESSION PATH") + "/";
		scriptName = exppath + username.trim() + "runexp" + 
		             DateTimeManager.getCURRENTDATE("yyyyMMddhhmmss").trim() + ".bat";
		outputName = exppath + username.trim() + "outputexp" +
		             DateTimeManager.getCURRENTDATE("yyyyMMddhhmmss").trim() + ".txt";
	}
	/**
	 * execute expression for Rawdata
	 * @param hddsn : hddsn and set of file
	 * @param explist : set of expression need to execute
	 * @return
	 */
	public Vector executeExpression(Vector hddsn,Vector explist) throws ErrException
	{
		Vector result = null;
		//generate running script
		generateRunningScrirpt(hddsn);
		// Parsing begins only after generateRunningScrirpt has returned without throwing, so a
		// failed script run never reaches the output file.
		result = getExpressionResult(explist);
		return result;
	}
	/**
	 * execute expression for Criteria Result
	 * @param rawdatadetail : key = hddsn, value = Rawdata
	 * @param inputlist : key = criteria name, value = comma separated input list
	 * @return
	 */
	public HashMap executeMultiExpression(HashMap rawdatadetail,HashMap inputlist) throws ErrException
	{
		// chk stays false when no criterion qualifies; then no script runs, nothing is parsed and
		// the map comes back as passed in.
		boolean chk = true;
		//generate running script
		chk = generateMultiRunningScrirpt(rawdatadetail,inputlist);
		if(chk)
		{
			// The return value is not needed, since the parsed values are stored into the map's
			// CriteriaResult objects.
			getMultiExpressionResult(rawdatadetail);
		}		
		return rawdatadetail;
	}
	
	/**
	 * Groups consecutive lines by serial: when the serial changes, the outputs collected so far
	 * are closed into one ExpressionResult. Lines for one serial that are not adjacent give
	 * separate entries. An empty file still yields one ExpressionResult with an empty serial and
	 * no outputs.
	 */
	private Vector getExpressionResult(Vector explist) throws ErrException
	{
		Vector results = new Vector();
		try
		{
			File file = new File(outputName);
			FileInputStream  fis = null;
	        BufferedInputStream bis = null;
	        DataInputStream dis = null;
	        //create file inputstream
	        fis = new FileInputStream(file);
	        //buffer
	        bis = new BufferedInputStream(fis);
	       
	        dis = new DataInputStream(bis);
	        String[] parts = null;
	        //expclass
	            //hddsn
	               //expname
	                  //outputlist
	        String classname = "";
	        String hddsn = "";
	        String prevhddsn = "";
	        ExpressionResult eresult = null;
	        ExpressionOutput eoutput = null;
	        Vector veresult = new Vector();
	        // Each line reads class/@serial/&name/:value/, ... and ends with the ";" that the
	        // expression class writes after its last "/,". The loop below passes over that last
	        // piece, so "E/@S1/&a/:1/,b/:2/,;" yields ["1", "2"].
	        while(dis.available() != 0)
	        {  
	            //read line
	        	parts = dis.readLine().trim().split("/@");
	        	classname = parts[0];
	        	parts = parts[1].split("/&");
	        	hddsn = parts[0];
	        	// prevhddsn is empty only before the first line, so the first line never triggers
	        	// a flush.
	        	if(!prevhddsn.equals(hddsn)&&!prevhddsn.equals(""))
	        	{
	        		eresult = new ExpressionResult();
	        		eresult.setHddsn(prevhddsn);
	        		eresult.setExpoutput(veresult);
	        		results.add(eresult);
	        		//clear
	        		veresult = new Vector();
	        	}
	        	Vector output = new Vector();
	        	parts = parts[1].split("/,");
	        	for(int i=0;i<parts.length-1;i++)
	        	{
	        		String tmp[] = parts[i].split("/:");
	        		output.add(tmp[1]);
	        	}
	        	eoutput = new ExpressionOutput();
	        	// The stored name is the class part before "/@", not the piece after "/&".
	        	eoutput.setExpname(classname);
	        	eoutput.setOutput(output);
	        	veresult.add(eoutput);
	        	prevhddsn = hddsn;
	        }	 
        	// The final group is flushed here, because the loop flushes only when the serial
        	// changes.
        	eresult = new ExpressionResult();
    		eresult.setHddsn(prevhddsn);
    		eresult.setExpoutput(veresult);
    		results.add(eresult);
	        fis.close();
	        bis.close();
	        dis.close();
	        //delete output file
        	deleteOutputfile();
		}
		catch(FileNotFoundException e)
		{
			//delete output file
        	deleteOutputfile();
			// A missing output file deletes the script and is reported as ErrException with the
			// configured message plus the file error.
			throw new ErrException(IniFilesReader.getReturnProperties("Remote.Error", "E002007") + "\n" +
			                        e.getLocalizedMessage());
		}
		catch(Exception e)
		{
			//delete output file
        	deleteOutputfile();
			// Any other failure also ends up here, e.g. a line without "/@" raising an index
			// error. The files are deleted and the error is rethrown with the configured message.
			throw new ErrException(IniFilesReader.getReturnProperties("Remote.Error", "E002007") + "\n" + 
					                e);
		}
		return results;
	}
	private Vector getMultiExpressionResult(HashMap rawdatadetail) throws ErrException
	{
		Vector result = null;
		try
		{
			File file = new File(outputName);
			FileInputStream  fis = null;
	        BufferedInputStream bis = null;
	        DataInputStream dis = null;
	        //create file inputstream
	        fis = new FileInputStream(file);
	        //buffer
	        bis = new BufferedInputStream(fis);
	       
	        dis = new DataInputStream(bis);
	        String[] parts = null;
	        //expclass
	            //hddsn
	               //expname
	                  //outputlist
	        String classname = "";
	        String hddsn = "";
	        String headnum = "";
	        while(dis.available() != 0)
	        {  
	            //read line
	        	parts = dis.readLine().trim().split("/@");
	        	classname = parts[0];
	        	parts = parts[1].split("/&");
	        	String[] arrhddsn = parts[0].split("_");
	        	hddsn = arrhddsn[0];//hddsn
	        	headnum = arrhddsn[1].trim();//headnum
	        	//read result to rawdatadetail
	        	Rawdata rd = (Rawdata)rawdatadetail.get(hddsn);
	        	HashMap crilist = rd.getCirterialist();
	        	CriteriaResult cresult = (CriteriaResult)crilist.get(classname + headnum);
	        	HashMap output = new HashMap();
	        	parts = parts[1].split("/,");
	        	// As in getExpressionResult, the piece after the last "/," is skipped. Here the
	        	// text before "/:" becomes the key.
	        	for(int i=0;i<parts.length-1;i++)
	        	{
	        		String tmp[] = parts[i].split("/:");
	        		//key = param_parameterzone_paratestnum
	        		//value = result
	        		output.put(tmp[0], tmp[1]);
	        	}
	        	//save to criteriaresult
	        	cresult.setCriteriaResult(output);
	        }	 
	        fis.close();
	        bis.close();
	        dis.close();
	        //delete output file
        	deleteOutputfile();
		}
		catch(FileNotFoundException e)
		{
			//delete output file
        	deleteOutputfile();
			throw new ErrException(IniFilesReader.getReturnProperties("Remote.Error", "E002007") + "\n" +
			                        e.getLocalizedMessage());
		}
		catch(Exception e)
		{
			//delete output file
        	deleteOutputfile();
			throw new ErrException(IniFilesReader.getReturnProperties("Remote.Error", "E002007") + "\n" + 
					                e);
		}
		return result;
	}
	/**
	 * Called on every exit path of the two parsing methods, so each run's files are removed once
	 * reading finishes or fails.
	 */
	private void deleteOutputfile()
	{
		FileManager.deletefile(outputName);
		FileManager.deletefile(scriptName);
	}
	
	/**
	 * Writes one cd line and one call java line per TCAExecutExpression, passing every argument
	 * through quoteArg, then runs the script. The ErrException thrown for a failed run is caught
	 * below and rewrapped, so the command's message follows the configured one.
	 */
	private void generateRunningScrirpt(Vector hddsn) throws ErrException
	{
		String errmsg = "";
		//generate running script
		TCAExecutExpression ee = null;
		String command = "";
		try
		{
			FileWriter writer = new FileWriter(scriptName);
			for(int i=0;i<hddsn.size();i++)
			{
				ee = (TCAExecutExpression)hddsn.get(i);
				// For class E, output file o, serial S1 and input 5, the script gets cd
				// "<exppath>E" and then call java "E" "o" "S1" "5".
				writer.write("cd " + quoteArg(exppath + ee.getClassname()));
				command = "\n   call java " + quoteArg(ee.getClassname()) + " " + quoteArg(outputName) +
				          " " + quoteArg(ee.getHddsn()) + " ";
				Vector inputs = ee.getInput();
				if(inputs!=null)
				{
					for(int j=0 ; j<inputs.size();j++)
					{
						command = command + quoteArg(inputs.get(j).toString()) + " ";
					}
				}
				writer.write(command + "\n");
			}
			writer.close();
			//run command
			CommandExecute cmd = new CommandExecute();
			if(!cmd.runCommand(scriptName))
			{
				errmsg = cmd.getErrMsg();
		        throw new ErrException(errmsg);
			}
		}
		catch(Exception e)
		{
			throw new ErrException(IniFilesReader.getReturnProperties("Remote.Error", "E002007") +
                    "\n" + e);
		}
	}
	
	/**
	 * Only a Rawdata with an empty error message, and a criterion with a blank error and a
	 * non-null parameter map, produce lines. chk turns true at the first such criterion and
	 * decides both whether the script runs and whether parsing follows.
	 */
	private boolean generateMultiRunningScrirpt(HashMap rawdatdetail,HashMap inputlist) throws ErrException
	{
		boolean chk = false;
		String errmsg = "";
		//generate running script
		String command = "";
		try
		{
			FileWriter writer = new FileWriter(scriptName);
			String hddsn = "";
			//for each rawdata
			Object[] objhm = rawdatdetail.values().toArray();
			for(int i=0;i<objhm.length;i++)
			{
				Rawdata rd = (Rawdata)objhm[i];
				hddsn = rd.getUnitsn();
				if(rd.getErrmsg().equals("") || rd.getErrmsg().equals(null))//only rawdata without error
				{
					//for each criteria
					HashMap hm = rd.getCirterialist();
					Object[] obj = hm.values().toArray();	
					for(int j=0;j<obj.length;j++)
					{						
						CriteriaResult cresult = (CriteriaResult)obj[j];
						//only criteria without error
						if(cresult.getMsgerr().trim().equals(""))
						{
							//get fational paramlist
							String[] arrinput = inputlist.get(cresult.getCriteriaName()).toString().split(",");
							//get whole hashmap
							HashMap hmpara = cresult.getParaValueList();
							if(hmpara!=null)
							{
								chk = true;
								// The serial is joined to the criteria head number with "_", which
								// getMultiExpressionResult splits again to find the matching
								// CriteriaResult.
								writer.write("cd " + quoteArg(exppath + cresult.getCriteriaName()));//access dir where exp.class
								command = "\n   call java " + quoteArg(cresult.getCriteriaName()) + " " + quoteArg(outputName) +//access class
								          " " + quoteArg(hddsn + "_" + cresult.getCriteriaHeadNum()) + " "; //hddsn and uniqe criteria result
								for(int k=0;k<arrinput.length;k++)//for each fational paramlist
								{
									//get paratest
									ParametricResult para = (ParametricResult)hmpara.get(arrinput[k].substring(1, arrinput[k].length()-1));//get output
									// Each configured input name loses its first and last
									// characters before the lookup, so an entry "'P1'" reads key
									// P1. A name with no match throws NullPointerException and
									// fails the whole run.
									command = command + quoteArg(para.getValue().toString()) + " ";
								}
								writer.write(command + "\n");
							}
						}						
					}
				}
			}
			writer.close();
			//run command
			if(chk)
			{
				// With no qualifying criterion the written script is not run.
				CommandExecute cmd = new CommandExecute();
				if(!cmd.runCommand(scriptName))
				{
					errmsg = cmd.getErrMsg();
			        throw new ErrException(errmsg);
				}
			}
		}
		catch(Exception e)
		{
			throw new ErrException(IniFilesReader.getReturnProperties("Remote.Error", "E002007") +
                    "\n" + e);
		}
		return chk;
	}

	/**
	 * Wraps a value in double quotes for a batch line, and a null value becomes the text "null".
	 * Values containing a double quote or a line break are refused with ErrException. Percent
	 * signs are doubled so the batch interpreter keeps them literal. Trailing backslashes are
	 * appended once more, so "a\" ends as "a\\" and, under usual Windows argument parsing, the
	 * closing quote is not read as escaped.
	 */
	private static String quoteArg(String value) throws ErrException
	{
		String s = String.valueOf(value);
		if(s.indexOf('"') >= 0 || s.indexOf('\n') >= 0 || s.indexOf('\r') >= 0)
		{
			throw new ErrException(IniFilesReader.getReturnProperties("Remote.Error", "E002007"));
		}
		String trailing = "";
		int end = s.length();
		while(end > 0 && s.charAt(end - 1) == '\\')
		{
			trailing = trailing + "\\";
			end--;
		}
		return "\"" + s.replace("%", "%%") + trailing + "\"";
	}

	/**
	 * Manual run: configures TeWebConfig with fixed local paths, executes one expression for a
	 * single serial with one integer input, and prints the results grouped by serial and
	 * expression name.
	 */
	public static void main(String[] args) 
	{
		try
		{
			String apppath  = "d:\\Tomcat_5.5\\webapps\\te";
			String webpath = "d:\\Tomcat_5.5\\webapps\\te";
			new TeWebConfig(apppath,webpath);
			TCAExecuteExpressionManager eem = new TCAExecuteExpressionManager("administrator");
			Vector arhddsn = new Vector();
			TCAExecutExpression ee = new TCAExecutExpression();
			Vector input = new Vector();
			ee.setHddsn("test1");
			ee.setClassname("COMMON_TEST3");
			input.add(Integer.valueOf(999999999));
			ee.setInput(input);
			arhddsn.add(ee);			
			
			Vector v = new Vector();
			v.add("COMMON_TEST3");
			
			Vector result = eem.executeExpression(arhddsn,v);
			for(int i=0;i<result.size();i++)
			{
				ExpressionResult er = (ExpressionResult)result.get(i);
				System.out.println("HDDSN : " + er.getHddsn());
				Vector explist = er.getExpoutput();
				for(int j=0;j<explist.size();j++)
				{
					ExpressionOutput eo = (ExpressionOutput)explist.get(j);
					System.out.println("    Exp Name : " + eo.getExpname());
					Vector voutput = eo.getOutput();
					for(int k=0;k<voutput.size();k++)
					{
						System.out.println("        Exp output" + k + " : " + voutput.get(k));
					}
				}
				System.out.println("--------------------------------------------------------");
			}
		}
		catch(Exception e)
		{
			System.out.println(e);
		}

	}

}
