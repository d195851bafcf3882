/*
 * Runs macros the way a process step does: setParameterValues takes an Object array,
 * isReadyToPerform checks the count and types of those values, execute computes, and getResult
 * reads the outcome. One macro object is reused with new values between runs, so each getResult
 * shows only the latest execute. Output written by the utility macros is captured through
 * ProgramRun.out, and the data objects for the list macro come from the BOFactory service.
 */
package com.ibm.frameworks.industrial.macro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.frameworks.industrial.macro.assignmacros.CopyArrayElementToList;
import com.ibm.frameworks.industrial.macro.assignmacros.GetSubString;
import com.ibm.frameworks.industrial.macro.assignmacros.SimpleVariableConversion;
import com.ibm.frameworks.industrial.macro.conditionmacros.IsEnabledActivity;
import com.ibm.frameworks.industrial.macro.conditionmacros.NumberGreaterThan;
import com.ibm.frameworks.industrial.macro.utilitymacros.GlobalFaultHandler;
import com.ibm.frameworks.industrial.macro.utilitymacros.WriteDataToSystemOut;
import com.ibm.websphere.bo.BOFactory;
import com.ibm.websphere.sca.ServiceManager;

import commonj.sdo.DataObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import appserver.ProgramRun;

/** The macros as a process step runs them: set the values, check readiness, execute, read the result. */
public class MacroJobsTest {

	@Test
	public void conditionMacrosDecideOnTheValues() {
		IsEnabledActivity enabled = new IsEnabledActivity();
		// Positions count from zero: position 2 picks the third entry "1", position 1 picks "0",
		// and position 3 lies past the three entries.
		enabled.setParameterValues(new Object[] {"1;0;1", Integer.valueOf(2)});
		assertTrue(enabled.isReadyToPerform());
		enabled.execute();
		assertTrue(enabled.getResult());
		enabled.setParameterValues(new Object[] {"1;0;1", Integer.valueOf(1)});
		enabled.execute();
		assertFalse(enabled.getResult());
		enabled.setParameterValues(new Object[] {"1;0;1", Integer.valueOf(3)});
		enabled.execute();
		assertFalse("a position past the list is not enabled", enabled.getResult());

		// a Long against a Double is compared as doubles, not truncated to whole numbers
		NumberGreaterThan greater = new NumberGreaterThan();
		greater.setParameterValues(new Object[] {Long.valueOf(3), Double.valueOf(2.9)});
		greater.execute();
		assertTrue(greater.getResult());
		// A numeric string is not a number here, so the macro refuses before executing.
		greater.setParameterValues(new Object[] {"3", Double.valueOf(2.9)});
		assertFalse(greater.isReadyToPerform());
		// a decimal against a whole number keeps its fraction
		greater.setParameterValues(new Object[] {new BigDecimal("1.5"), Integer.valueOf(1)});
		greater.execute();
		assertTrue(greater.getResult());
	}

	@Test
	public void assignMacrosConvertAndCut() {
		SimpleVariableConversion conversion = new SimpleVariableConversion();
		// Spaces around the value and quotes around the type name are removed: " 25 " with
		// "\"integer\"" gives Integer 25.
		conversion.setParameterValues(new Object[] {" 25 ", "\"integer\""});
		assertTrue(conversion.isReadyToPerform());
		conversion.execute();
		assertEquals(Integer.valueOf(25), conversion.getResult());
		// Text that does not parse leaves a null result rather than throwing.
		conversion.setParameterValues(new Object[] {"twenty", "integer"});
		conversion.execute();
		assertNull(conversion.getResult());
		// BigDecimal.equals also compares scale, so the converted 2.75 must have scale exactly 2.
		conversion.setParameterValues(new Object[] {Double.valueOf(2.75), "decimal"});
		conversion.execute();
		assertEquals(new BigDecimal("2.75"), conversion.getResult());

		GetSubString sub = new GetSubString();
		// Start is inclusive and end exclusive, as in String.substring: indices 2 and 3 of
		// "Station01" are 'a' and 't'.
		sub.setParameterValues(new Object[] {"Station01", Integer.valueOf(2), Integer.valueOf(4)});
		sub.execute();
		assertEquals("at", sub.getResult());
		// Start 7 lies past end 3, so the cut runs from index 7 to the end: "01".
		sub.setParameterValues(new Object[] {"Station01", Integer.valueOf(7), Integer.valueOf(3)});
		sub.execute();
		assertEquals("an end before the start runs to the end", "01", sub.getResult());
	}

	/** "parameter[n]/name" collects the name of every element of the list. */
	@Test
	public void arrayElementsAreCopiedToAList() {
		// The BOFactory is looked up through the SCA ServiceManager; the types come from the
		// namespace given to create.
		BOFactory bo = (BOFactory) ServiceManager.INSTANCE.locateService("com/ibm/websphere/bo/BOFactory");
		List<DataObject> list = new ArrayList<DataObject>();
		for (String name : new String[] {"a", "b"}) {
			DataObject parameter = bo.create("http://IndFrwksModelManagementFlows", "Parameter");
			parameter.setString("name", name);
			list.add(parameter);
		}
		DataObject parameters = bo.create("http://IndFrwksModelManagementFlows", "Parameters");
		parameters.setList("parameter", list);
		CopyArrayElementToList copy = new CopyArrayElementToList();
		// The [n] segment walks every element of the "parameter" list, reading each one's name as
		// a string.
		copy.setParameterValues(new Object[] {parameters, "parameter[n]/name", "string"});
		assertTrue(copy.isReadyToPerform());
		copy.execute();
		assertEquals(Arrays.asList("a", "b"), copy.getResult());
	}

	@Test
	public void utilityMacroWritesTheDataOut() throws Exception {
		WriteDataToSystemOut write = new WriteDataToSystemOut();
		write.setParameterValues(new Object[] {"VIN 123", "E-7", "4", "paint", "Done"});
		assertTrue(write.isReadyToPerform());
		// ProgramRun.out returns what the lambda printed to standard output.
		String out = ProgramRun.out(() -> write.execute());
		assertTrue(out, out.contains("eventid: E-7") && out.contains("State: Done") && out.contains("Data: VIN 123"));
		// The result is the data argument itself, passed through unchanged.
		assertEquals("VIN 123", write.getResult());
		// Four values where five are needed make the macro not ready.
		write.setParameterValues(new Object[] {"VIN 123", "E-7", "4", "paint"});
		assertFalse(write.isReadyToPerform());
	}

	@Test
	public void faultWithoutHandlerForItsProcedureIsOnlyReported() throws Exception {
		GlobalFaultHandler fault = new GlobalFaultHandler();
		fault.setProcedureName("noSuchProcedure");
		fault.setFaultName("timeout");
		// A procedure with no declared handler only gets a printed message; execute does not
		// throw.
		String out = ProgramRun.out(() -> fault.execute());
		assertTrue(out, out.contains("no fault handler declared for procedure: noSuchProcedure"));
	}
}
