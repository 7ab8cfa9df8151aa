/*
 * Exercises PersistenceManager from the factory on the OUTGOING_SMS table, emptying it before each
 * test so that ids and counts cover only that test's rows. It creates rows and reads them back by
 * id, by query, as collections and as counts. It also checks row counts from update and delete,
 * and how failures surface: -1 from update, or a PersistenceException with a fixed message from
 * the other calls. A last test uses the PersistenceUtil table helpers on the same database,
 * including table and column names that do not exist.
 */
package com.galmebex.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.galmebex.example.OutgoingSmsDO;
import com.galmebex.jndi.ServiceLocator;
import com.galmebex.persistence.dataobject.CountDO;
import com.galmebex.util.PersistenceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/**
 * Through the manager over the JNDI DataSource (an in-memory H2 in src/test/resources/jndi).
 */
public class JdbcPersistenceManagerTest {

	/**
	 * Shared insert taking the mobile number and then the message.
	 */
	private static final String INSERT = "INSERT INTO OUTGOING_SMS (MOBILE_NO, MESSAGE) VALUES (?, ?)";

	private final PersistenceManager manager = PersistenceManagerFactory.getJDBCManager();

	/**
	 * Returns a mutable list of the given values.
	 */
	private static List<Object> params(Object... values) {
		return new ArrayList<Object>(Arrays.asList(values));
	}

	@Before
	public void emptyTable() {
		manager.delete("DELETE FROM OUTGOING_SMS", params());
	}

	@Test
	public void createdRowIsFoundByIdAndByQuery() {
		// create returns the generated key of the new row.
		Long id = manager.create(INSERT, params("919876543210", "hello"));
		assertTrue(id > 0);

		OutgoingSmsDO byId = (OutgoingSmsDO) manager.findByID(OutgoingSmsDO.class, id);
		// The id comes back as a Long from create but as an Integer from the data object.
		assertEquals(Integer.valueOf(id.intValue()), byId.getId());
		assertEquals("919876543210", byId.getMobileNo());
		assertEquals("hello", byId.getMessage());

		OutgoingSmsDO found = (OutgoingSmsDO) manager.find(OutgoingSmsDO.class,
				"SELECT ID, MESSAGE FROM OUTGOING_SMS WHERE MESSAGE = ?", params("hello"));
		assertEquals(byId.getId(), found.getId());
		assertNull(found.getMobileNo());
		// an INT column reaches a Long setter
		CountDO count = (CountDO) manager.find(CountDO.class,
				"SELECT CAST(ID AS INT) AS \"VALUE\" FROM OUTGOING_SMS WHERE ID = ?", params(id));
		assertEquals(id, count.getValue());
	}

	@Test
	public void queriesGiveRowsAndCount() {
		// createMany gives one key per parameter list, all different.
		List<Long> ids = manager.createMany(INSERT,
				Arrays.asList(params("1", "a"), params("2", "b"), params("3", "b")));
		assertEquals(3, ids.size());
		assertEquals(3, ids.stream().distinct().count());

		String byMessage = "SELECT * FROM OUTGOING_SMS WHERE MESSAGE = ?";
		assertEquals("1", ((OutgoingSmsDO) manager.findByDynamicQuery(OutgoingSmsDO.class, byMessage, params("a"))).getMobileNo());
		// more than one row is no single row
		assertNull(manager.findByDynamicQuery(OutgoingSmsDO.class, byMessage, params("b")));
		assertEquals(2, manager.findCollectionByDynamicQuery(OutgoingSmsDO.class, byMessage, params("b")).size());
		assertEquals(3, manager.findCollection(OutgoingSmsDO.class, "SELECT * FROM OUTGOING_SMS", params()).size());
		// getCount reads the column aliased "VALUE".
		assertEquals(Long.valueOf(2),
				manager.getCount("SELECT COUNT(*) AS \"VALUE\" FROM OUTGOING_SMS WHERE MESSAGE = ?", params("b")));
	}

