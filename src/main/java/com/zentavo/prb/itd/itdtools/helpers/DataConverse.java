package com.zentavo.prb.itd.itdtools.helpers;

public class DataConverse {
	/**
	 * Reads a string of binary digits, so "1101" gives 13.
	 */
	public static int binaryToDec(String binary) {
		return Integer.parseInt(binary, 2);
	}
}
