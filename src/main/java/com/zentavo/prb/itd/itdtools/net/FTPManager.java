/*
 * Runs single FTP commands on a caller-supplied FTPClient that must already be connected and
 * logged in. Each method returns the server's reply text after the command, or an empty string if
 * an exception was caught and logged. All methods except DownloadFile turn backslashes in the
 * remote path into forward slashes first.
 */
package com.zentavo.prb.itd.itdtools.net;

import com.zentavo.prb.itd.itdtools.log.ExceptionLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

public class FTPManager {
	
	/**
	 * The binary type and 100000-byte buffer are set on the shared client, so later calls with the
	 * same client keep them.
	 */
	public static String UploadFile(String RemoteFilePath, String LocalFilePath,
			FTPClient ftp) {
		String message = "";
		try {
			ftp.setFileType(FTP.BINARY_FILE_TYPE);
			ftp.setBufferSize(100000);
			
			InputStream LocalFileStream = new FileInputStream(LocalFilePath);
			char illegalChar = '\\';
			// For example, "dir\sub\a.txt" becomes "dir/sub/a.txt".
			String RemoteFileName = RemoteFilePath.replace(illegalChar, '/');
			ftp.storeFile(RemoteFileName, LocalFileStream);
			LocalFileStream.close();
			// A refused store does not throw, so the caller gets the reply text and must read its
			// status code.
			message = ftp.getReplyString();
		} catch (Exception e) {
			ExceptionLog.setLog(e,"");
		}
		return message;
	}

	/**
	 * The remote name is sent as given, with no backslash conversion.
	 */
	public static String DownloadFile(String RemoteFileName,
			String LocalFilePath, FTPClient ftp) {
		String message = "";
		try {
			File file_download = new File(LocalFilePath);
			// The local file is created or truncated before the transfer, so a failed retrieve can
			// leave an empty file.
			FileOutputStream outputstream = new FileOutputStream(file_download);
			// Binary mode receives the bytes unchanged, with no line-ending conversion.
			ftp.setFileType(FTP.BINARY_FILE_TYPE);
			ftp.retrieveFile(RemoteFileName, outputstream);
			outputstream.close();
			file_download.exists();
			message = ftp.getReplyString();
		} catch (Exception e) {
			ExceptionLog.setLog(e,"");
		}
		return message;
	}

	public static String DeleteFile(String RemoteFilePath, FTPClient ftp) {
		String message = "";
		try {
			char illegalChar = '\\';
			String RemoteFileName = RemoteFilePath.replace(illegalChar, '/');
			ftp.deleteFile(RemoteFileName);
			message = ftp.getReplyString();
		} catch (Exception e) {
			ExceptionLog.setLog(e,"");
		}
		return message;
	}

	public static String DeleteDir(String RemoteFilePath, FTPClient ftp) {
		String message = "";
		try {
			char illegalChar = '\\';
			String RemoteFileName = RemoteFilePath.replace(illegalChar, '/');
			ftp.rmd(RemoteFileName);
			message = ftp.getReplyString();
		} catch (Exception e) {
			ExceptionLog.setLog(e,"");
		}
		return message;
	}

	public static String CreateDir(String RemoteFilePath, FTPClient ftp) {
		String message = "";
		try {
			char illegalChar = '\\';
			String RemoteFileName = RemoteFilePath.replace(illegalChar, '/');
			ftp.mkd(RemoteFileName);
			message = ftp.getReplyString();
		} catch (Exception e) {
			ExceptionLog.setLog(e,"");
		}
		return message;
	}

	public static void main(String[] args) {

	}
}
