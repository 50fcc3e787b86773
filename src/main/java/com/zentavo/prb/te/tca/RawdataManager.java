/*
 * Manages a per-user working directory of raw test data and turns its files into parsed Rawdata
 * objects. Files arrive either by unzipping an archive already in the directory or by fetching,
 * over FTP, the files listed by an SPDBAccess query. A generated batch script runs an external
 * filter tool that converts the binary files to text. filterRawdata then keeps only lines holding
 * configured focus keywords, and readRawDataDir parses the result into a map keyed by unit serial
 * number, with one criteria result per criteria and head. unzipAndFilter or getRawDataAndFilter
 * must run before readRawDataDir can find filtered text, and each stores its processed list in
 * rawdatahddlist only on success.
 */
package com.zentavo.prb.te.tca;

import com.zentavo.prb.itd.itdtools.log.ExceptionLog;
import com.zentavo.prb.itd.itdtools.util.IniFilesReader;
import com.zentavo.prb.te.tca.readparametric.CRITERIA_COMMON;
import com.zentavo.prb.te.teweb.TeWebConfig;
import com.zentavo.prb.te.util.CommandExecute;
import com.zentavo.prb.te.util.ErrException;
import com.zentavo.prb.te.util.FTPClient;
import com.zentavo.prb.te.util.FileManager;
import com.zentavo.prb.te.util.ZipFile;

import cz.dhl.ftp.FtpConnect;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Vector;

public class RawdataManager {

	/**
	 * The constructor sets this by joining the application path, the configured raw data path and
	 * the user name with no separator, so each piece must carry its own separators; most methods
	 * build their file paths from it.
	 */
	private String rawdataDir = "";
	/**
	 * Rawdata entries from the last successful unzip or FTP run, each with its text file name or
	 * "Not Found"; null until such a run finishes.
	 */
	private Vector rawdatahddlist = null;

	/**
	 * mkdir creates only the last path level, so the parent directories must already exist; if
	 * they don't, the directory is left missing and nothing is reported.
	 */
	public RawdataManager(String username) {

		setRawdataDir(TeWebConfig.getAPPLICATION_PATH() + IniFilesReader.getReturnProperties("Local.Application.tca", "RAWDATA PATH")+actualUserDir(username));
		File dir = new File(getRawdataDir());
		if (!dir.exists()) {
			dir.mkdir();
		}

	}

	/**
	 * Deletes the whole directory tree and recreates it empty. The empty ErrException thrown when
	 * deleteDir fails is caught by the catch below and replaced with the configured E002016
	 * message, like any other failure.
	 */
	public void clearRawdata() throws ErrException {
		try {
			File dir = new File(getRawdataDir());
			if (!FileManager.deleteDir(dir)) {
				throw new ErrException("");
			}
			if (!dir.exists()) {
				dir.mkdir();
			}
		} catch (Exception e) {
			throw new ErrException(IniFilesReader.getReturnProperties("Remote.Error", "E002016"));
		}

	}

	/**
	 * Returns true only when the file exists and its canonical path lies inside the directory, so
	 * a name such as "../other" gives false; an IOException is logged and also gives false.
	 */
	public boolean checkrawdata(String filename) {
		boolean chk = false;
		File f = new File(getRawdataDir() + "/" + filename);
		try {
			if (isInRawdataDir(f) && f.exists()) {
				chk = true;
			}
		} catch (IOException e) {
			ExceptionLog.setLog(e, "");
		}
		return chk;
	}

	/**
	 * The separator appended to the base keeps a sibling from matching: with base /r/u, the path
	 * /r/u2/x fails the test because it does not start with "/r/u/", and the directory itself
	 * fails as well.
	 */
	private boolean isInRawdataDir(File f) throws IOException {
		String base = new File(getRawdataDir()).getCanonicalPath();
		return f.getCanonicalPath().startsWith(base + File.separator);
	}

