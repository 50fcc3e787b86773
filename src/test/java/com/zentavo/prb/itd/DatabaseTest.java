/*
 * Exercises the database command classes and the data-maintain manager against the databases that
 * AppFolder prepares. The first tests send plain SQL through the local and backup command classes,
 * in both their App and Net forms, and through the Access command class, then check row counts and
 * selected values. One test runs inserts on a second thread while the main thread keeps selecting,
 * and one closes the connection before a select. The last two tests define a maintained table,
 * store its definition in DataMaintain.xml, read it back, write rows through it and remove it
 * again, sharing the app folder and its settings with the other test classes.
 */
package com.zentavo.prb.itd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zentavo.prb.itd.itdtools.datamaintain.DataMainTainFieldInfo;
import com.zentavo.prb.itd.itdtools.datamaintain.DataMaintain;
import com.zentavo.prb.itd.itdtools.datamaintain.DataMaintainFieldType;
import com.zentavo.prb.itd.itdtools.datamaintain.DataMaintainanceManager;
import com.zentavo.prb.itd.itdtools.db.BackupDB2AppCommand;
import com.zentavo.prb.itd.itdtools.db.BackupDB2NetCommand;
import com.zentavo.prb.itd.itdtools.db.LocalAccessAppCommand;
import com.zentavo.prb.itd.itdtools.db.LocalDB2AppCommand;
import com.zentavo.prb.itd.itdtools.db.LocalDB2NetCommand;
import com.zentavo.prb.itd.itdtools.jdbc.LocalDB2AppConnection;
import com.zentavo.prb.itd.itdtools.util.IniFilesReader;
import com.zentavo.prb.itd.itdtools.util.IniFilesWriter;
import com.zentavo.prb.te.AppFolder;

import java.io.File;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

public class DatabaseTest {
	/**
	 * Absolute path of the copied application folder, set once before any test by AppFolder.app,
	 * which also points TeWebConfig at it.
	 */
	private static String app;

	@BeforeClass
	public static void app() throws Exception {
		app = AppFolder.app();
	}

	/**
	 * Reads a result set that must hold exactly one row and returns its first column with
	 * surrounding blanks trimmed; no row or a second row fails the test. A null result set would
	 * throw a NullPointerException here, which is why the select on a missing table is compared
	 * with null directly instead.
	 */
	private static String one(ResultSet rs) throws Exception {
		assertTrue(rs.next());
		String v = rs.getString(1).trim();
		assertFalse(rs.next());
		return v;
	}

