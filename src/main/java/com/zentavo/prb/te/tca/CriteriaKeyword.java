package com.zentavo.prb.te.tca;

import java.util.Vector;

/**
 * Holds one criteria keyword with its delimiters, class name and parametric keywords. Every string
 * field starts as an empty string, so getters return null only if a setter stored null.
 */
public class CriteriaKeyword {
	
	private String CriteriaName = "";
	private String CriteriaKeyword ="";
	private String delimitCriteria = "";
	private String delimitResult = "";
	/**
	 * Stays null until setParakeyword is called, so callers must check for null before iterating.
	 */
	private Vector paraKeyword = null;		
	private String className = "";
	private boolean processingflag = false;
	private String hdkeyword = "";
	private String delimithdvalue = "";
	private String description = "";
	
	/**
	 * The flag already defaults to false; the call keeps that starting state explicit.
	 */
	public CriteriaKeyword(){
		setProcessingflag(false);
	}
	
	/**
	 * @return the criteriaKeyword
	 */
	public String getCriteriaKeyword() {
		return CriteriaKeyword;
	}
	/**
	 * @param criteriaKeyword the criteriaKeyword to set
	 */
	public void setCriteriaKeyword(String criteriaKeyword) {
		CriteriaKeyword = criteriaKeyword;
	}
	/**
	 * @return the delimitCriteria
	 */
	public String getDelimitCriteria() {
		return delimitCriteria;
	}
	/**
	 * @param delimitCriteria the delimitCriteria to set
	 */
	public void setDelimitCriteria(String delimitCriteria) {
		this.delimitCriteria = delimitCriteria;
	}
	/**
	 * @return the delimitResult
	 */
	public String getDelimitResult() {
		return delimitResult;
	}
	/**
	 * @param delimitResult the delimitResult to set
	 */
	public void setDelimitResult(String delimitResult) {
		this.delimitResult = delimitResult;
	}	
	/**
	 * @return the parametric keywords
	 */
	public Vector getParakeyword() {
		// Returns the stored Vector itself, so a caller's changes to it show up in this object.
		return paraKeyword;
	}
	/**
	 * @param pk the parametric keywords to set
	 */
	public void setParakeyword(Vector pk) {
		this.paraKeyword = pk;
	}
	/**
	 * @return the className
	 */
	public String getClassName() {
		return className;
	}
	/**
	 * @param className the className to set
	 */
	public void setClassName(String className) {
		this.className = className;
	}
	/**
	 * @return the criteriaName
	 */
	public String getCriteriaName() {
		return CriteriaName;
	}
	/**
	 * @param CriteriaName the criteriaName to set
	 */
	public void setCriteriaName(String CriteriaName) {		
		this.CriteriaName = CriteriaName;
	}
	/**
	 * @return the processingflag
	 */
	public boolean isProcessingflag() {
		return processingflag;
	}
	/**
	 * @param processingflag the processingflag to set
	 */
	public void setProcessingflag(boolean processingflag) {
		this.processingflag = processingflag;
	}
	/**
	 * @return the hdkeyword
	 */
	public String getHdkeyword() {
		return hdkeyword;
	}
	/**
	 * @param hdkeyword the hdkeyword to set
	 */
	public void setHdkeyword(String hdkeyword) {
		this.hdkeyword = hdkeyword;
	}
	/**
	 * @return the delimithdvalue
	 */
	public String getDelimithdvalue() {
		return delimithdvalue;
	}
	/**
	 * @param delimithdvalue the delimithdvalue to set
	 */
	public void setDelimithdvalue(String delimithdvalue) {
		this.delimithdvalue = delimithdvalue;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
