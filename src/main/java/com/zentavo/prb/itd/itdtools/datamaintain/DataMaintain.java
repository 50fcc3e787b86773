/*
 * Holds one data maintenance definition (name, table, description, field count and field list),
 * set and read through plain accessors that check nothing.
 */
package com.zentavo.prb.itd.itdtools.datamaintain;

import java.util.Vector;

public class DataMaintain
{
   private String dataMaintainName;
   private int fieldNumber;
   private Vector fieldList;
   private String tableName;
   private String descriptionMaintain;

   /**
    * Strings start empty and the list starts null, so getFieldList returns null until setFieldList
    * runs.
    */
   public DataMaintain()
   {
      dataMaintainName = ""; 
      fieldNumber = 0;
      fieldList = null;
      tableName = "";
      descriptionMaintain = "";
   }

   public void setDataMaintainName( String mName )
   {
      dataMaintainName = mName;
   }

   public String getDataMaintainName()
   {
      return dataMaintainName;
   }

   /**
    * Stored apart from the list; nothing here keeps it equal to the list's size.
    */
   public void setFieldNumber( int fNum )
   {
      fieldNumber = fNum;
   }

   public int getFieldNumber()
   {
      return fieldNumber;
   }

   public void setTableName( String tName )
   {
      tableName = tName;
   }

   public String getTableName()
   {
      return tableName;
   }

   public void setMaintainDescription( String desc )
   {
      descriptionMaintain = desc;
   }

   public String getMaintainDescription()
   {
      return descriptionMaintain;
   }

   public void setFieldList( Vector fl )
   {
      fieldList = fl;
   }

   public Vector getFieldList()
   {
      return fieldList;
   }

}
