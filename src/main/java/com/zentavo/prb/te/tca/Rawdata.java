/*
 * Holds the values gathered for one file as plain fields with getters and setters and no other
 * logic. Strings start empty, headnum at zero, ftpstatus false and cirterialist null, so callers
 * read those defaults until a setter runs.
 */
package com.zentavo.prb.te.tca;

import java.util.HashMap;

public class Rawdata {
	private String filename ="";
	private String txtfilename ="";
	
	private boolean ftpstatus = false;
	
	
	private String unitsn="";
	private String unitstdid="";
	private int headnum=0;
	private String pfstatus="";
	private String pfcode="";
	/**
	 * Untyped map, null until setCirterialist is called; the getter hands back this same map, so
	 * changes made through it show up here.
	 */
	private HashMap cirterialist = null;
	private String errmsg="";
	
	
	public String getFilename() {
		return filename;
	}
	
	public void setFilename(String filename) {
		this.filename = filename;
	}
	
	public String getUnitsn() {
		return unitsn;
	}
	public void setUnitsn(String unitsn) {
		this.unitsn = unitsn;
	}
	public String getUnitstdid() {
		return unitstdid;
	}
	public void setUnitstdid(String unitstdid) {
		this.unitstdid = unitstdid;
	}
	public int getHeadnum() {
		return headnum;
	}
	public void setHeadnum(int headnum) {
		this.headnum = headnum;
	}


	public boolean getFtpstatus() {
		return ftpstatus;
	}


	public void setFtpstatus(boolean ftpstatus) {
		this.ftpstatus = ftpstatus;
	}




	public String getTxtfilename() {
		return txtfilename;
	}




	public void setTxtfilename(String txtfilename) {
		this.txtfilename = txtfilename;
	}




	public String getPfstatus() {
		return pfstatus;
	}




	public void setPfstatus(String pfstatus) {
		this.pfstatus = pfstatus;
	}




	public String getPfcode() {
		return pfcode;
	}




	public void setPfcode(String pfcode) {
		this.pfcode = pfcode;
	}


	public HashMap getCirterialist() {
		return cirterialist;
	}


	public void setCirterialist(HashMap cirterialist) {
		this.cirterialist = cirterialist;
	}




	public String getErrmsg() {
		return errmsg;
	}




	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}

}
