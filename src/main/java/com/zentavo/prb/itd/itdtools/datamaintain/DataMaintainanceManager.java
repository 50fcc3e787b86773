/*
 * Keeps table-maintenance definitions in one XML file and uses them to build and run SQL against a
 * local DB2 database. Each definition names a table and lists its fields with value type,
 * primary-key flag, length and input settings. getDataMaintain reads one back into a DataMaintain,
 * while createNewDataMaintain and removeDataMaintain rewrite the file through the shared doc and
 * rootElement. The insert, update and delete methods turn a DataMaintain plus maps of field values
 * into literal SQL text, probe first with a SELECT, and report the outcome as a string where empty
 * means success. Each read of the file parses it afresh.
 */
package com.zentavo.prb.itd.itdtools.datamaintain;

import com.zentavo.prb.itd.itdtools.common.CommonConfig;
import com.zentavo.prb.itd.itdtools.db.LocalDB2AppCommand;
import com.zentavo.prb.itd.itdtools.error.SrvException;
import com.zentavo.prb.itd.itdtools.log.BackupLog;
import com.zentavo.prb.itd.itdtools.log.ExceptionLog;
import com.zentavo.prb.itd.itdtools.log.MonitorLog;
import com.zentavo.prb.itd.itdtools.util.IniFilesReader;

import java.io.File;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;

/**
 * Holds no database connection of its own: all SQL goes through static LocalDB2AppCommand calls.
 * Errors are logged through ExceptionLog and reported as strings or empty results, not thrown to
 * callers.
 */
public class DataMaintainanceManager {

    /**
     * DOM of the definitions file, which the write methods edit and then serialize.
     * checkDataMaintainXML, initialXMLFile and removeDataMaintain each replace it, so the element
     * helpers must only be used on elements of the current doc.
     */
    private Document doc = null;
    /**
     * Root element of doc. New definitions are appended directly beneath it, and
     * getDataMaintainList reads the names of its children as the definition names.
     */
    private Element rootElement = null;
    /**
     * Parser shared by every read. It stays null if factory setup fails in the constructor, after
     * which each parse throws and is caught by the calling method.
     */
    private DocumentBuilder db = null;
    /**
     * Full path of the definitions file: the application path, then "/xml/", then the file name
     * read from the ini section Local.Application.MaintainData.
     */
    private String XMLFile = "";
    
    /**
     * Resolves the file path, prepares the parser and makes sure the file exists and parses. A
     * missing or malformed file is replaced at once with an empty definitions document, so merely
     * constructing a manager can write to disk.
     */
    public DataMaintainanceManager (){
    	try {
	        this.XMLFile = CommonConfig.getAPPLICATION_PATH()
	        								+ "/xml/"
	        								+ IniFilesReader.getReturnProperties("Local.Application.MaintainData", "Data Maintain XML File");
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// no external entities when reading the maintain XML
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setExpandEntityReferences(false);
			this.db = dbf.newDocumentBuilder();
			
			//Check XMLFile loaded
            this.checkDataMaintainXML();
            
        } catch ( Exception e ){
        	System.out.println("Error : "+e.getMessage());
			// Failures are only printed and logged, so the caller still gets an object; later
			// calls then fail inside their own try blocks.
			ExceptionLog.setLog(e,"");
        }
    }
    
