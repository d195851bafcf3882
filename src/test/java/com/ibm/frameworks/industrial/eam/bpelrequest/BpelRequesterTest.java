package com.ibm.frameworks.industrial.eam.bpelrequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.frameworks.industrial.eam.vo.BpelEventInputVO;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import org.junit.BeforeClass;
import org.junit.Test;

import appserver.bpe.ProcessEngine;

/**
 * The BPEL requester from the start: BpelRequester (its remote home from JNDI) has
 * BpelRequestSender put the request on the process engine's queue as a WSIF message and reads the
 * engine's correlated answer from the response queue.
 */
public class BpelRequesterTest {

	@BeforeClass
	public static void boot() throws Exception {
		appserver.Start.boot();
		ProcessEngine.deploy("ScaleProcess", "ScaleInput", "ScaleOutput", new ProcessEngine.Body() {
			public void run(commonj.sdo.DataObject in, commonj.sdo.DataObject out) {
				out.setInt("doubled", in.getInt("value") * 2);
				out.setString("unit", in.getString("unit"));
			}
		});
	}

	private static BpelRequester requester() throws Exception {
		Object home = new InitialContext().lookup("ejb/com/ibm/frameworks/industrial/eam/bpelrequest/BpelRequesterHome");
		return ((BpelRequesterHome) PortableRemoteObject.narrow(home, BpelRequesterHome.class)).create();
	}

	@Test
	public void requestIsAnsweredByTheProcess() throws Exception {
		String answer = requester().p2pMapRequestResponse("value=\"21\";int;unit=\"bar\";string", "processTemplateName=\"ScaleProcess\"",
				"doubled;int;unit;string;", ";", 10000);
		assertEquals("doubled=\"42\";unit=\"bar\";", answer);
	}

	/** An entry typed byte goes to the process as the number it holds, and an answer part typed byte comes back as its number. */
	@Test
	public void byteEntriesAreNumbers() throws Exception {
		String answer = requester().p2pMapRequestResponse("value=\"21\";byte;unit=\"bar\";string", "processTemplateName=\"ScaleProcess\"",
				"doubled;byte;unit;string;", ";", 10000);
		assertEquals("doubled=\"42\";unit=\"bar\";", answer);
	}

	private static BpelEventInputVO entry(String name, String type, Object value) {
		BpelEventInputVO entry = new BpelEventInputVO();
		entry.setName(name);
		entry.setType(type);
		entry.setValue(value);
		return entry;
	}

	/** The EJB requester's second request for a process sends only its own values. */
	@Test
	public void ejbRequestSendsOnlyItsOwnValues() throws Exception {
		Object home = new InitialContext().lookup("ejb/com/ibm/frameworks/industrial/eam/bpelrequest/BpelEjbRequesterHome");
		BpelEjbRequester ejb = ((BpelEjbRequesterHome) PortableRemoteObject.narrow(home, BpelEjbRequesterHome.class)).create();
		ejb.bpelEjbRequestResponse(new BpelEventInputVO[] {entry("value", "int", 21), entry("unit", "string", "bar")},
				new BpelEventInputVO[] {entry("doubled", "int", null), entry("unit", "string", null)}, "Scale");
		BpelEventInputVO[] answer = ejb.bpelEjbRequestResponse(new BpelEventInputVO[] {entry("value", "int", 5)},
				new BpelEventInputVO[] {entry("doubled", "int", null), entry("unit", "string", null)}, "Scale");
		assertEquals(10, answer[0].getValue());
		assertNull(answer[1].getValue());
	}

	/** A request no process template takes gets no answer: the requester gives back nothing when its wait ends. */
	@Test
	public void requestForAnUnknownProcessGetsNoAnswer() throws Exception {
		assertEquals("", requester().p2pMapRequestResponse("value=\"1\";int", "processTemplateName=\"NoSuchProcess\"", "doubled;int;", ";", 1500));
	}
}
