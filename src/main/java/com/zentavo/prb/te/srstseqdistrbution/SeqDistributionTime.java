package com.zentavo.prb.te.srstseqdistrbution;

/**
 * Carries one row of per-sequence time statistics as eight String fields, each starting as an
 * empty string. The fields are public as well as wrapped by getters and setters, so callers can
 * read or assign them directly. No value is checked or converted here, so means, extremes,
 * deviation and count are whatever text the filler supplied.
 */
public class SeqDistributionTime {
	public String seqchr			= "";
	public String loopcount			= "";
	public String timebypercomp		= "";
	public String timemean			= "";
	public String timemin			= "";
	public String timemax			= "";
	public String timestddev		= "";
	/**
	 * Stored as text like the statistics above, so a caller must parse it before doing any
	 * arithmetic.
	 */
	public String count				= "";

	public String getSeqchr(){
		return seqchr;
	}
	public void setSeqchr(String seqchr){
		this.seqchr	= seqchr;
	}
	public String getLoopcount(){
		return loopcount;
	}
	public void setLoopcount(String loopcount){
		this.loopcount	= loopcount;
	}
	public String getTimebypercomp(){
		return timebypercomp;
	}
	public void setTimebypercomp(String timebypercomp){
		this.timebypercomp	= timebypercomp;
	}
	public String getTimemean(){
		return timemean;
	}
	public void setTimemean(String timemean){
		this.timemean	= timemean;
	}
	public String getTimemin(){
		return timemin;
	}
	public void setTimemin(String timemin){
		this.timemin	= timemin;
	}
	public String getTimemax(){
		return timemax;
	}
	public void setTimemax(String timemax){
		this.timemax	= timemax;
	}
	public String getTimestddev(){
		return timestddev;
	}
	public void setTimestddev(String timestddev){
		this.timestddev	= timestddev;
	}
	public String getCount(){
		return count;
	}
	public void setCount(String count){
		this.count	= count;
	}
}
