/*
 * Builds the shared application folder that the tests run against, with helpers to read and write
 * its files as ISO-8859-1 text. The first call copies webapps/te to target/te, runs the database
 * setup script and remembers the path; every call then builds a TeWebConfig for that path.
 */
package com.zentavo.prb.te;

import com.zentavo.prb.te.teweb.TeWebConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Comparator;
import java.util.stream.Stream;

import org.apache.derby.tools.ij;

/**
 * A fresh copy of the application folder in target/te (so that its settings' ../../stubs/bin is
 * this checkout's), its stand-in databases made by
 * the README's setup script, and TeWebConfig pointed at it, once per test run.
 */
public class AppFolder {
	public static final String WEB = "http://localhost/te";
	private static String app;

	/**
	 * Synchronized so test classes starting together build the folder once; app stays null if any
	 * step throws, so the next call starts over.
	 */
	public static synchronized String app() throws Exception {
		if (app == null) {
			Path target = Paths.get("target/te").toAbsolutePath();
			if (Files.exists(target)) {
				try (Stream<Path> s = Files.walk(target)) {
					// Reverse order removes children before their folders, so nothing from an
					// earlier run survives.
					s.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
				}
			}
			Path source = Paths.get("webapps/te");
			try (Stream<Path> s = Files.walk(source)) {
				for (Path p : (Iterable<Path>) s::iterator) {
					Path to = target.resolve(source.relativize(p).toString());
					// Entries below WEB-INF/db are skipped; only the db folder itself is made.
					if (source.relativize(p).startsWith("WEB-INF/db") && source.relativize(p).getNameCount() > 2) {
						continue;
					}
					if (Files.isDirectory(p)) {
						Files.createDirectories(to);
					} else {
						Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
					}
				}
			}
			// The script runs over an in-memory Derby connection; a nonzero return from ij counts
			// errors, and the collected script output becomes the exception message.
			Connection first = DriverManager.getConnection("jdbc:derby:memory:setup;create=true");
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try (InputStream in = new FileInputStream("webapps/te/WEB-INF/schema/setup.sql")) {
				if (ij.runScript(first, in, "UTF-8", out, "UTF-8") != 0) {
					throw new IllegalStateException(out.toString("UTF-8"));
				}
			}
			app = target.toString();
		}
		// Runs on every call, not only the first, so the configuration is set again for each
		// caller.
		new TeWebConfig(app, WEB);
		return app;
	}

	/**
	 * ISO-8859-1 maps each byte to one char, so any file reads without decoding errors and write
	 * gives the same bytes back.
	 */
	public static String read(String path) throws IOException {
		return new String(Files.readAllBytes(Paths.get(path)), "ISO-8859-1");
	}

	public static void write(String path, String text) throws IOException {
		Files.createDirectories(Paths.get(path).getParent());
		Files.write(Paths.get(path), text.getBytes("ISO-8859-1"));
	}
}
