/*
 * Reads two JVM heap figures, in bytes, from Runtime for callers.
 */
package com.zentavo.prb.itd.itdtools.util;

/**
 * ClassName: SystemManagement 
 *
 * Description:Get the memory of system. 
 */
public class SystemManagement {

    public static void main(String[] args) {
    	return;
    }
    public static long getTotalMemory() {
        // Heap currently reserved by the JVM, which may grow up to the getMaxMemory value.
        return Runtime.getRuntime().totalMemory();
    }
   
    public static long getMaxMemory() {
        return Runtime.getRuntime().maxMemory();
    }

}
