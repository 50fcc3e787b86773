/*
 * Checks user logins and changes passwords in an account database whose path is the configured
 * application path plus an ini property. A login first confirms the password with
 * verifyAuthorization, then reads site, role and first-login flag into a UserAccount. New
 * passwords are stored as salted PBKDF2 strings, while stored values not in that form are still
 * compared as plain text. Every query is built by string concatenation with quotes doubled by
 * escapeSql, and LocalAccessAppCommand.closeConnection is called after a successful query.
 * TeWebConfig must be constructed before this class so the application path is set.
 */
package com.zentavo.prb.te.teweb;

import com.zentavo.prb.itd.itdtools.db.LocalAccessAppCommand;
import com.zentavo.prb.itd.itdtools.log.ExceptionLog;
import com.zentavo.prb.itd.itdtools.util.IniFilesReader;
import com.zentavo.prb.te.util.ErrException;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.sql.ResultSet;
import java.util.Base64;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class UserAccountManager {
	
	String dbPath="";
	
	public UserAccountManager() {
		// The path is read once here, so later changes in TeWebConfig do not reach an existing
		// instance.
		dbPath = TeWebConfig.getAPPLICATION_PATH()+IniFilesReader.getReturnProperties("Remote.Common","System Login Database Path");

	}
	
	// doubles single quotes so a value cannot break out of an SQL string literal
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}
	
	// A password is stored as "$" salt "$" hash: PBKDF2 of the password with a random salt, both in
	// Base64, 48 characters in all, so it fits the password column and cannot be read back.
	private static String hashPassword(String pwd, byte[] salt) {
		try {
			// The 16-byte salt encodes to 22 characters and the 144-bit (18-byte) key to 24, which
			// with two "$" gives the 48 characters the pattern below expects.
			byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
					.generateSecret(new PBEKeySpec(pwd.toCharArray(), salt, 65536, 144)).getEncoded();
			Base64.Encoder b64 = Base64.getEncoder().withoutPadding();
			return "$" + b64.encodeToString(salt) + "$" + b64.encodeToString(hash);
		} catch (GeneralSecurityException e) {
			// Wraps the checked exception, so callers see an unchecked IllegalStateException.
			throw new IllegalStateException(e);
		}
	}
	
	// A stored value not of that form is a password kept before hashing and is compared as it is.
	private static boolean passwordMatches(String pwd, String stored) {
		if (!stored.matches("\\$[A-Za-z0-9+/]{22}\\$[A-Za-z0-9+/]{24}")) return pwd.equals(stored);
		// Characters 1 to 22 are the salt between the two "$" signs; hashing the given password
		// with it must reproduce the whole stored string.
		byte[] salt = Base64.getDecoder().decode(stored.substring(1, 23));
		// MessageDigest.isEqual compares the byte arrays in time that does not depend on where
		// they first differ.
		return MessageDigest.isEqual(hashPassword(pwd, salt).getBytes(), stored.getBytes());
	}
	
	public UserAccount getUserAccount(String username,String pwd) throws ErrException {
		
		UserAccount user = new UserAccount();	
		try{ 
			 // The password is checked before any account data is read.
			 boolean chk = verifyAuthorization(username, pwd);
			 if(!chk) throw new ErrException(""); //User or Password not correct
			// select v_useraccount table
			String SQLSU="SELECT * FROM v_useraccount where username = '" +escapeSql(username.trim().toLowerCase()) +"'";
			ResultSet result = LocalAccessAppCommand.AccessSelect(SQLSU,dbPath);
			// With several rows the last row's values win; with none the account keeps its default
			// fields.
			while (result.next())
			{ 	
	        	user.setUsername(username.trim().toLowerCase());
	        	user.setSite(result.getString("sitename").trim().toLowerCase());
	        	user.setRole(result.getString("rolename").trim().toLowerCase());
	        	// A firstflag that is not a number throws, and the catch below turns that into the
	        	// ESYS000 message.
	        	user.setFirstflag(Integer.parseInt(result.getString("firstflag").trim().toLowerCase()));
			}			
				
			LocalAccessAppCommand.closeConnection();
			return user;
		}catch (Exception e99){ 
			ExceptionLog.setLog(e99, "");
			// Every failure is logged, and the caller gets only the generic ESYS000 text from the
			// ini file.
			throw new ErrException(IniFilesReader.getReturnProperties("Remote.Error", "ESYS000")+"\n");
		}	
		
	}
	
	
	
	/**
	 * Returns false when no row matches, the given password is null, or it does not match the
	 * stored value.
	 */
	private boolean verifyAuthorization(String username,String pwd) throws ErrException {
		boolean chk = false;
		boolean found = false;
		String dbpwd ="";
		try {
			String SQLSU="SELECT password FROM v_useraccount where username = '" +escapeSql(username.trim().toLowerCase()) +"'";
			ResultSet result = LocalAccessAppCommand.AccessSelect(SQLSU,dbPath);
			while (result.next())
			{ 	
	        	// Trimmed before comparison, so trailing spaces in the column do not stop a hash
	        	// from matching its pattern.
	        	dbpwd = result.getString("password").trim();
	        	found = true;
			}			
			if(found && pwd != null && passwordMatches(pwd, dbpwd)){
				chk = true;
			}
			
			LocalAccessAppCommand.closeConnection();
			return chk;
		}catch (Exception e99){ 
			ExceptionLog.setLog(e99, "");
			throw new ErrException(e99.getLocalizedMessage());
		}		
		
	}
	
	/**
	 * Returns the trimmed stored value, a hash string for passwords set by updatepwd2db, or ""
	 * when no row matches.
	 */
	public String getCurrentPWD(String username) throws ErrException {
		String dbpwd = "";
		try {	
			String SQLSU="SELECT password FROM v_useraccount where username = '" +escapeSql(username.trim().toLowerCase()) +"'";
			ResultSet result = LocalAccessAppCommand.AccessSelect(SQLSU,dbPath);
			while (result.next())
			{ 	
	        	dbpwd = result.getString("password").trim();
			}			
			
			LocalAccessAppCommand.closeConnection();
			return dbpwd;
		}catch (Exception e99){ 
			ExceptionLog.setLog(e99, "");
			throw new ErrException(e99.getLocalizedMessage());
		}		
		
	}
	
	
	

	
	public void updatepwd2db(String username,String newpwd) throws ErrException {
		try{

			String SQLIU ="";
			int rs =0;

				
				SQLIU +="UPDATE useraccount ";
				byte[] salt = new byte[16];
				// A fresh random salt each call, so the same password gives a different stored
				// string every time.
				new SecureRandom().nextBytes(salt);
				SQLIU +="SET password ='"+escapeSql(hashPassword(newpwd, salt))+"' "+", firstflag=0 " ;
				SQLIU +="WHERE username='"+escapeSql(username.toLowerCase())+"'";
				rs = LocalAccessAppCommand.AccessUpdate(SQLIU,dbPath);
				// Exactly one row must change; zero rows (no such user) or several rows give
				// E002019.
				if(rs!=1) {	
	        		throw new ErrException(IniFilesReader.getReturnProperties("Remote.Error", "E002019"));
				}
				
				LocalAccessAppCommand.closeConnection();
	        	return;

			
		
		}catch(ErrException e99){
			ExceptionLog.setLog(e99, "");
			throw new ErrException(e99.toString());
			
		}	
		
	}
	public static void main(String args[]) {
		
		try{
			String apppath = "d:\\Tomcat_5.5\\webapps\\te";
			String webpath = "d:\\Tomcat_5.5\\webapps\\te";
			
			new TeWebConfig(apppath, webpath);
			UserAccountManager userm = new UserAccountManager();
			// Sets up the paths and then resets one sample account's password.
			userm.updatepwd2db("sample.user", "1234");
		}
		catch(Exception e){
			System.out.println(e);
			
		}	
	
	
		
	}

}
