/*
 * Stand-in for cz.dhl.io.LocalFile of the FTP library the project was built against; no registry
 * serves it. A file on this machine, given as folder and name.
 */
package cz.dhl.io;

import java.io.File;

public class LocalFile implements CoFile {
	final File file;

	public LocalFile(String dir, String name) {
		file = new File(dir, name);
	}

	public CoFile newFileRename(String name) {
		return new LocalFile(file.getPath(), name);
	}
}
