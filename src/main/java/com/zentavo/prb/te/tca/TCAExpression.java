/*
 * Holds one expression's definition: name, type, description, function header, body, closing text,
 * class path and keyword, plus its input and output lists. Each list exists in two separate forms.
 * setInputlist and setOutputlist are overloaded: a Vector argument sets the list returned by
 * getInputlist or getOutputlist, while a String argument sets only the text returned by
 * getInputliststr or getOutputliststr. No setter keeps the two forms in step, so callers needing
 * both must set both.
 */
package com.zentavo.prb.te.tca;

import java.util.Vector;

public class TCAExpression {
	private String expname = "";
	private String fullpreexpname = "";
	private String exptype = "";
	private String expdes = "";
	private String epxfunctionname = "";
	private String epxbody = "";
	private String epxendfunction = "";
	private String epxclasspath = "";
	/**
	 * Stays null until the Vector overload is called; the String overload leaves it untouched.
	 */
	private Vector outputlist = null;
	private Vector inputlist = null;
	/**
	 * Empty until the String overload is called; the Vector overload leaves it as it is.
	 */
	private String inputliststr = "";
	private String outputliststr = "";
	private String expkeyword = "";
	
	public TCAExpression(){}

	public String getExpname() {
		return expname;
	}

	public void setExpname(String expname) {
		this.expname = expname;
	}

	public String getExptype() {
		return exptype;
	}

	public void setExptype(String exptype) {
		this.exptype = exptype;
	}

	public String getExpdes() {
		return expdes;
	}

	public void setExpdes(String expdes) {
		this.expdes = expdes;
	}

	public String getEpxbody() {
		return epxbody;
	}

	public void setEpxbody(String epxbody) {
		this.epxbody = epxbody;
	}

	public String getEpxclasspath() {
		return epxclasspath;
	}

	public void setEpxclasspath(String epxclasspath) {
		this.epxclasspath = epxclasspath;
	}

	public Vector getOutputlist() {
		return outputlist;
	}
	
	public String getOutputliststr() {
		return outputliststr;
	}

	public void setOutputlist(Vector outputlist) {
		this.outputlist = outputlist;
	}
	
	/**
	 * This overload writes outputliststr, not outputlist.
	 */
	public void setOutputlist(String outputlist) {
		this.outputliststr = outputlist;
	}

	public Vector getInputlist() {
		return inputlist;
	}
	
	public String getInputliststr() {
		return inputliststr;
	}

	public void setInputlist(Vector inputlist) {
		this.inputlist = inputlist;
	}
	
	/**
	 * This overload writes inputliststr, not inputlist.
	 */
	public void setInputlist(String inputlist) {
		this.inputliststr = inputlist;
	}
	
	public String getEpxfunctionname() {
		return epxfunctionname;
	}

	public void setEpxfunctionname(String epxfunctionname) {
		this.epxfunctionname = epxfunctionname;
	}

	public String getEpxendfunction() {
		return epxendfunction;
	}

	public void setEpxendfunction(String epxendfunction) {
		this.epxendfunction = epxendfunction;
	}

	public String getFullpreexpname() {
		return fullpreexpname;
	}

	public void setFullpreexpname(String fullpreexpname) {
		this.fullpreexpname = fullpreexpname;
	}

	public String getExpkeyword() {
		return expkeyword;
	}

	public void setExpkeyword(String expkeyword) {
		this.expkeyword = expkeyword;
	}	
	
}
