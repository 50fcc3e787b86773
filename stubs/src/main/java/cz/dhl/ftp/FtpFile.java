/*
 * Stand-in for cz.dhl.ftp.FtpFile of the FTP library the project was built against; no registry
 * serves it. A path on the server that an open Ftp reaches.
 */
package cz.dhl.ftp;

import java.io.IOException;
import java.io.OutputStream;

import cz.dhl.io.CoFile;

public class FtpFile implements CoFile {
	private final String path;
	private final Ftp ftp;

	public FtpFile(String path, Ftp ftp) {
		this.path = path;
		this.ftp = ftp;
	}

	public CoFile newFileRename(String name) {
		return new FtpFile(path.endsWith("/") ? path + name : path + "/" + name, ftp);
	}

	/**
	 * Writes the server file's bytes to out; false when the server refuses it.
	 */
	public boolean download(OutputStream out) throws IOException {
		return ftp.client.retrieveFile(path, out);
	}
}
