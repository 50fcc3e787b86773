package com.zentavo.prb.te.tca.readparametric;

public class CRITERIA_COMMON {
	
	/**
	 * 参数读取
	 * @param keyword 
	 * @param text 
	 * @param delimitline  行分隔符
	 * @param delimitTitle 参数头分隔符
	 */
	public String CRITERIA_COMMON(String keyword,String text, String delimitline, String delimitTitle ){
		String result="null";

		String[] tmp=null;
		String keyTmp = "TCATempResult";
		String tempsign="abcdefgh";
		// 用临时标记替换关键字，并将分隔符统一为逗号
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
