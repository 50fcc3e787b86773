/*
 * Checks the database-backed managers: user login and password change, expression storage with its
 * generated body file, criteria and parametric keyword storage, and the date, process, product and
 * serial lists read from SERIAL_HDD. The static builders expression, para and criteria make filled
 * keyword objects that RawdataTest also uses, so changing their fixed fields changes what both
 * classes store. Each test inserts its own rows, reads them back through the manager under test,
 * and expects names in upper case and duplicates refused with a message.
 */
package com.zentavo.prb.te;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zentavo.prb.itd.itdtools.db.LocalAccessAppCommand;
import com.zentavo.prb.itd.itdtools.db.LocalDB2AppCommand;
import com.zentavo.prb.itd.itdtools.helpers.DateTimeManager;
import com.zentavo.prb.te.tca.CriteriaKeyword;
import com.zentavo.prb.te.tca.CriteriaKeywordManager;
import com.zentavo.prb.te.tca.ParametricKeyword;
import com.zentavo.prb.te.tca.ParametricManager;
import com.zentavo.prb.te.tca.SPDBAccess;
import com.zentavo.prb.te.tca.TCAExpression;
import com.zentavo.prb.te.tca.TCAExpressionManager;
import com.zentavo.prb.te.teweb.UserAccount;
import com.zentavo.prb.te.teweb.UserAccountManager;
import com.zentavo.prb.te.util.ErrException;

import java.util.Arrays;
import java.util.Collections;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

public class TeDatabaseTest {
	private static String app;

	@BeforeClass
	public static void app() throws Exception {
		app = AppFolder.app();
	}

	/**
	 * Every built expression gets outputs sysoutput0 and sysoutput1 and a two-line description,
	 * whose newline is expected to be gone when it is read back.
	 */
	static TCAExpression expression(String type, String name, String keyword, String... inputs) {
		TCAExpression tca = new TCAExpression();
		tca.setExptype(type);
		tca.setExpname(name);
		tca.setExpkeyword(keyword);
		tca.setInputlist(new Vector(Arrays.asList(inputs)));
		tca.setOutputlist(new Vector(Arrays.asList("sysoutput0", "sysoutput1")));
		tca.setExpdes("Sum and product\nof the inputs");
		return tca;
	}

	/**
	 * Every built parameter is an int with = between keyword and value, so it is listed as
	 * NAME:int.
	 */
	static ParametricKeyword para(String name, String product, String valueKeyword) {
		ParametricKeyword pk = new ParametricKeyword();
		pk.setParaName(name);
		pk.setParaType("int");
		pk.setParaProduct(product);
		pk.setValueKeyword(valueKeyword);
		pk.setDelimitValue("=");
		pk.setParades(name + " value");
		return pk;
	}

	/**
	 * Criteria lines split on a colon, results on a space, and the head number comes from HD=n,
	 * read by the CRITERIA_COMMON class.
	 */
	static CriteriaKeyword criteria(String keyword, String description) {
		CriteriaKeyword ck = new CriteriaKeyword();
		ck.setCriteriaKeyword(keyword);
		ck.setDelimitCriteria(":");
		ck.setDelimitResult(" ");
		ck.setClassName("CRITERIA_COMMON");
		ck.setHdkeyword("HD");
		ck.setDelimithdvalue("=");
		ck.setDescription(description);
		return ck;
	}

