package com.ibm.frameworks.industrial.macro.conversion;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IlluminationConversionTest {

	/** Lux to watt/square centimeter takes the factor 1.46E-7: 6.83E6 lux give 0.99718. */
	@Test
	public void luxToWattPerSquareCentimeter() {
		IlluminationConversion c = new IlluminationConversion();
		c.setParameterValues(new Object[] { "6.83E6", "lux", "watt/square centimeter" });
		c.execute();
		// 6.83E6 * 1.46E-7 = 0.99718. The result is read through toString so it parses whatever
		// type holds it.
		assertEquals(0.99718, Double.parseDouble(c.getResult().toString()), 1e-12);
	}
}
