/*
 * Checks the utility helpers through JUnit assertions: mobile-number cleaning and CDMA detection,
 * date and float formatting, form-bean lookup, placeholder filling, string helpers, message lookup
 * and property loading. Each test calls static methods directly and compares the results with
 * literal expectations. Two tests change state shared across the JVM or the disk, the default
 * locale and a property file, and put them back afterwards. The last test builds its own class
 * loader so the property loader runs from a folder whose path contains spaces.
 */
package com.galmebex.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galmebex.Constants;
import com.galmebex.TestSettings;
import com.galmebex.message.MessageUtil;
import com.galmebex.property.PropertyLoader;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;

/**
 * The rules that the jobs rest on, with the main settings (system, application, message).
 */
public class RulesTest {

	@Test
	public void mobileNumbersGetTheCountryCodeOrAreDropped() {
		// A ten-digit number gains the 91 prefix, giving twelve digits.
		assertEquals("919876543210", MobileNoUtil.getValidMobileNo("9876543210"));
		// Spaces, brackets, dashes, the plus sign and the leading 00 all drop out, so this gives
		// the same twelve digits as the plain number.
		assertEquals("919876543210", MobileNoUtil.getValidMobileNo(" 00+91 (98765)-43210"));
		// A twelve-digit number with another prefix comes back unchanged rather than gaining 91.
		assertEquals("449876543210", MobileNoUtil.getValidMobileNo("449876543210"));
		// Eight digits, like null input, gives null rather than an exception.
		assertNull(MobileNoUtil.getValidMobileNo("98765432"));
		assertNull(MobileNoUtil.getValidMobileNo(null));
		// The array form maps entry by entry and puts null where an entry is invalid.
		assertArrayEquals(new String[] { null, "919876543210" },
				MobileNoUtil.getValidMobileNos(new String[] { "1", "9876543210" }));
		// When no entry is valid, the array form throws instead of returning an all-null array.
		try {
			MobileNoUtil.getValidMobileNos(new String[] { "1", null });
			throw new AssertionError("no AllNullMobileNumbersException");
		} catch (AllNullMobileNumbersException expected) {
		}
		assertTrue(MobileNoUtil.isNumber("56767"));
		assertFalse(MobileNoUtil.isNumber("GALMBX"));
		assertFalse(MobileNoUtil.isNumber(null));
	}

	@Test
	public void cdmaNumbersAreKnownByTheirPrefix() {
		// The 91-prefixed form must be recognised as well as the bare ten digits; a short number
		// is simply not CDMA.
		assertTrue(CdmaMobileNumbersUtil.isCDMANumber("9312345678"));
		assertTrue(CdmaMobileNumbersUtil.isCDMANumber("919212345678"));
		assertFalse(CdmaMobileNumbersUtil.isCDMANumber("9876543210"));
		assertFalse(CdmaMobileNumbersUtil.isCDMANumber("12345"));
	}

	@Test
	public void datesAndFloatsAreFormatted() throws Exception {
		// The parse pattern equals the expected output, so the round trip pins getSimpleDateString
		// to year-month-day with 24-hour time.
		Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-12-17 08:05:09");
		assertEquals("2026-12-17 08:05:09", DateUtil.getDateUtil(date).getSimpleDateString());
		// The value is rounded, not cut off: 1.999 becomes 2, not 1.99.
		assertEquals(Float.valueOf(3.14f), FloatUtil.getTwoDecimalValue(3.14159f));
		assertEquals(Float.valueOf(2f), FloatUtil.getTwoDecimalValue(1.999f));
		// The given pattern decides the precision: '#.#' keeps one decimal, so 12.345 gives 12.3.
		assertEquals(Float.valueOf(12.3f), FloatUtil.getFormattedValue(12.345f, "#.#"));
		Locale locale = Locale.getDefault();
		// German formatting writes 3,14 with a comma, so this requires a result that does not
		// depend on the default locale.
		Locale.setDefault(Locale.GERMANY);
		try {
			assertEquals(Float.valueOf(3.14f), FloatUtil.getTwoDecimalValue(3.14159f));
		} finally {
			// Restoring in finally keeps other tests off the German locale even when the assertion
			// fails.
			Locale.setDefault(locale);
		}
	}

	@Test
	public void datesAreFormattedRightOnManyThreadsAtOnce() throws Exception {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		List<Callable<Boolean>> tasks = new ArrayList<Callable<Boolean>>();
		for (int i = 0; i < 4; i++) {
			// For i = 1 this builds '2021-02-11 01:11:21', so each task has its own timestamp and
			// output mixed up between threads would not match.
			String text = "202" + i + "-0" + (i + 1) + "-1" + i + " 0" + i + ":1" + i + ":2" + i;
			Date date = format.parse(text);
			tasks.add(() -> {
				// Many calls per thread make it likely that any shared formatting state in
				// DateUtil would show up as a wrong string.
				for (int n = 0; n < 2000; n++) {
					if (!text.equals(DateUtil.getDateUtil(date).getSimpleDateString()))
						return false;
				}
				return true;
			});
		}
		ExecutorService executor = Executors.newFixedThreadPool(4);
		try {
			// invokeAll waits for every task, and get rethrows a task's exception, which also
			// fails the test.
			for (Future<Boolean> result : executor.invokeAll(tasks))
				assertTrue(result.get());
		} finally {
			executor.shutdown();
		}
	}

