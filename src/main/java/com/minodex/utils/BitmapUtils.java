/*
 * Writes the bitmap as a JPEG at quality 100 to dir/name.jpg, replacing any file there. On
 * IOException it prints the trace and still returns the File.
 */
package com.minodex.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把Bitmap存成图片文件
 */
public class BitmapUtils {

	public static File saveBitmapFile(Bitmap bitmap, String name, String dir) {
		File file = new File(dir, name + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file;
	}
}
