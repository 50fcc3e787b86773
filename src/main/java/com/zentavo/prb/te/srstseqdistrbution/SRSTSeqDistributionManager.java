/*
 * Manages a per-user rawdata folder and runs external batch and data mining jobs over its files.
 * The constructor fixes the folder, and unziprawdata or getAllRawdataObject list the files in it.
 * mastercandidate runs a data mining script over batches of those files to pick one serial,
 * filters that serial's rawdata and renames the filter output to the master candidate file.
 * distributioncalculation needs that file plus an all-rawdata filter file; it runs a second
 * script, builds a graph through generateGraph and zips the report. Each script is written from a
 * reference template by replacing angle-bracket markers, into a timestamped folder that is deleted
 * afterwards, while readmastercandidatefile, readSeqDistributionfile and readSRSTversionbyrawdata
 * parse the CSV files left in the rawdata folder.
 */
package com.zentavo.prb.te.srstseqdistrbution;

import com.zentavo.prb.itd.itdtools.helpers.DateTimeManager;
import com.zentavo.prb.itd.itdtools.log.ExceptionLog;
import com.zentavo.prb.itd.itdtools.util.IniFilesReader;
import com.zentavo.prb.te.tca.Rawdata;
import com.zentavo.prb.te.teweb.TeWebConfig;
import com.zentavo.prb.te.util.CommandExecute;
import com.zentavo.prb.te.util.ErrException;
import com.zentavo.prb.te.util.FileManager;
import com.zentavo.prb.te.util.ZipFile;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Vector;

public class SRSTSeqDistributionManager {
	private String rawdataDir = "";
	private String pagepath = "";
	/**
	 * Only read and written through its own getter and setter; nothing else in this class uses it.
	 */
	private Vector rawdatahddlist = null;
	private String currentuser="";
	/**
	 * Serial chosen by the last mastercandidate run; checkmastercandidatefile sets it and
	 * mastercandidate reads it back, so it is per-instance state that starts empty.
	 */
	private String mastercandidatesn="";
	
	public SRSTSeqDistributionManager(String username){
		// The user name is appended with no separator, so the configured RAWDATA PATH and RAWDATA
		// PAGE PATH values must end with one. rawdataDir is the file-system folder; pagepath is
		// the matching web path used to build returned links.
		setRawdataDir(TeWebConfig.getAPPLICATION_PATH()+IniFilesReader.getReturnProperties("Local.Application.tca", "RAWDATA PATH")+this.actualUserDir(username));
		setPagepath(TeWebConfig.getWEB_PATH()+IniFilesReader.getReturnProperties("Local.Application.tca", "RAWDATA PAGE PATH")+this.actualUserDir(username));
		currentuser=username;
		// The folder is created here so that later listings and file writes find it.
		FileManager.checkandcreatedir(getRawdataDir());
	}
	
	//Function for unzip rawdata from ZIP file
	public Vector unziprawdata(String filename) throws ErrException{
		String errmsg="";
		Vector v=null;
		try{
			String zipextension=IniFilesReader.getReturnProperties("Local.Application.tca", "ZIP FILE Extension");
			zipextension=zipextension.toLowerCase();
			//Check extension file
			if (filename.toLowerCase().indexOf(zipextension)>-1){
				boolean sucess=ZipFile.unzipfile(getRawdataDir()+"/"+filename, getRawdataDir());
				if (!sucess){
					errmsg=IniFilesReader.getReturnProperties("Remote.Error", "E003003");
					// The empty message is replaced by errmsg in the catch below, so a failed
					// unzip is reported with the E003003 text.
					throw new ErrException("");
				}
				//Delete zip file
				FileManager.deletefile(getRawdataDir()+"/"+filename);
			}
			v=createRawdataObject(getRawdataDir());
		} catch (ErrException e){
			throw new ErrException(errmsg);
		} catch (Exception e){
			ExceptionLog.setLog(e,"");
			throw new ErrException(e.getLocalizedMessage());
		}
		return v;
	}
	
	//Function for get All rawdata object
	public Vector getAllRawdataObject() throws ErrException{
		Vector v=null;
		try{
			v=createRawdataObject(getRawdataDir());
		} catch (Exception e){
			ExceptionLog.setLog(e,"");
			throw new ErrException(IniFilesReader.getReturnProperties("Remote.Error", "E003008"));
		}
		return v;
	}
	
	//Function for get percent complete
	public String[] getPercentComplete(){
		String percentcomp=IniFilesReader.getReturnProperties("Local.Application.srstseqdistribution", "PERCENT COMPLETE CINFIG");
		// The entries are not trimmed, so a value such as "50, 80" gives "50" and " 80".
		String[] arr=percentcomp.split(",");
		return arr;
	}
	
