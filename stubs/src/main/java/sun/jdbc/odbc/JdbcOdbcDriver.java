/*
 * Stand-in for the JDBC-ODBC bridge sun.jdbc.odbc.JdbcOdbcDriver with the Access driver, both
 * gone from Java 8 on. jdbc:odbc:Driver={Microsoft Access Driver (*.mdb)};DBQ=PATH opens the
 * embedded Derby database at PATH. (UCanAccess could read the .mdb files themselves but cannot
 * create the view v_useraccount that the login needs, so Derby keeps these databases too.)
 */
package sun.jdbc.odbc;

import standin.jdbc.DerbyBackedDriver;

public class JdbcOdbcDriver extends DerbyBackedDriver {
	static {
		register(new JdbcOdbcDriver());
	}

	protected String databaseOf(String url) {
		if (url == null || !url.startsWith("jdbc:odbc:") || url.indexOf("DBQ=") < 0) {
			return null;
		}
		String path = url.substring(url.indexOf("DBQ=") + 4);
		int end = path.indexOf(';');
		return end < 0 ? path : path.substring(0, end);
	}
}
