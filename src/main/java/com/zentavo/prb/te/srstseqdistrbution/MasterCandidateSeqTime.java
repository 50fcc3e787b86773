/*
 * Holds one record as nine String properties with a getter and setter each, all starting as empty
 * strings rather than null. The accessors only store and return values, so no trimming, parsing or
 * number checks happen here: counts and time stay plain text, and a caller that needs numbers must
 * convert them itself.
 */
package com.zentavo.prb.te.srstseqdistrbution;

public class MasterCandidateSeqTime {
	private String mfgid	= "";
	private String hddsn	= "";
	private String pfcode	= "";
	private String seqchr	= "";
	private String seqdescription	= "";
	/**
	 * Loop count and its cumulative total are kept as text, so a setter accepts any string,
	 * including null or a non-numeric value.
	 */
	private String lpcnt	= "";
	private String cumlpcnt	= "";
	private String time	= "";
	private String srstversion	= "";

	public String getMfgid(){
		return mfgid;
	}
	public void setMfgid(String mfgid){
		this.mfgid	=	mfgid;
	}
	public String getHddsn(){
		return hddsn;
	}
	public void setHddsn(String hddsn){
		this.hddsn	=	hddsn;
	}
	public String getPfcode(){
		return pfcode;
	}
	public void setPfcode(String pfcode){
		this.pfcode	=	pfcode;
	}
	public String getSeqchr(){
		return seqchr;
	}
	public void setSeqchr(String seqchr){
		this.seqchr	=	seqchr;
	}
	public String getSeqdescription(){
		return seqdescription;
	}
	public void setSeqdescription(String seqdescription){
		this.seqdescription	=	seqdescription;
	}
	public String getLpcnt(){
		return lpcnt;
	}
	public void setLpcnt(String lpcnt){
		this.lpcnt	=	lpcnt;
	}
	public String getCumlpcnt(){
		return cumlpcnt;
	}
	public void setCumlpcnt(String cumlpcnt){
		this.cumlpcnt	=	cumlpcnt;
	}
	public String getTime(){
		return time;
	}
	public void setTime(String time){
		this.time	=	time;
	}
	public String getSrstversion(){
		return srstversion;
	}
	public void setSrstversion(String srstversion){
		this.srstversion	=	srstversion;
	}
}
