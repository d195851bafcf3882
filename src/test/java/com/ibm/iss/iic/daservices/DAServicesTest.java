/*
 * Drives the DAServices SOAP endpoint over plain HTTP. soap() wraps a body in an envelope, posts
 * it and returns the status and the reply text. One test writes a value, reads it back and then
 * restores the model's value. One reads history over a fixed interval. One checks that an unknown
 * adapter in the item id produces a fault. All of them assume the RSM test configuration was
 * booted first.
 */
package com.ibm.iss.iic.daservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The DAServices web service over HTTP SOAP from the start: it reads, writes and reads the history
 * of the plant model's measurement values through the dispatcher and the plant data adapter.
 */
public class DAServicesTest {

	/**
	 * The item id holds plant, adapter, instance and property; the fault test changes only the
	 * adapter part.
	 */
	static final String ITEM = "iic://PLANT/PLANT-DA/uib:LT2310.MV/cim:MeasurementValue.value";

	@BeforeClass
	public static void boot() throws Exception {
		com.ibm.gs.workers.RsmTestConfig.boot();
	}

	/** Posts a SOAP body to the service; the response code and text. */
	static Object[] soap(String path, String body) throws Exception {
		// Opens a new connection for each call, since one HttpURLConnection serves only one
		// request.
		HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + appserver.Start.httpPort() + path).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		OutputStream out = c.getOutputStream();
		out.write(("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:d=\"http://iic.iss.ibm.com/DAServices/\"><s:Body>"
				+ body + "</s:Body></s:Envelope>").getBytes("UTF-8"));
		out.close();
		int code = c.getResponseCode();
		// For a status of 400 or more, getInputStream throws, so a fault's body is read from the
		// error stream instead.
		InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Copies bytes until read returns -1, then decodes the whole buffer as UTF-8 at once, so
		// multibyte characters are never split.
		for (int b; (b = in.read()) >= 0;) {
			buf.write(b);
		}
		// Element 0 is the status as a boxed Integer and element 1 is the body; callers cast each
		// one.
		return new Object[] { code, buf.toString("UTF-8") };
	}

	@Test
	public void writesAndReadsTheCurrentValue() throws Exception {
		// Inside the body, the write element is nested within a write element of the same name.
		Object[] w = soap("/DAServices/DAServicesSOAP", "<d:write><d:write><d:instanceList><d:instance><d:id>" + ITEM
				+ "</d:id><d:instanceData><d:opcValue><d:value>4.75</d:value></d:opcValue></d:instanceData></d:instance></d:instanceList></d:write></d:write>");
		assertTrue((String) w[1], ((String) w[1]).contains("<success>true</success>"));
		Object[] r = soap("/DAServices/DAServicesSOAP", "<d:read><d:read><d:instanceList><d:instance><d:id>" + ITEM
				+ "</d:id></d:instance></d:instanceList></d:read></d:read>");
		assertEquals(200, r[0]);
		// The read must return the value just written, followed by quality 192.
		assertTrue((String) r[1], ((String) r[1]).contains("<value>4.75</value><quality>192</quality>"));
		// Puts back 3.5 so that later reads of this item, here and in other tests, still see the
		// model's value.
		soap("/DAServices/DAServicesSOAP", "<d:write><d:write><d:instanceList><d:instance><d:id>" + ITEM // the model's value again
				+ "</d:id><d:instanceData><d:opcValue><d:value>3.5</d:value></d:opcValue></d:instanceData></d:instance></d:instanceList></d:write></d:write>");
	}

	@Test
	public void readsTheRawHistoryOfAnInterval() throws Exception {
		// Asks for at most ten records of one measurement between midnight and noon of a single
		// day, without bound values.
		Object[] r = soap("/DAServices/DAServicesSOAP", "<d:readTimeSeries><d:readTimeSeries><d:timeSpan><d:limits>"
				+ "<d:startDate>2007-10-12T00:00:00</d:startDate><d:endDate>2007-10-12T12:00:00</d:endDate></d:limits></d:timeSpan>"
				+ "<d:aggregate>101</d:aggregate><d:interval>0</d:interval><d:noOfRecords>10</d:noOfRecords><d:boundValues>false</d:boundValues>"
				+ "<d:instanceList><d:instance><d:id>iic://PLANT/PLANT-DA/uib:11001/cim:RSM_MeasurementValue.value</d:id></d:instance>"
				+ "</d:instanceList></d:readTimeSeries></d:readTimeSeries>");
		System.out.println(r[1]);
		assertEquals(200, r[0]);
		String xml = (String) r[1];
		// 6.5 and 7.4 must be in the reply and 7.2 must not be.
		assertTrue(xml, xml.contains("<value>6.5</value>") && xml.contains("<value>7.4</value>") && !xml.contains("<value>7.2</value>"));
	}

	@Test
	public void readOfAnUnknownAdapterIsAReadFault() throws Exception {
		Object[] r = soap("/DAServices/DAServicesSOAP", "<d:read><d:read><d:instanceList><d:instance><d:id>"
				+ "iic://PLANT/NO-SUCH-DA/uib:LT2310.MV/cim:MeasurementValue.value</d:id></d:instance></d:instanceList></d:read></d:read>");
		// An adapter name the dispatcher does not know gives status 500 with error code CDIDS1001E
		// in the body.
		assertEquals(500, r[0]);
		assertTrue((String) r[1], ((String) r[1]).contains("<errorCode>CDIDS1001E</errorCode>"));
	}
}
