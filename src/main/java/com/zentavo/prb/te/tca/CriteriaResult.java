package com.zentavo.prb.te.tca;

import java.util.HashMap;

/**
 * Holds the outcome for one criteria, with its result map, parameter values, error text and a head
 * number that defaults to 0.
 */
public class CriteriaResult {
	
	private String criteriaName = "";
	private String criteriaKeyword = "";
	/**
	 * Both maps stay null until set, so readers must handle null.
	 */
	private HashMap criteriaResult = null;
	private HashMap paraValueList = null;
	private String msgerr = "";
	private int criteriaHeadNum =0;

	/**
	 * @return the criteriaResult
	 */
	public HashMap getCriteriaResult() {
		return criteriaResult;
	}
	/**
	 * @param criteriaResult the criteriaResult to set
	 */
	public void setCriteriaResult(HashMap criteriaResult) {
		this.criteriaResult = criteriaResult;
	}
	/**
	 * @return the paraValueList
	 */
	public HashMap getParaValueList() {
		return paraValueList;
	}
	/**
	 * @param paraResultList the paraValueList to set
	 */
	public void setParaResultList(HashMap paraResultList) {
		this.paraValueList = paraResultList;
	}
	/**
	 * @return the msgerr
	 */
	public String getMsgerr() {
		return msgerr;
	}
	/**
	 * @param msgerr the msgerr to set
	 */
	public void setMsgerr(String msgerr) {
		this.msgerr = msgerr;
	}
	/**
	 * @return the criteriaName
	 */
	public String getCriteriaName() {
		return criteriaName;
	}
	/**
	 * @param criteriaName the criteriaName to set
	 */
	public void setCriteriaName(String criteriaName) {
		this.criteriaName = criteriaName;
	}
	/**
	 * @return the criteriaHeadNum
	 */
	public int getCriteriaHeadNum() {
		return criteriaHeadNum;
	}
	/**
	 * @param criteriaHeadNum the criteriaHeadNum to set
	 */
	public void setCriteriaHeadNum(int criteriaHeadNum) {
		this.criteriaHeadNum = criteriaHeadNum;
	}
	/**
	 * @return the criteriaKeyword
	 */
	public String getCriteriaKeyword() {
		return criteriaKeyword;
	}
	/**
	 * @param criteriaKeyword the criteriaKeyword to set
	 */
	public void setCriteriaKeyword(String criteriaKeyword) {
		this.criteriaKeyword = criteriaKeyword;
	}	
}