	public void unzipAndFilter(String filename) throws ErrException {
		String errmsg = "";
		Vector vr = null;
		try {
			String zipextension = IniFilesReader.getReturnProperties("Local.Application.tca", "ZIP FILE Extension");
			zipextension = zipextension.toLowerCase();
			// The extension may appear anywhere in the name and case is ignored, so with an
			// extension ".zip" both "a.ZIP" and "a.zip.old" are treated as archives; other names
			// skip straight to the conversion step.
			if (filename.toLowerCase().indexOf(zipextension) > -1) {
				if (!isInRawdataDir(new File(getRawdataDir() + "/" + filename))) {
					errmsg = IniFilesReader.getReturnProperties("Remote.Error", "E002017");
					// errmsg is set before the empty exception so the catch below can append it to
					// the thrown message.
					throw new ErrException("");
				}
				boolean sucess = ZipFile.unzipfile(getRawdataDir() + "/" + filename, getRawdataDir());
				if (!sucess) {
					errmsg = IniFilesReader.getReturnProperties("Remote.Error", "E002017");
					throw new ErrException("");

				}
				// The archive is removed so the directory listing that follows does not wrap it as
				// a raw data file.
				FileManager.deletefile(getRawdataDir() + "/" + filename);
			}

			// Every regular file now in the directory is wrapped, including any left by earlier
			// runs, not only those just unzipped.
			Vector v = createRawdataObject(getRawdataDir());
			if (v.size() != 0) {
				String errfil = rawdatabin2txt();
				if (!errfil.equals("")) {
					errmsg = errfil;
				} else {
					vr = checkrawdatCan2txt(v);
				}
			}

			if (!errmsg.equals("")) {
				throw new ErrException("");
			}
		} catch (ErrException e) {

			// The new message is the caught exception's string followed by errmsg, which is empty
			// when the ErrException came from a deeper call.
			throw new ErrException(e + errmsg);
		} catch (Exception e) {
			ExceptionLog.setLog(e, "");
			throw new ErrException(IniFilesReader.getReturnProperties("Remote.Error", "E002017"));
		}

		// Reached only on success; vr stays null when the directory held no files.
		this.setRawdatahddlist(vr);
	}

	/**
	 * Subdirectories are skipped and every file is marked with ftpstatus true. If the directory is
	 * missing, list() returns null and the loop throws, which callers turn into their generic
	 * error.
	 */
	private Vector createRawdataObject(String dirpath) {
		Vector v = new Vector();
		Rawdata trd = null;
		File dir = new File(dirpath);
		String[] children = dir.list();
		for (int i = 0; i < children.length; i++) {
			File f = new File(dir, children[i]);
			if (f.isFile()) {
				trd = new Rawdata();
				trd.setFilename(f.getName());
				trd.setFtpstatus(true);
				v.add(trd);
			}
		}
		return v;
	}

	public void getRawDataAndFilter(String startdate, String process, String product, String trialid, String hddsn) throws ErrException {
		Vector vr = new Vector();
		String errmsg = "";
		SPDBAccess spdb = new SPDBAccess();
		// This call sits outside the try, so anything it throws reaches the caller unchanged
		// rather than as E002003.
		Vector vdb = spdb.getHDDSNList(startdate, process, product, trialid, hddsn);
		try {
			if (vdb.size() != 0) {

				// The empty string adds nothing to the configured remote path; ftpRawdata throws
				// when nothing downloads, so vftp is never empty here.
				Vector vftp = ftpRawdata("", vdb);
				if (vftp.size() != 0) {
					String errfil = rawdatabin2txt();

					if (!errfil.equals("")) {
						errmsg = errfil;
					} else {
						vr = checkrawdatCan2txt(vftp);
					}
				}
			} else {
				errmsg = IniFilesReader.getReturnProperties("Remote.Error", "E002001");
			}
			if (!errmsg.equals("")) {
				throw new ErrException("");
			}
		} catch (ErrException e) {
			// errmsg is empty when the exception comes from ftpRawdata, whose message already
			// holds the configured error text.
			throw new ErrException(e + errmsg);
		} catch (Exception e) {
			ExceptionLog.setLog(e, "");
			throw new ErrException(IniFilesReader.getReturnProperties("Remote.Error", "E002003"));
		}
		this.setRawdatahddlist(vr);
	}