    /**
     * Inserts one row built from hm, keyed by field name, after checking that no matching row
     * exists. Returns "" on success, or "message , action" from SrvException when a match is
     * found. Any other failure returns the E001002 text from the ini file; this includes a missing
     * map entry, a non-numeric value in a numeric field, or an empty field list.
     */
    public String insertDataMaintain(DataMaintain dmaintain, HashMap hm ){
    	
		String errormessage="";
		String updateby = "";
		try {
			String SQLSC = "Select * from "+dmaintain.getTableName()+" Where ";
			String selectTmp = "";
			boolean chk = false;
			String insertSQLSC = "";
			String tableInsertSQL="";
			String valueInsertSQL="";
			
			Vector fieldList = dmaintain.getFieldList();
			DataMainTainFieldInfo fieldInfo = null;
			
			for ( int i=0;i<fieldList.size();i++ ){
				fieldInfo = (DataMainTainFieldInfo) fieldList.get(i);
		        if ( fieldInfo.getPrimaryKey().trim().toLowerCase().equals("y")){
		        	// Primary-key fields go into the probe WHERE clause, and each term ends with "
		        	// and", e.g. "ID = 'A1' and".
		        	SQLSC += " "+sqlSelectGenerator( fieldInfo.getFieldName().toString(),fieldInfo.getValueType().toString(), hm.get(fieldInfo.getFieldName()).toString());		        	
		        	chk = true;
		        }
		        
		        // Every field is also collected, so a definition with no field flagged "y" probes
		        // on all columns instead.
		        selectTmp += " "+sqlSelectGenerator( fieldInfo.getFieldName().toString(),fieldInfo.getValueType().toString(), hm.get(fieldInfo.getFieldName()).toString());
		        
		        tableInsertSQL += fieldInfo.getFieldName()+",";
		        // The column list and the value list are built in the same order, so each value
		        // lines up with its column. Both keep a trailing comma that is removed below.
		        valueInsertSQL += sqlInsertGenerator(fieldInfo.getValueType().toString(),hm.get(fieldInfo.getFieldName()).toString());		        
		        
		        // The value of an update_by field, matched case-insensitively, names who made the
		        // change in the monitor log. Without such a field the log line starts with a
		        // blank.
		        if(fieldInfo.getFieldName().toLowerCase().equals("update_by")){
		        	updateby = hm.get(fieldInfo.getFieldName()).toString();
		        }
			}
			
			MonitorLog.setLog(updateby+" maintain data to "+dmaintain.getTableName()+".","");
			
			// A Timestamp column is always appended and filled with DB2's current timestamp, so
			// the target table must have a column of that name.
			insertSQLSC = "INSERT INTO "+dmaintain.getTableName()+" ( "+tableInsertSQL.substring(0,tableInsertSQL.length()-1)+",Timestamp ) "+
						  "Values ("+valueInsertSQL.substring(0,valueInsertSQL.length()-1)+",current timestamp)";
						  
						  
			// Cutting three characters drops the final "and" but keeps its leading space: "ID =
			// 'A1' and" becomes "ID = 'A1' ". If no field is flagged as key, the all-field clause
			// is appended instead.
			if (chk){
				SQLSC = SQLSC.substring(0,SQLSC.length()-3);
			}else{
				SQLSC += selectTmp.substring(0,selectTmp.length()-3);
			}			
				
			
			ResultSet result = LocalDB2AppCommand.DB2Select(SQLSC);
			
			boolean isblank = true;
			
			// Rows are only checked for presence; any returned row means the key is already taken.
			while(result.next()){
                isblank = false;
            }
            
            if(isblank){               
                
	            int rs = LocalDB2AppCommand.DB2Insert(insertSQLSC);
	            
	            // Exactly one inserted row counts as success; any other count yields the E001002
	            // text.
	            if(rs!=1){
	                errormessage = IniFilesReader.getReturnProperties("Remote.Error","E001002");
	            }
	            		  
            }else{
            
				// Caught just below and turned into its message and action, so callers receive a
				// string, not an exception.
				throw new SrvException("E001001","A001001");
            
            }			 
		}catch(SrvException es ){
			errormessage = es.getMessage()+" , "+es.getAction();
		}catch(Exception e99 ){
			ExceptionLog.setLog(e99 ,"");
			errormessage = IniFilesReader.getReturnProperties("Remote.Error","E001002");
		}
		
		return errormessage;
    }
    