	@Test
	public void loginChecksThePasswordAndChangesIt() throws Exception {
		// The row holds user name, plain password first, site, role and a first-login flag of 1.
		LocalAccessAppCommand.AccessInsert("INSERT INTO useraccount VALUES ('sample.user', 'first', 'Site1', 'Engineer', 1)",
				app + "/WEB-INF/db/login.mdb");
		UserAccountManager um = new UserAccountManager();
		// The user name is expected to be trimmed and lower-cased before lookup, and site and role
		// to come back lower-cased.
		UserAccount user = um.getUserAccount(" Sample.User ", "first");
		assertEquals("sample.user", user.getUsername());
		assertEquals("site1", user.getSite());
		assertEquals("engineer", user.getRole());
		assertEquals(1, user.getFirstflag());
		try {
			um.getUserAccount("sample.user", "wrong");
			fail();
		} catch (ErrException e) {
			assertEquals("The user name or password is not correct.\n", e.toString());
		}
		um.updatepwd2db("sample.user", "second");
		// the new password is kept hashed with a salt of its own
		String stored = um.getCurrentPWD("sample.user");
		assertTrue(stored.length() == 48 && !stored.contains("second"));
		um.updatepwd2db("sample.user", "second");
		assertNotEquals(stored, um.getCurrentPWD("sample.user"));
		// After a change the first-login flag is 0 and the old password no longer logs in.
		assertEquals(0, um.getUserAccount("sample.user", "second").getFirstflag());
		try {
			um.getUserAccount("sample.user", "first");
			fail();
		} catch (ErrException e) {
			assertEquals("The user name or password is not correct.\n", e.toString());
		}
		try {
			// Changing the password of an unknown user must raise an error rather than update
			// nothing.
			um.updatepwd2db("nobody", "x");
			fail();
		} catch (ErrException e) {
			assertEquals("The password could not be changed.", e.toString());
		}
	}

	@Test
	public void expressionsAreStoredListedReadAndUpdated() throws Exception {
		TCAExpression tca = expression("flb", "ratio", "4370", "BER:int", "OW:int");
		tca.setEpxbody("FLB_RATIO(int BER,int OW){\nsysoutput0=BER+OW;\nsysoutput1=BER*OW;");
		TCAExpressionManager tm = new TCAExpressionManager(tca);
		// The body is written under WEB-INF/tca/expression to a folder and file named from the
		// upper-cased type and name joined by an underscore, with a closing newline added.
		tm.insertExpression2db("tester");
		assertEquals("FLB_RATIO(int BER,int OW){\nsysoutput0=BER+OW;\nsysoutput1=BER*OW;\n",
				AppFolder.read(app + "/WEB-INF/tca/expression/FLB_RATIO/FLB_RATIO_Expression.txt"));
		try {
			tm.insertExpression2db("tester");
			fail();
		} catch (ErrException e) {
			assertEquals("An expression with this name already exists.", e.toString());
		}
		// COMMON and CBE expressions are added so the FLB list can be seen to take COMMON ones and
		// leave out other products.
		new TCAExpressionManager(expression("common", "total", "9000", "A:int")).insertExpression2db("tester");
		new TCAExpressionManager(expression("cbe", "other", "9000", "A:int")).insertExpression2db("tester");

		TCAExpressionManager reader = new TCAExpressionManager();
		Vector flb = reader.getExpressionList("FLB");
		assertEquals(2, flb.size());
		// Each entry pairs the full name with its comma-joined inputs, COMMON_TOTAL listed before
		// FLB_RATIO.
		assertEquals(Arrays.asList("COMMON_TOTAL", "A:int"), flb.get(0));
		assertEquals(Arrays.asList("FLB_RATIO", "BER:int,OW:int"), flb.get(1));
		// An empty type lists all three stored expressions.
		assertEquals(3, reader.getExpressionList("").size());
		// Input names come back without their types, each in single quotes, comma-joined.
		assertEquals("'BER','OW'", reader.getExpInput("FLB_RATIO"));

		TCAExpression read = reader.getTCAExpression("FLB_RATIO");
		assertEquals("FLB", read.getExptype());
		assertEquals("BER:int,OW:int", read.getInputliststr());
		assertEquals("sysoutput0,sysoutput1", read.getOutputliststr());
		assertEquals("Sum and productof the inputs", read.getExpdes());
		assertTrue(read.getEpxbody().contains("sysoutput1=BER*OW;"));

		TCAExpression changed = expression("flb", "ratio", "4370", "BER:int", "OW:int", "HD:int");
		changed.setEpxbody("FLB_RATIO(int BER,int OW,int HD){\nsysoutput0=BER+OW+HD;\nsysoutput1=BER*OW;");
		// The previous full name picks the stored expression to replace; the new body adds HD as a
		// third input, which getExpInput then reports.
		changed.setFullpreexpname("FLB_RATIO");
		new TCAExpressionManager(changed).updateExpression2db("editor");
		assertEquals("'BER','OW','HD'", reader.getExpInput("FLB_RATIO"));
		assertTrue(reader.getTCAExpression("FLB_RATIO").getEpxbody().contains("BER+OW+HD"));
		try {
			reader.getTCAExpression("FLB_NONE");
			fail();
		} catch (ErrException e) {
			assertEquals("The expression was not found.", e.toString());
		}
	}

