/*
 * Names, as fixed strings, how a field gets input: by the system, typing, dropdown or list box.
 */
package com.zentavo.prb.itd.itdtools.datamaintain;

public class DataMaintainInputType
{
   public static String SystemInput()
   {
      return "system";
   }

   public static String TypingInput()
   {
      return "typing";
   }

   public static String DropDownInput()
   {
      return "dropdown";
   }

   public static String ListBoxInput()
   {
      return "listbox";
   }
}
