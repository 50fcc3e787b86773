package com.zentavo.prb.te.tca;

import java.util.Vector;

class TestExpression$1 implements Runnable{
	@Override
	public void run() {
		new TestExpression(1,2);
		Vector v=TestExpression.getTCASysOutputResult();
		for(int i=0;i<v.size();i++){
			 System.out.println("Output"+i+":"+v.get(i).toString());
		 }
	 }
}
