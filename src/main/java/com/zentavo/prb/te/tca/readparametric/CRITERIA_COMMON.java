package com.zentavo.prb.te.tca.readparametric;

public class CRITERIA_COMMON {
	
	/**
	 * Reads a parameter value
	 * @param keyword 
	 * @param text 
	 * @param delimitline  line delimiter
	 * @param delimitTitle delimiter after the parameter title
	 */
	public String CRITERIA_COMMON(String keyword,String text, String delimitline, String delimitTitle ){
		String result="null";

		String[] tmp=null;
		String keyTmp = "TCATempResult";
		String tempsign="abcdefgh";
		// Replace the keyword with a temporary marker and turn the delimiters into commas
		// Only the keyword followed by the title delimiter is marked, not a longer name that starts with it.
		text=text.replaceAll(keyword+"(?=\\s*"+delimitTitle+")", keyTmp+tempsign);
		text=text.replaceAll(delimitTitle, "");
		text=text.replaceAll(delimitline, ",");
		text=text.replaceAll(",,,", ",");
		int num=-1;
		do{
			num=text.indexOf(",,");
			if (num>-1){text=text.replaceAll(",,", ",");}
			}
		while(num!=-1);
		// Dropping commas beside the marker keeps the keyword and its value in one comma-split
		// field.
		text=text.replaceAll(tempsign+",", tempsign);
		text=text.replaceAll(","+tempsign, tempsign);
		
		 tmp=text.split(",");
		 for(int i=0;i<tmp.length;i++){
			 String[] tmplines = tmp[i].split(tempsign);
			 if (tmplines[0].trim().equals(keyTmp)){
				 result=tmplines[1].trim();
				 break;
			 }
		 }

		return result;
	
	}
	

}
