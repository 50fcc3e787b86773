package com.zentavo.prb.itd.itdtools.util;

import com.zentavo.prb.itd.itdtools.log.ExceptionLog;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Vector;

public class JSDojoWriter {
	
    // Rewrites the file as a JS array of ['value','value'] pairs, one per element of vdata
    public static void ComboboxList(String files,Vector vdata)
    {
     	try{
 	    	    // Deleting first matters because "rw" mode does not truncate, so bytes of a longer
 	    	    // old file would remain.
 	    	    File file_delete = 	new File(files);
 	    	    file_delete.delete();   
                 File file_write = 	new File(files);
				 RandomAccessFile source = new RandomAccessFile(file_write,"rw");
				 source.writeBytes("[");
 				
 				for(int i=0;i<vdata.size();i++){
 				 // Each element serves as both label and value: "A" gives ['A','A'], plus a comma; written in UTF-8.
 				 source.write(("['" + vdata.get(i) + "'" + "," + "'" + vdata.get(i) + "'" + "]" + "," + "\n").getBytes("UTF-8"));				 				 				    
 				
 				}
 				
 				source.writeBytes("]");
			    source.close();

		}catch (Exception e){	
	    	ExceptionLog.setLog(e,"");
		}	
    }
}
