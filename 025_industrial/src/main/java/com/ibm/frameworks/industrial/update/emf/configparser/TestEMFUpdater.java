/*
 * Test driver for EMFUpdateParser. The entry point only calls the parser's own test method.
 * mainOne reads a model file into a string, hands it to the parser, and then applies a series of
 * updates to the entry with id "_13" and the process "Flow1". After each update it prints the
 * whole flattened configuration, so every change can be compared with the output before it.
 * readAndPrintFile supplies the file content and echoes it to standard output.
 */
package com.ibm.frameworks.industrial.update.emf.configparser;

import com.ibm.frameworks.industrial.field.vo.FieldDefinitionVO;
import com.ibm.frameworks.industrial.message.vo.MessageDefinitionVO;
import com.ibm.frameworks.industrial.tree.AsboDefaultValue;
import com.ibm.frameworks.industrial.tree.ScheduleVO;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Date;

public class TestEMFUpdater {
	
	/**
	 * Runs only EMFUpdateParser.testGetEMFModel(). The longer scenario in mainOne is not called
	 * from here.
	 */
	public static void main(String[] args) {
		EMFUpdateParser.testGetEMFModel();
	}
	
	/**
	 * The raw text is given to the parser with setTheConfigurationData before setEMFConfiguration
	 * is called. All later update calls then act on that parsed configuration.
	 */
	public static void mainOne(String[] args) {
		String aFileName = "C:\\SampleCode\\NewModel\\Doc1\\sample\\EnterpriseConfiguration3a.xmi";
		String toParse = new TestEMFUpdater().readAndPrintFile(aFileName);
		EMFUpdateParser aParser = new EMFUpdateParser();
		aParser.setTheConfigurationData(toParse);
		aParser.setEMFConfiguration();
		System.out.println("*****************************************************************************************");
		System.out.println("Data: ");
		System.out.println(aParser.flattenFactoryConfigurationToString());
		System.out.println("*****************************************************************************************");
		ScheduleVO schedule = new ScheduleVO();
		schedule.setPeriod("Day");
		schedule.setFrequency(2);
		schedule.setStartDate(new Date(System.currentTimeMillis()));
		// Date.UTC counts the year as an offset from 1900 and the month from 0. It returns
		// milliseconds in UTC, which the Date constructor takes as its instant.
		schedule.setEndDate(new Date(Date.UTC(110, 0, 31, 12, 0, 0)));
		aParser.updateScheduleDataById("_13", schedule);
		System.out.println("*****************************************************************************************");
		System.out.println("Schedule Data: ");
		System.out.println(aParser.flattenFactoryConfigurationToString());
		System.out.println("*****************************************************************************************");
		// The same process point is disabled here and enabled again below, with a print after each
		// call. This shows both states of the enable flag in turn.
		aParser.updateProcessPointEnableAttributeById("_13", false);
		System.out.println("*****************************************************************************************");
		System.out.println("Process Point Disable Data: ");
		System.out.println(aParser.flattenFactoryConfigurationToString());
		System.out.println("*****************************************************************************************");
		aParser.updateProcessPointEnableAttributeById("_13", true);
		System.out.println("*****************************************************************************************");
		System.out.println("Process Point Enable Data: ");
		System.out.println(aParser.flattenFactoryConfigurationToString());
		System.out.println("*****************************************************************************************");
		// The process-level toggle is keyed by process name rather than by id, unlike the
		// process-point calls above it.
		aParser.updateProcessEnableAttribute("Flow1", false);
		System.out.println("*****************************************************************************************");
		System.out.println("Process Disable Data: ");
		System.out.println(aParser.flattenFactoryConfigurationToString());
		System.out.println("*****************************************************************************************");
		aParser.updateProcessEnableAttribute("Flow1", true);
		System.out.println("*****************************************************************************************");
		System.out.println("Process Enable Data: ");
		System.out.println(aParser.flattenFactoryConfigurationToString());
		System.out.println("*****************************************************************************************");
		//now test setting the default values
		AsboDefaultValue[] values = new AsboDefaultValue[3];
		for (int i = 0; i < values.length; i++) {
			values[i] = new AsboDefaultValue();
		}
		// The values are filled out of index order. Slot 0 holds VIN, slot 1 station and slot 2
		// code, while the field definitions below list station, VIN, code.
		values[1].setFieldName("station");
		values[1].setFieldValue("TheStation1");
		values[1].setFieldType("string");
		values[0].setFieldName("VIN");
		values[0].setFieldValue("12345678");
		values[0].setFieldType("string");
		values[2].setFieldName("code");
		values[2].setFieldValue("987");
		values[2].setFieldType("string");
		
		MessageDefinitionVO defObj = new MessageDefinitionVO();
		// The message definition is marked as not an ASBO record before its name and fields are
		// set.
		defObj.setAsboRecord(false);
		defObj.setName("StationEvent");
		//now set the FieldDefinitionVO's on this item
		FieldDefinitionVO[] fDefs = new FieldDefinitionVO[3];
		for (int i = 0; i < fDefs.length; i++) {
			fDefs[i] = new FieldDefinitionVO();
		}
		// The array is attached before its elements get names, lengths and types. The elements are
		// already non-null at this point because of the loop above.
		defObj.setFields(fDefs);
		fDefs[0].setName("station");
		fDefs[0].setFldLength(20);
		fDefs[0].setType("string");
		fDefs[1].setName("VIN");
		fDefs[1].setFldLength(8);
		fDefs[1].setType("string");
		fDefs[2].setName("code");
		fDefs[2].setFldLength(8);
		fDefs[2].setType("string");
		
		// The list keeps the array order of the default values and is passed as a raw ArrayList.
		ArrayList holdList = new ArrayList();
		for (int i = 0; i < values.length; i++) {
			holdList.add(values[i]);
		}
		
		// Only the message definition's name, "StationEvent", goes to the parser along with the
		// default values for id "_13".
		aParser.updateDefaultValuesById("_13", holdList, defObj.getName());
		System.out.println("*****************************************************************************************");
		System.out.println("Default Value Data: ");
		System.out.println(aParser.flattenFactoryConfigurationToString());
		System.out.println("*****************************************************************************************");
		
	}
	
	/** 
	 * This method will read the specified file and print the data to
	 *   the screen associated with the output stream for this execution
	 *   operation.
	 * 
	 * @param fileName The name of the file to read the data from...
	 * @return String - the file content, or null if it could not be read
	 */
	public String readAndPrintFile(String fileName) {
		FileInputStream is     = null;
		String      fData  = null;
		int         offset = 0;

		//try to read the file
		try {
			//have to read this information from a file
			File f = new File(fileName);
			// A missing file prints a notice and returns null. An exception during reading also
			// leaves null, unless the content was already assigned.
			if (!f.exists()) {
				System.out.println("File does not exist!!!");
				return fData;
			}

			is = new FileInputStream(f);
			// The buffer is sized from available(), and the loop below fills it from there.
			int tot = is.available();
			int cnt = 0;

			//create the byte object to be used...
			byte[] bites = new byte[tot];
			//loop until all the content has been read from the stream...
			while ((tot-offset) > 0) {
				// read may return fewer bytes than asked for. The loop therefore advances offset
				// by each count until tot bytes are in the buffer.
				cnt = is.read(bites, offset, (tot-offset));
				offset = offset + cnt;
			}
			//convert and print.
			fData = new String(bites);
			System.out.print(fData);
		} catch (Exception e) {
			System.out.println("Exception reading file!!! " + e.toString());
		}
		
		return fData;
	}
	

}
