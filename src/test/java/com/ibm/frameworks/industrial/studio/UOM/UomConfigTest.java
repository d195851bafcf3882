package com.ibm.frameworks.industrial.studio.UOM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/** The studio's unit-of-measure settings (resources/UOMConfig.xml) and the conversions they name. */
public class UomConfigTest {

	@BeforeClass
	public static void parse() {
		// The settings are parsed once, before any UnitConversionUtility is built by the tests.
		ConfigParser.main(new String[0]);
	}

	/** A measurement type finds its conversion class, which lists its units and converts. */
	@Test
	public void convertsThroughTheConfiguredClass() {
		UnitConversionUtility u = new UnitConversionUtility();
		assertTrue(Arrays.asList(u.getListOfUnits("Temperature")).contains("kelvin"));
		// 100 Celsius is 100 × 9/5 + 32 = 212 Fahrenheit. Values go in and come out as strings.
		assertEquals(212.0, Double.parseDouble(u.getConvertedValue("Temperature", "100", "Celsius", "Fahrenheit")), 1e-9);
		assertEquals("psi", u.getDefaultUnit("English", "Pressure"));
	}

	/** A measurement type the settings do not name has no units and no conversion. */
	@Test
	public void unknownMeasurementType() {
		UnitConversionUtility u = new UnitConversionUtility();
		// An unnamed type gives null, not an empty array.
		assertNull(u.getListOfUnits("Loudness"));
		assertNull(u.getConvertedValue("Loudness", "1", "dB", "B"));
	}
}
