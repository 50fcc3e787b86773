/*
 * Names, as fixed strings, the ways a field's input can start: from SQL, empty or default.
 */
package com.zentavo.prb.itd.itdtools.datamaintain;

public class DataMaintainInputInitialType
{
   public static String SQLInputInitial()
   {
      return "sql";
   }

   public static String EmptyInputInitial()
   {
      return "empty";
   }

   public static String DefaultInputInitial()
   {
      return "default";
   }
}