	@Test
	public void commandClassesReachTheirDatabases() throws Exception {
		// The CREATE TABLE also goes through DB2Insert, and its return value is not checked. Rows
		// written through the App class are read and changed through the Net class and the other
		// way round, so the test expects both to reach the same local database.
		LocalDB2AppCommand.DB2Insert("CREATE TABLE MST.PART (ID INT, NAME VARCHAR(20))");
		assertEquals(1, LocalDB2AppCommand.DB2Insert("INSERT INTO MST.PART VALUES (1, 'bolt')"));
		assertEquals(1, LocalDB2NetCommand.DB2Insert("INSERT INTO MST.PART VALUES (2, 'nut')"));
		assertEquals(1, LocalDB2NetCommand.DB2Update("UPDATE MST.PART SET NAME = 'washer' WHERE ID = 2"));
		assertEquals("washer", one(LocalDB2AppCommand.DB2Select("SELECT NAME FROM MST.PART WHERE ID = 2")));
		assertEquals(1, LocalDB2AppCommand.DB2Update("UPDATE MST.PART SET NAME = 'screw' WHERE ID = 1"));
		assertEquals("screw", one(LocalDB2NetCommand.DB2Select("SELECT NAME FROM MST.PART WHERE ID = 1")));
		assertEquals(1, LocalDB2AppCommand.DB2Delete("DELETE FROM MST.PART WHERE ID = 1"));
		assertEquals(1, LocalDB2NetCommand.DB2Delete("DELETE FROM MST.PART WHERE ID = 2"));

		// Same round trip against the backup database: 8 becomes 9 and 7 becomes 6, so MIN(ID) is
		// 6, and after both deletes the count is 0.
		BackupDB2AppCommand.DB2Insert("CREATE TABLE BAK.PART (ID INT)");
		assertEquals(1, BackupDB2AppCommand.DB2Insert("INSERT INTO BAK.PART VALUES (7)"));
		assertEquals(1, BackupDB2NetCommand.DB2Insert("INSERT INTO BAK.PART VALUES (8)"));
		assertEquals(1, BackupDB2NetCommand.DB2Update("UPDATE BAK.PART SET ID = 9 WHERE ID = 8"));
		assertEquals(1, BackupDB2AppCommand.DB2Update("UPDATE BAK.PART SET ID = 6 WHERE ID = 7"));
		assertEquals("6", one(BackupDB2NetCommand.DB2Select("SELECT MIN(ID) FROM BAK.PART")));
		assertEquals(1, BackupDB2NetCommand.DB2Delete("DELETE FROM BAK.PART WHERE ID = 9"));
		assertEquals(1, BackupDB2AppCommand.DB2Delete("DELETE FROM BAK.PART WHERE ID = 6"));
		assertEquals("0", one(BackupDB2AppCommand.DB2Select("SELECT COUNT(*) FROM BAK.PART")));
		// the local database does not hold the backup's table
		assertEquals(null, LocalDB2AppCommand.DB2Select("SELECT ID FROM BAK.PART"));

		// The Access commands take the database file path on each call; after the round trip the
		// connection is closed explicitly.
		String tca = app + "/WEB-INF/db/tcadb.mdb";
		LocalAccessAppCommand.AccessInsert("CREATE TABLE note (txt VARCHAR(20))", tca);
		assertEquals(1, LocalAccessAppCommand.AccessInsert("INSERT INTO note VALUES ('a')", tca));
		assertEquals(1, LocalAccessAppCommand.AccessUpdate("UPDATE note SET txt = 'b'", tca));
		assertEquals("b", one(LocalAccessAppCommand.AccessSelect("SELECT txt FROM note", tca)));
		assertEquals(1, LocalAccessAppCommand.AccessDelete("DELETE FROM note", tca));
		LocalAccessAppCommand.closeConnection();
	}

	@Test
	public void commandsCalledAtOnceKeepTheirOwnResults() throws Exception {
		// The table starts empty, so the final count of 300 holds only if every insert of the
		// writer thread landed.
		LocalDB2AppCommand.DB2Insert("CREATE TABLE MST.BUSY (ID INT)");
		// One-element array so the lambda can change the count; it counts inserts that did not
		// report exactly one row.
		final int[] lost = {0};
		Thread writer = new Thread(() -> {
			for (int i = 0; i < 300; i++) {
				if (LocalDB2AppCommand.DB2Insert("INSERT INTO MST.BUSY VALUES (" + i + ")") != 1) {
					lost[0]++;
				}
			}
		});
		writer.start();
		int nulls = 0;
		// Selects run without pause while the writer inserts; a null or empty result counts as a
		// failure, since COUNT(*) always yields one row.
		while (writer.isAlive()) {
			ResultSet rs = LocalDB2AppCommand.DB2Select("SELECT COUNT(*) FROM MST.BUSY");
			if (rs == null || !rs.next()) {
				nulls++;
			}
		}
		// Joining before reading lost makes the writer's last increments visible to this thread.
		writer.join();
		assertEquals(0, lost[0]);
		assertEquals(0, nulls);
		assertEquals("300", one(LocalDB2AppCommand.DB2Select("SELECT COUNT(*) FROM MST.BUSY")));
	}

	@Test
	public void droppedConnectionIsOpenedAgain() throws Exception {
		// Closes the connection LocalDB2AppConnection returns; the test expects the next select to
		// succeed anyway, so a closed connection has to be replaced rather than reused. VALUES 1
		// needs no table.
		LocalDB2AppConnection.getConnection().close();
		assertEquals("1", one(LocalDB2AppCommand.DB2Select("VALUES 1")));
	}

