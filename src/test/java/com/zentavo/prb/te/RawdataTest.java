/*
 * Exercises raw-data handling end to end against an in-process FTP server and the local stores:
 * single FTP transfers through FTPManager, unpacking an uploaded zip into filtered and original
 * text copies, fetching serial-numbered units over FTP after a database lookup, reading criteria
 * lines per head, and running compiled expressions on them. The class setup starts the FTP server
 * on port 2121 with one write-enabled user rooted at target/ftphome, and every FTP-based test
 * relies on that running server, which is stopped once after all tests. Unit text comes from the
 * UNIT template, so each test sets the pass status, PF code and per-head BER and OW figures.
 */
package com.zentavo.prb.te;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zentavo.prb.itd.itdtools.db.LocalDB2AppCommand;
import com.zentavo.prb.itd.itdtools.net.FTPManager;
import com.zentavo.prb.te.tca.CriteriaKeywordManager;
import com.zentavo.prb.te.tca.CriteriaResult;
import com.zentavo.prb.te.tca.ParametricKeyword;
import com.zentavo.prb.te.tca.ParametricManager;
import com.zentavo.prb.te.tca.ParametricResult;
import com.zentavo.prb.te.tca.Rawdata;
import com.zentavo.prb.te.tca.RawdataManager;
import com.zentavo.prb.te.tca.TCAExecuteExpressionManager;
import com.zentavo.prb.te.tca.TCAExpressionManager;
import com.zentavo.prb.te.tca.readparametric.CRITERIA_4370;
import com.zentavo.prb.te.tca.readparametric.CRITERIA_COMMON;
import com.zentavo.prb.te.util.ErrException;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.ClearTextPasswordEncryptor;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class RawdataTest {
	/**
	 * Template for one unit's raw output: the header carries status and PF code, and the two MSG
	 * 4370 lines carry BER and OW for heads 0 and 1. The TEST START, TEST END and DEBUG lines are
	 * noise that the filter tests expect to be dropped. Arguments go in the order status, pfcode,
	 * ber0, ow0, ber1, ow1.
	 */
	static final String UNIT = "TEST START\n** STD01 RESULT %s PF_CODE:%s **\nMSG HEAD NUMBER = 2\n"
			+ "MSG 4370: HD=0 BER=%d OW=%d\nMSG 4370: HD=1 BER=%d OW=%d\nDEBUG 4370: HD=0 BER=99 OW=99\nTEST END\n";
	private static String app;
	private static String ftphome;
	private static FtpServer server;

	@BeforeClass
	public static void start() throws Exception {
		app = AppFolder.app();
		// The home path is absolute so the server and the local file assertions resolve the same
		// folder; the rawdata subfolder is created ahead because the serial fetch test writes unit
		// files into it.
		ftphome = new File("target/ftphome").getAbsolutePath();
		new File(ftphome + "/rawdata").mkdirs();
		FtpServerFactory factory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		// Fixed port 2121, which the FTP test connects to directly; if another process holds the
		// port, server.start fails and the whole class fails with it.
		listener.setPort(2121);
		factory.addListener("default", listener.createListener());
		PropertiesUserManagerFactory users = new PropertiesUserManagerFactory();
		// Clear-text encryption lets the plain password set on the user match the login made in
		// the FTP test.
		users.setPasswordEncryptor(new ClearTextPasswordEncryptor());
		BaseUser user = new BaseUser();
		user.setName("venusq");
		user.setPassword("venusq");
		user.setHomeDirectory(ftphome);
		// WritePermission is what allows the upload, directory creation and delete calls to
		// succeed.
		user.setAuthorities(Collections.singletonList(new WritePermission()));
		factory.setUserManager(users.createUserManager());
		// The user is saved through the user manager that the factory now holds, so the server
		// created next knows it.
		factory.getUserManager().save(user);
		server = factory.createServer();
		server.start();
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	/**
	 * Example: unit("PASS", "0000", 5, 30, 7, 20) gives head 0 BER=5 OW=30 and head 1 BER=7 OW=20.
	 */
	static String unit(String status, String pfcode, int ber0, int ow0, int ber1, int ow1) {
		return String.format(UNIT, status, pfcode, ber0, ow0, ber1, ow1);
	}

	@Test
	public void ftpManagerUploadsDownloadsAndManagesFolders() throws Exception {
		FTPClient ftp = new FTPClient();
		ftp.connect("localhost", 2121);
		assertTrue(ftp.login("venusq", "venusq"));
		// In passive mode the client opens the data connections, which suits the embedded server
		// on localhost.
		ftp.enterLocalPassiveMode();
		AppFolder.write("target/ftplocal/up.bin", "payload\r\n");
		AppFolder.write(ftphome + "/pre.bin", "raw\r\nbytes\r\n");
		// Each FTPManager call returns the server reply text, so only the reply code prefix is
		// checked: 226 for a finished transfer, 257 for a created directory, 250 for a finished
		// delete.
		assertTrue(FTPManager.DownloadFile("pre.bin", "target/ftplocal/pre.bin", ftp).startsWith("226"));
		assertEquals("raw\r\nbytes\r\n", AppFolder.read("target/ftplocal/pre.bin"));
		assertTrue(FTPManager.CreateDir("drop", ftp).startsWith("257"));
		// The remote path uses a backslash, yet the file must land in ftphome/drop, so
		// Windows-style separators are expected to be accepted; the following download uses a
		// forward slash.
		assertTrue(FTPManager.UploadFile("drop\\up.bin", "target/ftplocal/up.bin", ftp).startsWith("226"));
		assertEquals("payload\r\n", AppFolder.read(ftphome + "/drop/up.bin"));
		assertTrue(FTPManager.DownloadFile("drop/up.bin", "target/ftplocal/down.bin", ftp).startsWith("226"));
		assertEquals("payload\r\n", AppFolder.read("target/ftplocal/down.bin"));
		assertTrue(FTPManager.DeleteFile("drop\\up.bin", ftp).startsWith("250"));
		assertTrue(FTPManager.DeleteDir("drop", ftp).startsWith("250"));
		assertFalse(new File(ftphome + "/drop").exists());
		// Deleting a file that does not exist must not report 250.
		assertFalse(FTPManager.DeleteFile("drop\\none.bin", ftp).startsWith("250"));
		ftp.disconnect();
	}

	@Test
	public void uploadedZipIsUnpackedAndFiltered() throws Exception {
		RawdataManager rm = new RawdataManager("zipuser");
		String dir = rm.getRawdataDir();
		AppFolder.write(dir + "/old.txt", "old");
		// clearRawdata is expected to empty the user's raw-data folder, so the later listing shows
		// only files made by this test.
		rm.clearRawdata();
		assertEquals(0, new File(dir).list().length);
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(dir + "/units.zip"))) {
			zip.putNextEntry(new ZipEntry("SNZ001.000"));
			zip.write(unit("PASS", "0000", 5, 30, 7, 20).getBytes());
			zip.putNextEntry(new ZipEntry("SNZ002.000"));
			zip.write(unit("FAIL", "1234", 1, 1, 1, 1).getBytes());
		}
		assertTrue(rm.checkrawdata("units.zip"));
		AppFolder.write(dir + "/../outside.zip", "x");
		// A name that climbs out of the raw-data folder with .. must be rejected even though the
		// file exists.
		assertFalse(rm.checkrawdata("../outside.zip"));
		rm.unzipAndFilter("units.zip");
		Vector units = rm.getRawdatahddlist();
		// Each zip entry yields one Rawdata, an ORG_ copy of the raw text and a filtered copy,
		// with the .000 extension replaced by .txt.
		assertEquals(2, units.size());
		assertEquals(Arrays.asList("SNZ001.txt", "SNZ002.txt"),
				sorted(new String[] {((Rawdata) units.get(0)).getTxtfilename(), ((Rawdata) units.get(1)).getTxtfilename()}));
		assertEquals(Arrays.asList("ORG_SNZ001.txt", "ORG_SNZ002.txt", "SNZ001.txt", "SNZ002.txt"), sorted(new File(dir).list()));
		// The filtered copy keeps only the header, the head count and the MSG lines.
		assertEquals("** STD01 RESULT PASS PF_CODE:0000 **\nMSG HEAD NUMBER = 2\nMSG 4370: HD=0 BER=5 OW=30\nMSG 4370: HD=1 BER=7 OW=20\n",
				AppFolder.read(dir + "/SNZ001.txt"));
		assertEquals(unit("PASS", "0000", 5, 30, 7, 20), AppFolder.read(dir + "/ORG_SNZ001.txt"));
		// The original text has seven lines, so readAllRawdata is expected to return one entry per
		// line.
		assertEquals(7, rm.readAllRawdata(new File(dir + "/ORG_SNZ002.txt")).size());

		AppFolder.write(dir + "/broken.zip", "not a zip");
		try {
			rm.unzipAndFilter("broken.zip");
			fail();
		} catch (ErrException e) {
			// ErrException.toString is expected to give the bare message without any class-name
			// prefix.
			assertEquals("The rawdata zip file could not be unpacked.", e.toString());
		}
	}

	/**
	 * Sorts a copy of the names, so assertions do not depend on the order File.list returns.
	 */
	static Vector sorted(String[] names) {
		Vector v = new Vector(Arrays.asList(names));
		Collections.sort(v);
		return v;
	}

	@Test
	public void serialsAreFetchedOverFtpAndFiltered() throws Exception {
		// Both serials share process 3500, model FLB200 and tester T7, but only SNF001 gets a raw
		// file on the FTP server, so one unit is fetched and one is not.
		LocalDB2AppCommand.DB2Insert("INSERT INTO SPDB2.SERIAL_HDD VALUES ('SNF001', '20261201000000', '3500', 'FLB200', 'T7')");
		LocalDB2AppCommand.DB2Insert("INSERT INTO SPDB2.SERIAL_HDD VALUES ('SNF002', '20261202000000', '3500', 'FLB200', 'T7')");
		AppFolder.write(ftphome + "/rawdata/SNF001.000", unit("PASS", "0000", 2, 3, 4, 5));
		RawdataManager rm = new RawdataManager("ftpuser");
		// Process 3500, product prefix FLB and tester T7 select both inserted serials; the empty
		// first and last arguments add no further restriction here.
		rm.getRawDataAndFilter("", "3500", "FLB", "T7", "");
		Vector units = rm.getRawdatahddlist();
		assertEquals(2, units.size());
		// The list keeps SNF001 before SNF002; the unit with no raw file has a false FTP status
		// and Not Found in place of its text file name.
		Rawdata fetched = (Rawdata) units.get(0);
		assertEquals("SNF001.000", fetched.getFilename());
		assertTrue(fetched.getFtpstatus());
		assertEquals("SNF001.txt", fetched.getTxtfilename());
		Rawdata missing = (Rawdata) units.get(1);
		assertFalse(missing.getFtpstatus());
		assertEquals("Not Found", missing.getTxtfilename());
		assertTrue(AppFolder.read(rm.getRawdataDir() + "/SNF001.txt").startsWith("** STD01 RESULT PASS"));
		try {
			// Tester T9 matches no serial, which must raise an error rather than give an empty
			// list.
			rm.getRawDataAndFilter("", "3500", "FLB", "T9", "");
			fail();
		} catch (ErrException e) {
			assertEquals("No serial number matches the query.", e.toString());
		}
	}

	@Test
	public void criteriaLinesAreReadAndTheirExpressionsRunPerHead() throws Exception {
		// Compiles an FLB expression for keyword 4370 with outputs BER*OW and BER+OW, then stores
		// that criteria keyword and its BER and OW parameters, so MSG 4370 lines can be read as
		// inputs to FLB_R4370.
		ExpressionTest.compiled("flb", "r4370", "4370", "FLB_R4370(int BER,int OW){\nsysoutput0=BER*OW;\nsysoutput1=BER+OW;",
				"BER:int", "OW:int");
		new CriteriaKeywordManager().insertCriteriaKeyword2db(TeDatabaseTest.criteria("4370", "head criteria"), "FLB", "tester");
		new ParametricManager().insertParametric2db(new Vector(Arrays.asList(TeDatabaseTest.para("BER", "FLB", "BER"),
				TeDatabaseTest.para("OW", "FLB", "OW"))), "4370", "tester");

		RawdataManager rm = new RawdataManager("readuser");
		AppFolder.write(rm.getRawdataDir() + "/SNR001.000", unit("PASS", "0000", 5, 30, 7, 20));
		// SNR002 has no header line, which is expected to show as an Invalid format error on that
		// unit.
		AppFolder.write(rm.getRawdataDir() + "/SNR002.000", "MSG 4370: HD=0 BER=1 OW=1\n");
		// With an empty name, the .000 files already placed in the folder are expected to be
		// filtered.
		rm.unzipAndFilter("");
		Vector names = new Vector(Collections.singletonList("FLB_R4370"));
		// Units come back keyed by serial without extension.
		HashMap units = rm.readRawDataDir(names);
		assertEquals(2, units.size());
		Rawdata good = (Rawdata) units.get("SNR001");
		assertEquals("0000", good.getPfcode());
		assertEquals("PASS", good.getPfstatus());
		assertEquals("STD01", good.getUnitstdid());
		assertEquals(2, good.getHeadnum());
		// Criteria results are keyed by expression name plus head number, so FLB_R43701 is head 1
		// of FLB_R4370.
		CriteriaResult head1 = (CriteriaResult) good.getCirterialist().get("FLB_R43701");
		assertEquals("", head1.getMsgerr());
		assertEquals("7", ((ParametricResult) head1.getParaValueList().get("BER")).getValue());
		assertEquals("20", ((ParametricResult) head1.getParaValueList().get("OW")).getValue());
		assertEquals("Invalid format", ((Rawdata) units.get("SNR002")).getErrmsg());

		HashMap inputs = new HashMap();
		inputs.put("FLB_R4370", new TCAExpressionManager().getExpInput("FLB_R4370"));
		// Worked example: head 0 has BER=5 and OW=30, giving sysoutput0 150 and sysoutput1 35;
		// head 1 has BER=7 and OW=20, giving sysoutput0 140.
		new TCAExecuteExpressionManager("readuser").executeMultiExpression(units, inputs);
		CriteriaResult head0 = (CriteriaResult) good.getCirterialist().get("FLB_R43700");
		assertEquals("150", head0.getCriteriaResult().get("0"));
		assertEquals("35", head0.getCriteriaResult().get("1"));
		assertEquals("140", head1.getCriteriaResult().get("0"));
		// The malformed unit has no criteria list at all, so execution must pass over it.
		assertNull(((Rawdata) units.get("SNR002")).getCirterialist());
	}

	@Test
	public void parameterValuesAreReadByKeyword() {
		CRITERIA_COMMON common = new CRITERIA_COMMON();
		// The value after the named keyword is expected, found by splitting on the space and then
		// on the equals sign; an absent keyword gives the text null.
		assertEquals("5.5", common.CRITERIA_COMMON("BER", "HD=0 BER=5.5 OW=30", " ", "="));
		assertEquals("null", common.CRITERIA_COMMON("SNR", "HD=0 BER=5.5 OW=30", " ", "="));
		ParametricKeyword ber = TeDatabaseTest.para("BER", "FLB", "BER");
		// CRITERIA_4370 is expected to trim spaces round the equals sign, give null for a missing
		// keyword or one with no value, and match keyword names ignoring case, so ow finds OW.
		assertEquals("5.5", new CRITERIA_4370("HD=0;BER = 5.5;OW=30", ber, ";").getCRITERIA_4370("BER"));
		assertEquals("null", new CRITERIA_4370("HD=0;OW=30", ber, ";").getCRITERIA_4370("BER"));
		assertEquals("null", new CRITERIA_4370("HD=0;BER;OW=30", ber, ";").getCRITERIA_4370("BER"));
		assertEquals("30", new CRITERIA_4370("HD=0;BER=5.5;OW=30", ber, ";").getCRITERIA_4370("ow"));
		// BERR must not be taken for BER: only an exact keyword match counts.
		assertEquals("5.5", common.CRITERIA_COMMON("BER", "HD=0 BERR=7 BER=5.5", " ", "="));
	}
}