    /**
     * Updates the row identified by prevHm, which holds the values from before editing, and sets
     * every field to its value in hm. The row must already exist. When exactly one row is updated,
     * the statement is also written to the backup log. Returns "" on success, the SrvException
     * text when no row matches, or the E001005 text otherwise.
     */
    public String updateDataMaintain(DataMaintain dmaintain, HashMap prevHm, HashMap hm ){
    	
		String errormessage="";
		String updateby = "";
		try {
			
			String SQLSC = "";
			String selectTmp = "";
			boolean chk = false;
			String updateSQLSC = "Update "+dmaintain.getTableName()+" Set ";
			
			Vector fieldList = dmaintain.getFieldList();
			DataMainTainFieldInfo fieldInfo = null;
			
			for ( int i=0;i<fieldList.size();i++ ){
				fieldInfo = (DataMainTainFieldInfo) fieldList.get(i);
		        if ( fieldInfo.getPrimaryKey().trim().toLowerCase().equals("y")){
		        	// The key and probe clauses come from prevHm, so a change to a key field still
		        	// finds the original row.
		        	SQLSC += " "+sqlSelectGenerator( fieldInfo.getFieldName().toString(),fieldInfo.getValueType().toString(), prevHm.get(fieldInfo.getFieldName()).toString());		        	
		        	chk = true;
		        }
		        
		        selectTmp += " "+sqlSelectGenerator( fieldInfo.getFieldName().toString(),fieldInfo.getValueType().toString(), prevHm.get(fieldInfo.getFieldName()).toString());
		        
		        // Every field, key fields included, is set from hm, and each piece ends with " ,".
		        updateSQLSC += sqlUpdateGenerator(fieldInfo.getFieldName().toString(),fieldInfo.getValueType().toString(),hm.get(fieldInfo.getFieldName()).toString());
		        
		        if(fieldInfo.getFieldName().toLowerCase().equals("update_by")){
		        	updateby = hm.get(fieldInfo.getFieldName()).toString();
		        }
			}
			
			MonitorLog.setLog(updateby+" update data to "+dmaintain.getTableName()+".","");
			
			if (chk){
				// The last character of the SET list is removed, so "A = 'x' ,B = 2 ," becomes "A
				// = 'x' ,B = 2 ". Then " where " and the key clause, trimmed as in
				// insertDataMaintain, are appended.
				updateSQLSC = updateSQLSC.substring(0,updateSQLSC.length()-1) + " where "+SQLSC.substring(0,SQLSC.length()-3);
				SQLSC = "Select * from "+dmaintain.getTableName()+" Where "+ SQLSC.substring(0,SQLSC.length()-3);
			}else{
				updateSQLSC = updateSQLSC.substring(0,updateSQLSC.length()-1) + " where "+selectTmp.substring(0,selectTmp.length()-3);
				SQLSC = "Select * from "+dmaintain.getTableName()+" Where "+ selectTmp.substring(0,selectTmp.length()-3);
			}
			
			// The same WHERE clause serves both the probe and the update, so they target the same
			// rows.
			ResultSet result = LocalDB2AppCommand.DB2Select(SQLSC);
			
			boolean isblank = true;
			
			while(result.next()){
                isblank = false;
            }
            
            if(!isblank){               
                
	            // The update statement is run through DB2Insert, and the returned count is
	            // compared against one.
	            int rs = LocalDB2AppCommand.DB2Insert(updateSQLSC);
	            
	            // A count of zero or of several rows gives the E001005 text and no backup entry.
	            if(rs != 1){
	                errormessage = IniFilesReader.getReturnProperties("Remote.Error","E001005");
	            }else{
	        		// Only single-row updates reach the backup log, under the key
	        		// Local.BackupLog.InventoryReduction.
	        		BackupLog.setLog(updateSQLSC,"","Local.BackupLog.InventoryReduction");
	        	}
	        		  
            }else{
            
				// Reached when no row matches the previous values.
				throw new SrvException("E001004","A001001");
            
            }			 
		}catch(SrvException es ){
			errormessage = es.getMessage()+" , "+es.getAction();
		}catch(Exception e99 ){
			ExceptionLog.setLog(e99 ,"");
			errormessage = IniFilesReader.getReturnProperties("Remote.Error","E001005");
		}
		
		return errormessage;
    }
    
    /**
     * Deletes the row matched by hm's key values, or by all field values when no field is flagged
     * as key, after checking that the row exists. Returns "" on success and the SrvException text
     * when nothing matches. Any other failure, or a delete count other than one, returns the
     * E001003 text.
     */
    public String deleteDataMaintain(DataMaintain dmaintain, HashMap hm ){
    	
		String errormessage="";
		String updateby = "";
		try {
			
			String SQLSC = "Select * from "+dmaintain.getTableName()+" Where ";
			String selectTmp = "";
			boolean chk = false;
			String deleteSQLSC = "Delete from "+dmaintain.getTableName()+" Where ";
			
			Vector fieldList = dmaintain.getFieldList();
			DataMainTainFieldInfo fieldInfo = null;
			
			for ( int i=0;i<fieldList.size();i++ ){
				fieldInfo = (DataMainTainFieldInfo) fieldList.get(i);
		        if ( fieldInfo.getPrimaryKey().trim().toLowerCase().equals("y")){
		        	SQLSC += " "+sqlSelectGenerator( fieldInfo.getFieldName().toString(),fieldInfo.getValueType().toString(), hm.get(fieldInfo.getFieldName()).toString());
		        	// The delete clause is built from the same terms as the probe clause, so the
		        	// existence check and the delete match identical rows.
		        	deleteSQLSC += " "+sqlSelectGenerator( fieldInfo.getFieldName().toString(),fieldInfo.getValueType().toString(), hm.get(fieldInfo.getFieldName()).toString());
		        	chk = true;
		        }
		        
		        selectTmp += " "+sqlSelectGenerator( fieldInfo.getFieldName().toString(),fieldInfo.getValueType().toString(), hm.get(fieldInfo.getFieldName()).toString());
		        
		        if(fieldInfo.getFieldName().toLowerCase().equals("update_by")){
		        	updateby = hm.get(fieldInfo.getFieldName()).toString();
		        }
			}
			
			MonitorLog.setLog(updateby+" delete data from "+dmaintain.getTableName()+".","");
			
			// Both clauses are trimmed the same way. In the fallback case both receive the
			// all-field clause.
			if (chk){
				SQLSC = SQLSC.substring(0,SQLSC.length()-3);
				deleteSQLSC = deleteSQLSC.substring(0,deleteSQLSC.length()-3);
			}else{
				SQLSC += selectTmp.substring(0,selectTmp.length()-3);
				deleteSQLSC += selectTmp.substring(0,selectTmp.length()-3);
			}
			
			ResultSet result = LocalDB2AppCommand.DB2Select(SQLSC);
			
			boolean isblank = true;
			
			while(result.next()){
                isblank = false;
            }
            
            if(!isblank){               
                
	            int rs = LocalDB2AppCommand.DB2Insert(deleteSQLSC);
	            
	            if(rs != 1){
	                errormessage = IniFilesReader.getReturnProperties("Remote.Error","E001003");
	            }else{
	        		// As with updates, the exact statement is logged after a single-row delete.
	        		BackupLog.setLog(deleteSQLSC,"","Local.BackupLog.InventoryReduction");
	        	}
	        		  
            }else{
            
				throw new SrvException("E001004","A001001");
            
            }			 
		}catch(SrvException es ){
			errormessage = es.getMessage()+" , "+es.getAction();
		}catch(Exception e99 ){
			ExceptionLog.setLog(e99 ,"");
			errormessage = IniFilesReader.getReturnProperties("Remote.Error","E001003");
		}
    	
		return errormessage;	
    }
    
