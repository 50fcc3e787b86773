package com.zentavo.prb.te.tca;

import java.util.Vector;

/**
 * Pairs an expression name with its output Vector, which stays null until setOutput is called.
 */
public class ExpressionOutput {
	private String expname = "";
	private Vector output = null;
	/**
	 * @return the expname
	 */
	public String getExpname() {
		return expname;
	}

	/**
	 * @param expname the expname to set
	 */
	public void setExpname(String expname) {
		this.expname = expname;
	}

	/**
	 * @return the output
	 */
	public Vector getOutput() {
		return output;
	}

	/**
	 * @param output the output to set
	 */
	public void setOutput(Vector output) {
		this.output = output;
	}
}
