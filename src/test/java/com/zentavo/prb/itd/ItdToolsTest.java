/*
 * Exercises the itdtools helpers against the copied WEB-INF folder: settings files read and
 * written by name, the counters that number files, the exception, monitor and backup logs, the
 * configured texts of SrvException, JAXB round trips of the web-service types, the combo box
 * script writer, and date, number and memory helpers. Tests that touch shared settings, such as
 * the backup log counter, set them first rather than rely on their current value.
 */
package com.zentavo.prb.itd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zentavo.prb.itd.itdtools.common.CommonConfig;
import com.zentavo.prb.itd.itdtools.error.SrvException;
import com.zentavo.prb.itd.itdtools.helpers.AutoNumberUpdate;
import com.zentavo.prb.itd.itdtools.helpers.DateTimeManager;
import com.zentavo.prb.itd.itdtools.helpers.NumericCheck;
import com.zentavo.prb.itd.itdtools.log.BackupLog;
import com.zentavo.prb.itd.itdtools.log.ExceptionLog;
import com.zentavo.prb.itd.itdtools.log.MonitorLog;
import com.zentavo.prb.itd.itdtools.util.IniFilesReader;
import com.zentavo.prb.itd.itdtools.util.IniFilesWriter;
import com.zentavo.prb.itd.itdtools.util.JSDojoWriter;
import com.zentavo.prb.itd.itdtools.util.SystemManagement;
import com.zentavo.prb.itd.webservices.common.GetUserDetailResponse;
import com.zentavo.prb.itd.webservices.common.IsUserResponse;
import com.zentavo.prb.itd.webservices.common.ObjectFactory;
import com.zentavo.prb.itd.webservices.common.User;
import com.zentavo.prb.te.AppFolder;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Vector;

import javax.xml.bind.JAXBContext;

import org.junit.BeforeClass;
import org.junit.Test;

public class ItdToolsTest {
	/**
	 * WEB-INF of the copied application folder; settings files sit in its configuration folder,
	 * named after the first argument given to the reader, as Remote.Common.ini shows.
	 */
	private static String web;

	@BeforeClass
	public static void app() throws Exception {
		web = AppFolder.app() + "/WEB-INF";
	}

	@Test
	public void settingsAreReadWrittenAndKeepOtherLines() throws Exception {
		// A missing settings file gives an empty string while a missing key in an existing file
		// gives null, so callers have to handle both; a value of "=" is read back whole.
		assertEquals("TEDB", IniFilesReader.getReturnProperties("Remote.Common", "Local Database Name"));
		assertEquals("", IniFilesReader.getReturnProperties("No.Such.File", "Local Database Name"));
		assertEquals("=", IniFilesReader.getReturnProperties("Local.Application.tca", "GET HEAD NUM SEPERATE"));
		assertNull(IniFilesReader.getReturnProperties("Remote.Common", "No Such Setting"));
		IniFilesWriter.setIniFileProperties("Remote.Common", "Local RMI Server Host", "rmi.local");
		assertEquals("rmi.local", IniFilesReader.getReturnProperties("Remote.Common", "Local RMI Server Host"));
		// After a write the file still holds its comment line and the other keys, so the test
		// expects only the one changed line to differ.
		String text = AppFolder.read(web + "/configuration/Remote.Common.ini");
		assertTrue(text.contains("# Login database, below the application folder"));
		assertTrue(text.contains("Local Database Name=TEDB"));
	}

	@Test
	public void countersCountUpPadAndWrap() {
		// The Asca counter has seven digits: 41 steps to 0000042, which is stored back, and
		// 9999999 wraps to 0000001, not to zero. The backup log counter has nineteen digits and
		// wraps from 5000000000000000000 to 0000000000000000001, then counts on to 2.
		IniFilesWriter.setIniFileProperties("Local.AscaFile.Oaid", "Asca Number", "0000041");
		assertEquals("0000042", AutoNumberUpdate.setAutoUpdateAscaFile("Local.AscaFile.Oaid"));
		assertEquals("0000042", IniFilesReader.getReturnProperties("Local.AscaFile.Oaid", "Asca Number"));
		IniFilesWriter.setIniFileProperties("Local.AscaFile.Oaid", "Asca Number", "9999999");
		assertEquals("0000001", AutoNumberUpdate.setAutoUpdateAscaFile("Local.AscaFile.Oaid"));
		IniFilesWriter.setIniFileProperties("Local.BackupLog.InventoryReduction", "Log Number", "5000000000000000000");
		assertEquals("0000000000000000001", AutoNumberUpdate.setAutoUpdateBackupLog("Local.BackupLog.InventoryReduction"));
		assertEquals("0000000000000000002", AutoNumberUpdate.setAutoUpdateBackupLog("Local.BackupLog.InventoryReduction"));
	}