	//Function for generate reference report
	public String generateGraph(String percentcomp,String product,String codeVersion, String excelreport) throws ErrException{
		String errmsg="";
		String str="";
		try{
			String excelmacro=TeWebConfig.getAPPLICATION_PATH()+IniFilesReader.getReturnProperties("Local.Application.srstseqdistribution", "Reference Graph Excel Macro");
			String trigger=TeWebConfig.getAPPLICATION_PATH()+IniFilesReader.getReturnProperties("Local.Application.srstseqdistribution", "Reference Excel Macro Trigger");
			String triggerconfig=TeWebConfig.getAPPLICATION_PATH()+IniFilesReader.getReturnProperties("Local.Application.srstseqdistribution", "Reference Excel Macro Trigger Config");
			String macroname=IniFilesReader.getReturnProperties("Local.Application.srstseqdistribution", "Graph Excel Macro Name");
			String triggername=IniFilesReader.getReturnProperties("Local.Application.srstseqdistribution", "Macro Trigger Name");
			String triggerconfigname=IniFilesReader.getReturnProperties("Local.Application.srstseqdistribution", "Trigger Config");
			String distributionresult=IniFilesReader.getReturnProperties("Local.Application.srstseqdistribution", "Distribution Calculation CSV Output File");
			String outputhtm=IniFilesReader.getReturnProperties("Local.Application.srstseqdistribution", "Graph Output HTM");
			//Delete output macro first
			FileManager.deletefile(getRawdataDir()+"/"+macroname);
			FileManager.deletefile(getRawdataDir()+"/"+triggername);
			FileManager.deletefile(getRawdataDir()+"/"+triggerconfigname);
			FileManager.deletefile(getRawdataDir()+"/"+outputhtm);
			//copy excel script to output directory
			FileManager.copyfile(excelmacro, getRawdataDir()+"/"+macroname);
			//Copy trigger to output directory
			FileManager.copyfile(trigger, getRawdataDir()+"/"+triggername);
			//Midify argument in trigger config
			String strdmscript=readfile(triggerconfig);
			// Splitting inserts the path literally, so backslashes in it are not read as
			// replacement escapes. The template must hold the marker once and not at its very end;
			// otherwise arr[1] is missing and the call throws.
			String[] arr=strdmscript.split("<MACROFULLNAME>");
			strdmscript=arr[0]+getRawdataDir()+"/"+macroname+arr[1];
			// replaceAll reads each value as a regex replacement, so a '$' or '\' in a value is
			// taken as a group reference or escape rather than copied.
			strdmscript=strdmscript.replaceAll("<SRSTDISTRIBUTIONRESULT>", distributionresult);
			strdmscript=strdmscript.replaceAll("<PERCENTCOMP>", percentcomp);
			strdmscript=strdmscript.replaceAll("<OUTPUTHTM>", outputhtm);
			strdmscript=strdmscript.replaceAll("<PRODUCT>", product);
			strdmscript=strdmscript.replaceAll("<CODEVERSION>", codeVersion);
			strdmscript=strdmscript.replaceAll("<REPORTRESULT>", excelreport);
			FileWriter f0=new FileWriter(getRawdataDir()+"/"+triggerconfigname);
			f0.write(strdmscript);
			f0.close();
			CommandExecute cmd=new CommandExecute();
			//Run trigger
			boolean run=cmd.runCommand(getRawdataDir()+"/"+triggername);
			//Check result error
			if (!run){
				errmsg=cmd.getErrMsg();
				throw new ErrException("");
			}
			// The result is a web path built from pagepath, not the file path of the page.
			str=getPagepath()+"/"+outputhtm;
		} catch (ErrException e){
			ExceptionLog.setLog(e,"");
			throw new ErrException(errmsg+e.toString());
		} catch (Exception e){
			ExceptionLog.setLog(e,"");
			throw new ErrException(e.getMessage());
		}
		return str;
	}
	