	@Test
	public void updateAndDeleteGiveRowCounts() {
		manager.create(INSERT, params("1", "a"));
		manager.create(INSERT, params("2", "a"));
		// update returns the number of rows it changed.
		assertEquals(2, manager.update("UPDATE OUTGOING_SMS SET STATUS = 'SENT' WHERE MESSAGE = ?", params("a")));
		assertEquals(0, manager.delete("DELETE FROM OUTGOING_SMS WHERE STATUS = ?", params("PENDING")));
		assertEquals(2, manager.delete("DELETE FROM OUTGOING_SMS WHERE STATUS = ?", params("SENT")));
	}

	@Test
	public void badStatementGivesMinusOneFromUpdateAndExceptionFromCreateAndQueries() {
		// A bad statement gives -1 from update, while create and the queries throw instead.
		assertEquals(-1, manager.update("UPDATE NO_SUCH_TABLE SET X = 1", params()));
		try {
			manager.create("INSERT INTO NO_SUCH_TABLE VALUES (?)", params("x"));
			fail("no PersistenceException");
		} catch (PersistenceException e) {
			assertEquals("The database operation failed.", e.getMessage());
		}
		try {
			manager.getCount("SELECT COUNT(*) AS \"VALUE\" FROM NO_SUCH_TABLE", params());
			fail("no PersistenceException");
		} catch (PersistenceException e) {
			assertEquals("The database operation failed.", e.getMessage());
		}
		try {
			manager.findByDynamicQuery(OutgoingSmsDO.class, "SELECT * FROM NO_SUCH_TABLE", params());
			fail("no PersistenceException");
		} catch (PersistenceException e) {
			assertEquals("The database operation failed.", e.getMessage());
		}
	}

	@Test
	public void tableHelpersReadAndWriteKnownTablesOnly() throws Exception {
		// PersistenceUtil.create returns the number of rows inserted.
		assertEquals(1, PersistenceUtil.create(ServiceLocator.getJDBCConnection(), "OUTGOING_SMS",
				Arrays.asList("MOBILE_NO", "MESSAGE"), params("1", "first")));
		manager.create(INSERT, params("2", "second"));
		manager.create(INSERT, params("3", "third"));

		List<?> all = PersistenceUtil.findCollection(
				PersistenceUtil.getConnection("org.h2.Driver", "jdbc:h2:mem:galmebex", "sa", ""), "outgoing_sms");
		assertEquals(3, all.size());
		// Each row is a map keyed by upper-case column name, in insertion order.
		assertEquals("first", ((Map<?, ?>) all.get(0)).get("MESSAGE"));
		// With the bounds 1 and 3, the three rows yield two, starting with the second.
		List<?> limited = PersistenceUtil.findLimitedCollection(ServiceLocator.getJDBCConnection(), "OUTGOING_SMS", 1L, 3L);
		assertEquals(2, limited.size());
		assertEquals("second", ((Map<?, ?>) limited.get(0)).get("MESSAGE"));

		// An unknown table gives an empty list rather than an exception.
		assertTrue(PersistenceUtil.findCollection(ServiceLocator.getJDBCConnection(), "NO_SUCH_TABLE").isEmpty());
		// A name that is not a known table gives an empty list.
		assertTrue(PersistenceUtil.findLimitedCollection(ServiceLocator.getJDBCConnection(), "USERS; DROP TABLE USERS", 0L, 1L).isEmpty());
		assertEquals(-1, PersistenceUtil.create(ServiceLocator.getJDBCConnection(), "NO_SUCH_TABLE",
				Arrays.asList("MESSAGE"), params("x")));
		assertEquals(-1, PersistenceUtil.create(ServiceLocator.getJDBCConnection(), "OUTGOING_SMS",
				Arrays.asList("NO_SUCH_COLUMN"), params("x")));
		// Neither failed create added a row, so three remain.
		assertEquals(3, PersistenceUtil.findCollection(ServiceLocator.getJDBCConnection(), "OUTGOING_SMS").size());
	}
}
