/*
 * Checks the test-time trend queries and their small Swing window against testtime_workweek.
 * Column names and types come from the schema file, four rows are inserted before the tests and
 * removed after, and every stored figure is derived from row and column number by value, so a
 * read-back row can be compared field by field through reflection. Queries are expected to filter
 * by product prefix, process, tester type and program version.
 */
package com.zentavo.prb.te.testtimetool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.EventQueue;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs against the MariaDB database that .ci/run (and the README) create from
 * webapps/te/WEB-INF/schema/testtime.sql, reached through the testtime.* system properties. The
 * table may hold other rows: this run's rows carry TAG in their text, and only they are deleted.
 */
public class TestTimeToolTest {
	private static final List<String[]> COLUMNS = new ArrayList<String[]>();
	/**
	 * The current time in base 36 gives each run its own suffix.
	 */
	private static final String TAG = "#" + Long.toString(System.currentTimeMillis(), 36);
	/**
	 * The latest date among the CBE rows; the FLB row is one day later, so the latest-date query
	 * must filter by product to return this.
	 */
	private static final String LATEST = "2999-12-30 08:00:00";

	@BeforeClass
	public static void rows() throws Exception {
		// Each backquoted name followed by a type word becomes one column entry in file order;
		// only the first 50 are kept, because insert fills the last three values from its tester,
		// program and date arguments.
		Matcher m = Pattern.compile("`(\\w+)` (\\w+)").matcher(new String(Files.readAllBytes(Paths.get("webapps/te/WEB-INF/schema/testtime.sql"))));
		while (m.find() && COLUMNS.size() < 50) {
			COLUMNS.add(new String[] {m.group(1), m.group(2)});
		}
		try (Connection c = connect()) {
			// Rows 1, 2 and 4 use process 6800; row 3 uses 6400 and row 4 is an FLB model, so each
			// trend filter excludes a known row.
			insert(c, 1, 6800, "CBE120", "T1" + TAG, "V1" + TAG, "2026-12-01 10:00:00");
			insert(c, 2, 6800, "CBE110", "T2" + TAG, "V2" + TAG, "2026-12-08 09:30:00");
			insert(c, 3, 6400, "CBE120", "T3" + TAG, "V1" + TAG, LATEST);
			insert(c, 4, 6800, "FLB100", "T1" + TAG, "V1" + TAG, "2999-12-31 08:00:00");
		}
	}

	@AfterClass
	public static void removeRows() throws Exception {
		try (Connection c = connect(); PreparedStatement ps = c.prepareStatement("DELETE FROM testtime_workweek WHERE TESTERTYPE LIKE ?")) {
			// Deletes only rows whose tester type ends with this run's tag.
			ps.setString(1, "%" + TAG);
			ps.executeUpdate();
		}
	}

	static Connection connect() throws Exception {
		return DriverManager.getConnection(System.getProperty("testtime.url"), System.getProperty("testtime.user"),
				System.getProperty("testtime.password"));
	}

	/** The figure stored in column i (0-based) of row r: each one differs from all others. */
	static Object value(int r, int i) {
		String type = COLUMNS.get(i)[1];
		// Column 2 holds the process, which insert sets itself, so no figure is derived for it.
		if (i == 2) {
			return null;
		}
		if (type.equals("INT")) {
			// For row 1, column 4 gives 104 as an INT and 104.25 as a DOUBLE.
			return r * 100 + i;
		}
		if (type.equals("DOUBLE")) {
			return r * 100 + i + 0.25;
		}
		if (type.equals("DATE")) {
			// Builds the date as text, which parses only for r from 1 to 9 and i from 8 to 17; row
			// 1, column 9 gives 2026-01-11.
			return java.sql.Date.valueOf("2026-0" + r + "-1" + (i - 8));
		}
		// Any other type gets text such as S1_5 followed by the tag.
		return "S" + r + "_" + i + TAG;
	}

	static void insert(Connection c, int r, int proc, String mtype, String tester, String pgm, String executed) throws Exception {
		StringBuilder sql = new StringBuilder("INSERT INTO testtime_workweek VALUES (");
		// 53 placeholders: 50 schema columns, then tester, program version and execution time.
		for (int i = 0; i < 53; i++) {
			sql.append(i == 0 ? "?" : ",?");
		}
		try (PreparedStatement ps = c.prepareStatement(sql.append(")").toString())) {
			for (int i = 0; i < 50; i++) {
				// Columns 2 and 3 take process and model type; the rest take value(r, i).
				ps.setObject(i + 1, i == 2 ? proc : i == 3 ? mtype : value(r, i));
			}
			ps.setString(51, tester);
			ps.setString(52, pgm);
			ps.setString(53, executed);
			ps.executeUpdate();
		}
	}

	static void assertRow(int r, Testtimemorniter row) throws Exception {
		for (int i = 0; i < 50; i++) {
			// Process and model type are checked by the callers instead.
			if (i == 2 || i == 3) {
				continue;
			}
			Field f = null;
			// The field is matched to the column name ignoring case; if none matches, f stays null
			// and the test stops with an exception.
			for (Field each : Testtimemorniter.class.getDeclaredFields()) {
				if (each.getName().equalsIgnoreCase(COLUMNS.get(i)[0])) {
					f = each;
				}
			}
			f.setAccessible(true);
			Object expected = value(r, i);
			// Both sides are compared as text, keyed by column name in the failure message.
			assertEquals(COLUMNS.get(i)[0], expected.toString(), f.get(row).toString());
		}
	}

