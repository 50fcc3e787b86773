/*
 * Reports whether Integer.parseInt accepts the text; null, decimals or out-of-range values give
 * false.
 */
package com.zentavo.prb.itd.itdtools.helpers;

public class NumericCheck {
	public static boolean isIntNumber(String num) {
		try {
			Integer.parseInt(num);
		} catch (NumberFormatException nfe) {
			return false;
		}
		return true;
	}
}
