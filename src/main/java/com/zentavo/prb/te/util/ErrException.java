/*
 * Checked exception whose toString returns only the constructor's message.
 */
package com.zentavo.prb.te.util;

public class ErrException extends Exception
{
	  
	private String errMessage="";

	public String toString(){
		return errMessage;
	}

	
	public ErrException(String err)
	{
		this.errMessage = err;
	}		
	
	
}