	/**
	 * Builds one field definition with length 20 and input initial "none"; key is "Y" for a
	 * primary-key field and "N" otherwise, as the calls below pass it.
	 */
	private static DataMainTainFieldInfo field(String name, String type, String key) {
		DataMainTainFieldInfo f = new DataMainTainFieldInfo();
		f.setFieldName(name);
		f.setValueType(type);
		f.setFieldLenght(20);
		f.setPrimaryKey(key);
		f.setInputInitial("none");
		return f;
	}

	/**
	 * Raw HashMap from column name to text value, the form the manager takes a row in; update_by
	 * is always tester, and Qty as text lets a test pass a non-number such as "many".
	 */
	private static HashMap row(String id, String name, String qty) {
		HashMap hm = new HashMap();
		hm.put("SupplierID", id);
		hm.put("SupplierName", name);
		hm.put("Qty", qty);
		hm.put("update_by", "tester");
		return hm;
	}

	@Test
	public void maintainedTableIsDefinedListedReadAndItsRowsKept() throws Exception {
		// The table has a Timestamp column that the field list below leaves out.
		LocalDB2AppCommand.DB2Insert("CREATE TABLE MST.SUPPLIER (SupplierID VARCHAR(3) NOT NULL, SupplierName VARCHAR(20),"
				+ " Qty INT, update_by VARCHAR(20), Timestamp TIMESTAMP)");
		DataMaintain dm = new DataMaintain();
		dm.setDataMaintainName("Supplier_Info");
		dm.setMaintainDescription("Suppliers of parts");
		dm.setTableName("MST.SUPPLIER");
		Vector fields = new Vector();
		// SupplierID, a running-number field, is the only key; the types come from
		// DataMaintainFieldType, and Qty reads back as "Integer" below.
		fields.add(field("SupplierID", DataMaintainFieldType.RunningNumberType(), "Y"));
		fields.add(field("SupplierName", DataMaintainFieldType.StringType(), "N"));
		fields.add(field("Qty", DataMaintainFieldType.IntegerType(), "N"));
		fields.add(field("update_by", DataMaintainFieldType.StringType(), "N"));
		dm.setFieldList(fields);

		DataMaintainanceManager dmm = new DataMaintainanceManager();
		// An empty string means success; a second definition under the same name returns the
		// warning text instead of replacing the first.
		assertEquals("", dmm.createNewDataMaintain(dm));
		assertTrue(new File(app + "/WEB-INF/xml/DataMaintain.xml").isFile());
		assertEquals("warning : This data maintain name is already defined. , Choose another name for the data maintain.",
				new DataMaintainanceManager().createNewDataMaintain(dm));
		assertTrue(new DataMaintainanceManager().getDataMaintainList().contains("Supplier_Info"));

		// Read back through a fresh manager, so the values come from the stored definition rather
		// than from dm; field order is kept, with Qty at index 2.
		DataMaintain back = new DataMaintainanceManager().getDataMaintain("Supplier_Info");
		assertEquals("MST.SUPPLIER", back.getTableName());
		assertEquals("Suppliers of parts", back.getMaintainDescription());
		assertEquals(4, back.getFieldNumber());
		DataMainTainFieldInfo qty = (DataMainTainFieldInfo) back.getFieldList().get(2);
		assertEquals("Qty", qty.getFieldName());
		assertEquals("Integer", qty.getValueType());
		assertEquals("Y", ((DataMainTainFieldInfo) back.getFieldList().get(0)).getPrimaryKey());

		// The apostrophe in O'Neil checks that a value holding a quote is stored and read back.
		// Repeating key 001 returns the duplicate-record text, which equals the message and action
		// of SrvException for E001001 and A001001 joined with " , ".
		assertEquals("", dmm.insertDataMaintain(back, row("001", "O'Neil Bolts", "5")));
		assertEquals("", dmm.insertDataMaintain(back, row("002", "Nuts Ltd", "7")));
		assertEquals("A record with these key values already exists. , Check the key values and try again.",
				dmm.insertDataMaintain(back, row("001", "Other", "1")));
		// a failing statement or a missing value is reported, not taken for success
		assertEquals("The record could not be inserted.", dmm.insertDataMaintain(back, row("003", "Bad", "many")));
		// An update whose new Qty is "many" fails like the insert above, and a delete with an
		// empty map carries no key values; both return a message instead of an empty string.
		assertEquals("The record could not be updated.", dmm.updateDataMaintain(back, row("002", "Nuts Ltd", "7"), row("002", "Nuts Ltd", "many")));
		assertEquals("The record could not be deleted.", dmm.deleteDataMaintain(back, new HashMap()));

		// Sets the backup log counter to 100, so this update's backup file is named 101 and holds
		// the new values; the delete further down moves the counter to 102.
		IniFilesWriter.setIniFileProperties("Local.BackupLog.InventoryReduction", "Log Number", "0000000000000000100");
		assertEquals("", dmm.updateDataMaintain(back, row("002", "Nuts Ltd", "7"), row("002", "Nuts and Co", "9")));
		assertTrue(AppFolder.read(app + "/WEB-INF/backup/0000000000000000101.log").contains("SupplierName = 'Nuts and Co'"));
		// Key 003 was never inserted, so the update reports the record as not found rather than
		// success.
		assertEquals("The record was not found. , Check the key values and try again.",
				dmm.updateDataMaintain(back, row("003", "x", "1"), row("003", "y", "1")));

		// One Vector per field in definition order, each holding that column's values for all
		// rows: two rows remain, the names sit in data[1] and Qty in data[2] as text.
		Vector[] data = dmm.getDataFromTable("Supplier_Info");
		assertEquals(4, data.length);
		assertEquals(2, data[0].size());
		assertTrue(data[1].contains("O'Neil Bolts") && data[1].contains("Nuts and Co"));
		assertTrue(data[2].contains("9"));

		// Delete by key 001 with blank name and zero Qty; afterwards no row with that key is left.
		assertEquals("", dmm.deleteDataMaintain(back, row("001", "", "0")));
		assertEquals("0", one(LocalDB2AppCommand.DB2Select("SELECT COUNT(*) FROM MST.SUPPLIER WHERE SupplierID = '001'")));
		assertEquals("0000000000000000102", IniFilesReader.getReturnProperties("Local.BackupLog.InventoryReduction", "Log Number"));

		// Removing the definition takes its name off the list that getDataMaintainList returns.
		new DataMaintainanceManager().removeDataMaintain("Supplier_Info");
		assertFalse(new DataMaintainanceManager().getDataMaintainList().contains("Supplier_Info"));
	}