 	/**
 	 * Lists the definition names in file order, taken as the element names of the root's children.
 	 * Returns an empty vector if the file cannot be parsed.
 	 */
 	public Vector getDataMaintainList(){
 		Vector list = new Vector();
 		
        try {

            InputSource in = new InputSource(this.XMLFile);
            Document chkdoc = db.parse(in);
            Element rootNode = chkdoc.getDocumentElement();
            NodeList rootList = rootNode.getChildNodes();
            
            for( int i=0; i < rootList.getLength(); i++){
            	String tmp = rootList.item(i).getNodeName();
            	
            	// skip text and comment nodes
            	if(tmp.indexOf("#") < 0)list.add(tmp);
            }
            
        } catch ( Exception e ){
        	System.out.println("Error !! : "+e.getMessage());
			ExceptionLog.setLog(e,"");
        }
         
 		return list;
 	}
 	
 	/**
 	 * Reads every row of the table named by the definition dataMaintain and returns the values
 	 * column by column. data[i] holds the values of field i as strings, in row order. For example,
 	 * with two fields and three rows, data has two vectors of three entries each. Returns null if
 	 * an exception occurs before the array is created.
 	 */
 	public Vector[] getDataFromTable(String dataMaintain ){
 		// A separate manager loads the definition, and its constructor checks the file again.
 		DataMaintainanceManager dm = new DataMaintainanceManager ();
		DataMaintain dmtt = dm.getDataMaintain(dataMaintain);
		
		int index = 0;
		Vector[] data=null;
		
		try {
			String SQLSU = "Select ";
			Vector fieldListt = dmtt.getFieldList();
			DataMainTainFieldInfo fieldInfo = null;			
			
			data = new Vector[fieldListt.size()];
			
			for(int i=0;i<fieldListt.size();i++){
				fieldInfo = (DataMainTainFieldInfo) fieldListt.get(i);
				// Columns are listed in definition order and later read back by name into the
				// matching data[i].
				SQLSU += " "+fieldInfo.getFieldName()+",";
				data[i] = new Vector(1,1);
			}
			
			// Drops the trailing comma after the last column.
			SQLSU = SQLSU.substring(0,SQLSU.length()-1);		
			SQLSU += " "+" FROM "+dmtt.getTableName();
			
			System.out.println("SQL : "+SQLSU);
			
			ResultSet result = LocalDB2AppCommand.DB2Select(SQLSU);
			
				while (result.next()) {
					for(int i=0;i<fieldListt.size();i++){
						fieldInfo = (DataMainTainFieldInfo) fieldListt.get(i);
						data[i].add(result.getString(fieldInfo.getFieldName()));
					}
					
					index++;
				}
				
		}catch(Exception e99 ){
			ExceptionLog.setLog(e99 ,"");
		}
		
		
		return data;
 	}

   
 	
