/*
 * Holds one flat record of fifty values: week and year numbers, identifying strings, yield
 * figures, a unit quantity, three dates, and five groups of tt statistics, with one get and set
 * pair per field. The constructor fills every field at once, in declaration order. After that,
 * each setter replaces one value with no check and no side effect, so the object is plain mutable
 * state shared by everyone who holds a reference. Nothing in the class computes, validates or
 * relates one field to another.
 */
package com.zentavo.prb.te.testtimetool;

import java.io.Serializable;
import java.sql.Date;

/**
 * Because no serialVersionUID is declared, the JVM derives one from the class shape. Adding,
 * removing, renaming or retyping a field changes it, and copies serialized before the change then
 * fail to deserialize. equals and hashCode are inherited from Object, so two instances with
 * identical values still compare unequal.
 */
public class Testtimemorniter  implements Serializable {
	/**
	 * The int fields take any value the caller passes, including zero and negatives; setWw(-5)
	 * stores -5 as is.
	 */
	private int ww;
	private int yearOfWeek;
	private int proc;
	private String mtype;
	private String testTimeGroup;
	/**
	 * Yields are plain doubles with no bound, so this class does not fix whether they are
	 * fractions or percentages.
	 */
	private double yieldFirstPass;
	private double latestYield;
	private int unitqty;
	/**
	 * java.sql.Date objects are mutable and are kept by reference. Nothing requires fromEndDate to
	 * fall on or before toEndDate.
	 */
	private Date fromEndDate;
	private Date toEndDate;
	private Date updateDate;
	
	private double mss;
	private String testCode;
	private double plan;
	private double yieldBd;
	/**
	 * Each tt group has the same seven members: 95, 99, Mean, Min and Max as doubles, then Count
	 * as an int (Sdev is also a double). Min, Mean and Max are never checked against each other,
	 * so a Min above Max is stored unchanged.
	 */
	private double ttBd95;
	private double ttBd99;
	private double ttBdMean;
	private double ttBdMin;
	private double ttBdMax;
	private double ttBdSdev;
	private int ttBdCount;
	
	/**
	 * The Pass block repeats the ttBd pattern. The Bt, BdTc and BtTc blocks below follow the same
	 * seven-member layout.
	 */
	private double ttBd95Pass;
	private double ttBd99Pass;
	private double ttBdMeanPass;
	private double ttBdMinPass;
	private double ttBdMaxPass;
	private double ttBdSdevPass;
	private int ttBdCountPass;
	
	private double ttBt95;
	private double ttBt99;
	private double ttBtMean;
	private double ttBtMin;
	private double ttBtMax;
	private double ttBtSdev;
	private int ttBtCount;
	
	private double ttBdTc95;
	private double ttBdTc99;
	private double ttBdTcMean;
	private double ttBdTcMin;
	private double ttBdTcMax;
	private double ttBdTcSdev;
	private int ttBdTcCount;
	
	private double ttBtTc95;
	private double ttBtTc99;
	private double ttBtTcMean;
	private double ttBtTcMin;
	private double ttBtTcMax;
	private double ttBtTcSdev;
	private int ttBtTcCount;
	
	
	
	

