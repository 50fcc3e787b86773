/*
 * Formats the current moment, or today shifted by a number of days, as text in US English using
 * SimpleDateFormat. Most getters also store their result in the matching public static field,
 * which keeps its previous value when formatting fails, so a failed call returns the last good
 * result (initially "").
 */
package com.zentavo.prb.itd.itdtools.helpers;

import com.zentavo.prb.itd.itdtools.log.ExceptionLog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeManager {

	public static String CURRENTDATE = "";
	public static String CURRENTDATETIME = "";
	public static String CURRENTLONGDATETIME = "";

	public static String getCURRENTDATE() {
		try {
			// The pattern starts with a space, so the returned date carries a leading space.
			SimpleDateFormat formate = new SimpleDateFormat(" yyyy-MM-dd", new Locale("en", "US"));
			Date currentdate = new Date();
			CURRENTDATE = formate.format(currentdate);
		} catch (Exception e) {
			ExceptionLog.setLog(e, "");
		}
		return CURRENTDATE;
	}

	public static String getCURRENTDATE(String formatdate) {
		try {
			// Prepends the same leading space to the caller's pattern; an invalid pattern is
			// logged and the cached value is returned.
			SimpleDateFormat formate = new SimpleDateFormat(" " + formatdate, new Locale("en", "US"));
			Date currentdate = new Date();
			CURRENTDATE = formate.format(currentdate);
		} catch (Exception e) {
			ExceptionLog.setLog(e, "");
		}
		return CURRENTDATE;
	}

	/**
	 * Unlike the other getters, this keeps no cached field and returns "" if the pattern is
	 * invalid.
	 */
	public static String getCURRENTDATE(String formatdate, int spannum) {
		String rdate = "";
		try {
			Calendar cal = Calendar.getInstance();
			DateFormat dateformat = new SimpleDateFormat(formatdate, new Locale("en", "US"));
			// Adds spannum days to today; a negative value goes back.
			cal.add(Calendar.DAY_OF_MONTH, spannum);
			rdate = dateformat.format(cal.getTime());
		} catch (Exception e) {
			ExceptionLog.setLog(e, "");
		}
		return rdate;
	}

	public static String getCURRENTDATETIME() {
		try {
			// E prints the abbreviated English weekday before the date and the 24-hour time.
			SimpleDateFormat formate = new SimpleDateFormat("E, yyyy-MM-dd HH:mm:ss", new Locale("en", "US"));
			Date currentdate = new Date();
			CURRENTDATETIME = formate.format(currentdate);
		} catch (Exception e) {
			ExceptionLog.setLog(e, "");
		}
		return CURRENTDATETIME;
	}

	public static String getCURRENTDATETIME(String formatdatetime) {
		try {
			SimpleDateFormat formate = new SimpleDateFormat(formatdatetime, new Locale("en", "US"));
			Date currentdate = new Date();
			CURRENTDATETIME = formate.format(currentdate);
		} catch (Exception e) {
			ExceptionLog.setLog(e, "");
		}
		return CURRENTDATETIME;
	}

	public static String getCURRENTLONGDATETIME() {
		try {
			// SSSSSS pads the milliseconds to six digits, so 45 ms prints as "000045".
			SimpleDateFormat formate = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss-SSSSSS", new Locale("en", "US"));
			Date currentdate = new Date();
			CURRENTLONGDATETIME = formate.format(currentdate);
			// The epoch milliseconds are appended with no separator directly after the formatted
			// milliseconds.
			CURRENTLONGDATETIME = CURRENTLONGDATETIME + currentdate.getTime();
		} catch (Exception e) {
			ExceptionLog.setLog(e, "");
		}
		return CURRENTLONGDATETIME;
	}

	public static void main(String[] args) {

	}

}