 	/**
 	 * Builds a DataMaintain from the element named tagName. getElementsByTagName searches the
 	 * whole document; when several elements share the name, each pass overwrites the same object,
 	 * so the last one wins. If no element matches, the NullPointerException is logged and an empty
 	 * DataMaintain is returned. Other parse or format errors return it partly filled.
 	 */
 	public DataMaintain getDataMaintain(String tagName){
    
    	tagName = tagName.trim();
    	
    	DataMaintain dmt = new DataMaintain();
    	
        try {

            InputSource in = new InputSource(this.XMLFile);
            Document docread = db.parse(in);
            NodeList list = docread.getElementsByTagName(tagName);
            // The name stored is the element's own name, which equals the trimmed tagName.
            dmt.setDataMaintainName(list.item(0).getNodeName());
            
            for(int i=0;i<list.getLength();i++ ){
            	//get data maintain node
            	Element dmTag = (Element)list.item(i);
                //get maintain description
            	NodeList descTag = dmTag.getElementsByTagName("Description");
            	dmt.setMaintainDescription(getTagValue(descTag));
            	//get database detail
            	
            	NodeList dbTag = dmTag.getElementsByTagName("DatabaseInfo");
                // Only the first DatabaseInfo element, and the first Name inside it, supply the
                // table name.
                Element dbElement = (Element)dbTag.item(0);
                
                NodeList dbNameTag = dbElement.getElementsByTagName("Name");
                dmt.setTableName(getTagValue(dbNameTag));
                
                
                
                //loop for field database
                
                Vector fieldList = new Vector();
                DataMainTainFieldInfo fInfo = null;
                
                // Fields come from the first FieldDetail element, and its SubField children are
                // read in file order.
                NodeList fieldDT = dmTag.getElementsByTagName("FieldDetail");
                Element fieldDTNode = (Element)fieldDT.item(0);
                
                NodeList subFieldTag = fieldDTNode.getElementsByTagName("SubField");

                // fieldNumber is taken from the SubField count, since it is not stored in the
                // file.
                dmt.setFieldNumber(subFieldTag.getLength());                
                
                for(int j=0;j<subFieldTag.getLength();j++ ){
                    fInfo = new DataMainTainFieldInfo();
                    
                    Element fieldDetailTag = (Element)subFieldTag.item(j);
                    
                    NodeList fieldNameTag = fieldDetailTag.getElementsByTagName("Name");
                    fInfo.setFieldName(getTagValue(fieldNameTag));
                    
                    NodeList fieldValueTag = fieldDetailTag.getElementsByTagName("ValueType");
                    fInfo.setValueType(getTagValue(fieldValueTag));
                    
                    NodeList fieldPrimaryKeyTag = fieldDetailTag.getElementsByTagName("PrimaryKey");
                    fInfo.setPrimaryKey(getTagValue(fieldPrimaryKeyTag));
                    
                    // Tag names such as Lenght, Nallable and InputInitail must be spelled exactly
                    // as createNewDataMaintain writes them. A non-numeric Lenght throws here and
                    // stops the read.
                    NodeList fieldLenghtTag = fieldDetailTag.getElementsByTagName("Lenght");
                    fInfo.setFieldLenght(Integer.parseInt(getTagValue(fieldLenghtTag)));
                    
                    NodeList fieldNallableTag = fieldDetailTag.getElementsByTagName("Nallable");
                    fInfo.setNullable(getTagValue(fieldNallableTag));
                    
                    NodeList fieldInputTypeTag = fieldDetailTag.getElementsByTagName("InputType");
                    fInfo.setInputType(getTagValue(fieldInputTypeTag));
                    
                    NodeList fieldInputInitailTypeTag = fieldDetailTag.getElementsByTagName("InputInitailType");
                    fInfo.setInputInitialType(getTagValue(fieldInputInitailTypeTag));
                    
                    NodeList fieldInputInitailTag = fieldDetailTag.getElementsByTagName("InputInitail");
                    fInfo.setInputInitial(getTagValue(fieldInputInitailTag));
                    
                    fieldList.add(fInfo);
                    // The list is attached inside the loop, so a definition with no SubField
                    // elements leaves the field list unset.
                    dmt.setFieldList( fieldList);
                }
                
            }
            
        } catch ( Exception e ){
        	System.out.println("Error !! : "+e.getMessage());
			ExceptionLog.setLog(e,"");
        }
        
    	return dmt;    
    }
    
    /**
     * Removes the first direct child of the root named tagName and writes the document back to the
     * file. If no child matches, the file is rewritten with the same definitions. Because the file
     * is parsed into this.doc, later writes from this instance build on the file's current
     * content.
     */
    public void removeDataMaintain(String tagName){
    
    	tagName = tagName.trim();
    	
        try {

            InputSource in = new InputSource(this.XMLFile);
            this.doc = db.parse(in);
            this.rootElement = this.doc.getDocumentElement();
        
        	NodeList list = this.rootElement.getChildNodes();
        
        	// getChildNodes is live, so a removal shifts the later items; the break stops after
        	// one removal.
        	for(int i=0;i<list.getLength();i++ ){
        		if(list.item(i).getNodeName().equals(tagName)){
        			Element dmTag = (Element)list.item(i);
        			rootElement.removeChild(dmTag);
        			
        			System.out.println("Node : "+dmTag.getNodeName());
        			break;	
        		}        		
        	}
      
        	this.createXMLDom();
            
        } catch ( Exception e ){
        	System.out.println("Error !! : "+e.getMessage());
			ExceptionLog.setLog(e,"");
        }
    
    }
    
    /**
     * Returns the text of the first element in tmpNode, or "" when that element has no child. An
     * empty list throws NullPointerException, and a first child that is not a Text node throws
     * ClassCastException; the caller's catch block absorbs both.
     */
    private String getTagValue(NodeList tmpNode) {
		Element tmp = (Element)tmpNode.item(0);
		Text txt = (Text)tmp.getFirstChild();
		if (txt == null) return "";
		return txt.getNodeValue(); 
	}
	