	/**
	 * This is the only constructor, so every instance starts with all fifty values supplied.
	 * Arguments are positional and map one to one onto the fields in declaration order; for
	 * example, the sixteenth argument lands in ttBd95. Many adjacent parameters are doubles, so
	 * swapping two of them still compiles and silently stores values in the wrong fields.
	 */
	public Testtimemorniter(int ww, int yearOfWeek, int proc, String mtype,
			String testTimeGroup, double yieldFirstPass, double latestYield,
			int unitqty, Date fromEndDate, Date toEndDate, Date updateDate,
			double mss, String testCode, double plan, double yieldBd,
			double ttBd95, double ttBd99, double ttBdMean, double ttBdMin,
			double ttBdMax, double ttBdSdev, int ttBdCount, double ttBd95Pass,
			double ttBd99Pass, double ttBdMeanPass, double ttBdMinPass,
			double ttBdMaxPass, double ttBdSdevPass, int ttBdCountPass,
			double ttBt95, double ttBt99, double ttBtMean, double ttBtMin,
			double ttBtMax, double ttBtSdev, int ttBtCount, double ttBdTc95,
			double ttBdTc99, double ttBdTcMean, double ttBdTcMin,
			double ttBdTcMax, double ttBdTcSdev, int ttBdTcCount,
			double ttBtTc95, double ttBtTc99, double ttBtTcMean,
			double ttBtTcMin, double ttBtTcMax, double ttBtTcSdev,
			int ttBtTcCount) {
		// Calls Object's constructor, which is what an implicit call would do anyway.
		super();
		this.ww = ww;
		this.yearOfWeek = yearOfWeek;
		this.proc = proc;
		// Strings are stored as given, and null is accepted.
		this.mtype = mtype;
		this.testTimeGroup = testTimeGroup;
		this.yieldFirstPass = yieldFirstPass;
		this.latestYield = latestYield;
		this.unitqty = unitqty;
		// Dates are assigned by reference without a copy. If the caller mutates one of these Date
		// objects later, the change shows through this record.
		this.fromEndDate = fromEndDate;
		this.toEndDate = toEndDate;
		this.updateDate = updateDate;
		this.mss = mss;
		this.testCode = testCode;
		this.plan = plan;
		this.yieldBd = yieldBd;
		this.ttBd95 = ttBd95;
		this.ttBd99 = ttBd99;
		this.ttBdMean = ttBdMean;
		this.ttBdMin = ttBdMin;
		this.ttBdMax = ttBdMax;
		this.ttBdSdev = ttBdSdev;
		this.ttBdCount = ttBdCount;
		this.ttBd95Pass = ttBd95Pass;
		this.ttBd99Pass = ttBd99Pass;
		this.ttBdMeanPass = ttBdMeanPass;
		this.ttBdMinPass = ttBdMinPass;
		this.ttBdMaxPass = ttBdMaxPass;
		this.ttBdSdevPass = ttBdSdevPass;
		this.ttBdCountPass = ttBdCountPass;
		this.ttBt95 = ttBt95;
		this.ttBt99 = ttBt99;
		this.ttBtMean = ttBtMean;
		this.ttBtMin = ttBtMin;
		this.ttBtMax = ttBtMax;
		this.ttBtSdev = ttBtSdev;
		this.ttBtCount = ttBtCount;
		this.ttBdTc95 = ttBdTc95;
		this.ttBdTc99 = ttBdTc99;
		this.ttBdTcMean = ttBdTcMean;
		this.ttBdTcMin = ttBdTcMin;
		this.ttBdTcMax = ttBdTcMax;
		this.ttBdTcSdev = ttBdTcSdev;
		this.ttBdTcCount = ttBdTcCount;
		this.ttBtTc95 = ttBtTc95;
		this.ttBtTc99 = ttBtTc99;
		this.ttBtTcMean = ttBtTcMean;
		this.ttBtTcMin = ttBtTcMin;
		this.ttBtTcMax = ttBtTcMax;
		this.ttBtTcSdev = ttBtTcSdev;
		this.ttBtTcCount = ttBtTcCount;
	}
	/**
	 * Each getter returns the field directly, with no defaulting or conversion.
	 */
	public int getWw() {
		return ww;
	}

	public void setWw(int ww) {
		this.ww = ww;
	}

	public int getYearOfWeek() {
		return yearOfWeek;
	}

	public void setYearOfWeek(int yearOfWeek) {
		this.yearOfWeek = yearOfWeek;
	}

	public int getProc() {
		return proc;
	}

	public void setProc(int proc) {
		this.proc = proc;
	}

	public String getMtype() {
		return mtype;
	}

	public void setMtype(String mtype) {
		this.mtype = mtype;
	}

	public String getTestTimeGroup() {
		return testTimeGroup;
	}

	public void setTestTimeGroup(String testTimeGroup) {
		this.testTimeGroup = testTimeGroup;
	}

	public double getYieldFirstPass() {
		return yieldFirstPass;
	}

	public void setYieldFirstPass(double yieldFirstPass) {
		this.yieldFirstPass = yieldFirstPass;
	}

	public double getLatestYield() {
		return latestYield;
	}

	public void setLatestYield(double latestYield) {
		this.latestYield = latestYield;
	}

	public int getUnitqty() {
		return unitqty;
	}