	/**
	 * Returns a map from unit serial number to Rawdata for the filtered text files. It skips any
	 * name containing the original keyword, ignoring case, which excludes the prefixed copies
	 * filterRawdata leaves behind.
	 */
	public HashMap readRawDataDir(Vector input) throws ErrException {

		HashMap hm = new HashMap();
		try {
			File dir = new File(getRawdataDir());
			String[] subFile = dir.list();
			String rdext = IniFilesReader.getReturnProperties("Local.Application.tca", "RAWData Extension After Filter");
			String focusmsgkeyword = IniFilesReader.getReturnProperties("Local.Application.tca", "FOCUS MSG KEYWORD");
			String focuserrorkeyword = IniFilesReader.getReturnProperties("Local.Application.tca", "FOCUS ERROR KEYWORD");
			String hdnumsep = IniFilesReader.getReturnProperties("Local.Application.tca", "GET HEAD NUM SEPERATE");
			String orginalKeyword = IniFilesReader.getReturnProperties("Local.Application.tca", "RAWDATA ORIGINAL KEYWORD");
			CriteriaKeywordManager ckm = new CriteriaKeywordManager();
			// Criteria keywords for the requested inputs are fetched once and shared by every file
			// read below.
			Vector vck = ckm.getCriteriaKeyword(input);
			for (int i = 0; i < subFile.length; i++) {
				if (subFile[i].indexOf(rdext) > -1 && subFile[i].toLowerCase().indexOf(orginalKeyword.toLowerCase()) == -1) {
					File file = new File(getRawdataDir() + "/" + subFile[i]);
					this.readRawdata(hm, subFile[i], rdext, file, vck, focusmsgkeyword, focuserrorkeyword, hdnumsep);
				}
			}

			return hm;
		} catch (ErrException e) {
			ExceptionLog.setLog(e, "");
			throw new ErrException(e.toString());
		}
	}

