package com.zentavo.prb.itd.itdtools.error;

import com.zentavo.prb.itd.itdtools.util.IniFilesReader;

/**
 * An error with its action, each given as a code of the Remote.Error settings, e.g.
 * new SrvException("E001001","A001001"); getMessage and getAction give their texts.
 */
public class SrvException extends Exception {
	private String action = "";

	public SrvException(String errorCode, String actionCode) {
		super(IniFilesReader.getReturnProperties("Remote.Error", errorCode));
		action = IniFilesReader.getReturnProperties("Remote.Error", actionCode);
	}

	public String getAction() {
		return action;
	}
}
