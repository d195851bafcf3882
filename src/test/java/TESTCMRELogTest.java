/*
 * Checks that TESTCMRELog's main adds exactly one action to the history of event
 * "EVENTIDTestCorrelate". It counts that event's actions through the history logging session bean
 * before and after the run.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLogging;
import com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingHome;
import com.ibm.frameworks.industrial.solmgr.histlog.vo.ActionHistoryVO;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import org.junit.BeforeClass;
import org.junit.Test;

public class TESTCMRELogTest {

	@BeforeClass
	public static void boot() throws Exception {
		appserver.Start.boot();
	}

	/** The sample logs one action for its event; the history facade then holds it with the sample's data. */
	@Test
	public void sampleActionIsInTheHistory() throws Exception {
		Object home = new InitialContext().lookup("ejb/com/ibm/frameworks/industrial/solmgr/histlog/facade/SMHistoryLoggingHome");
		// The remote home is narrowed before the cast, as RMI-IIOP lookups require.
		SMHistoryLogging history = ((SMHistoryLoggingHome) PortableRemoteObject.narrow(home, SMHistoryLoggingHome.class)).create();
		// The count is taken first, so the check still holds when earlier runs left actions for
		// this event.
		int before = history.findAllActionsForEvent("EVENTIDTestCorrelate").size();

		TESTCMRELog.main(new String[0]);

		assertEquals(before + 1, history.findAllActionsForEvent("EVENTIDTestCorrelate").size());
		// The latest action must carry the sample's variables and a log time.
		ActionHistoryVO a = history.findLatestActionForEvent("EVENTIDTestCorrelate");
		assertEquals("S1,S2,S3,S4,S5", a.getVariables().get("ConstituentEquip"));
		assertEquals("Sample Program", a.getVariables().get("eventsource"));
		assertTrue(a.getLogtimestamp() != null);
	}
}