	//Function for generate mastercandidate data and read mastercandidate file
	public String mastercandidate(String product,String srstcodeversion,Vector v) throws ErrException{
		String result="";
		String errmsg="";
		String desscriptpath="";
		int numstart=0;
		int index=0;
		boolean chknext=true;
		
		try{
			//get config 
			String runbatch=IniFilesReader.getReturnProperties("Local.Application.srstseqdistribution", "Master Candidate Run");
			String dmscript=IniFilesReader.getReturnProperties("Local.Application.srstseqdistribution", "Master Candidate Script");
			String dmlog=IniFilesReader.getReturnProperties("Local.Application.srstseqdistribution", "Master Candidate Log");
			
			String referrun=TeWebConfig.getAPPLICATION_PATH()+IniFilesReader.getReturnProperties("Local.Application.srstseqdistribution", "Reference Master Candidate Run");
			String referdmscript=TeWebConfig.getAPPLICATION_PATH()+IniFilesReader.getReturnProperties("Local.Application.srstseqdistribution", "Reference Master Candidate Datamining Script");

			String masterdmstreampath=TeWebConfig.getAPPLICATION_PATH()+IniFilesReader.getReturnProperties("Local.Application.srstseqdistribution", "Master Candidate DM Stream Path");
			String masterdmstreamname=IniFilesReader.getReturnProperties("Local.Application.srstseqdistribution", "Master Candidate DM Stream Name");
			
			desscriptpath=IniFilesReader.getReturnProperties("Local.Application.srstseqdistribution", "Master Candidate Generate Script Path");
			String csvoutput=IniFilesReader.getReturnProperties("Local.Application.srstseqdistribution", "Master Candidate CSV Output File");
			String strnumperround=IniFilesReader.getReturnProperties("Local.Application.srstseqdistribution", "Master Candidate Select Number of File");
			
			String orgname=IniFilesReader.getReturnProperties("Local.Application.srstseqdistribution", "ST FILTER ORG OUTPUT FILENAME");
			String mastercandidatefilename=IniFilesReader.getReturnProperties("Local.Application.srstseqdistribution", "MASTER CANDIDATE OUTPUT FILENAME");
			
			// The value must parse as an integer and be positive, because each batch starts at
			// index*numperround.
			int numperround=Integer.parseInt(strnumperround);
			//encode sr code version is refer from SRST code version
			srstcodeversion=SRSTVerConversion.encodeSRSTVer(srstcodeversion);
			
			// The folder name is the configured prefix, then the user, then a timestamp, which
			// keeps runs by different users apart.
			desscriptpath=desscriptpath+currentuser+DateTimeManager.getCURRENTDATE("yyyyMMddhhmmss").trim();
			//delete old master candidate file
			FileManager.deletefile(getRawdataDir()+"/"+mastercandidatefilename);
			FileManager.checkandcreatedir(desscriptpath);
			
			//create run bat file
			createMastercandidateRun(desscriptpath,referrun,dmlog,dmscript,runbatch);
			//copy datamining stream to script path
			FileManager.copyfile(masterdmstreampath+masterdmstreamname, desscriptpath+"/"+masterdmstreamname);
			
			//generate datamining script, one batch at a time while serials are left for it
			while(chknext==true&&index*numperround<v.size()){
				boolean chk=false;
				numstart=index*numperround;
				createMastercandidateDMscript(desscriptpath,product,referdmscript,masterdmstreamname,srstcodeversion,csvoutput,dmscript,v,numstart,numperround);
				index++;
				CommandExecute cmd=new CommandExecute();
				chk=cmd.runCommand(desscriptpath+"/"+runbatch);
				// Once a run fails, errmsg stays set. Later batches still run, but their output is
				// no longer checked, so the loop ends only when the serials run out.
				if (!chk){
					errmsg=cmd.getErrMsg();
				}
				//check dm log message
				if (errmsg.equals("")){
					// Returns true only when the CSV exists, and as a side effect sets
					// mastercandidatesn. A log that holds the configured error text throws out of
					// the loop.
					chk=checkmastercandidatefile(desscriptpath+"/"+csvoutput,desscriptpath+"/"+dmlog);
					if (chk){
						chknext=false;
					}
				}
				//delete log , dm script and csv file
				if (chknext){
					FileManager.deletefile(desscriptpath+"/"+dmlog);
					FileManager.deletefile(desscriptpath+"/"+csvoutput);
					FileManager.deletefile(desscriptpath+"/"+dmscript);
				}
			}
			
			if (!chknext){
				// A CSV that exists but has no data row within its first 20 lines leaves the
				// serial empty, which gives E003004.
				result=getMastercandidatesn();
				if (!result.equals("")){
					//call srtime for filter seq changed and res time from rawdata
					errmsg=filterRawdata(getMastercandidatesn());
					FileManager.renamefile(getRawdataDir()+"/"+orgname, getRawdataDir()+"/"+mastercandidatefilename);
				} else{
					errmsg=IniFilesReader.getReturnProperties("Remote.Error", "E003004");
				}
			} else{
				// This overwrites any command error as well, so both a failed command and a search
				// that found no CSV end as E003002.
				errmsg=IniFilesReader.getReturnProperties("Remote.Error", "E003002");
			}
			
			if (!errmsg.equals("")){
				throw new ErrException("");	
			}
		} catch (ErrException e){
			ExceptionLog.setLog(e,"");
			// The thrown text is errmsg followed by the caught exception's toString.
			throw new ErrException(errmsg+e.toString());			
		} catch (Exception e){
			ExceptionLog.setLog(e,"");
			throw new ErrException(e.getMessage());
		} finally{
			// The empty check skips the delete when config reading failed before the folder name
			// was set.
			if (!desscriptpath.equals("")){
				FileManager.deleteDir(desscriptpath);
			}
		}
		return result;
	}
	
