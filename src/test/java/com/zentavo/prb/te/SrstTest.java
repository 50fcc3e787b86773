/*
 * Drives the SRST sequence-time workflow through SRSTSeqDistributionManager: unzip raw unit files,
 * write the SRSTSUM.csv summary, count versions, pick a master candidate unit, compute
 * per-sequence time distributions at a percent-complete level, and build the graph, spreadsheet
 * and zip report. Each manager works in a raw-data folder for its user name, where each step
 * leaves the files a later step reads, so the steps run in that order; the missing-file test
 * checks the errors when they do not. A separate test checks how version strings are encoded
 * character by character.
 */
package com.zentavo.prb.te;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zentavo.prb.te.srstseqdistrbution.MasterCandidateSeqTime;
import com.zentavo.prb.te.srstseqdistrbution.SRSTSeqDistributionManager;
import com.zentavo.prb.te.srstseqdistrbution.SRSTVerConversion;
import com.zentavo.prb.te.srstseqdistrbution.SeqDistributionTime;
import com.zentavo.prb.te.tca.Rawdata;
import com.zentavo.prb.te.util.ErrException;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;

public class SrstTest {
	@BeforeClass
	public static void app() throws Exception {
		AppFolder.app();
	}

	/**
	 * One unit's raw text: serial, PF code, SRST version, a noise line, then sequence A with loop
	 * count 1 and sequence B with loop count 2, each with its time.
	 */
	static String unit(String sn, String version, double a, double b) {
		return "MFGID: MFG1\nHDDSN: " + sn + "\nPF_CODE: 0000\nSRST VERSION: " + version + "\nNOISE\n"
				+ "SEQ: A LPCNT: 1 TIME: " + a + "\nSEQ: B LPCNT: 2 TIME: " + b + "\n";
	}

