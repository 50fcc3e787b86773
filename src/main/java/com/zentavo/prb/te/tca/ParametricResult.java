package com.zentavo.prb.te.tca;

/**
 * One parameter value read from a criteria line, under the parameter's name and type.
 */
public class ParametricResult {
	private String paraname = "";
	private String paratype = "";
	private String value = "";

	public String getParaname() {
		return paraname;
	}

	public void setParaname(String paraname) {
		this.paraname = paraname;
	}

	public String getParatype() {
		return paratype;
	}

	public void setParatype(String paratype) {
		this.paratype = paratype;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