	//Cal srtime for filter fw rev, note need to insure that file format is rawdata format
	public String filterRawdata(String filename){
		String errmsg="";
		// "*" selects all files. The .000 suffix is added when the command is written, so filename
		// is given without it.
		String filtermode="*";
		try{
			CommandExecute cmd=new CommandExecute();
			if (!filename.equals("")){
				filtermode=filename;
			}
			if (!isBatchArgument(filtermode)){
				errmsg="Rawdata file name has invalid character.";
				return errmsg;
			}
			//create run file
			FileWriter f0=new FileWriter(getRawdataDir()+"/run.bat");
			// The cd makes srtime run with the rawdata folder as its working directory.
			f0.write("cd "+getRawdataDir());
			f0.write("\n call "+TeWebConfig.getAPPLICATION_PATH()+IniFilesReader.getReturnProperties("Local.Application.srstseqdistribution", "ST FILTER PATH")+"/srtime \""+filtermode+".000\" -C11 -SPTE -SRSTSUM");
			f0.close();
			//call srtime
			boolean chk=cmd.runCommand(getRawdataDir()+"/run.bat");
			if (!chk){
				errmsg=cmd.getErrMsg();
			}
			// This is reached only when nothing above threw; after an exception, run.bat stays in
			// the folder.
			FileManager.deletefile(getRawdataDir()+"/run.bat");
		} catch (Exception e){
			ExceptionLog.setLog(e,"");
			errmsg=e.toString();
		}
		
		return errmsg;
	}
	
	//Check that a value can stand inside a quoted batch argument
	private static boolean isBatchArgument(String value){
		return value.indexOf('"')==-1 && value.indexOf('%')==-1 && value.indexOf('!')==-1
			&& value.indexOf('\r')==-1 && value.indexOf('\n')==-1;
	}
	
	/**
	 * Turns each line of the master candidate file into a MasterCandidateSeqTime, in file order.
	 * Every line, including any header, needs at least eight comma-separated fields; otherwise an
	 * ArrayIndexOutOfBoundsException escapes, which is not caught here.
	 */
	public Vector readmastercandidatefile() throws ErrException{
		Vector vm=new Vector();
		
		FileInputStream fis=null;
		BufferedInputStream bis=null;
		DataInputStream dis=null;
		MasterCandidateSeqTime mcst=null;
		String[] tmp=null;
		try{
			
			String mastercandidatefilename=IniFilesReader.getReturnProperties("Local.Application.srstseqdistribution", "MASTER CANDIDATE OUTPUT FILENAME");
			File file=new File(getRawdataDir()+"/"+mastercandidatefilename);
			fis=new FileInputStream(file);
			bis=new BufferedInputStream(fis);
			dis=new DataInputStream(bis);
			// For a local file, available() reaches zero at end of file, which ends the loop.
			while (dis.available()!=0){
				tmp=dis.readLine().split(",");
				mcst=new MasterCandidateSeqTime();
				mcst.setMfgid(tmp[0].trim());
				mcst.setHddsn(tmp[1].trim());
				mcst.setPfcode(tmp[2].trim());
				mcst.setSrstversion(tmp[3].trim());
				mcst.setSeqchr(tmp[4].trim());
				mcst.setLpcnt(tmp[5].trim());
				mcst.setCumlpcnt(tmp[6].trim());
				mcst.setTime(tmp[7].trim());
				vm.add(mcst);
			}
			fis.close();
			bis.close();
			dis.close();
		} catch(FileNotFoundException e){
			ExceptionLog.setLog(e,"");
			// A missing file is reported as E003005.
			throw new ErrException(IniFilesReader.getReturnProperties("Remote.Error", "E003005"));
		} catch (IOException e){
			ExceptionLog.setLog(e,"");
			throw new ErrException(e.getMessage());
		}
		return vm;
	}
	
	/**
	 * Parses the CSV that distributioncalculation writes into the rawdata folder, one
	 * SeqDistributionTime per line, with the same eight-field need as readmastercandidatefile. A
	 * missing file gives E003007.
	 */
	public Vector readSeqDistributionfile() throws ErrException{
		Vector vm=new Vector();
		
		FileInputStream fis=null;
		BufferedInputStream bis=null;
		DataInputStream dis=null;
		SeqDistributionTime sd=null;
		String[] tmp=null;
		try{
			
			String seqdistributionfilename=IniFilesReader.getReturnProperties("Local.Application.srstseqdistribution", "Distribution Calculation CSV Output File");
			File file=new File(getRawdataDir()+"/"+seqdistributionfilename);
			fis=new FileInputStream(file);
			bis=new BufferedInputStream(fis);
			dis=new DataInputStream(bis);
			while (dis.available()!=0){
				tmp=dis.readLine().split(",");
				sd=new SeqDistributionTime();
				sd.setSeqchr(tmp[0].trim());
				sd.setLoopcount(tmp[1].trim());
				sd.setTimebypercomp(tmp[2].trim());
				sd.setTimemean(tmp[3].trim());
				sd.setTimemin(tmp[4].trim());
				sd.setTimemax(tmp[5].trim());
				sd.setTimestddev(tmp[6].trim());
				sd.setCount(tmp[7].trim());
				vm.add(sd);
			}
			fis.close();
			bis.close();
			dis.close();
		} catch(FileNotFoundException e){
			ExceptionLog.setLog(e,"");
			throw new ErrException(IniFilesReader.getReturnProperties("Remote.Error", "E003007"));
		} catch (IOException e){
			ExceptionLog.setLog(e,"");
			throw new ErrException(e.getMessage());
		}
		return vm;
	}
	
