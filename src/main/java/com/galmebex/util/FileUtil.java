package com.galmebex.util;

import com.galmebex.log.Logger;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

	private static final int BUFFER_SIZE = 4096;
	
	/**
	 * Both streams are closed, also when reading or writing fails; a failure is thrown.
	 */
	public static void saveFile(String fileName, InputStream inputStream) throws IOException {
		Logger.infoMessage("Creating file:" + fileName);
		try (inputStream; FileOutputStream fileOutputStream = new FileOutputStream(fileName)) {
			byte b[] = new byte[BUFFER_SIZE];
			int n = 0;
			while ((n = inputStream.read(b)) >= 0) {
				fileOutputStream.write(b, 0, n);
			}
		}
	}
}
