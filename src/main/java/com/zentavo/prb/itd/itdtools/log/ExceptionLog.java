package com.zentavo.prb.itd.itdtools.log;

import com.zentavo.prb.itd.itdtools.common.CommonConfig;
import com.zentavo.prb.itd.itdtools.helpers.DateTimeManager;

import java.util.Vector;

import org.apache.log4j.FileAppender;
import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;

public class ExceptionLog {
	private static Logger logger;

	/**
	 * Appends the trace, stamped with the current time, to error/ groupFolder date .log; no
	 * separator follows groupFolder.
	 */
	public static synchronized void setLog(Throwable ex, String groupFolder) {
		try {
			// create logger
			logger = Logger.getLogger("commonlog");
			// create appender
			FileAppender fa = new FileAppender(new SimpleLayout(),
					CommonConfig.getAPPLICATION_PATH() + "/error/"
							+ groupFolder + DateTimeManager.getCURRENTDATE()
							+ ".log", true);
			// add appender into logger
			logger.addAppender(fa);
			// log the exception
			logger.error(DateTimeManager.getCURRENTDATETIME(), ex);
			// close the opened file and take it off the logger, which outlives this call
			fa.close();
			logger.removeAppender(fa);
		} catch (Exception x) {
			// A failure in a group folder is logged once more in the error folder itself; a failure
			// there has nowhere else to go than standard error.
			if (groupFolder.equals("")) {
				x.printStackTrace();
			} else {
				setLog(x, "");
			}
		}
	}
	
	public static void main(String[] args) { 
		try {
			Vector<String> x=new Vector<String>();
			x.add("ss");
			// Index 3 of a one-element vector throws, exercising the error log.
			System.out.println(x.get(3));
			
		} catch (Exception x) {
			ExceptionLog.setLog(x, "");

		}
	}

}
