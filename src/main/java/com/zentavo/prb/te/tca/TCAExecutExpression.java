/*
 * Describes one job for TCAExecuteExpressionManager's script. classname picks both the directory
 * and the java class, and hddsn and the toString of each input follow as arguments.
 */
package com.zentavo.prb.te.tca;

import java.util.Vector;

public class TCAExecutExpression {
	private String hddsn = "";
	/**
	 * Null means the command line carries no arguments after hddsn.
	 */
	private Vector input = null;
	private String classname = null;
	
	public TCAExecutExpression(){}

	public String getHddsn() {
		return hddsn;
	}

	public void setHddsn(String hddsn) {
		this.hddsn = hddsn;
	}

	public Vector getInput() {
		return input;
	}

	public void setInput(Vector input) {
		this.input = input;
	}

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}
	
	
}
