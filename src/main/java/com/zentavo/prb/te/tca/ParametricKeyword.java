package com.zentavo.prb.te.tca;

/**
 * Holds one ParametricList row for a parameter. All fields start empty, and CriteriaKeywordManager
 * leaves them empty when no row matches, so an empty paraName can mean the parameter was not
 * found. CriteriaKeywordManager never sets parades.
 */
public class ParametricKeyword {
	private String paraName = "";
	private String paraType = "";
	private String paraProduct = "";
	private String valueKeyword = "";
	private String delimitValue = "";	
	private String parades = "";
	
	/**
	 * @return the paraName
	 */
	public String getParaName() {
		return paraName;
	}
	/**
	 * @param paraName the paraName to set
	 */
	public void setParaName(String paraName) {
		this.paraName = paraName;
	}
	/**
	 * @return the paraType
	 */
	public String getParaType() {
		return paraType;
	}
	/**
	 * @param paraType the paraType to set
	 */
	public void setParaType(String paraType) {
		this.paraType = paraType;
	}
	/**
	 * @return the paraProduct
	 */
	public String getParaProduct() {
		return paraProduct;
	}
	/**
	 * @param paraProduct the paraProduct to set
	 */
	public void setParaProduct(String paraProduct) {
		this.paraProduct = paraProduct;
	}
	/**
	 * @return the valueKeyword
	 */
	public String getValueKeyword() {
		return valueKeyword;
	}
	/**
	 * @param valueKeyword the valueKeyword to set
	 */
	public void setValueKeyword(String valueKeyword) {
		this.valueKeyword = valueKeyword;
	}
	/**
	 * @return the delimitValue
	 */
	public String getDelimitValue() {
		return delimitValue;
	}
	/**
	 * @param delimitValue the delimitValue to set
	 */
	public void setDelimitValue(String delimitValue) {
		this.delimitValue = delimitValue;
	}

	public String getParades() {
		return parades;
	}

	public void setParades(String parades) {
		this.parades = parades;
	}	
}