	/**
	 * Writes the data mining script for one batch, listing the serials from numstart onward.
	 */
	private void createMastercandidateDMscript(String despath,String product,String referdmscript,String masterdmstreamname,String srstcodeversion,String csvoutput,String dmscript,Vector v,int numstart,int numperround) throws ErrException{
		try{
			String hddsnstr="";
			//if out of vector then end position is v.size
			if (numstart+numperround>v.size()){
				numperround=v.size()-numstart;
			}
			for (int i=numstart;i<numstart+numperround;i++){
				Rawdata rd=(Rawdata)v.get(i);
				String tmp=rd.getFilename();
				//Split file name before . (limit format is xxx.xxx, return only xxx)
				int ix=tmp.indexOf(".");
				if (ix>-1){
					tmp=tmp.substring(0,ix);
				}
				hddsnstr=hddsnstr+"'"+tmp+"',";
			}
			// Drops the trailing comma. With no files in the batch the string is empty, so
			// substring(0,-1) throws, and the catch turns that into an ErrException.
			hddsnstr=hddsnstr.substring(0,hddsnstr.length()-1);
			//read data mining script
			String strdmscript=readfile(referdmscript);
			//set out put
			String[] arr=strdmscript.split("<DMSTREAMFILESTART>");
			// Both stream markers get the same stream file copied into the script folder.
			strdmscript=arr[0]+despath+"/"+masterdmstreamname+arr[1];
			arr=strdmscript.split("<DMSTREAMFILEEND>");
			strdmscript=arr[0]+despath+"/"+masterdmstreamname+arr[1];
			strdmscript=strdmscript.replaceAll("<PRODUCT>",product);
			strdmscript=strdmscript.replaceAll("<SRSTCODEVERSION>",srstcodeversion);
			strdmscript=strdmscript.replaceAll("<HDDSNLIST>",hddsnstr);
			//replace csv file
			arr=strdmscript.split("<CSVOUTPUTFILE>");
			// The CSV goes into the script folder, where checkmastercandidatefile looks for it; it
			// is removed along with that folder.
			strdmscript=arr[0]+despath+"/"+csvoutput+arr[1];
			//write direction
			FileWriter f0=new FileWriter(despath+"/"+dmscript);
			f0.write(strdmscript);
			f0.close();
			return;
		} catch(Exception e){
			ExceptionLog.setLog(e,"");
			throw new ErrException(e.getMessage());
		}
	}
	
	/**
	 * Writes the run batch from its template, replacing the DMLOG and DMSCRIPT markers with the
	 * full paths of the log and the script, each followed by a line break. Each marker must appear
	 * once.
	 */
	private void createMastercandidateRun(String despath,String referrun,String dmlog,String dmscript,String runbatch) throws ErrException{
		//Create run bat file from refere run file
		try{
			//read data mining run bat file
			String strscript=readfile(referrun);
			//Set log,script to generate 
			String[] arr=strscript.split("<DMLOG>");
			strscript=arr[0]+despath+"/"+dmlog+"\n"+arr[1];
			arr=strscript.split("<DMSCRIPT>");
			strscript=arr[0]+despath+"/"+dmscript+"\n"+arr[1];
			//write direction
			FileWriter f0=new FileWriter(despath+"/"+runbatch);
			f0.write(strscript);
			f0.close();
			return;
		} catch (Exception e){
			ExceptionLog.setLog(e,"");
			throw new ErrException(e.getMessage());
		}
	}
	
	/**
	 * Returns the whole text with every line ended by \n, whatever line endings the file had, so
	 * templates split on markers keep their line layout. A missing file gives E003001.
	 */
	private String readfile(String filename) throws ErrException{
		String str="";
		
		FileInputStream fis=null;
		BufferedInputStream bis=null;
		DataInputStream dis=null;
		
		try{
			File file=new File(filename);
			fis=new FileInputStream(file);
			bis=new BufferedInputStream(fis);
			dis=new DataInputStream(bis);
			while (dis.available()!=0){
				str=str+dis.readLine()+"\n";
			}
			
			fis.close();
			bis.close();
			dis.close();
		} catch (FileNotFoundException e) {
			ExceptionLog.setLog(e,"");
			throw new ErrException(IniFilesReader.getReturnProperties("Remote.Error", "E003001"));
		} catch (IOException e) {
			ExceptionLog.setLog(e,"");
			throw new ErrException(e.getMessage());
		} 
		
		return str;
	}
	
	private String getcandidatefileresult(String output) throws ErrException{
		String str="";
		
		FileInputStream fis=null;
		BufferedInputStream bis=null;
		DataInputStream dis=null;
		
		try{
			File file=new File(output);
			fis=new FileInputStream(file);
			bis=new BufferedInputStream(fis);
			dis=new DataInputStream(bis);
			String result="";
			int count=0;
			// Reads at most 20 lines. It skips blank lines and any line that holds HDDSN in any
			// case, taking it as a header, and returns the first field of the first other line.
			// For example, "HDDSN,TIME" followed by "X1 ,5" gives X1; if no line qualifies, the
			// result is empty.
			while (dis.available()!=0 && count<20){
				result=dis.readLine();
				//get Hddsn
				if (!result.equals("")){
					if (result.toUpperCase().indexOf("HDDSN")==-1){
						String[] arr=result.split(",");
						str=arr[0].trim();
						break;
					}
				}
				count++;
			}
			fis.close();
			bis.close();
			dis.close();
		} catch (FileNotFoundException e) {
			ExceptionLog.setLog(e,"");
			throw new ErrException(IniFilesReader.getReturnProperties("Remote.Error", "E003004"));
		} catch (IOException e) {
			ExceptionLog.setLog(e,"");
			throw new ErrException(e.getMessage());
		} 
		
		return str;
	}
	
