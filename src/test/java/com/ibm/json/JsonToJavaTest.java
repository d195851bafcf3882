/*
 * These tests round-trip data between JSON and DTOs. Each one turns text into a JSONObject with
 * JSONObject.parse, reads it into a DTO with JsonToJava.deserialize, and turns DTOs back into JSON
 * with JavaToJson.serialize. The cases are a nested filter tree with escaped quotes, enum
 * properties, and a long[] property.
 */
package com.ibm.json;

import static org.junit.Assert.assertEquals;

import com.ibm.iif.ims.adapt.hst.dto.HistoricalInformationRequestDto;
import com.ibm.iif.ims.adapt.rsm.dto.FilterNodeDto;
import com.ibm.iss.iic.model.management.dto.ProcessInstance;
import com.ibm.iss.iic.model.management.dto.ProcessType;
import com.ibm.iss.iic.model.management.states.ProcessSteps;
import com.ibm.iss.iic.model.management.states.StepState;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import org.junit.Test;

public class JsonToJavaTest {

	/** A search filter tree as a REST client sends it becomes the DTO tree, and serializes back to the same tree. */
	@Test
	public void filterTreeTextBecomesDtoTreeAndBack() throws Exception {
		// The Java escapes \\\" put \" into the JSON text, which should decode to a value
		// containing plain double quotes. The FNodes array becomes the root's child nodes.
		String text = "{\"filterType\": 0, \"FNodes\": [{\"filterType\": 1, \"className\": \"cim:Pump\","
				+ " \"propertyName\": \"cim:name\", \"propertyValue\": \"P-101 \\\"east\\\"\", \"dataType\": 3, \"operator\": 2}]}";
		FilterNodeDto root = (FilterNodeDto) JsonToJava.deserialize(JSONObject.parse(text), FilterNodeDto.class);
		FilterNodeDto leaf = root.getFNodes()[0];
		// The root's filterType of 0 is expected to equal the FILTER_FNODE constant.
		assertEquals(FilterNodeDto.FILTER_FNODE, root.getFilterType());
		assertEquals("cim:Pump", leaf.getClassName());
		assertEquals("P-101 \"east\"", leaf.getPropertyValue());
		assertEquals(2, leaf.getOperator());

		String again = ((JSONObject) JavaToJson.serialize(root)).serialize();
		FilterNodeDto copy = (FilterNodeDto) JsonToJava.deserialize(JSONObject.parse(again), FilterNodeDto.class);
		// The round trip is checked by comparing the toString output of the two trees.
		assertEquals(root.toString(), copy.toString());
	}

	/** A process instance's type and step state, enums, come back from their names. */
	@Test
	public void enumPropertyComesBackFromItsName() throws Exception {
		ProcessInstance process = new ProcessInstance();
		process.setProcessType(ProcessType.FULL);
		process.setStep(ProcessSteps.INITIALIZE);
		process.setStepState(StepState.READY);
		String text = ((JSONObject) JavaToJson.serialize(process)).serialize();
		ProcessInstance copy = (ProcessInstance) JsonToJava.deserialize(JSONObject.parse(text), ProcessInstance.class);
		assertEquals(ProcessType.FULL, copy.getProcessType());
		assertEquals(StepState.READY, copy.getStepState());
	}

	/** A history request item's aggregate ids, a primitive array, serialize as a JSON array. */
	@Test
	public void primitiveArrayPropertyBecomesAnArray() throws Exception {
		HistoricalInformationRequestDto item = new HistoricalInformationRequestDto();
		item.setInstance("uib:LT2310.MV");
		item.setAggregateIDs(new long[] { 101, 102 });
		JSONObject json = (JSONObject) JavaToJson.serialize(item);
		// The JSON key is the property name aggregateIDs, and the array serializes in compact form
		// with no spaces.
		assertEquals("[101,102]", ((JSONArray) json.get("aggregateIDs")).serialize());
	}
}
