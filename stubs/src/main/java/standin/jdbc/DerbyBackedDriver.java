/*
 * Shared part of the stand-in JDBC drivers for DB2 and for the JDBC-ODBC bridge: no DB2 server
 * or Access driver exists on this machine, so each stand-in opens an embedded Apache Derby
 * database instead. A relative database name lies under derby.system.home. User and password are
 * handed on, so, as on DB2, unqualified tables belong to the user's schema.
 */
package standin.jdbc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public abstract class DerbyBackedDriver implements Driver {

	/**
	 * The Derby database that the URL names, or null when this driver does not take the URL.
	 */
	protected abstract String databaseOf(String url);

	protected static void register(Driver driver) {
		try {
			DriverManager.registerDriver(driver);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	public Connection connect(String url, Properties info) throws SQLException {
		String name = databaseOf(url);
		return name == null ? null : DriverManager.getConnection("jdbc:derby:" + name, info);
	}

	public boolean acceptsURL(String url) {
		return databaseOf(url) != null;
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
