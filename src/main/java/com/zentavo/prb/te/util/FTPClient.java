/*
 * Copies named files from a remote FTP directory into a local directory and records, for each
 * file, whether its copy succeeded. OpenConnection must run first, because it creates the Ftp
 * session that GetFile and DisConnection use. GetFile changes to the connection's configured path
 * before copying.
 */
package com.zentavo.prb.te.util;

import com.zentavo.prb.te.tca.Rawdata;

import cz.dhl.ftp.Ftp;
import cz.dhl.ftp.FtpConnect;
import cz.dhl.ftp.FtpFile;
import cz.dhl.io.CoFile;
import cz.dhl.io.CoLoad;
import cz.dhl.io.LocalFile;

import java.util.Vector;

public class FTPClient 
{

	private FtpConnect ftpconnect;
	private Ftp ftp; 
	
	
	public FTPClient(FtpConnect ftpconnect)
	{
		super();
		this.ftpconnect = ftpconnect;
	
	}
	
	
	public boolean OpenConnection()
	{
		boolean chk = true;
		
		try
		{
			
			ftp = new Ftp();
			// Any exception while connecting is returned as false instead of being thrown.
			chk =  ftp.connect(ftpconnect);
			
			
		}		
		catch(Exception e)
		{
			chk = false;
		}		
		
		return chk;
		
	}
	

	public void DisConnection() throws Exception
	{
		try
		{
			ftp.disconnect();	
		}		
		catch(Exception e)
		{
		}		
		
	}
	

	
	public Vector GetFile(String localPath, Vector filelist) throws Exception
	{
		Vector rdarr = new Vector();
		
		// A null list gives an empty Vector, and an exception partway through stops copying but
		// still returns the entries already added.
		try
		{
			
			Rawdata trd = null;
			boolean chk = false;
		
			Ftp cl = ftp;

			cl.cd(ftpconnect.getPathName());
			CoFile dir = new FtpFile(cl.pwd(), cl);
			
			if(filelist!=null)
			{
				for(int n=0; n< filelist.size(); n++)
				{
					trd = new Rawdata();
					
					trd.setFilename(filelist.get(n).toString());
						
					CoFile to = new LocalFile(localPath, filelist.get(n).toString());
					chk = CoLoad.copy(to,dir.newFileRename(  filelist.get(n).toString() ));
									
					trd.setFtpstatus(chk);
					rdarr.addElement(trd);					
				}
			}	
			
			
		}		
		catch(Exception e)
		{
		}		
			
		return rdarr;
	}	

	
	
	public static void main(String[] args) 
	{

	}

}
