package com.galmebex.util;

import com.galmebex.log.Logger;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

	private static final int BUFFER_SIZE = 4096;
	
	public static void saveFile(String fileName, InputStream inputStream) {
		Logger.infoMessage("Creating file:" + fileName);
		FileOutputStream fileOutputStream;
		try {
			fileOutputStream = new FileOutputStream(fileName);
			byte b[] = new byte[BUFFER_SIZE];
			int n = 0;
			while ((n = inputStream.read(b)) >= 0) {
				fileOutputStream.write(b, 0, n);
			}
			inputStream.close();
			fileOutputStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