	@Test
	public void formBeanComesOnlyFromAListedClass() {
		// A class name that is not on the allowed list gives null, not an instance.
		assertNull(FormBeanUtil.getFormBean(Collections.singletonMap("form_bean_class_name", "com.galmebex.example.UserDO")));
	}

	@Test
	public void stringRules() {
		assertEquals("a T b ?", StringUtil.populateParameterMessage("a ? b ?", new Object[] { "T", "?" }));
		// Surplus marks stay as they are; with no arguments or no marks the text is returned
		// unchanged.
		assertEquals("x 1 y ?", StringUtil.populateParameterMessage("x ? y ?", new Object[] { 1 }));
		assertEquals("a ? b", StringUtil.populateParameterMessage("a ? b", new Object[0]));
		assertEquals("no marks", StringUtil.populateParameterMessage("no marks", new Object[] { 1 }));
		// getCSVQuestionMarks(2) supplies '?, ?', and those marks survive in the result, so
		// inserted text is not scanned for further marks.
		assertEquals("INSERT INTO T (A, B) VALUES (?, ?)", StringUtil.populateParameterMessage(
				"INSERT INTO ? (?) VALUES (?)", new Object[] { "T", "A, B", PersistenceUtil.getCSVQuestionMarks(2) }));
		// Runs of spaces, tabs and newlines become one space and both ends are trimmed.
		assertEquals("a b c", StringUtil.removeExtraSpace(" a \t b\n\nc  "));
		assertNull(StringUtil.removeExtraSpace(null));
		assertEquals("a, 2", StringUtil.toCSV(Arrays.asList("a", 2)));
		assertEquals("", StringUtil.toCSV(Collections.emptyList()));
		assertEquals("HOTEL_NAME", PersistenceUtil.getJdbcName("HotelName"));
	}

	@Test
	public void messagesTakeTheirArguments() {
		assertEquals("Required parameter MSISDN is missing.",
				MessageUtil.getMessage("REQUIRED_PARAMETER_MISSING", new Object[] { "MSISDN" }));
		// With null arguments the mark in the message text is left in place.
		assertEquals("Required parameter ? is missing.", MessageUtil.getMessage("REQUIRED_PARAMETER_MISSING", null));
	}

	@Test
	public void propertyLoaderReloadsAChangedFile() throws Exception {
		File file = TestSettings.file("reload");
		Files.write(file.toPath(), Arrays.asList("KEY=first"));
		long loaded = file.lastModified();
		assertEquals("first", PropertyLoader.getProperties("reload").getProperty("KEY"));
		Files.write(file.toPath(), Arrays.asList("KEY=second"));
		// Moving the time back five seconds makes it differ from the first load even if both
		// writes fall in one clock tick; the reload is required even though the time went
		// backwards.
		file.setLastModified(loaded - 5000);
		assertEquals("second", PropertyLoader.getProperties("reload").getProperty("KEY"));
		file.delete();
	}

	@Test
	public void propertyLoaderReadsAClasspathRootWithASpaceInItsPath() throws Exception {
		// The file URL of this folder carries each space as %20, which the loader has to handle to
		// find the file.
		File root = Files.createTempDirectory("classes with space").toFile();
		for (Class<?> type : new Class<?>[] { Constants.class, PropertyLoader.class }) {
			// Binary name to resource path, as com.galmebex.Constants becomes
			// com/galmebex/Constants.class.
			String name = type.getName().replace('.', '/') + ".class";
			File copy = new File(root, name);
			copy.getParentFile().mkdirs();
			try (InputStream in = type.getResourceAsStream("/" + name)) {
				Files.copy(in, copy.toPath());
			}
		}
		Files.write(new File(root, "spaced.properties").toPath(), Arrays.asList("KEY=found"));
		// the two classes load from that folder, which is then their classpath root
		try (URLClassLoader loader = new URLClassLoader(new URL[] { root.toURI().toURL() }, ClassLoader.getPlatformClassLoader())) {
			// The platform loader cannot see application classes, so PropertyLoader is defined
			// anew from the folder and must be reached by reflection; Properties comes from the
			// JDK, so the cast works.
			Object properties = loader.loadClass(PropertyLoader.class.getName()).getMethod("getProperties", String.class)
					.invoke(null, "spaced");
			assertEquals("found", ((Properties) properties).getProperty("KEY"));
		}
	}
}
