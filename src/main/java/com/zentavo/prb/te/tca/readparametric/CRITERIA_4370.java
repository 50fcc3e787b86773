package com.zentavo.prb.te.tca.readparametric;

import com.zentavo.prb.te.tca.ParametricKeyword;

/**
 * Reads parameter values from a criteria line
 *
 */
public class CRITERIA_4370 {
	
	private ParametricKeyword parakey;
	private String[] lines = null;
	
	/**
	 * Splits the line at the line delimiter
	 * @param line
	 */
	public CRITERIA_4370(String line, ParametricKeyword parakey,String delimiterline){
		this.parakey =parakey;
	    this.lines= line.split(delimiterline);
	}

	/**
	 * Gets a parameter value by its keyword
	 */
	public String getCRITERIA_4370(String keyword){
		// Returns the text "null", not a null reference, when no line matches.
		String result="null";
		
		for(int i=0;i<this.lines.length;i++){
			
			// A line matches when its part before the value delimiter is the keyword and a value
			// follows the delimiter. There is no break, so the last matching line wins.
			if(lines[i].toUpperCase().split(this.parakey.getDelimitValue())[0].trim().equals(keyword.toUpperCase())
					&& lines[i].split(this.parakey.getDelimitValue()).length>1){
				String[] tmp = lines[i].split(this.parakey.getDelimitValue());
				result=tmp[1].trim();
			}
		}
		 
		return result;
	}
}
