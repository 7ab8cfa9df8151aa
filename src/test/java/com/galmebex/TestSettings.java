package com.galmebex;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Changes one key of a settings file in the test classpath root, so that PropertyLoader reads the
 * new value; tests put the old value back with the same call.
 */
public class TestSettings {

	public static File file(String name) {
		return new File(Constants.class.getResource("/").getFile(), name + ".properties");
	}

	public static String set(String name, String key, String value) throws IOException {
		File file = file(name);
		long lastModified = file.lastModified();
		Properties properties = new Properties();
		try (FileInputStream in = new FileInputStream(file)) {
			properties.load(in);
		}
		String old = properties.getProperty(key);
		if (value == null) {
			properties.remove(key);
		} else {
			properties.setProperty(key, value);
		}
		try (FileOutputStream out = new FileOutputStream(file)) {
			properties.store(out, null);
		}
		// older than before, so that PropertyLoader reloads it and the next build copies it anew
		file.setLastModified(lastModified - 1000);
		return old;
	}
}