	@Test
	public void definitionWithDefaultFieldSettingsIsReadBackAndUsed() throws Exception {
		// Fields are given only a name, so every other setting keeps its DataMainTainFieldInfo
		// default.
		LocalDB2AppCommand.DB2Insert("CREATE TABLE MST.LINE (LineName VARCHAR(20), update_by VARCHAR(20), Timestamp TIMESTAMP)");
		DataMaintain dm = new DataMaintain();
		dm.setDataMaintainName("Line_Info");
		dm.setTableName("MST.LINE");
		Vector fields = new Vector();
		for (String name : new String[] {"LineName", "update_by"}) {
			DataMainTainFieldInfo f = new DataMainTainFieldInfo();
			f.setFieldName(name);
			fields.add(f);
		}
		dm.setFieldList(fields);
		DataMaintainanceManager dmm = new DataMaintainanceManager();
		assertEquals("", dmm.createNewDataMaintain(dm));

		DataMaintain back = new DataMaintainanceManager().getDataMaintain("Line_Info");
		// The unset input initial reads back as an empty string, and an insert holding only
		// LineName and update_by still succeeds.
		assertEquals("", ((DataMainTainFieldInfo) back.getFieldList().get(0)).getInputInitial());
		HashMap hm = new HashMap();
		hm.put("LineName", "L1");
		hm.put("update_by", "tester");
		assertEquals("", dmm.insertDataMaintain(back, hm));
		// LineName is the first field, so data[0] holds its column.
		assertTrue(dmm.getDataFromTable("Line_Info")[0].contains("L1"));
		new DataMaintainanceManager().removeDataMaintain("Line_Info");
	}
}