	/**
	 * Reads the file as a three-stage state machine: it first looks for the PF code line, then for
	 * the head count line, and only after both does it match later lines against criteria.
	 * Criteria lines seen earlier are ignored. The finished Rawdata goes into hm under its serial,
	 * so a second file with the same serial replaces the first.
	 */
	public void readRawdata(HashMap hm, String filename, String rdext, File file, Vector vck, String focusmsgkeyword, String focuserrorkeyword,
			String hdnumsep) throws ErrException {

		HashMap criterialist = null;
		Vector tmp = null;
		Rawdata rawdata = new Rawdata();
		FileInputStream fis = null;
		BufferedInputStream bis = null;
		DataInputStream dis = null;
		String getline = "";
		boolean chkpfcode = false;
		boolean chkhdnum = false;
		CriteriaKeyword ck = null;

		try {
			fis = new FileInputStream(file);
			bis = new BufferedInputStream(fis);
			dis = new DataInputStream(bis);
			while (dis.available() != 0) {

				getline = dis.readLine().trim();

				if (chkpfcode && chkhdnum) {
					for (int i = 0; i < vck.size(); i++) {
						ck = (CriteriaKeyword) vck.get(i);
						// Only the line is upper-cased, so the criteria and focus keywords match
						// only if they are uppercase as configured.
						if (getline.toUpperCase().indexOf(ck.getCriteriaKeyword()) > -1 && (getline.toUpperCase().indexOf(focusmsgkeyword) > -1 || getline.toUpperCase().indexOf(focuserrorkeyword) > -1)) {
							// split takes a regular expression; if the delimiter is missing,
							// sepstr[1] throws and the outer catch turns that into an
							// ErrException. The returned CriteriaResult is not needed because
							// getCriteriaValue updates the slot already stored in criterialist.
							String[] sepstr = getline.split(ck.getDelimitCriteria());
							this.getCriteriaValue(ck.getCriteriaName(), criterialist, sepstr[1].trim(), ck.getClassName(), ck
									.getParakeyword(), ck.getDelimitResult(), ck.getHdkeyword(), ck.getDelimithdvalue());
						}
					}
				} else {

					if (!chkpfcode) {
						String pfkeyword = IniFilesReader.getReturnProperties("Local.Application.tca", "GET PF_CODE KEYWORD");
						if (getline.indexOf(pfkeyword) > -1) {
							chkpfcode = true;
							// Tokens map by position: for a line "** A B C K:V", getPFcode gives
							// [A, B, C, K:V], so unitstdid is A, pfstatus is C and pfcode is V,
							// the part after the colon.
							tmp = getPFcode(getline);
							rawdata.setUnitstdid(tmp.get(0).toString());
							rawdata.setPfstatus(tmp.get(2).toString());
							String[] pftmp = tmp.get(3).toString().split(":");
							rawdata.setPfcode(pftmp[1].trim());
						}
					} else if (!chkhdnum) {
						String hdnumkeyword = IniFilesReader.getReturnProperties("Local.Application.tca", "GET HEAD NUM KEYWORD");
						if (getline.indexOf(hdnumkeyword) > -1) {
							chkhdnum = true;
							int hdnum = this.getHeadNum(getline, hdnumsep);
							rawdata.setHeadnum(hdnum);
							// One empty slot per criteria and head, keyed by criteria name plus
							// head index: criteria A and B with 2 heads give A0, A1, B0 and B1.
							criterialist = new HashMap();
							for (int x = 0; x < vck.size(); x++) {
								ck = (CriteriaKeyword) vck.get(x);
								for (int y = 0; y < hdnum; y++) {
									CriteriaResult cresult = new CriteriaResult();
									cresult.setCriteriaName(ck.getCriteriaName());
									cresult.setCriteriaKeyword(ck.getCriteriaKeyword());
									cresult.setCriteriaHeadNum(y);
									criterialist.put(ck.getCriteriaName() + y, cresult);
								}
							}
						}
					}
				}
			}

			// If either the PF code line or the head count line never appeared, the criteria list
			// stays unset and the Rawdata carries "Invalid format".
			if (chkpfcode && chkhdnum) {
				rawdata.setCirterialist(criterialist);
			} else {
				rawdata.setErrmsg("Invalid format");
			}
			rawdata.setTxtfilename(filename);
			// rdext is used as a regular expression, and the text before its first match becomes
			// the serial, so "SN123.txt" with ".txt" gives "SN123".
			String[] fname = filename.split(rdext);
			rawdata.setUnitsn(fname[0].trim().toString());
			fis.close();
			bis.close();
			dis.close();
			hm.put(rawdata.getUnitsn(), rawdata);

		} catch (Exception e) {
			ExceptionLog.setLog(e, "");
			throw new ErrException(e.getMessage());
		}

	}

