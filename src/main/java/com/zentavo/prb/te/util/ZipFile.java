package com.zentavo.prb.te.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Unpacks uploaded rawdata zips and packs report files.
 */
public class ZipFile
{
	/**
	 * Unpacks every entry of zipname into dirpath. False when the file cannot be read as a zip,
	 * holds no entry, or names a place outside dirpath.
	 */
	public static boolean unzipfile(String zipname, String dirpath)
	{
		boolean chk = false;
		try
		{
			String base = new File(dirpath).getCanonicalPath() + File.separator;
			ZipInputStream zin = new ZipInputStream(new FileInputStream(zipname));
			try
			{
				ZipEntry entry;
				while((entry = zin.getNextEntry()) != null)
				{
					File f = new File(dirpath, entry.getName());
					if(!f.getCanonicalPath().startsWith(base))
					{
						return false;
					}
					if(entry.isDirectory())
					{
						f.mkdirs();
					}
					else
					{
						f.getParentFile().mkdirs();
						OutputStream out = new FileOutputStream(f);
						copy(zin, out);
						out.close();
					}
					chk = true;
				}
			}
			finally
			{
				zin.close();
			}
		}
		catch(IOException e)
		{
			chk = false;
		}
		return chk;
	}

	/**
	 * Packs the files, each under its own name without folders, into zipname.
	 */
	public static void zipfile(String[] files, String zipname) throws IOException
	{
		ZipOutputStream zout = new ZipOutputStream(new FileOutputStream(zipname));
		try
		{
			for(int i = 0; i < files.length; i++)
			{
				File f = new File(files[i]);
				zout.putNextEntry(new ZipEntry(f.getName()));
				InputStream in = new FileInputStream(f);
				copy(in, zout);
				in.close();
				zout.closeEntry();
			}
		}
		finally
		{
			zout.close();
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException
	{
		byte[] buf = new byte[8192];
		int n;
		while((n = in.read(buf)) > 0)
		{
			out.write(buf, 0, n);
		}
	}
}
