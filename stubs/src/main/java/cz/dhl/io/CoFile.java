/*
 * Stand-in for cz.dhl.io.CoFile of the FTP library the project was built against; no registry
 * serves it. A file on either side of a copy: FtpFile on the server, LocalFile on this machine.
 */
package cz.dhl.io;

public interface CoFile {
	/**
	 * The file of that name inside this folder.
	 */
	CoFile newFileRename(String name);
}