	@Test
	public void criteriaKeywordsAreStoredAndReadWithTheirParameters() throws Exception {
		CriteriaKeywordManager cm = new CriteriaKeywordManager();
		// The product is lower-case here and upper-case in the duplicate insert, so products are
		// expected to be compared ignoring case.
		cm.insertCriteriaKeyword2db(criteria("5100", "servo check"), "cbe", "tester");
		cm.insertCriteriaKeyword2db(criteria("5200", "common check"), "COMMON", "tester");
		try {
			cm.insertCriteriaKeyword2db(criteria("5100", "again"), "CBE", "tester");
			fail();
		} catch (ErrException e) {
			assertEquals("This criteria keyword already exists for the product.", e.toString());
		}
		cm.updateCriteriaKeyword2db(criteria("5100", "servo check, head 0 and 1"), "cbe", "editor");
		CriteriaKeyword ck = cm.getCriteriaKeyword("5100", "CBE");
		assertEquals("servo check, head 0 and 1", ck.getDescription());
		assertEquals(":", ck.getDelimitCriteria());
		assertEquals("HD", ck.getHdkeyword());
		Vector all = cm.getCriteriaKeywordAll("CBE");
		// The CBE list also holds COMMON keywords, each written as PRODUCT::KEYWORD.
		assertTrue(all.contains("CBE::5100") && all.contains("COMMON::5200"));
		assertEquals(2, all.size());

		new ParametricManager().insertParametric2db(new Vector(Arrays.asList(para("gain", "CBE", "GAIN"))), "5100", "tester");
		TCAExpression tca = expression("cbe", "servo", "5100", "GAIN:int", "SPAN:int");
		tca.setEpxbody("CBE_SERVO(int GAIN,int SPAN){");
		new TCAExpressionManager(tca).insertExpression2db("tester");
		// Reading by expression name joins expression, keyword and stored parameters: GAIN is
		// found though stored as gain, while SPAN has no stored parameter and comes back with an
		// empty name in its slot.
		Vector list = cm.getCriteriaKeyword(new Vector(Collections.singletonList("CBE_SERVO")));
		CriteriaKeyword read = (CriteriaKeyword) list.get(0);
		assertEquals("CBE_SERVO", read.getCriteriaName());
		assertEquals("5100", read.getCriteriaKeyword());
		assertEquals("CRITERIA_COMMON", read.getClassName());
		ParametricKeyword gain = (ParametricKeyword) read.getParakeyword().get(0);
		assertEquals("GAIN", gain.getParaName());
		assertEquals("GAIN", gain.getValueKeyword());
		assertEquals("", ((ParametricKeyword) read.getParakeyword().get(1)).getParaName());
		try {
			// An unknown expression name is expected to raise a run error.
			cm.getCriteriaKeyword(new Vector(Collections.singletonList("CBE_NONE")));
			fail();
		} catch (ErrException e) {
			assertTrue(e.toString().startsWith("The expression could not be run."));
		}
	}

