import static org.junit.Assert.assertTrue;

import com.ibm.frameworks.industrial.solmgr.EventDataStringConverter;
import com.ibm.frameworks.industrial.solmgr.SolMgrEventHistoryDataHelper;
import com.ibm.frameworks.industrial.solmgr.comboArrayTest;

import org.junit.BeforeClass;
import org.junit.Test;

import appserver.ProgramRun;

/** The Solution Manager web part's (008) command-line programs, run in the started server's JVM, whose names they look up. */
public class SolMgrProgramsTest {

	/**
	 * The server starts once. The programs look up its names.
	 */
	@BeforeClass
	public static void boot() throws Exception {
		appserver.Start.boot();
	}

	/**
	 * The sample reaches the Solution Manager queue through the server's names; its event has no
	 * time, so the helper reports that and sends nothing, as its comments say.
	 */
	@Test
	public void sampleEventReachesTheQueue() throws Exception {
		String out = ProgramRun.run(() -> {
			SolMgrEventHistoryDataHelper.main(new String[0]);
			return null;
		});
		assertTrue(out, out.contains("Queue in is jms/SolMgrQueue") && out.contains("Got session"));
		// No message id, because the helper sends nothing for an event without a time.
		assertTrue(!out.contains("Created Messageid"));
	}

	/** The testers: a list with the chosen item first, and an empty event data string. */
	@Test
	public void testersRun() throws Exception {
		String out = ProgramRun.run(() -> {
			comboArrayTest.main(new String[0]);
			EventDataStringConverter.main(new String[0]);
			return null;
		});
		// The chosen item, 46, comes first, followed by 45 and 47.
		assertTrue(out, out.contains("New Array List Item 0:46\nNew Array List Item 1:45\nNew Array List Item 2:47"));
		assertTrue(out.contains("!end"));
	}
}
