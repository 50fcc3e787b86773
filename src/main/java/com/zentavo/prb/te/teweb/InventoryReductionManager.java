/*
 * Declares an empty public class with no fields or methods.
 */
package com.zentavo.prb.te.teweb;

public class InventoryReductionManager {
	
}