	@Test
	public void queriesFilterByProductProcessTesterAndProgram() throws Exception {
		TestTimeTool ttt = new TestTimeTool("CBE");
		assertEquals(LATEST, ttt.getLatestExecuteDate("CBE"));
		Vector mtypes = ttt.getMtype("CBE");
		assertTrue(mtypes.containsAll(Arrays.asList("CBE120", "CBE110")) && !mtypes.contains("FLB100"));
		List<String> sorted = new ArrayList<String>(mtypes);
		sorted.sort(null);
		assertEquals(sorted, mtypes);
		Vector testers = ttt.getTesterType("CBE", 6800);
		assertTrue(testers.containsAll(Arrays.asList("T1" + TAG, "T2" + TAG)) && !testers.contains("T3" + TAG));
		assertTrue(ttt.getTestPgmVer("CBE", 6800).containsAll(Arrays.asList("V1" + TAG, "V2" + TAG)));

		List<Testtimemorniter> own = new ArrayList<Testtimemorniter>();
		// Only rows whose group ends with the tag are kept; of those, rows 1 and 2 are CBE at
		// 6800.
		for (Object row : ttt.getTestTimeTrend("CBE", 6800)) {
			if (((Testtimemorniter) row).getTestTimeGroup().endsWith(TAG)) {
				own.add((Testtimemorniter) row);
			}
		}
		assertEquals(2, own.size());
		// The two rows may come in either order, so row 1 is picked by its model type.
		Testtimemorniter first = own.get(own.get(0).getMtype().equals("CBE120") ? 0 : 1);
		assertEquals(6800, first.getProc());
		assertRow(1, first);
		Vector filtered = ttt.getTestTimeTrend("CBE", 6800, "T2" + TAG, "V2" + TAG);
		assertEquals(1, filtered.size());
		assertEquals("CBE110", ((Testtimemorniter) filtered.get(0)).getMtype());
		assertRow(2, (Testtimemorniter) filtered.get(0));
		// Tester T2 with version V1 matches no row.
		assertEquals(0, ttt.getTestTimeTrend("CBE", 6800, "T2" + TAG, "V1" + TAG).size());
	}

	@Test
	public void productNamesOtherThanThreeCharactersAreRefused() throws Exception {
		TestTimeTool ttt = new TestTimeTool();
		// Nothing is expected to listen on port 1, so these checks pass only if the name length is
		// refused before any connection.
		ttt.url = "jdbc:mysql://127.0.0.1:1/none";
		for (String name : new String[] {"CB", "CBEX"}) {
			try {
				ttt.getMtype(name);
				fail();
			} catch (Exception e) {
				assertEquals("Need to input only 3 charactor", e.getMessage());
			}
		}
		try {
			ttt.getTesterType("C", 6800);
			fail();
		} catch (Exception e) {
			assertEquals("Need to input only 3 charactor", e.getMessage());
		}
	}

	@Test
	public void windowButtonsPrintTheirQueries() throws Exception {
		JFrameUnitTest2[] frame = new JFrameUnitTest2[1];
		// The frame is built, clicked and disposed on the event thread, as Swing requires.
		EventQueue.invokeAndWait(() -> frame[0] = new JFrameUnitTest2());
		List<String> texts = Arrays.asList("getTestTimeTrend", "getMtype", "jButton3");
		JButton[] buttons = new JButton[3];
		for (Component c : frame[0].getContentPane().getComponents()) {
			// Every content-pane component is taken to be one of the three buttons and placed by
			// its text.
			buttons[texts.indexOf(((JButton) c).getText())] = (JButton) c;
		}
		String[] out = new String[3];
		PrintStream old = System.out;
		try {
			for (int b = 0; b < 3; b++) {
				ByteArrayOutputStream buf = new ByteArrayOutputStream();
				// Standard output is swapped for each click to capture what that button prints,
				// and restored in finally even if a click fails.
				System.setOut(new PrintStream(buf, true));
				JButton button = buttons[b];
				EventQueue.invokeAndWait(button::doClick);
				out[b] = buf.toString();
			}
		} finally {
			System.setOut(old);
			EventQueue.invokeAndWait(frame[0]::dispose);
		}
		String rowLine = null;
		int rows = 0;
		for (String line : out[0].split("\n")) {
			// Data lines start with three spaces; two of them carry the tag, rows 1 and 2.
			rows += line.startsWith("   ") && line.contains(TAG) ? 1 : 0;
			// Row 1's line starts with columns 0 and 1 as 100 and 101, then process, model and
			// column 4.
			if (line.startsWith("   100   101   6800   CBE120   " + value(1, 4))) {
				rowLine = line;
			}
		}
		assertEquals(2, rows);
		// Figures are separated by three spaces, giving all 50 columns in schema order.
		String[] figures = rowLine.trim().split("   ");
		assertEquals(50, figures.length);
		for (int i = 4; i < 50; i++) {
			assertEquals(value(1, i).toString(), figures[i]);
		}
		assertTrue(Arrays.asList(out[1].split("\n")).containsAll(Arrays.asList("CBE120", "CBE110")));
		// The third button prints only the latest execution date.
		assertEquals(LATEST + "\n", out[2]);
	}
}
