package com.ibm.frameworks.industrial.macro.conversion;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IlluminationConversionTest {

	/** Lux to watt/square centimeter is the inverse of the way back (6.83E6 lux a watt/cm2). */
	@Test
	public void luxToWattPerSquareCentimeter() {
		IlluminationConversion c = new IlluminationConversion();
		c.setParameterValues(new Object[] { "6.83E6", "lux", "watt/square centimeter" });
		c.execute();
		assertEquals(1.0, Double.parseDouble(c.getResult().toString()), 1e-6);
	}
}
