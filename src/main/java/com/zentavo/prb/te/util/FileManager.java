package com.zentavo.prb.te.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * File and folder helpers for the rawdata, expression and script folders.
 */
public class FileManager
{
	/**
	 * Creates the folder, with any missing parents, when it does not exist yet.
	 */
	public static void checkandcreatedir(String dirpath)
	{
		File dir = new File(dirpath);
		if(!dir.exists())
		{
			dir.mkdirs();
		}
	}

	public static void deletefile(String filename)
	{
		new File(filename).delete();
	}

	/**
	 * Copies a file over any existing target.
	 */
	public static void copyfile(String source, String target) throws IOException
	{
		Files.copy(new File(source).toPath(), new File(target).toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	/**
	 * Renames a file, replacing any file that already has the new name.
	 */
	public static void renamefile(String source, String target) throws IOException
	{
		Files.move(new File(source).toPath(), new File(target).toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	public static boolean checkfileexist(String filename)
	{
		return new File(filename).isFile();
	}

	public static boolean deleteDir(String dirpath)
	{
		return deleteDir(new File(dirpath));
	}

	/**
	 * Deletes the folder with everything in it; true when it is gone.
	 */
	public static boolean deleteDir(File dir)
	{
		File[] children = dir.listFiles();
		if(children != null)
		{
			for(int i = 0; i < children.length; i++)
			{
				if(children[i].isDirectory())
				{
					deleteDir(children[i]);
				}
				else
				{
					children[i].delete();
				}
			}
		}
		dir.delete();
		return !dir.exists();
	}
}
