/*
 * Stand-in for IBM's DB2 network driver com.ibm.db2.jcc.DB2Driver: no DB2 server can run here.
 * jdbc:db2://host:port/NAME opens the embedded Derby database NAME; host and port are not used.
 */
package com.ibm.db2.jcc;

import standin.jdbc.DerbyBackedDriver;

public class DB2Driver extends DerbyBackedDriver {
	static {
		register(new DB2Driver());
	}

	protected String databaseOf(String url) {
		if (url == null || !url.startsWith("jdbc:db2://")) {
			return null;
		}
		int slash = url.indexOf('/', "jdbc:db2://".length());
		return slash < 0 ? null : url.substring(slash + 1);
	}
}