	/**
	 * Fails when the data mining log contains the configured error text in any case. Otherwise it
	 * reports whether the CSV exists and, when it does, stores the CSV's first serial in
	 * mastercandidatesn.
	 */
	private boolean checkmastercandidatefile(String filefullname,String dmlogfile) throws ErrException{
		boolean chk=false;
		String err="";
		String logcontent="";
		try{
			//check data mining log for error message
			String dmerrmsg=IniFilesReader.getReturnProperties("Local.Application.srstseqdistribution", "DM Script Error MSG").toUpperCase();
			logcontent=readfile(dmlogfile);
			if (logcontent.toUpperCase().indexOf(dmerrmsg)!=-1){
				err="Data mining script has error occur.\n"+logcontent;
				throw new ErrException("");
			}
			
			//read file and check not file not exist
			chk=FileManager.checkfileexist(filefullname);
			if (chk){
				//Read file
				setMastercandidatesn(this.getcandidatefileresult(filefullname));			
			}
		} catch (ErrException e){
			// Every ErrException here, including readfile's for a missing log, is rethrown
			// carrying err, which is empty unless the log matched.
			ExceptionLog.setLog(e,"");
			throw new ErrException(err);
		}
		return chk;
	}
	
	/**
	 * Lists the plain files directly inside dirpath, skipping subfolders, in the order File.list
	 * returns them. Each file is marked with FTP status true. File.list returns null for a missing
	 * or unreadable folder, and the loop then throws a NullPointerException.
	 */
	private Vector createRawdataObject(String dirpath){
		Vector v=new Vector();
		Rawdata trd=null;
		File dir=new File(dirpath);
		String[] children=dir.list();
		for (int i = 0; i < children.length; i++) {
		    // Get filename of file or directory
			File f = new File(dir, children[i]);
			if (f.isFile()){
				trd=new Rawdata();
				trd.setFilename(f.getName());
				trd.setFtpstatus(true);
				v.add(trd);
			}
		}
		return v;
	}
	