	/**
	 * Loads the file into doc and rootElement when it exists. A missing file, or one that fails
	 * with SAXParseException, is replaced by a new empty document written over it, discarding
	 * whatever the file held.
	 */
	private void checkDataMaintainXML(){
	    
	    try {
	             
	        File xmlFile = new File (this.XMLFile);
	        
	        if(xmlFile.exists()){
	                        
				InputSource in = new InputSource(this.XMLFile);
				this.doc = db.parse(in);
				this.rootElement = doc.getDocumentElement();	            
	        }else {
	            	            
	            this.initialXMLFile();
	            
	        }
	        
	    }catch ( SAXParseException e ){
	    	this.initialXMLFile();
	    }catch ( Exception e ){
	    	
	        System.out.println("Error !! : "+e.getMessage());
			ExceptionLog.setLog(e,"");
	    }
	}
	
	
	
	/**
	 * Builds a document holding only a comment and an empty DataMaintain root, then writes it to
	 * the file.
	 */
	private void initialXMLFile(){
		
		this.doc = this.db.newDocument();
       
        Comment comment = this.doc.createComment("Create XML for Data Maintainance by Web.");
        this.doc.appendChild(comment);

        this.rootElement = this.doc.createElement("DataMaintain");
        this.doc.appendChild(this.rootElement);
        
        this.createXMLDom();
	}
		
	
	
	/**
	 * Returns true if any element anywhere in the file has the given name, not only a top-level
	 * definition. So a name such as Description counts as taken once any definition exists. An
	 * unparsable file gives false, and other logged failures also give false.
	 */
	private boolean checkDataMaintainDuplicate(String dataMaintainName){

        dataMaintainName = dataMaintainName.trim();
        
        boolean chk = false;
        
        try {                              

            InputSource in = new InputSource(this.XMLFile);
            Document chkdoc = db.parse(in);
            
            Element rootNode = chkdoc.getDocumentElement();           

            NodeList rootList = rootNode.getElementsByTagName(dataMaintainName);
            
            if(rootList.getLength() > 0){
                chk = true;                                   
            }else{
            	chk = false;
            }                      
            
        }catch ( SAXParseException e ){
        	chk = false;
        }catch ( Exception e ){
        	System.out.println("Error !! : "+e.getMessage());
			ExceptionLog.setLog(e,"");
        }
        
        return chk;
    }	

	/**
	 * Appends a new definition under the root and writes the whole file. The new element, named
	 * after the definition, holds a Description, a DatabaseInfo with a Name, and a FieldDetail
	 * with one SubField per field, carrying ids 0, 1, 2 and so on. Returns "" on success and
	 * "warning : message , action" when the name is already used. It also returns "" when any
	 * other exception is logged.
	 */
	public String createNewDataMaintain (DataMaintain datamaintain){
		
	    String msg = "";
	    
	    try {
	           
	           
            
            // add to the file as it stands now, not as it stood when this manager was made
            this.checkDataMaintainXML();
            // Must run before the elements below are built, since they are created from and
            // appended to the freshly loaded doc.
            if(!checkDataMaintainDuplicate(datamaintain.getDataMaintainName()) ){
                // Create Root For Data Maintain
                Element subDataMainTain = this.createRootDetail( this.rootElement ,datamaintain.getDataMaintainName());
                this.createFieldDetail("Description",datamaintain.getMaintainDescription(),subDataMainTain);
                // Create Database Pattern
                
                Element databaseElement = this.createRootDetail( subDataMainTain ,"DatabaseInfo");
                this.createFieldDetail("Name",datamaintain.getTableName(),databaseElement);
                // Create Field of Database
                Element fieldNamesElement = this.createRootDetail( subDataMainTain ,"FieldDetail");
                
                Vector fieldList = datamaintain.getFieldList();
				DataMainTainFieldInfo FieldInfo = null;
				
				for ( int i=0;i<fieldList.size();i++ ){
		                FieldInfo = (DataMainTainFieldInfo) fieldList.get(i);                                                        
	                    // The id attribute is the field's position in the list.
	                    Element subFieldName = this.createSubField(fieldNamesElement,"SubField",i);
	                    this.createFieldDetail("Name",FieldInfo.getFieldName(),subFieldName);
	                    this.createFieldDetail("ValueType",FieldInfo.getValueType(),subFieldName);
	                    // The length is stored as text and parsed back with Integer.parseInt by
	                    // getDataMaintain.
	                    this.createFieldDetail("Lenght",String.valueOf(FieldInfo.getFieldLenght()),subFieldName);
	                    this.createFieldDetail("PrimaryKey",FieldInfo.getPrimaryKey(),subFieldName);
	                    this.createFieldDetail("Nallable",FieldInfo.getNullable(),subFieldName);
	                    this.createFieldDetail("InputType",FieldInfo.getInputType(),subFieldName);
	                    this.createFieldDetail("InputInitailType",FieldInfo.getInputInitialType(),subFieldName);
	                    this.createFieldDetail("InputInitail",FieldInfo.getInputInitial(),subFieldName);
	                                                                                               
	            }
                
                // Serializes the entire document, so the loaded definitions plus the new one
                // replace the file.
                this.createXMLDom();
                
                
           }else {
                throw new SrvException("E001000","A001000");
                
            }
           
      
        } catch ( SrvException es ){
			msg = "warning : " + es.getMessage() + " , " + es.getAction();            
		}catch ( Exception e ){
	        ExceptionLog.setLog(e,"");
        	System.out.println("Error : "+e.getMessage());
        	
        }
	    
	    return msg;
	}
	