	/**
	 * Writes parametric values for one criteria line into the matching head's slot and returns
	 * that slot, or null when no head number is found. A CRITERIA_COMMON result of "null" or an
	 * empty string counts as not found. Each missing value adds "<keyword> not found" to a
	 * comma-joined message. A later line for the same head replaces the earlier values and
	 * message. A head number with no slot leaves cresult null, and the failure that follows is
	 * reported as E002021.
	 */
	private CriteriaResult getCriteriaValue(String CriteriaName, HashMap criterialist, String getline, String classname, Vector vParaKey,
			String delimitResult, String hdnumvaluekeyword, String sepvaluehdnumkeyword) throws ErrException {
		CriteriaResult cresult = null;

		if (delimitResult.trim().equals("")) {
			delimitResult = " ";
		}

		String result = "";
		CRITERIA_COMMON ccommon = null;
		String HeadNum = "";
		String error = "";
		try {
			getline = getline.toUpperCase();
			ccommon = new CRITERIA_COMMON();
			HeadNum = ccommon.CRITERIA_COMMON(hdnumvaluekeyword, getline, delimitResult, sepvaluehdnumkeyword);
			if (!HeadNum.equals("null") && !HeadNum.equals("")) {
				cresult = (CriteriaResult) criterialist.get(CriteriaName + HeadNum);
				HashMap vpara = new HashMap();
				for (int i = 0; i < vParaKey.size(); i++) {
					ParametricKeyword parakey = (ParametricKeyword) vParaKey.get(i);
					ccommon = new CRITERIA_COMMON();
					result = ccommon.CRITERIA_COMMON(parakey.getValueKeyword(), getline, delimitResult, parakey.getDelimitValue().trim());
					if (!result.equals("null") && !result.equals("")) {
						ParametricResult para = new ParametricResult();
						para.setParaname(parakey.getParaName());
						para.setParatype(parakey.getParaType());
						para.setValue(result);
						vpara.put(parakey.getParaName(), para);

					} else {
						if (!error.trim().equals(""))
							error += ",";
						error += parakey.getValueKeyword() + " not found ";
					}
				}
				cresult.setMsgerr(error);
				cresult.setParaResultList(vpara);
			}

			return cresult;
		} catch (Exception e) {
			ExceptionLog.setLog(e, "");
			throw new ErrException(IniFilesReader.getReturnProperties("Remote.Error", "E002021"));
		}
	}

	/**
	 * Resolves classname inside the readparametric package and calls its (String,
	 * ParametricKeyword, String) constructor with the trimmed line. The method returns the Class
	 * object, not the new instance; any reflection failure is logged and rethrown with its
	 * message.
	 */
	private Class getDinamicClass(String classname, String getline, ParametricKeyword parakey, String delimitResult) throws ErrException {
		Class obj = null;
		try {
			Class classInstance = Class.forName("com.zentavo.prb.te.tca.readparametric." + classname);

			Class[] argsTypes = new Class[3];
			Object[] argsValues = new Object[3];
			argsTypes[0] = String.class;
			argsValues[0] = getline.trim();
			argsTypes[1] = ParametricKeyword.class;
			argsValues[1] = parakey;
			argsTypes[2] = String.class;
			argsValues[2] = delimitResult;
			classInstance.getConstructor(argsTypes).newInstance(argsValues);

			obj = classInstance;

		} catch (Exception e) {
			ExceptionLog.setLog(e, "");
			throw new ErrException(e.getMessage());
		}
		return obj;
	}

	/**
	 * Splitting on single spaces leaves empty tokens where spaces repeat; these and the "**"
	 * markers are dropped, so "**  A B" yields [A, B].
	 */
	private Vector getPFcode(String strLine) throws ErrException {
		Vector v = new Vector();
		try {
			String[] str = strLine.split(" ");
			for (int i = 0; i < str.length; i++) {
				if (!str[i].trim().equals("") && !str[i].trim().equals("**")) {
					v.add(str[i].trim());
				}
			}
			return v;
		} catch (Exception e) {
			throw new ErrException(e.getMessage());
		}

	}

	/**
	 * The separator is a regular expression and the second piece is parsed: with "=" the line
	 * "HEADS = 4" gives 4. A missing separator or a non-number becomes an ErrException.
	 */
	private int getHeadNum(String strLine, String seperate) throws ErrException {
		int HDNum = 0;
		try {
			String[] str = strLine.split(seperate);
			HDNum = Integer.parseInt(str[1].trim().toString());
			return HDNum;
		} catch (Exception e) {
			throw new ErrException(e.getMessage());
		}

	}

