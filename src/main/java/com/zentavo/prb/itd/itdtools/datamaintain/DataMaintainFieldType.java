/*
 * Supplies, through static methods, the fixed type-name strings for a maintained field, from
 * running number and string to timestamp, date and time; each method returns one literal and holds
 * no state.
 */
package com.zentavo.prb.itd.itdtools.datamaintain;

public class DataMaintainFieldType
{
   public static String RunningNumberType()
   {
      return "Running_number";
   }

   public static String StringType()
   {
      return "String";
   }

   public static String IntegerType()
   {
      return "Integer";
   }

   public static String DoubleType()
   {
      return "Double";
   }

   public static String TimeStampType()
   {
      return "TimeStamp";
   }

   public static String DateType()
   {
      return "Date";
   }

   public static String TimeType()
   {
      return "Time";
   }
}
