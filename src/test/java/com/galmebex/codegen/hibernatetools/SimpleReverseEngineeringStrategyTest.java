/*
 * Checks the naming and typing rules of SimpleReverseEngineeringStrategy when it wraps Hibernate's
 * default strategy. Table names become singular class names ending in DO in the default package,
 * and columns of primitive SQL types get wrapper classes.
 */
package com.galmebex.codegen.hibernatetools;

import static org.junit.Assert.assertEquals;

import java.sql.Types;

import org.hibernate.cfg.reveng.DefaultReverseEngineeringStrategy;
import org.hibernate.cfg.reveng.ReverseEngineeringSettings;
import org.hibernate.cfg.reveng.TableIdentifier;
import org.junit.Test;

public class SimpleReverseEngineeringStrategyTest {

	private final SimpleReverseEngineeringStrategy strategy = new SimpleReverseEngineeringStrategy(
			new DefaultReverseEngineeringStrategy());
	{
		// The settings refer back to the strategy and set the default package, so the expected
		// class names start with "app.".
		strategy.setSettings(new ReverseEngineeringSettings(strategy).setDefaultPackageName("app"));
	}

	@Test
	public void classNamesAreSingularWithDO() {
		// USERS and CATEGORIES lose their plural endings, S and IES, while PERSON, already
		// singular, only gains DO.
		assertEquals("app.UserDO", strategy.tableToClassName(new TableIdentifier("USERS")));
		assertEquals("app.CategoryDO", strategy.tableToClassName(new TableIdentifier("CATEGORIES")));
		assertEquals("app.PersonDO", strategy.tableToClassName(new TableIdentifier("PERSON")));
	}

	@Test
	public void primitiveColumnTypesBecomeTheirWrappers() {
		TableIdentifier table = new TableIdentifier("USERS");
		// INTEGER, BIGINT and BOOLEAN map to Integer, Long and Boolean rather than int, long and
		// boolean.
		assertEquals("java.lang.Integer", strategy.columnToHibernateTypeName(table, "AGE", Types.INTEGER, 10, 10, 0, false, false));
		assertEquals("java.lang.Long", strategy.columnToHibernateTypeName(table, "ID", Types.BIGINT, 19, 19, 0, false, false));
		assertEquals("java.lang.Boolean", strategy.columnToHibernateTypeName(table, "ON", Types.BOOLEAN, 1, 1, 0, false, false));
		// VARCHAR has no primitive form, so it keeps Hibernate's own type name, string.
		assertEquals("string", strategy.columnToHibernateTypeName(table, "NAME", Types.VARCHAR, 20, 0, 0, false, false));
	}
}