	/**
	 * Writes run.bat, which changes into the directory and calls the filter tool on the *.000
	 * files, then runs it. It returns the command's error message, or an empty string on success.
	 * The script is deleted whether the command succeeds or not, but not when an exception occurs
	 * first.
	 */
	private String rawdatabin2txt() {
		String errmsg = "";
		try {
			CommandExecute cmd = new CommandExecute();
			FileWriter f0 = new FileWriter(getRawdataDir() + "/run.bat");
			f0.write("cd " + getRawdataDir());
			f0.write("\n call " + TeWebConfig.getAPPLICATION_PATH() + IniFilesReader.getReturnProperties("Local.Application.tca", "ST FILTER PATH")
					+ "/st25fil *.000 -E:txt -SPTE");
			f0.close();
			if (!cmd.runCommand(getRawdataDir() + "/run.bat")) {
				errmsg = cmd.getErrMsg();
			}
			FileManager.deletefile(getRawdataDir() + "/run.bat");
		} catch (Exception e) {
			ExceptionLog.setLog(e, "");
			errmsg = e.toString();
		}
		return errmsg;
	}

	/**
	 * Returns every line of the given file in order; a missing file maps to the configured E002004
	 * message.
	 */
	public Vector readAllRawdata(File file) throws ErrException {
		Vector v = new Vector();
		FileInputStream fis = null;
		BufferedInputStream bis = null;
		DataInputStream dis = null;
		try {
			fis = new FileInputStream(file);
			bis = new BufferedInputStream(fis);
			dis = new DataInputStream(bis);
			while (dis.available() != 0) {
				v.add(dis.readLine());
			}
			fis.close();
			bis.close();
			dis.close();
			return v;
		} catch (FileNotFoundException e) {
			ExceptionLog.setLog(e, "");
			throw new ErrException(IniFilesReader.getReturnProperties("Remote.Error", "E002004"));
		} catch (IOException e) {
			ExceptionLog.setLog(e, "");
			throw new ErrException(e.getMessage());
		}
	}

	/**
	 * Cuts the original extension's length off each file name and looks for the filtered text
	 * file: with a four-character extension, "SN1.000" becomes "SN1". When the text file exists,
	 * it is filtered and the binary original deleted; otherwise the entry is marked "Not Found".
	 * Every entry is returned either way.
	 */
	private Vector checkrawdatCan2txt(Vector vrd) throws ErrException {
		Vector v = new Vector();
		Rawdata ra = null;
		File f = null;
		String filename = "";
		String afterfilterExt = IniFilesReader.getReturnProperties("Local.Application.tca", "RAWData Extension After Filter");
		String originalExt = IniFilesReader.getReturnProperties("Local.Application.tca", "RAWData Extension");
		try {
			for (int i = 0; i < vrd.size(); i++) {
				ra = (Rawdata) vrd.get(i);
				filename = ra.getFilename().substring(
						0,
						ra.getFilename().length()
								- IniFilesReader.getReturnProperties("Local.Application.tca", "RAWData Extension").length());
				f = new File(getRawdataDir() + "/" + filename + afterfilterExt);
				if (f.exists()) {
					ra.setTxtfilename(filename + afterfilterExt);
					filterRawdata(filename + afterfilterExt);
					FileManager.deletefile(getRawdataDir() + "/" + filename + originalExt);
				} else {
					ra.setTxtfilename("Not Found");
				}
				v.add(ra);
			}
			return v;
		} catch (ErrException e) {
			ExceptionLog.setLog(e, "");
			throw new ErrException(e.toString());
		}
	}

