/*
 * Stand-in for shipcheck.gntools.GnParamLocal, the settings-file library the project was built
 * against; no registry serves it. Written from its callers (IniFilesReader, IniFilesWriter,
 * AutoNumberUpdate): a settings file holds "Name=Value" lines, names may contain spaces, and the
 * value is everything after the first "=". Other lines (comments, sections, blank lines) are kept
 * as they are when the file is saved.
 */
package shipcheck.gntools;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class GnParamLocal {
	private List<String> lines = new ArrayList<String>();

	public void readFile(String path) throws IOException {
		lines = new ArrayList<String>(Files.readAllLines(Paths.get(path), StandardCharsets.ISO_8859_1));
	}

	/**
	 * The trimmed value of the first line with this name, or null when no line has it.
	 */
	public String getParam(String name) {
		int i = find(name);
		return i < 0 ? null : lines.get(i).substring(lines.get(i).indexOf('=') + 1).trim();
	}

	/**
	 * Replaces the value of the named line, or adds the line when the name is new.
	 */
	public void updateParam(String name, String value) {
		int i = find(name);
		if (i < 0) {
			lines.add(name + "=" + value);
		} else {
			lines.set(i, name + "=" + value);
		}
	}

	public void saveFile(String path) throws IOException {
		Files.write(Paths.get(path), lines, StandardCharsets.ISO_8859_1);
	}

	private int find(String name) {
		for (int i = 0; i < lines.size(); i++) {
			String line = lines.get(i);
			int eq = line.indexOf('=');
			if (eq > 0 && !line.trim().startsWith("#") && !line.trim().startsWith(";")
					&& line.substring(0, eq).trim().equals(name.trim())) {
				return i;
			}
		}
		return -1;
	}
}
