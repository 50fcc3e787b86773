/*
 * Stand-in for cz.dhl.io.CoLoad of the FTP library the project was built against; no registry
 * serves it. Copies a server file to a local file, the one direction the project uses.
 */
package cz.dhl.io;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import cz.dhl.ftp.FtpFile;

public class CoLoad {
	/**
	 * True when the whole file arrived; a failed download leaves no local file behind.
	 */
	public static boolean copy(CoFile to, CoFile from) {
		if (!(to instanceof LocalFile) || !(from instanceof FtpFile)) {
			return false;
		}
		LocalFile local = (LocalFile) to;
		boolean ok = false;
		try {
			OutputStream out = new FileOutputStream(local.file);
			try {
				ok = ((FtpFile) from).download(out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			ok = false;
		}
		if (!ok) {
			local.file.delete();
		}
		return ok;
	}
}