	@Test
	public void logsWriteIntoTheirFolders() throws Exception {
		// The error and monitor logs are named after the current date, so the test takes the date
		// once and builds the expected file names from it.
		String day = DateTimeManager.getCURRENTDATE();
		ExceptionLog.setLog(new IllegalStateException("disk full"), "");
		assertTrue(AppFolder.read(web + "/error/" + day + ".log").contains("disk full"));
		String kept = CommonConfig.getAPPLICATION_PATH();
		// Points the application path at a file, so no error folder can be made under it; the test
		// fails if setLog throws then, and the path is put back in finally so later tests see the
		// real folder.
		CommonConfig.setAPPLICATION_PATH(web + "/configuration/Remote.Common.ini");
		try {
			ExceptionLog.setLog(new IllegalStateException("no error folder"), "sub");
		} finally {
			CommonConfig.setAPPLICATION_PATH(kept);
		}

		// The monitor log name is the given prefix plus the date, and each entry holds "Action : "
		// and the text, ended by CRLF.
		MonitorLog.setLog("user1 checked the monitor", "mon");
		assertTrue(AppFolder.read(web + "/log/mon" + day + ".log").contains("Action : user1 checked the monitor\r\n"));

		// Counter 6 gives backup file INV0000000000000000007.log, the prefix followed by the next
		// counter value, holding only the statement and CRLF.
		IniFilesWriter.setIniFileProperties("Local.BackupLog.InventoryReduction", "Log Number", "0000000000000000006");
		BackupLog.setLog("DELETE FROM T", "INV", "Local.BackupLog.InventoryReduction");
		assertEquals("DELETE FROM T\r\n", AppFolder.read(web + "/backup/INV0000000000000000007.log"));
	}

	@Test
	public void srvExceptionGivesTheConfiguredTexts() {
		// Both codes are looked up in the Remote.Error settings; message and action are separate
		// texts.
		SrvException e = new SrvException("E001001", "A001001");
		assertEquals("A record with these key values already exists.", e.getMessage());
		assertEquals("Check the key values and try again.", e.getAction());
	}

	@Test
	public void userDetailAndIsUserRoundTripThroughJaxb() throws Exception {
		// The context is built from the package, so it finds the classes through its
		// ObjectFactory. User fields are JAXBElements: one made from null is marshalled as nil and
		// reads back with isNil true, while a field never set reads back as null.
		JAXBContext ctx = JAXBContext.newInstance("com.zentavo.prb.itd.webservices.common");
		ObjectFactory f = new ObjectFactory();
		User user = f.createUser();
		user.setUserName(f.createUserUserName("sample.user"));
		user.setRoleName(f.createUserRoleName("engineer"));
		user.setEmail(f.createUserEmail(null));
		GetUserDetailResponse detail = f.createGetUserDetailResponse();
		detail.setOut(user);
		StringWriter xml = new StringWriter();
		ctx.createMarshaller().marshal(detail, xml);
		assertTrue(xml.toString().contains("getUserDetailResponse"));
		GetUserDetailResponse back = (GetUserDetailResponse) ctx.createUnmarshaller().unmarshal(new StringReader(xml.toString()));
		assertEquals("sample.user", back.getOut().getUserName().getValue());
		assertEquals("engineer", back.getOut().getRoleName().getValue());
		assertTrue(back.getOut().getEmail().isNil());
		assertNull(back.getOut().getPhone());

		// A boolean response round trips the same way.
		IsUserResponse is = f.createIsUserResponse();
		is.setOut(true);
		xml = new StringWriter();
		ctx.createMarshaller().marshal(is, xml);
		assertTrue(((IsUserResponse) ctx.createUnmarshaller().unmarshal(new StringReader(xml.toString()))).isOut());
	}

	@Test
	public void comboboxListFileReplacesTheOldOne() throws Exception {
		String file = web + "/xml/combo.js";
		// Writing a shorter list after a longer one leaves none of X1 to X3, so the file is
		// replaced, not appended to or partly overwritten. Each entry is written as a pair of the
		// same value twice, and each line ends with a comma and a newline.
		JSDojoWriter.ComboboxList(file, new Vector(Arrays.asList("CBE", "FLB", "X1", "X2", "X3")));
		JSDojoWriter.ComboboxList(file, new Vector(Arrays.asList("CBE", "FLB")));
		assertEquals("[['CBE','CBE'],\n['FLB','FLB'],\n]", AppFolder.read(file));
		// The umlaut is compared after decoding the bytes as UTF-8, while AppFolder.read would
		// decode ISO-8859-1.
		JSDojoWriter.ComboboxList(file, new Vector(Arrays.asList("Müller")));
		assertEquals("[['Müller','Müller'],\n]", new String(Files.readAllBytes(Paths.get(file)), "UTF-8"));
	}

	@Test
	public void datesNumbersAndMemory() {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DAY_OF_MONTH, -3);
		// The offset is in days, negative for the past, and the pattern follows SimpleDateFormat.
		assertEquals(new SimpleDateFormat("dd-MM-yy").format(cal.getTime()), DateTimeManager.getCURRENTDATE("dd-MM-yy", -3));
		// isIntNumber accepts exactly the int range: Integer.MIN_VALUE passes, while one above
		// Integer.MAX_VALUE and text with a letter fail.
		assertTrue(NumericCheck.isIntNumber("-2147483648"));
		assertFalse(NumericCheck.isIntNumber("2147483648"));
		assertFalse(NumericCheck.isIntNumber("12a"));
		// Total memory must be positive and no more than the maximum.
		assertTrue(SystemManagement.getTotalMemory() > 0 && SystemManagement.getTotalMemory() <= SystemManagement.getMaxMemory());
	}
}
