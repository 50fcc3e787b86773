/*
 * Exercises TCA expressions from creation to execution: an expression body is generated into a
 * Java class, compiled and stored, then run once per serial with its inputs, and its outputs are
 * checked per serial. Other tests check that a compile error and a serial holding a quote come
 * back as ErrException, and that the sample TestExpression prints its sum.
 */
package com.zentavo.prb.te;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zentavo.prb.te.tca.ExpressionOutput;
import com.zentavo.prb.te.tca.ExpressionResult;
import com.zentavo.prb.te.tca.TCAExecutExpression;
import com.zentavo.prb.te.tca.TCAExecuteExpressionManager;
import com.zentavo.prb.te.tca.TCAExpression;
import com.zentavo.prb.te.tca.TCAExpressionManager;
import com.zentavo.prb.te.tca.TestExpression;
import com.zentavo.prb.te.util.ErrException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

public class ExpressionTest {
	private static String app;

	@BeforeClass
	public static void app() throws Exception {
		app = AppFolder.app();
	}

	/**
	 * One execution request: a serial, the class to run and its inputs in parameter order; inputs
	 * may be numbers or numeric text.
	 */
	static TCAExecutExpression run(String serial, String classname, Object... inputs) {
		TCAExecutExpression ee = new TCAExecutExpression();
		ee.setHddsn(serial);
		ee.setClassname(classname);
		ee.setInput(new Vector(Arrays.asList(inputs)));
		return ee;
	}

	/** An expression as a user creates it: generated, compiled and stored. */
	static TCAExpressionManager compiled(String type, String name, String keyword, String body, String... inputs) throws Exception {
		// Generates and compiles the class first, then stores the expression with tester as the
		// user name, on the same manager.
		TCAExpression tca = TeDatabaseTest.expression(type, name, keyword, inputs);
		tca.setEpxbody(body);
		TCAExpressionManager tm = new TCAExpressionManager(tca);
		tm.createNewExpressionAndComplile();
		tm.insertExpression2db("tester");
		return tm;
	}

	@Test
	public void expressionIsCompiledStoredAndRunForEachSerial() throws Exception {
		// Type cbe and name sum give the class CBE_SUM in the folder expression/CBE_SUM; the body
		// assigns sysoutput0 and sysoutput1, which come back as the two outputs.
		TCAExpressionManager tm = compiled("cbe", "sum", "6000", "CBE_SUM(int A,double B){\nsysoutput0=A+B;\nsysoutput1=A*B;",
				"A:int", "B:double");
		String dir = app + "/WEB-INF/tca/expression/CBE_SUM/";
		assertTrue(new File(dir + "CBE_SUM.java").isFile());
		assertTrue(new File(dir + "CBE_SUM.class").isFile());

		TCAExecuteExpressionManager em = new TCAExecuteExpressionManager("tester");
		// Inputs 2 and 1.5 give 3.5 and 3.0; the string "0.5" is taken as a number too, so 10 and
		// 0.5 give 10.5 and 5.0. Outputs come back as text, one result per serial in the order
		// given.
		Vector result = em.executeExpression(new Vector(Arrays.asList(run("SN0001", "CBE_SUM", 2, 1.5),
				run("SN0002", "CBE_SUM", 10, "0.5"))), new Vector(Arrays.asList("CBE_SUM")));
		assertEquals(2, result.size());
		ExpressionResult first = (ExpressionResult) result.get(0);
		assertEquals("SN0001", first.getHddsn());
		ExpressionOutput out = (ExpressionOutput) first.getExpoutput().get(0);
		assertEquals("CBE_SUM", out.getExpname());
		assertEquals(Arrays.asList("3.5", "3.0"), out.getOutput());
		ExpressionResult second = (ExpressionResult) result.get(1);
		assertEquals("SN0002", second.getHddsn());
		assertEquals(Arrays.asList("10.5", "5.0"), ((ExpressionOutput) second.getExpoutput().get(0)).getOutput());
		// No file whose name starts with the user name tester remains in the expression folder
		// after the run.
		assertEquals(0, new File(app + "/WEB-INF/tca/expression").list((d, n) -> n.startsWith("tester")).length);

		// Deleting the class removes its whole folder, not only the files.
		tm.deleteExpressionClass();
		assertFalse(new File(dir).exists());
	}

	@Test
	public void compileErrorsAndUnsafeArgumentsAreReported() throws Exception {
		TCAExpression bad = TeDatabaseTest.expression("cbe", "bad", "6000", "A:int");
		// A+ is a syntax error, so the message names the CBE_BAD.java file after its first line.
		bad.setEpxbody("CBE_BAD(int A){\nsysoutput0=A+;");
		try {
			new TCAExpressionManager(bad).createNewExpressionAndComplile();
			fail();
		} catch (ErrException e) {
			assertTrue(e.toString(), e.toString().startsWith("The expression class could not be compiled.\n"));
			assertTrue(e.toString(), e.toString().contains("CBE_BAD.java"));
		}
		try {
			// A serial holding a double quote makes execution fail with an ErrException that
			// starts with the could-not-be-run text.
			new TCAExecuteExpressionManager("quoter").executeExpression(
					new Vector(Arrays.asList(run("SN\"1", "CBE_BAD", 1))), new Vector(Arrays.asList("CBE_BAD")));
			fail();
		} catch (ErrException e) {
			assertTrue(e.toString().startsWith("The expression could not be run."));
		}
	}

	@Test
	public void sampleExpressionPrintsTheSum() {
		// System.out is swapped and put back in finally, so a failure in main cannot leave the
		// capture in place for later tests.
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf));
		try {
			TestExpression.main(new String[] {"40", "2"});
		} finally {
			System.setOut(old);
		}
		// Arguments 40 and 2 print Output0:42 followed by the platform line separator.
		assertEquals("Output0:42" + System.lineSeparator(), buf.toString());
	}
}
