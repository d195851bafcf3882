/*
 * Round-trips request and response objects through RSMWebServiceJsonParser and checks how the
 * delete and query readers handle arrays, objects and wrong shapes. objectsToJSONString writes an
 * array of objects, and each typed deserialize method reads that array back into its DTO class.
 */
package com.ibm.gs.util.parser.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.ibm.gs.util.dto.Delete;
import com.ibm.gs.util.dto.GenericServiceFaultType;
import com.ibm.gs.util.dto.Insert;
import com.ibm.gs.util.dto.InstanceDetail;
import com.ibm.gs.util.dto.PropValue;
import com.ibm.gs.util.dto.QueryResponse;

import java.io.IOException;

import org.junit.Test;

public class RSMWebServiceJsonParserTest {

	@Test
	public void requestsAndResponsesRoundTrip() throws Exception {
		Insert insert = new Insert();
		insert.setUri("cim:Area");
		InstanceDetail detail = new InstanceDetail();
		PropValue name = new PropValue();
		name.setPropertyURI("cim:IdentifiedObject.name");
		// The value holds a double quote and a backslash, so the round trip shows that both are
		// escaped on write and restored on read.
		name.setValue("Area \"Test\"\\1");
		detail.setDetails(new PropValue[] { name });
		insert.setNewDetails(detail);
		Insert[] back = RSMWebServiceJsonParser.deserializeInsert(RSMWebServiceJsonParser
				.objectsToJSONString(new Insert[] { insert }));
		assertEquals("cim:Area", back[0].getUri());
		assertEquals("Area \"Test\"\\1", back[0].getNewDetails().getPropertyValue("cim:IdentifiedObject.name"));
		// Associations that were never set are still null after the round trip.
		assertNull(back[0].getNewDetails().getAssocs());

		QueryResponse response = new QueryResponse();
		response.setGenericServiceFault(new GenericServiceFaultType("E1", "short", "long"));
		QueryResponse[] responses = RSMWebServiceJsonParser.deserializeQueryResponse(RSMWebServiceJsonParser
				.objectsToJSONString(new QueryResponse[] { response }));
		assertFalse(responses[0].isSuccess());
		// A response that carries only a fault reads back with isSuccess false and handle -1, and
		// the fault's long text becomes its localized message.
		assertEquals(-1, responses[0].getHandle());
		assertEquals("long", responses[0].getGenericServiceFault().getLocalizedMessage());
	}

	@Test
	public void deleteTakesAnObjectOrTheFirstOfAnArray() throws Exception {
		// In JSON, the text "a\\\\1" from this Java source is a\\1, which decodes to a\1.
		Delete d = RSMWebServiceJsonParser.deserializeDelete("{\"instanceURI\":[\"a\\\\1\",\"b\"]}");
		assertEquals("a\\1", d.getInstanceURI()[0]);
		// Given an array, deserializeDelete keeps only the first object, so "c" is dropped.
		assertEquals("b", RSMWebServiceJsonParser.deserializeDelete("[{\"instanceURI\":[\"b\"]},{\"instanceURI\":[\"c\"]}]")
				.getInstanceURI()[0]);
		try {
			// An empty array for a delete fails with IOException. A query array that holds a
			// string instead of an object also fails with IOException.
			RSMWebServiceJsonParser.deserializeDelete("[]");
			fail("empty delete accepted");
		} catch (IOException expected) {
		}
		try {
			RSMWebServiceJsonParser.deserializeQuery("[\"rsmQuery\"]");
			fail("string accepted as query");
		} catch (IOException expected) {
		}
	}
}