	@Test
	public void parametricKeywordsAreStoredReplacedAndListed() throws Exception {
		ParametricManager pm = new ParametricManager();
		// Names are upper-cased, so BER in the next insert clashes with ber.
		pm.insertParametric2db(new Vector(Arrays.asList(para("ber", "FLB", "BER"), para("ow", "FLB", "OW"))), "7004", "tester");
		try {
			pm.insertParametric2db(new Vector(Arrays.asList(para("BER", "FLB", "BER"))), "7004", "tester");
			fail();
		} catch (ErrException e) {
			assertEquals("This parametric keyword already exists.", e.toString());
		}
		assertEquals(Arrays.asList("BER:int", "OW:int"), pm.getParmetricList("FLB", "7004"));
		// Update replaces the whole set for the keyword: BER is gone, SNR is added and OW's value
		// keyword becomes OWR; the list then reads OW before SNR.
		pm.updateParametric2db(new Vector(Arrays.asList(para("snr", "FLB", "SNR"), para("ow", "FLB", "OWR"))), "7004", "editor");
		assertEquals(Arrays.asList("OW:int", "SNR:int"), pm.getParmetricList("FLB", "7004"));
		Vector byCriteria = pm.getParmetricListByCriteria("FLB", "7004");
		ParametricKeyword ow = (ParametricKeyword) byCriteria.get(0);
		assertEquals("OWR", ow.getValueKeyword());
		assertEquals("=", ow.getDelimitValue());
		assertEquals("ow value", ow.getParades());
		// a list that cannot be stored whole leaves the rows as they were
		try {
			// ber and BER clash inside one list, so the update fails and the earlier set must
			// stay.
			pm.updateParametric2db(new Vector(Arrays.asList(para("ber", "FLB", "BER"), para("BER", "FLB", "BER2"))), "7004", "editor");
			fail();
		} catch (ErrException e) {
			assertTrue(e.toString().endsWith("This parametric keyword already exists."));
		}
		assertEquals(Arrays.asList("OW:int", "SNR:int"), pm.getParmetricList("FLB", "7004"));
		assertEquals("OWR", ((ParametricKeyword) pm.getParmetricListByCriteria("FLB", "7004").get(0)).getValueKeyword());
	}

	@Test
	public void spdbListsComeFromSettingsAndSerials() throws Exception {
		// The date list is expected to run from today back six days, newest first.
		String today = DateTimeManager.getCURRENTDATE("yyyyMMdd", 0);
		LocalDB2AppCommand.DB2Insert("INSERT INTO SPDB2.SERIAL_HDD VALUES ('SN0001', '" + today + "101010', '6800', 'CBE120', 'T1')");
		LocalDB2AppCommand.DB2Insert("INSERT INTO SPDB2.SERIAL_HDD VALUES ('SN0002', '" + today + "111111', '6800', 'CBE120', '')");
		// SN0003 is old, SN0004 has another process and SN0005 another product, so each filter
		// below excludes a known row.
		LocalDB2AppCommand.DB2Insert("INSERT INTO SPDB2.SERIAL_HDD VALUES ('SN0003', '20200101000000', '6800', 'CBE120', 'T1')");
		LocalDB2AppCommand.DB2Insert("INSERT INTO SPDB2.SERIAL_HDD VALUES ('SN0004', '" + today + "121212', '6400', 'CBE120', 'T1')");
		LocalDB2AppCommand.DB2Insert("INSERT INTO SPDB2.SERIAL_HDD VALUES ('SN0005', '" + today + "121212', '6800', 'FLB100', 'T1')");

		SPDBAccess spdb = new SPDBAccess();
		Vector dates = spdb.getTestDateList();
		assertEquals(7, dates.size());
		assertEquals(today, dates.get(0));
		assertEquals(DateTimeManager.getCURRENTDATE("yyyyMMdd", -6), dates.get(6));
		// Process numbers come back in this order, 3500 included though no row here uses it;
		// products are the three-letter prefixes of the models.
		assertEquals(Arrays.asList("6800", "6400", "3500"), spdb.getTestProcessNumber());
		assertEquals(Arrays.asList("CBE", "FLB"), spdb.getProductList());

		// The product matches ignoring case, and serials get the .000 raw-file extension.
		Vector sn = spdb.getHDDSNList(today, "6800", "cbe", "", "");
		Collections.sort(sn);
		assertEquals(Arrays.asList("SN0001.000", "SN0002.000"), sn);
		// An empty date drops the date filter, adding the older SN0003.
		assertEquals(3, spdb.getHDDSNList("", "6800", "CBE", "", "").size());
		// Tester t1 matches T1 and leaves out SN0002, whose tester is empty.
		assertEquals(Arrays.asList("SN0001.000"), spdb.getHDDSNList(today, "6800", "CBE", "t1", ""));
		// A serial list limits results to the named serials, matched ignoring case; SN0009 has no
		// row.
		assertEquals(Arrays.asList("SN0003.000"), spdb.getHDDSNList("", "6800", "CBE", "", "sn0003,SN0009"));
	}
}