	public void setUnitqty(int unitqty) {
		this.unitqty = unitqty;
	}

	/**
	 * Returns the stored Date object itself, so a caller that changes it changes this record too.
	 */
	public Date getFromEndDate() {
		return fromEndDate;
	}

	/**
	 * Accepts null and any date, whatever toEndDate currently holds.
	 */
	public void setFromEndDate(Date fromEndDate) {
		this.fromEndDate = fromEndDate;
	}

	public Date getToEndDate() {
		return toEndDate;
	}

	public void setToEndDate(Date toEndDate) {
		this.toEndDate = toEndDate;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}

	public double getMss() {
		return mss;
	}

	public void setMss(double mss) {
		this.mss = mss;
	}

	public String getTestCode() {
		return testCode;
	}

	public void setTestCode(String testCode) {
		this.testCode = testCode;
	}

	public double getPlan() {
		return plan;
	}

	public void setPlan(double plan) {
		this.plan = plan;
	}

	public double getYieldBd() {
		return yieldBd;
	}

	public void setYieldBd(double yieldBd) {
		this.yieldBd = yieldBd;
	}

	public double getTtBd95() {
		return ttBd95;
	}

	public void setTtBd95(double ttBd95) {
		this.ttBd95 = ttBd95;
	}

	public double getTtBd99() {
		return ttBd99;
	}

	public void setTtBd99(double ttBd99) {
		this.ttBd99 = ttBd99;
	}

	public double getTtBdMean() {
		return ttBdMean;
	}

	public void setTtBdMean(double ttBdMean) {
		this.ttBdMean = ttBdMean;
	}

	public double getTtBdMin() {
		return ttBdMin;
	}

	public void setTtBdMin(double ttBdMin) {
		this.ttBdMin = ttBdMin;
	}

	public double getTtBdMax() {
		return ttBdMax;
	}

	public void setTtBdMax(double ttBdMax) {
		this.ttBdMax = ttBdMax;
	}

	public double getTtBdSdev() {
		return ttBdSdev;
	}

	public void setTtBdSdev(double ttBdSdev) {
		this.ttBdSdev = ttBdSdev;
	}

	/**
	 * Count values are independent of the statistics beside them. For example, setTtBdCount(0)
	 * leaves ttBdMean, ttBdMin and ttBdMax as they were.
	 */
	public int getTtBdCount() {
		return ttBdCount;
	}

	public void setTtBdCount(int ttBdCount) {
		this.ttBdCount = ttBdCount;
	}

	public double getTtBd95Pass() {
		return ttBd95Pass;
	}

	public void setTtBd95Pass(double ttBd95Pass) {
		this.ttBd95Pass = ttBd95Pass;
	}

	public double getTtBd99Pass() {
		return ttBd99Pass;
	}

	public void setTtBd99Pass(double ttBd99Pass) {
		this.ttBd99Pass = ttBd99Pass;
	}

	public double getTtBdMeanPass() {
		return ttBdMeanPass;
	}

	public void setTtBdMeanPass(double ttBdMeanPass) {
		this.ttBdMeanPass = ttBdMeanPass;
	}

	public double getTtBdMinPass() {
		return ttBdMinPass;
	}

	public void setTtBdMinPass(double ttBdMinPass) {
		this.ttBdMinPass = ttBdMinPass;
	}

	public double getTtBdMaxPass() {
		return ttBdMaxPass;
	}

	public void setTtBdMaxPass(double ttBdMaxPass) {
		this.ttBdMaxPass = ttBdMaxPass;
	}

	public double getTtBdSdevPass() {
		return ttBdSdevPass;
	}

	public void setTtBdSdevPass(double ttBdSdevPass) {
		this.ttBdSdevPass = ttBdSdevPass;
	}

	/**
	 * This count belongs to the Pass block only. Changing it does not touch ttBdCount.
	 */
	public int getTtBdCountPass() {
		return ttBdCountPass;
	}

	public void setTtBdCountPass(int ttBdCountPass) {
		this.ttBdCountPass = ttBdCountPass;
	}

	public double getTtBt95() {
		return ttBt95;
	}

	public void setTtBt95(double ttBt95) {
		this.ttBt95 = ttBt95;
	}