	/**
	 * Moves the converted text to a copy prefixed with the original keyword, then rewrites the
	 * text file with only the lines containing the message, error or PF code keyword, ignoring
	 * case. The prefixed copy stays in the directory, and readRawDataDir skips it.
	 */
	public void filterRawdata(String txtfilename) throws ErrException {
		FileInputStream fis = null;
		BufferedInputStream bis = null;
		DataInputStream dis = null;
		String getline = "";
		String orginalKeyword = IniFilesReader.getReturnProperties("Local.Application.tca", "RAWDATA ORIGINAL KEYWORD");
		String msgfocus = IniFilesReader.getReturnProperties("Local.Application.tca", "FOCUS MSG KEYWORD").toUpperCase();
		String errfocus = IniFilesReader.getReturnProperties("Local.Application.tca", "FOCUS ERROR KEYWORD").toUpperCase();
		String pfcodefocus = IniFilesReader.getReturnProperties("Local.Application.tca", "GET PF_CODE KEYWORD").toUpperCase();
		try {
			File file = new File(getRawdataDir() + "/" + txtfilename);
			// an original left by an earlier run would keep the rename from taking place
			FileManager.deletefile(getRawdataDir() + "/" + orginalKeyword + txtfilename);
			file.renameTo(new File(getRawdataDir() + "/" + orginalKeyword + txtfilename));
			fis = new FileInputStream(getRawdataDir() + "/" + orginalKeyword + txtfilename);
			bis = new BufferedInputStream(fis);
			dis = new DataInputStream(bis);
			FileWriter f0 = new FileWriter(getRawdataDir() + "/" + txtfilename);
			BufferedWriter bw = new BufferedWriter(f0);
			while (dis.available() != 0) {
				getline = dis.readLine();
				if ((getline.toUpperCase().indexOf(msgfocus) > -1) || (getline.toUpperCase().indexOf(errfocus) > -1)
						|| (getline.toUpperCase().indexOf(pfcodefocus) > -1)) {
					bw.write(getline);
					bw.newLine();
					// Flushing after each line puts every kept line into the file as soon as it is
					// written.
					bw.flush();
				}
			}
			fis.close();
			bis.close();
			dis.close();
			f0.close();

		} catch (Exception e) {
			ExceptionLog.setLog(e, "");
			throw new ErrException(IniFilesReader.getReturnProperties("Remote.Error", "E002020"));
		}
	}

	/**
	 * Downloads the listed files into the directory using host, credentials, path and port from
	 * the configuration, with remotepath appended to the configured path. A failed connection
	 * gives E002000 and an empty download gives E002002.
	 */
	private Vector ftpRawdata(String remotepath, Vector filelist) throws ErrException {
		String err = "";
		Vector v = null;
		try {
			FtpConnect ftpconnect = new FtpConnect();
			ftpconnect.setHostName(IniFilesReader.getReturnProperties("Local.Application.tca", "FTP VENUSQ HOST"));
			ftpconnect.setUserName(IniFilesReader.getReturnProperties("Local.Application.tca", "FTP VENUSQ USER"));
			ftpconnect.setPassWord(IniFilesReader.getReturnProperties("Local.Application.tca", "FTP VENUSQ PWD"));
			ftpconnect.setPathName(IniFilesReader.getReturnProperties("Local.Application.tca", "FTP VENUSQ PATH") + remotepath);
			ftpconnect.setPortNum(Integer.parseInt(IniFilesReader.getReturnProperties("Local.Application.tca", "FTP VENUSQ PORT")));
			FTPClient ftp = new FTPClient(ftpconnect);
			if (ftp.OpenConnection()) {
				v = ftp.GetFile(getRawdataDir(), filelist);
				if (v.size() == 0) {
					err = IniFilesReader.getReturnProperties("Remote.Error", "E002002");
				}
				ftp.DisConnection();
			} else {
				err = IniFilesReader.getReturnProperties("Remote.Error", "E002000");
			}
			if (!err.equals("")) {
				throw new ErrException("Error");
			}
			return v;
		} catch (ErrException e) {
			// The placeholder "Error" message is replaced by the configured text chosen above.
			throw new ErrException(err);
		} catch (Exception e) {
			ExceptionLog.setLog(e, "");
			// Other failures, such as a non-numeric port setting, map to E002003.
			throw new ErrException(IniFilesReader.getReturnProperties("Remote.Error", "E002003"));
		}
	}

