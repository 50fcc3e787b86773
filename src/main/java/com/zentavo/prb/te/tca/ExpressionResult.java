package com.zentavo.prb.te.tca;

import java.util.Vector;

/**
 * Groups expression outputs under one hddsn; expoutput stays null until set.
 */
public class ExpressionResult {
	private String hddsn ="";
	private Vector expoutput = null;
	
	/**
	 * @return the hddsn
	 */
	public String getHddsn() {
		return hddsn;
	}
	/**
	 * @param hddsn the hddsn to set
	 */
	public void setHddsn(String hddsn) {
		this.hddsn = hddsn;
	}	
	/**
	 * @return the expoutput
	 */
	public Vector getExpoutput() {
		return expoutput;
	}
	/**
	 * @param expoutput the expoutput to set
	 */
	public void setExpoutput(Vector expoutput) {
		this.expoutput = expoutput;
	}
}