	public double getTtBt99() {
		return ttBt99;
	}

	public void setTtBt99(double ttBt99) {
		this.ttBt99 = ttBt99;
	}

	public double getTtBtMean() {
		return ttBtMean;
	}

	public void setTtBtMean(double ttBtMean) {
		this.ttBtMean = ttBtMean;
	}

	public double getTtBtMin() {
		return ttBtMin;
	}

	public void setTtBtMin(double ttBtMin) {
		this.ttBtMin = ttBtMin;
	}

	public double getTtBtMax() {
		return ttBtMax;
	}

	public void setTtBtMax(double ttBtMax) {
		this.ttBtMax = ttBtMax;
	}

	public double getTtBtSdev() {
		return ttBtSdev;
	}

	public void setTtBtSdev(double ttBtSdev) {
		this.ttBtSdev = ttBtSdev;
	}

	/**
	 * This is the count for the Bt block, separate from the Bd counts above.
	 */
	public int getTtBtCount() {
		return ttBtCount;
	}

	public void setTtBtCount(int ttBtCount) {
		this.ttBtCount = ttBtCount;
	}

	public double getTtBdTc95() {
		return ttBdTc95;
	}

	public void setTtBdTc95(double ttBdTc95) {
		this.ttBdTc95 = ttBdTc95;
	}

	public double getTtBdTc99() {
		return ttBdTc99;
	}

	public void setTtBdTc99(double ttBdTc99) {
		this.ttBdTc99 = ttBdTc99;
	}

	public double getTtBdTcMean() {
		return ttBdTcMean;
	}

	public void setTtBdTcMean(double ttBdTcMean) {
		this.ttBdTcMean = ttBdTcMean;
	}

	public double getTtBdTcMin() {
		return ttBdTcMin;
	}

	public void setTtBdTcMin(double ttBdTcMin) {
		this.ttBdTcMin = ttBdTcMin;
	}

	public double getTtBdTcMax() {
		return ttBdTcMax;
	}

	public void setTtBdTcMax(double ttBdTcMax) {
		this.ttBdTcMax = ttBdTcMax;
	}

	public double getTtBdTcSdev() {
		return ttBdTcSdev;
	}

	public void setTtBdTcSdev(double ttBdTcSdev) {
		this.ttBdTcSdev = ttBdTcSdev;
	}

	/**
	 * This is the count for the BdTc block, with the same independence from its neighbours.
	 */
	public int getTtBdTcCount() {
		return ttBdTcCount;
	}

	public void setTtBdTcCount(int ttBdTcCount) {
		this.ttBdTcCount = ttBdTcCount;
	}

	public double getTtBtTc95() {
		return ttBtTc95;
	}

	public void setTtBtTc95(double ttBtTc95) {
		this.ttBtTc95 = ttBtTc95;
	}

	public double getTtBtTc99() {
		return ttBtTc99;
	}

	public void setTtBtTc99(double ttBtTc99) {
		this.ttBtTc99 = ttBtTc99;
	}

	public double getTtBtTcMean() {
		return ttBtTcMean;
	}

	public void setTtBtTcMean(double ttBtTcMean) {
		this.ttBtTcMean = ttBtTcMean;
	}

	public double getTtBtTcMin() {
		return ttBtTcMin;
	}

	public void setTtBtTcMin(double ttBtTcMin) {
		this.ttBtTcMin = ttBtTcMin;
	}

	public double getTtBtTcMax() {
		return ttBtTcMax;
	}

	public void setTtBtTcMax(double ttBtTcMax) {
		this.ttBtTcMax = ttBtTcMax;
	}

	public double getTtBtTcSdev() {
		return ttBtTcSdev;
	}

	public void setTtBtTcSdev(double ttBtTcSdev) {
		this.ttBtTcSdev = ttBtTcSdev;
	}

	/**
	 * This is the count for the BtTc block, the last of the five groups.
	 */
	public int getTtBtTcCount() {
		return ttBtTcCount;
	}

	/**
	 * Like every setter here, this overwrites one field and returns nothing. Callers that need a
	 * consistent set of values must update the related fields themselves.
	 */
	public void setTtBtTcCount(int ttBtTcCount) {
		this.ttBtTcCount = ttBtTcCount;
	}

	
	
}