	/**
	 * Returns the name unchanged, so the user's directory is named exactly after the user name.
	 */
	private String actualUserDir(String username) {
		return username;
	}

	public String getRawdataDir() {
		return rawdataDir;
	}

	private void setRawdataDir(String rawdataDir) {
		this.rawdataDir = rawdataDir;
	}

	public Vector getRawdatahddlist() {
		return rawdatahddlist;
	}

	private void setRawdatahddlist(Vector rawdatahddlist) {
		this.rawdatahddlist = rawdatahddlist;
	}

	/**
	 * Manual run: sets up the web configuration, builds expression inputs for four criteria names,
	 * parses one user's directory, evaluates the expressions and prints every Rawdata with its
	 * criteria and parameter results.
	 */
	public static void main(String[] args) {
		String apppath = "d:\\Tomcat_5.5\\webapps\\te";
		String webpath = "d:\\Tomcat_5.5\\webapps\\te";
		new TeWebConfig(apppath, webpath);
		try {

			Vector input = new Vector();
					
					 input.add("FLB_8090");
					 input.add("FLB_7004");
					 input.add("FLB_88F2");
					 input.add("COMMON_4530");
					
					 HashMap inputArg = new HashMap();
					 TCAExpressionManager tcam = new TCAExpressionManager();
					 for(int o=0;o<input.size();o++){
					 String expinput = tcam.getExpInput(input.get(o).toString())
					 ;
					
					 inputArg.put(input.get(o).toString(),expinput);
					
					 }
					
					 RawdataManager rm = new
					 RawdataManager("sample.user");
					 HashMap hm = rm.readRawDataDir(input);
					 TCAExecuteExpressionManager tem = new
					 TCAExecuteExpressionManager("sample.user");
					 HashMap endresult = tem.executeMultiExpression(hm,
					 inputArg);
					 Object[] objhm = endresult.values().toArray();
					 for(int i=0;i<objhm.length;i++){
					 Rawdata rd = (Rawdata) objhm[i];
					 System.out.println("SN: "+rd.getUnitsn());
					 System.out.println("STDID: "+rd.getUnitstdid());
					 System.out.println("PFCODE: "+rd.getPfcode());
					 System.out.println("PFStatus: "+rd.getPfstatus());
					 System.out.println("Head Num: "+rd.getHeadnum());
					 System.out.println("File Name: "+rd.getTxtfilename());
					 System.out.println("Err MSG: "+rd.getErrmsg());
					 HashMap hmrd = rd.getCirterialist();
					 if(hmrd!=null){
					 Object[] obj = hmrd.values().toArray();
					 for(int j=0;j<obj.length;j++){
					 CriteriaResult cresult = (CriteriaResult) obj[j];
					 System.out.println("   Criteria Name : "+cresult.getCriteriaName());
					 System.out.println("   Criteria Keyword : "+cresult.getCriteriaKeyword());
					 System.out.println("   Criteria Result : "+cresult.getCriteriaResult());
					 System.out.println("   Criteria Msg Err : "+cresult.getMsgerr());
					 System.out.println("   Criteria Head Num : "+cresult.getCriteriaHeadNum());
					 HashMap para = cresult.getParaValueList();
					 if(para!=null){
					 Object[] objpara = para.values().toArray();
					 for(int k=0;k<objpara.length;k++){
					 ParametricResult presult = (ParametricResult) objpara[k];
					 System.out.println("      Para Name : "+presult.getParaname());
					 System.out.println("      Para Type : "+presult.getParatype());
					 System.out.println("      Para Value : "+presult.getValue());
					 }
					 }
					 System.out.println("---------------------------------------------------------------- ");
					 }
					 }
					
					 }
		} catch (Exception e) {
			System.out.println("Error :: " + e);
		}
	}
}