	@Test
	public void sequenceDistributionRunsFromRawdataToReport() throws Exception {
		SRSTSeqDistributionManager sm = new SRSTSeqDistributionManager("srstuser");
		String dir = sm.getRawdataDir();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(dir + "/units.zip"))) {
			zip.putNextEntry(new ZipEntry("SNS001.000"));
			zip.write(unit("SNS001", "X1H2", 10, 20).getBytes());
			zip.putNextEntry(new ZipEntry("SNS002.000"));
			zip.write(unit("SNS002", "Y2", 11, 30).getBytes());
			zip.putNextEntry(new ZipEntry("SNS003.000"));
			zip.write(unit("SNS003", "X1H2", 12, 26).getBytes());
		}
		Vector units = sm.unziprawdata("units.zip");
		// Unzip order is not relied on, so units are sorted by file name before the first is
		// checked.
		units.sort(Comparator.comparing(r -> ((Rawdata) r).getFilename()));
		assertEquals("SNS001.000", ((Rawdata) units.get(0)).getFilename());
		assertEquals(3, units.size());
		assertEquals(3, sm.getAllRawdataObject().size());
		// The percent-complete choices are expected in exactly this order.
		assertEquals(Arrays.asList("50", "80", "90", "95", "99"), Arrays.asList(sm.getPercentComplete()));

		assertEquals("", sm.filterRawdata(""));
		String all = AppFolder.read(dir + "/SRSTSUM.csv");
		assertTrue(all.startsWith("MFGID,HDDSN,PFCODE,SRSTVERSION,SEQCHR,LPCNT,CUMLPCNT,TIME\n"));
		// CUMLPCNT is the running loop count: A adds 1 and B adds 2, giving 3 on B's row; the time
		// is written as a double, 26.0.
		assertTrue(all.contains("\nMFG1,SNS003,0000,X1H2,B,2,3,26.0\n"));
		// Versions are counted per unit: X1H2 on SNS001 and SNS003, Y2 on SNS002, each written as
		// version<<count,.
		assertEquals("X1H2<<2,.Y2<<1,.", sm.readSRSTversionbyrawdata());
		// A double quote in the name filter is refused with a message instead of being applied.
		assertEquals("Rawdata file name has invalid character.", sm.filterRawdata("SNS\"001"));

		// SNS001 is the expected master candidate among the X1H2 units; in the master file, the
		// third row is its sequence B with cumulative loop count 3 and time 20.0.
		assertEquals("SNS001", sm.mastercandidate("CBE", "X1H2", units));
		Vector master = sm.readmastercandidatefile();
		assertEquals(3, master.size());
		MasterCandidateSeqTime b = (MasterCandidateSeqTime) master.get(2);
		assertEquals("SNS001", b.getHddsn());
		assertEquals("B", b.getSeqchr());
		assertEquals("3", b.getCumlpcnt());
		assertEquals("20.0", b.getTime());

		// The filter runs again so the all-rawdata file is in place before
		// distributioncalculation, which fails without it, as missingFilesAreReported shows.
		assertEquals("", sm.filterRawdata(""));
		assertEquals(AppFolder.WEB + "/tca/rawdata/srstuser/SRSTGraph.htm", sm.distributioncalculation("90", "CBE", "X1H2"));
		Vector dist = sm.readSeqDistributionfile();
		assertEquals(2, dist.size());
		SeqDistributionTime a = (SeqDistributionTime) dist.get(0);
		// Sequence A times 10, 11 and 12 give mean 11, min 10, max 12, sample standard deviation
		// 1, and 12 at 90 percent complete.
		assertEquals(Arrays.asList("A", "1", "12", "11", "10", "12", "1", "3"), Arrays.asList(a.getSeqchr(), a.getLoopcount(),
				a.getTimebypercomp(), a.getTimemean(), a.getTimemin(), a.getTimemax(), a.getTimestddev(), a.getCount()));
		SeqDistributionTime bd = (SeqDistributionTime) dist.get(1);
		// Sequence B times 20, 30 and 26 give mean 76/3 = 25.3333; squared deviations 28.44 +
		// 21.78 + 0.44 = 50.67, divided by 2 and rooted, give 5.0332; 30 is the time at 90 percent
		// complete.
		assertEquals(Arrays.asList("B", "2", "30", "25.3333", "20", "30", "5.0332", "3"), Arrays.asList(bd.getSeqchr(), bd.getLoopcount(),
				bd.getTimebypercomp(), bd.getTimemean(), bd.getTimemin(), bd.getTimemax(), bd.getTimestddev(), bd.getCount()));
		String graph = AppFolder.read(dir + "/SRSTGraph.htm");
		assertTrue(graph.contains("CBE X1H2: sequence time at 90% complete") && graph.contains(">30</text>"));
		assertTrue(AppFolder.read(dir + "/CBE_SeqDistributionReport.xls").contains("\nB\t2\t30\t25.3333\t20\t30\t5.0332\t3\n"));
		try (ZipFile report = new ZipFile(dir + "/" + sm.getZipReportFileResult("CBE"))) {
			assertEquals(2, report.size());
			assertTrue(report.getEntry("SeqDistribution.csv") != null && report.getEntry("CBE_SeqDistributionReport.xls") != null);
		}
		// No file for this user may remain in the temporary distribution folder once the report is
		// built.
		assertEquals(0, new File("/tmp/te-srst/distribution").list((d, n) -> n.startsWith("srstuser")).length);
	}

	@Test
	public void missingFilesAreReported() throws Exception {
		// This user has no files yet, so each step finds its input missing.
		SRSTSeqDistributionManager sm = new SRSTSeqDistributionManager("emptyuser");
		try {
			sm.readSRSTversionbyrawdata();
			fail();
		} catch (ErrException e) {
			assertEquals("The rawdata file was not found.", e.toString());
		}
		try {
			sm.readmastercandidatefile();
			fail();
		} catch (ErrException e) {
			assertEquals("The master candidate file was not found.", e.toString());
		}
		try {
			sm.distributioncalculation("90", "CBE", "X1H2");
			fail();
		} catch (ErrException e) {
			assertTrue(e.toString().startsWith("The master candidate file or the all-rawdata file is missing"));
		}
		try {
			sm.mastercandidate("CBE", "X1H2", new Vector());
			fail();
		} catch (ErrException e) {
			assertEquals("The data-mining run gave no result.", e.toString());
		}
		// the graph macro finds no distribution file
		try {
			sm.generateGraph("90", "CBE", "X1H2", "CBE_Report.xls");
			fail();
		} catch (ErrException e) {
			assertTrue(e.toString().contains("SeqDistribution.csv"));
		}
	}

	@Test
	public void versionsAreCountedPerUnitWhateverSpacesSurroundThem() throws Exception {
		SRSTSeqDistributionManager sm = new SRSTSeqDistributionManager("spaceuser");
		AppFolder.write(sm.getRawdataDir() + "/SRSTSUM.csv", "MFGID,HDDSN,PFCODE,SRSTVERSION,SEQCHR,LPCNT,CUMLPCNT,TIME\n"
				+ "MFG1, SN1 ,0000, X1 ,A,1,1,10\nMFG1, SN1 ,0000, X1 ,B,1,2,20\nMFG1, SN2 ,0000, X1 ,A,1,1,11\n");
		// Spaces round serials and versions are ignored, so SN1's two rows count once and X1 is
		// counted for two units.
		assertEquals("X1<<2,.", sm.readSRSTversionbyrawdata());
	}

	@Test
	public void versionIsEncodedCharacterByCharacter() {
		// Spaces are dropped and each character becomes its two-digit hexadecimal code: X to 58, 1
		// to 31, H to 48, 2 to 32.
		assertEquals("58314832", SRSTVerConversion.encodeSRSTVer(" X1 H2 "));
		assertEquals("6127", SRSTVerConversion.encodeSRSTVer("a'"));
	}
}
