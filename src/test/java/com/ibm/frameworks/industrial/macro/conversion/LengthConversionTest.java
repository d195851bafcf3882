/*
 * Checks LengthConversion: 2 meters convert to 200 centimeters even with the target unit padded
 * and in mixed case, while an unknown unit makes the macro not ready and leaves a null result
 * after execute.
 */
package com.ibm.frameworks.industrial.macro.conversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class LengthConversionTest {

	@Test
	public void convertsMetersToCentimeters() {
		LengthConversion conversion = new LengthConversion();
		conversion.setParameterValues(new Object[] {"2", "meter", " Centimeter "});
		conversion.execute();
		assertEquals(200.0, Double.parseDouble((String) conversion.getResult()), 1e-9);
	}

	@Test
	public void unknownUnitIsNotReady() {
		LengthConversion conversion = new LengthConversion();
		conversion.setParameterValues(new Object[] {"2", "meter", "furlong"});
		assertFalse(conversion.isReadyToPerform());
		conversion.execute();
		assertEquals(null, conversion.getResult());
	}
}
