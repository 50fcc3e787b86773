/*
 * Stand-in for IBM's legacy DB2 application driver COM.ibm.db2.jdbc.app.DB2Driver: no DB2 server
 * can run here. jdbc:db2:NAME opens the embedded Derby database NAME. It has a source root of its
 * own because its COM folder would clash with com on a case-insensitive disk.
 */
package COM.ibm.db2.jdbc.app;

import standin.jdbc.DerbyBackedDriver;

public class DB2Driver extends DerbyBackedDriver {
	static {
		register(new DB2Driver());
	}

	protected String databaseOf(String url) {
		if (url == null || !url.startsWith("jdbc:db2:") || url.startsWith("jdbc:db2://")) {
			return null;
		}
		return url.substring("jdbc:db2:".length());
	}
}