	//Distribution calculation
	public String distributioncalculation(String percentcomp,String product,String codeversion) throws ErrException{
		//Output argument
		String result="";
		String errmsg="";
		String desscriptpath="";
		boolean chknext=true;
		try{
			//get config
			
			String runbatch=IniFilesReader.getReturnProperties("Local.Application.srstseqdistribution", "Distribution Calculation Run");
			String dmscript=IniFilesReader.getReturnProperties("Local.Application.srstseqdistribution", "Distribution Calculation Script");
			String dmlog=IniFilesReader.getReturnProperties("Local.Application.srstseqdistribution", "Distribution Calculation Log");
			
			String referrun=TeWebConfig.getAPPLICATION_PATH()+IniFilesReader.getReturnProperties("Local.Application.srstseqdistribution", "Reference Distribution Calculation Run");
			String referdmscript=TeWebConfig.getAPPLICATION_PATH()+IniFilesReader.getReturnProperties("Local.Application.srstseqdistribution", "Reference Distribution Calculation Script");

			String dmstreampath=TeWebConfig.getAPPLICATION_PATH()+IniFilesReader.getReturnProperties("Local.Application.srstseqdistribution", "Distribution Calculation DM Stream Path");
			String dmstreamname=IniFilesReader.getReturnProperties("Local.Application.srstseqdistribution", "Distribution Calculation DM Stream Name");
			
			desscriptpath=IniFilesReader.getReturnProperties("Local.Application.srstseqdistribution", "Distribution Calculation Generate Script Path");
			String csvoutput=IniFilesReader.getReturnProperties("Local.Application.srstseqdistribution", "Distribution Calculation CSV Output File");
			String htmoutput=IniFilesReader.getReturnProperties("Local.Application.srstseqdistribution", "Distribution Calculation HTM Output File");
			
			String masterfile=IniFilesReader.getReturnProperties("Local.Application.srstseqdistribution","MASTER CANDIDATE OUTPUT FILENAME");
			String allsrstfile=IniFilesReader.getReturnProperties("Local.Application.srstseqdistribution", "ALL SRST FILTER FILENAME");
			
			String excelreport=IniFilesReader.getReturnProperties("Local.Application.srstseqdistribution", "Distribution Calculation Excel Report");

			
			//Check source data file
			boolean datasourcechk=FileManager.checkfileexist(getRawdataDir()+"/"+masterfile)&FileManager.checkfileexist(getRawdataDir()+"/"+allsrstfile);
			if (!datasourcechk){
				errmsg=IniFilesReader.getReturnProperties("Remote.Error", "E003006");
				throw new ErrException("");
			}
			//make directory
			desscriptpath=desscriptpath+currentuser+DateTimeManager.getCURRENTDATE("yyyyMMddhhmmss").trim();
			FileManager.checkandcreatedir(desscriptpath);
			
			//create run bat file
			createDistributionRun(desscriptpath,referrun,dmlog,dmscript,runbatch);
			//copy datamining stream to script path
			FileManager.copyfile(dmstreampath+dmstreamname, desscriptpath+"/"+dmstreamname);
			
			//generate datamining script
			createDistributionDMscript(desscriptpath,dmstreamname,referdmscript,csvoutput,htmoutput,dmscript,masterfile,allsrstfile,percentcomp);
			
			
			//run datamining
			CommandExecute cmd=new CommandExecute();
			boolean chk=false;
			chk=cmd.runCommand(desscriptpath+"/"+runbatch);
			if (!chk){
				errmsg=cmd.getErrMsg();
			}
			
			//check dm log message
			if (errmsg.equals("")){
				String dmerrmsg=IniFilesReader.getReturnProperties("Local.Application.srstseqdistribution", "DM Script Error MSG").toUpperCase();
				String logcontent=readfile(desscriptpath+"/"+dmlog);
				if (logcontent.toUpperCase().indexOf(dmerrmsg)!=-1){
					errmsg="Data mining script has error occur.\n"+logcontent;
					throw new ErrException("");
				}
				//read output file format is csv
				chk=FileManager.checkfileexist(getRawdataDir()+"/"+csvoutput);
				if (chk){
					chknext=false;
				}
			}
			if (!chknext){
				//generate Graph from macro and zip result
				FileManager.deletefile(getRawdataDir()+"/"+product+excelreport+".xls");
				result=this.generateGraph(percentcomp, product, codeversion,product+excelreport+".xls");
				//Zip report file result
				String[] files={getRawdataDir()+"/"+csvoutput,getRawdataDir()+"/"+product+excelreport+".xls"};
				// The archive is written into the rawdata folder under the name from
				// getZipReportFileResult, so callers can find it with that method.
				ZipFile.zipfile(files, getRawdataDir()+"/"+this.getZipReportFileResult(product));
			}else{
				errmsg=IniFilesReader.getReturnProperties("Remote.Error", "E003002");
			}
			if (!errmsg.equals("")){
				throw new ErrException("");	
			}
		} catch (ErrException e){
			ExceptionLog.setLog(e,"");
			throw new ErrException(errmsg+e.toString());			
		} catch(Exception e){
			ExceptionLog.setLog(e,"");
			throw new ErrException(e.getMessage());
		} finally{
			if (!desscriptpath.equals("")){
				FileManager.deleteDir(desscriptpath);
			}
		}
		return result;
	}

	public String getZipReportFileResult(String product){
		// The name is product, then the configured suffix, then .zip, with no separators added.
		String zipfilereport=IniFilesReader.getReturnProperties("Local.Application.srstseqdistribution", "Distribution Calculation Zip File Report");
		return product+zipfilereport+".zip";
	}
	
	/**
	 * Every input and output path points into the rawdata folder except the stream, which sits in
	 * the script folder. Each marker replaced by splitting must appear exactly once.
	 */
	private void createDistributionDMscript(String despath,String dmstreamname,String referdmscript,String csvoutput,String htmoutput,String dmscript,String masterfile,String allrawdatafile,String percentcomp) throws ErrException{
		try{
			//read data mining script
			String strdmscript=readfile(referdmscript);
			//set out put
			String[] arr=strdmscript.split("<DMSTREAMFILESTART>");
			strdmscript=arr[0]+despath+"/"+dmstreamname+arr[1];
			arr=strdmscript.split("<DMSTREAMFILEEND>");
			strdmscript=arr[0]+despath+"/"+dmstreamname+arr[1];
			//input master file and  alldata file
			arr=strdmscript.split("<MASTERFILE>");
			strdmscript=arr[0]+getRawdataDir()+"/"+masterfile+arr[1];
			arr=strdmscript.split("<ALLRAWDATAFILE>");
			strdmscript=arr[0]+getRawdataDir()+"/"+allrawdatafile+arr[1];
			
			//replace percent complete
			strdmscript=strdmscript.replaceAll("<PERCENTCOMP>",percentcomp);
			//replace graph file output
			arr=strdmscript.split("<HTMOUTPUTFILE>");
			strdmscript=arr[0]+getRawdataDir()+"/"+htmoutput+arr[1];
			//replace csv file output
			arr=strdmscript.split("<CSVOUTPUTFILE>");
			strdmscript=arr[0]+getRawdataDir()+"/"+csvoutput+arr[1];

			//write direction
			FileWriter f0=new FileWriter(despath+"/"+dmscript);
			f0.write(strdmscript);
			f0.close();
			return;
		} catch(Exception e){
			ExceptionLog.setLog(e,"");
			throw new ErrException(e.getMessage());
		}
	}
	