	/**
	 * Turns one field into a WHERE term ending in " and". String and running-number values are
	 * single-quoted with inner quotes doubled, so it's becomes 'it''s'. Integer and double values
	 * pass through numericLiteral. A value type matching none of the four, compared
	 * case-insensitively, gives "".
	 */
	private String sqlSelectGenerator( String fieldName , String valueType , String values  ){
		String str ="";
	
		if(valueType.toLowerCase().equals(DataMaintainFieldType.StringType().toLowerCase())){
			str = fieldName+" = '"+values.replace("'", "''")+"' and";
		}else if(valueType.toLowerCase().equals(DataMaintainFieldType.IntegerType().toLowerCase())){
			str = fieldName+" = "+numericLiteral(values)+" and";
		}else if(valueType.toLowerCase().equals(DataMaintainFieldType.DoubleType().toLowerCase())){
			str = fieldName+ " = "+numericLiteral(values)+" and";
		}else if(valueType.toLowerCase().equals(DataMaintainFieldType.RunningNumberType().toLowerCase())){
			str = fieldName+" = '"+values.replace("'", "''")+"' and";
		}
		
		return str;		
	}
	
	/**
	 * Handles values the same way as sqlSelectGenerator, but each term ends with " ," for a SET
	 * list, e.g. "QTY = 5 ,".
	 */
	private String sqlUpdateGenerator( String fieldName , String valueType , String values  ){
		String str ="";
		
		if(valueType.toLowerCase().equals(DataMaintainFieldType.StringType().toLowerCase())){
			str = fieldName+" = '"+values.replace("'", "''")+"' ,";
		}else if(valueType.toLowerCase().equals(DataMaintainFieldType.IntegerType().toLowerCase())){
			str = fieldName+" = "+numericLiteral(values)+" ,";
		}else if(valueType.toLowerCase().equals(DataMaintainFieldType.DoubleType().toLowerCase())){
			str = fieldName+ " = "+numericLiteral(values)+" ,";
		}else if(valueType.toLowerCase().equals(DataMaintainFieldType.RunningNumberType().toLowerCase())){
			str = fieldName+" = '"+values.replace("'", "''")+"' ,";
		}
		
		return str;	
		
	}
	
	/**
	 * Produces the value only, for the VALUES list, ending with a comma. A string x'y becomes
	 * 'x''y', and a numeric " 12 " becomes 12.
	 */
	private String sqlInsertGenerator( String valueType , String values  ){
		String str ="";
		
		if(valueType.toLowerCase().equals(DataMaintainFieldType.StringType().toLowerCase())){
			str = "'"+values.replace("'", "''")+"',";
		}else if(valueType.toLowerCase().equals(DataMaintainFieldType.IntegerType().toLowerCase())){
			str = numericLiteral(values)+","; 
		}else if(valueType.toLowerCase().equals(DataMaintainFieldType.DoubleType().toLowerCase())){
			str = numericLiteral(values)+",";
		}else if(valueType.toLowerCase().equals(DataMaintainFieldType.RunningNumberType().toLowerCase())){
			str = "'"+values.replace("'", "''")+"',";
		}
		
		return str;
	}
	
	/**
	 * Returns the trimmed text once new BigDecimal accepts it: " 12.50 " gives "12.50", and "1E3"
	 * stays "1E3". Anything else throws NumberFormatException, which the calling public method
	 * catches.
	 */
	private String numericLiteral( String values ){
		String v = values.trim();
		new BigDecimal(v);
		return v;
	}
	
	
	/**
	 * Appends a new element named nodeStr under aboveNode and sets its id attribute to index.
	 */
	private Element createDataMaintainNode( Element aboveNode , String nodeStr , int index ){
	    
        Element subDataMainTain = this.doc.createElement(nodeStr);
        aboveNode.appendChild(subDataMainTain);
        subDataMainTain.setAttribute("id",String.valueOf(index));
        
        return subDataMainTain;
	}
	
	/**
	 * Appends a plain child element with no attributes; aboveNode must belong to doc.
	 */
	private Element createRootDetail( Element aboveNode , String nodeStr  ){
	    
        Element rootDetail = this.doc.createElement(nodeStr);
        aboveNode.appendChild(rootDetail);
        
        return rootDetail;
	}
	
	private Element createSubField( Element aboveNode , String nodeStr , int fieldCount  ){
	    
        Element subField = this.doc.createElement(nodeStr);
        aboveNode.appendChild(subField);
        subField.setAttribute("id", String.valueOf(fieldCount));
        return subField;
	}
	
