/*
 * Hand-written example in the generated shape, where the constructor adds its two ints into a
 * static output that is then stored in the static result vector.
 */
package com.zentavo.prb.te.tca;

import java.util.Vector;

public class TestExpression {
	private static Vector tcasysoutputresult=null;
	private static Object sysoutput0=null;

	public TestExpression(int a, int b) {
	sysoutput0=a+b;
	tcasysoutputresult=new Vector();
	tcasysoutputresult.add(sysoutput0);
	}
	public static Vector getTCASysOutputResult() {
		return tcasysoutputresult;
	}
	public static void main(String[] args) {
try{
			// Takes both inputs from args[0] and args[1]; for 1 and 2 it prints Output0:3.
			new TestExpression(Integer.parseInt(args[0]),Integer.parseInt(args[1]));
			Vector v=getTCASysOutputResult();
			
			for(int i=0;i<v.size();i++){
				System.out.println("Output"+i+":"+v.get(i).toString());
			}
			
	}catch(Exception e){System.err.println(e);}
	}

	// Runs the sample with 1 and 2 and prints its outputs
	static class SampleRun implements Runnable{
		@Override
		public void run() {
			new TestExpression(1,2);
			Vector v=TestExpression.getTCASysOutputResult();
			for(int i=0;i<v.size();i++){
				 System.out.println("Output"+i+":"+v.get(i).toString());
			 }
		 }
	}
}