	/**
	 * Applies the same marker substitution as createMastercandidateRun to the distribution run
	 * template.
	 */
	private void createDistributionRun(String despath,String referrun,String dmlog,String dmscript,String runbatch) throws ErrException{
		//Create run bat file from refere run file
		try{
			//read data mining run bat file
			String strscript=readfile(referrun);
			//Set log,script to generate
			String[] arr=strscript.split("<DMLOG>");
			strscript=arr[0]+despath+"/"+dmlog+"\n"+arr[1];
			arr=strscript.split("<DMSCRIPT>");
			strscript=arr[0]+despath+"/"+dmscript+"\n"+arr[1];
			//write direction
			FileWriter f0=new FileWriter(despath+"/"+runbatch);
			f0.write(strscript);
			f0.close();
			return;
		} catch (Exception e){
			ExceptionLog.setLog(e,"");
			throw new ErrException(e.getMessage());
		}
	}

	/**
	 * Summarises the filter output by version: column 3 is the version and column 1 the serial.
	 * Returns each version, in order of first appearance, as version<<count,. with no separator
	 * between entries; a missing file gives E002004.
	 */
	public String readSRSTversionbyrawdata() throws ErrException{
		Vector v=new Vector();
		HashMap hm=new HashMap();
		FileInputStream fis=null;
		BufferedInputStream bis=null;
		DataInputStream dis=null;
		String filterresult=IniFilesReader.getReturnProperties("Local.Application.srstseqdistribution", "ST FILTER ORG OUTPUT FILENAME");
		String returnstr="";
		try{
			//check filter original exist
			boolean chk=FileManager.checkfileexist(getRawdataDir()+"/"+filterresult);
			if (!chk){
				throw new ErrException("");
			}
			File f=new File(getRawdataDir()+"/"+filterresult);
			fis=new FileInputStream(f);
			bis=new BufferedInputStream(fis);
			dis=new DataInputStream(bis);
			String sn="";
			String[] arr=null;
			int num=0;
			int count=0;
			while (dis.available()!=0){
				arr=dis.readLine().split(",");
				// The first line is skipped as a header. Every other line needs at least four
				// fields.
				if (count!=0){
					//check sn
					if (!hm.containsKey(arr[3].trim())){
						sn=arr[1];
						hm.put(arr[3].trim(),1);
						v.add(arr[3].trim());
					} else{
						//Check sn if hash key exist then sn must be difference; the unit counts for its own version
						if (!arr[1].equals(sn)){
							sn=arr[1];
							num=(Integer)hm.get(arr[3].trim());
							num++;
							hm.put(arr[3].trim(),num);
						}
					}
				}
				count++;
			}
			for (int i=0;i<v.size();i++){
				// For the example above, the result is "V1<<2,.V2<<1,.".
				returnstr=returnstr+v.get(i).toString()+"<<"+hm.get(v.get(i).toString())+","+".";
			}
			fis.close();
			bis.close();
			dis.close();
		}catch (ErrException e){
			ExceptionLog.setLog(e,"");
			throw new ErrException(IniFilesReader.getReturnProperties("Remote.Error", "E002004"));
		} catch (FileNotFoundException e){
			ExceptionLog.setLog(e,"");
			throw new ErrException(IniFilesReader.getReturnProperties("Remote.Error", "E002004"));
		} catch (IOException e){
			ExceptionLog.setLog(e,"");
			throw new ErrException(e.getMessage());
		} 
		return returnstr;
	}
	
	public String getRawdataDir() {
		return rawdataDir;
	}
	
	private void setRawdataDir(String rawdataDir) {
		this.rawdataDir = rawdataDir;
	}
	/**
	 * Returns the name unchanged, so the user name itself becomes the folder name.
	 */
	private String actualUserDir(String username){
		return username;
	}
	
	public Vector getRawdatahddlist() {
		return rawdatahddlist;
	}
	
	public void setRawdatahddlist(Vector rawdatahddlist) {
		this.rawdatahddlist = rawdatahddlist;
	}
	
	/**
	 * Sets the application and web paths in TeWebConfig, which must happen before the constructor
	 * reads them. It then prints the version summary for a sample user.
	 */
	public static void main(String[] args) {
		String apppath="d:\\Tomcat_5.5\\webapps\\te";
		String webpath="http://localhost/te";
		new TeWebConfig(apppath,webpath);
		try{
			SRSTSeqDistributionManager srst=new SRSTSeqDistributionManager("sample.user");
			String str=srst.readSRSTversionbyrawdata();
			System.out.println("SRST Code version : "+str);
			
		} catch (Exception e){
			System.out.println("Error :: "+e);
		}
	}
	
	/**
	 * Private, so the serial is read back only inside mastercandidate.
	 */
	private String getMastercandidatesn() {
		return mastercandidatesn;
	}
	
	private void setMastercandidatesn(String mastercandidatesn) {
		this.mastercandidatesn = mastercandidatesn;
	}
	
	private String getPagepath() {
		return pagepath;
	}
	
	private void setPagepath(String pagepath) {
		this.pagepath = pagepath;
	}
}
