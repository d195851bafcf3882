package com.ibm.frameworks.industrial.studio.uom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.junit.Test;

import appserver.ProgramRun;

/** The studio's unit-of-measure conversions, whose sample value and some unit names come from the studio Messages bundle. */
public class StudioUomConversionTest {

	/**
	 * The value and both units go in as strings, in that order. The result is a string too, and a
	 * null result would make parseDouble throw.
	 */
	static double convert(BaseConversionMacro c, String value, String from, String to) {
		c.setParameterValues(new Object[] { value, from, to });
		c.execute();
		return Double.parseDouble((String) c.getResult());
	}

	/** The main converts the bundle's sample value between every pair of pressure units. */
	@Test
	public void mainPrintsEveryPair() throws Exception {
		String printed = ProgramRun.out(() -> PressureConversion.main(new String[0]));
		// 90 pascal divided by 1000 gives 0.09 kilopascal.
		assertTrue(printed, printed.contains("Pressure: 90\t :pascal\t to kilopascal\t Result==>0.09"));
	}

	/** "petagray" as source unit is matched through its bundle text. */
	@Test
	public void unitNameFromTheBundle() {
		// The tolerance of one gray on 1E15 leaves room only for floating-point rounding.
		assertEquals(1e15, convert(new AbsorbedDoseConversion(), "1", "petagray", "gray"), 1);
	}

	/** Maxwell/square meter is 1E-8 tesla: 5E8 maxwell/square meter give 5 tesla, and back. */
	@Test
	public void maxwellPerSquareMeterToTesla() {
		assertEquals(5.0, convert(new MagneticFluxDensityConversion(), "5E8", "maxwell/square meter", "tesla"), 1e-9);
		// Back again: 5 tesla divided by 1E-8 gives 5E8. The 1E-3 tolerance suits a result that
		// large.
		assertEquals(5e8, convert(new MagneticFluxDensityConversion(), "5", "tesla", "maxwell/square meter"), 1e-3);
	}

	/** A cubic decimeter is a liter: 2 cubic meter give 2000 cubic decimeter. */
	@Test
	public void cubicMeterToCubicDecimeter() {
		assertEquals(2000.0, convert(new VolumeConversion(), "2", "cubic meter", "cubic decimeter"), 1e-9);
	}

	/** Lux to watt/square centimeter takes the factor 1.46E-7: 6.83E6 lux give 0.99718. */
	@Test
	public void luxToWattPerSquareCentimeter() {
		// 6.83E6 times 1.46E-7 gives 0.99718, so the factor must be exact to within 1E-12.
		assertEquals(0.99718, convert(new IlluminationConversion(), "6.83E6", "lux", "watt/square centimeter"), 1e-12);
	}
}
