package com.ibm.frameworks.industrial.mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import javax.jms.BytesMessage;
import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.MessageConsumer;
import javax.jms.Queue;
import javax.jms.Session;
import javax.naming.InitialContext;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.websphere.bo.BOXMLSerializer;
import com.ibm.websphere.sca.Service;
import com.ibm.websphere.sca.ServiceManager;

import commonj.sdo.DataObject;

/**
 * The RDFProcessorHelper component sends the RDF diff request (a business object as XML) to the
 * RDF processor's queue, where RDFProcessorBean runs it and answers on the reply queue the request
 * named, correlated by the id the component returned.
 */
public class RDFProcessorHelperTest {

	@BeforeClass
	public static void boot() throws Exception {
		appserver.Start.boot();
	}

	/** The request reaches RDFProcessorBean, whose answer carries the request's id. */
	@Test
	public void incrementalRdfRequestIsAnsweredOnTheCreationReplyQueue() throws Exception {
		File dir = Files.createTempDirectory("rdf").toFile();
		String incremental = new File(dir, "incremental.rdf").getPath();

		Service helper = (Service) ServiceManager.INSTANCE.locateService("RDFProcessorHelper");
		// The two input files are never written. The test checks only that a correlated reply
		// arrives, whatever the diff's outcome.
		String id = (String) helper.invoke("createIncrementalRDF", new Object[] { new File(dir, "original.rdf").getPath(), new File(dir, "updated.rdf").getPath(), incremental });
		// The returned id is the JMS message ID of the sent request, which carries the "ID:"
		// prefix.
		assertTrue(id, id.startsWith("ID:"));

		InitialContext ic = new InitialContext();
		Connection c = ((ConnectionFactory) ic.lookup("jms/IIFQCF")).createConnection();
		try {
			Session s = c.createSession(false, Session.AUTO_ACKNOWLEDGE);
			// The selector leaves other replies on this shared queue to their own requests.
			MessageConsumer replies = s.createConsumer((Queue) ic.lookup("IndFrwksModelManagementFlows/RDFDiffCreationAsyncReturn_RECEIVE_D"),
					"JMSCorrelationID = '" + id + "'");
			c.start();
			// Waits up to 20 seconds for the bean's answer.
			BytesMessage reply = (BytesMessage) replies.receive(20000);
			assertNotNull("no reply", reply);
			byte[] body = new byte[(int) reply.getBodyLength()];
			reply.readBytes(body);
			BOXMLSerializer xml = (BOXMLSerializer) ServiceManager.INSTANCE.locateService("com/ibm/websphere/bo/BOXMLSerializer");
			DataObject result = xml.readXMLDocument(new ByteArrayInputStream(body)).getDataObject();
			// The result echoes the request id as msgId.
			assertEquals(id, result.getString("msgId"));
			// the diff's own outcome (the incremental file's name, or "" when it could not be made) comes back as results
			assertTrue(result.isSet("results"));
		} finally {
			c.close();
		}
	}
}
