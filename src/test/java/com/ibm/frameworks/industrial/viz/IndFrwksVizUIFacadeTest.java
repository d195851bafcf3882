/*
 * Boots the embedded server, writes one known row into PPB.PPBPARAMETERS, then reaches the facade
 * and logger beans through their JNDI homes. The first test looks for that row in the array
 * findPropertyData returns. The second captures the log4j event the logger bean writes under the
 * class it is given, and reads the LoggerVO carried as the event's message.
 */
package com.ibm.frameworks.industrial.viz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.naming.InitialContext;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.frameworks.industrial.solmgr.LoggerVO;

/**
 * The visualizer facade bean through its home from JNDI: the component properties of
 * PPB.PPBPARAMETERS as rows of category, key and value; its logger bean.
 */
public class IndFrwksVizUIFacadeTest {

	@BeforeClass
	public static void boot() throws Exception {
		appserver.Start.boot();
		Connection c = appserver.Jdbc.dataSource().getConnection();
		try {
			// MERGE keyed on CATEGORY and KEYNAME updates an existing row, so a repeated boot
			// still leaves exactly one viz24/treeRoot row, with ENCODED set to 0.
			PreparedStatement s = c.prepareStatement("MERGE INTO PPB.PPBPARAMETERS (CATEGORY, KEYNAME, AVALUE, ENCODED) KEY (CATEGORY, KEYNAME) VALUES (?, ?, ?, 0)");
			s.setString(1, "viz24");
			s.setString(2, "treeRoot");
			s.setString(3, "cim:Enterprise");
			s.executeUpdate();
		} finally {
			c.close();
		}
	}

	@Test
	public void propertyDataAreRowsOfCategoryKeyAndValue() throws Exception {
		IndFrwksVizUIFacadeLocal facade = ((IndFrwksVizUIFacadeLocalHome) new InitialContext()
				.lookup("java:comp/env/ejb/IndFrwksVizUIFacade")).create();
		Object[][] rows = facade.findPropertyData();
		boolean found = false;
		// Other categories may share the table, so only rows whose first column is viz24 are
		// compared, each as category, key and value.
		for (Object[] row : rows) {
			if ("viz24".equals(row[0])) {
				assertArrayEquals(new Object[] {"viz24", "treeRoot", "cim:Enterprise"}, row);
				found = true;
			}
		}
		assertTrue("row viz24/treeRoot among " + rows.length, found);
	}

	/** The logger bean hands an error to the Solution Manager's log under the caller's class. */
	@Test
	public void loggerFacadeLogsUnderTheCallersClass() throws Exception {
		final List<LoggingEvent> events = new ArrayList<LoggingEvent>();
		// The appender needs no layout because it keeps the raw events, including their message
		// objects.
		AppenderSkeleton appender = new AppenderSkeleton() {
			protected void append(LoggingEvent e) {
				events.add(e);
			}
			public void close() {
			}
			public boolean requiresLayout() {
				return false;
			}
		};
		// It is attached to the logger named after the test class because that is the class passed
		// to logError, under which the bean logs.
		Logger.getLogger(IndFrwksVizUIFacadeTest.class).addAppender(appender);
		try {
			LoggerFacadeLocal logger = ((LoggerFacadeLocalHome) new InitialContext().lookup("ejb/VizLoggerFacade")).create();
			logger.logError(IndFrwksVizUIFacadeTest.class, "n/a", "findPropertyData", "no properties",
					new IllegalStateException("empty"), Collections.<String, Serializable>singletonMap("table", "PPBPARAMETERS"));
		} finally {
			Logger.getLogger(IndFrwksVizUIFacadeTest.class).removeAppender(appender);
		}
		// Exactly one ERROR event is expected, and its message is the LoggerVO object itself
		// rather than text.
		assertEquals(1, events.size());
		assertEquals(Level.ERROR, events.get(0).getLevel());
		LoggerVO vo = (LoggerVO) events.get(0).getMessage();
		assertEquals("no properties", vo.getDescriptionOfLoggedItem());
		assertEquals("findPropertyData", vo.getMethodName());
		assertEquals("PPBPARAMETERS", vo.getVariables().get("table"));
	}
}