	/**
	 * Appends an element named fieldIndex, holding fieldValue as text, to rootField. The text node
	 * starts out with the tag name as its content, which setNodeValue then replaces. Returns false
	 * only if an exception was logged.
	 */
	private boolean createFieldDetail( String fieldIndex ,String fieldValue , Element rootField  ){
	    
	    boolean chk = false;
	    
	    try {
	        
	        Element fieldElement = this.doc.createElement(fieldIndex);
	        Text nameText = this.doc.createTextNode(fieldIndex);
	        nameText.setNodeValue(fieldValue);
	        fieldElement.appendChild(nameText);
	        
	        rootField.appendChild(fieldElement); 
	        
	        chk = true;
	            
	    }catch ( Exception e ){
	    	ExceptionLog.setLog(e,"");
	        System.out.println("Error CreateFieldDetail : "+e.getMessage());
	    }        
	    
	    return chk;
	}
	
	/**
	 * Writes doc to the file path with indentation on, replacing the file's contents. Returns true
	 * on success, or false after logging any failure.
	 */
	private boolean createXMLDom(){
	    boolean chk = false;
	    
	    try {
			DOMSource in = new DOMSource(this.doc);
			File xmlFile = new File (this.XMLFile);
			StreamResult out = new StreamResult(xmlFile);
			Transformer transformer =
			    TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.transform(in, out);
			chk = true;
		}catch ( Exception e ){
			ExceptionLog.setLog(e,"");
		    System.out.println("Error : "+e.getMessage());
		}
	    
	    return chk;
	}
	
	
	/**
	 * Builds a sample Supplier_Info definition in memory. It then reads the Supplier_Info entry
	 * from the file, prints its settings and each of its fields, and finally removes that entry
	 * from the file.
	 */
	public static void main(String[] args){
		
		
		DataMaintain dmt = new DataMaintain();
		
		
		/*-- for test create field data maintain --*/
		
		dmt.setDataMaintainName("Supplier_Info");
		dmt.setFieldNumber(5);
		dmt.setMaintainDescription("Test Create Field for data maintain.");
		dmt.setTableName("MST.TestTable");
		
		Vector fieldList = new Vector();
		DataMainTainFieldInfo fInfo = new DataMainTainFieldInfo();
		
		fInfo.setFieldName("SupplierID");
		fInfo.setValueType(DataMaintainFieldType.RunningNumberType());
		fInfo.setFieldLenght(3);
		fInfo.setNullable("N");
		fInfo.setInputType(DataMaintainInputType.TypingInput());
		fInfo.setInputInitialType(DataMaintainInputInitialType.EmptyInputInitial());
		fInfo.setInputInitial("xxx");
		
		fieldList.add(fInfo);
		
		fInfo = new DataMainTainFieldInfo();
		
		fInfo.setFieldName("SupplierName");
		fInfo.setValueType(DataMaintainFieldType.StringType());
		fInfo.setFieldLenght(15);
		fInfo.setNullable("N");
		fInfo.setInputType(DataMaintainInputType.TypingInput());
		fInfo.setInputInitialType(DataMaintainInputInitialType.DefaultInputInitial());
		fInfo.setInputInitial("xxx");
		
		fieldList.add(fInfo);
		
		dmt.setFieldList(fieldList);
		
		DataMaintainanceManager dm = new DataMaintainanceManager ();
		
		
		/*-- check data maintain --*/
		
		DataMaintain dmtt = dm.getDataMaintain("Supplier_Info");
		
		System.out.println(" Data Maintain : "+dmtt.getDataMaintainName());
		System.out.println(" Data Maintain : "+dmtt.getFieldNumber());
		System.out.println(" Data Maintain : "+dmtt.getMaintainDescription());
		System.out.println(" Data Maintain : "+dmtt.getTableName());
		System.out.println();
		
		Vector fieldListt = dmtt.getFieldList();
		DataMainTainFieldInfo fieldInfo = null;
		
		for(int i=0;i<fieldListt.size();i++){
			fieldInfo = (DataMainTainFieldInfo) fieldListt.get(i);
			System.out.println(" Data Maintain : "+fieldInfo.getFieldName());
			System.out.println(" Data Maintain : "+fieldInfo.getValueType());
			System.out.println(" Data Maintain : "+fieldInfo.getFieldLenght());
			System.out.println(" Data Maintain : "+fieldInfo.getNullable());
			System.out.println(" Data Maintain : "+fieldInfo.getInputType());
			System.out.println(" Data Maintain : "+fieldInfo.getInputInitialType());
			System.out.println(" Data Maintain : "+fieldInfo.getInputInitial());
			System.out.println();
		}
		
		
		// Rewrites the definitions file, so running this changes the shared data.
		dm.removeDataMaintain("Supplier_Info");
		
	}
	
}
