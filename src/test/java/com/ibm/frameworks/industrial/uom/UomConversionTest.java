package com.ibm.frameworks.industrial.uom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import appserver.ProgramRun;

/** The unit-of-measure conversions of the server side, with their texts from the uom bundle. */
public class UomConversionTest {

	/**
	 * Double.toString turns 6.83e6 into "6830000.0", which the macro has to parse.
	 */
	static double convert(BaseConversionMacro c, double value, String from, String to) {
		c.setParameterValues(new Object[] { Double.toString(value), from, to });
		c.execute();
		return Double.parseDouble((String) c.getResult());
	}

	/** The main converts 90 between every pair of units and prints each line with its texts. */
	@Test
	public void mainPrintsEveryPair() throws Exception {
		String printed = ProgramRun.out(() -> LengthConversion.main(new String[0]));
		// 90 mile times 1609.344 meter gives 144840.96.
		assertTrue(printed, printed.contains("Length: 90\t :mile\t to meter\t Result==>144840.96"));
		// There are 9 length units, each converted to the 8 others, for 72 lines. Nothing else may
		// be printed.
		assertEquals(9 * 8, printed.split("\n").length);
	}

	/** The singleton hands out the unit names of a category, and nothing for an unknown one. */
	@Test
	public void categoriesListTheirUnits() {
		assertTrue(Arrays.asList(UOMSingleton.getDefault().getUOMTypes("Temperature")).contains("kelvin"));
		// An unknown category gives an empty array, not null.
		assertEquals(0, UOMSingleton.getDefault().getUOMTypes("Loudness").length);
	}

	/** An unknown unit leaves the conversion not ready and without a result. */
	@Test
	public void unknownUnitGivesNoResult() {
		LengthConversion c = new LengthConversion();
		c.setParameterValues(new Object[] { "3", "meter", "fathom" });
		// Readiness is reported before execute. execute may still be called and leaves the result
		// null.
		assertFalse(c.isReadyToPerform());
		c.execute();
		assertNull(c.getResult());
	}

	/** Lux to watt/square centimeter takes the factor 1.46E-7: 6.83E6 lux give 0.99718. */
	@Test
	public void luxToWattPerSquareCentimeter() {
		assertEquals(0.99718, convert(new IlluminationConversion(), 6.83e6, "lux", "watt/square centimeter"), 1e-12);
	}

	/** Maxwell/square meter is 1E-8 tesla: 5E8 maxwell/square meter give 5 tesla, and back. */
	@Test
	public void maxwellPerSquareMeterToTesla() {
		assertEquals(5.0, convert(new MagneticFluxDensityConversion(), 5e8, "maxwell/square meter", "tesla"), 1e-9);
		// 5 tesla divided by 1E-8 gives 5E8 maxwell/square meter.
		assertEquals(5e8, convert(new MagneticFluxDensityConversion(), 5, "tesla", "maxwell/square meter"), 1e-3);
	}

	/** MBH is a thousand BTU(IT)/hr: 2 MBH give 586.14 watt. */
	@Test
	public void mbhToWatt() {
		// 2 MBH is 2000 BTU(IT)/hr. At about 0.29307107 watt each, that gives 586.142 watt.
		assertEquals(586.1421403664224, convert(new PowerConversion(), 2, "MBH", "Watt"), 1e-9);
	}

	/** A cubic decimeter is a liter: 2 cubic meter give 2000 cubic decimeter. */
	@Test
	public void cubicMeterToCubicDecimeter() {
		// There are 1000 cubic decimeter in a cubic meter.
		assertEquals(2000.0, convert(new VolumeConversion(), 2, "cubic meter", "cubic decimeter"), 1e-9);
	}

	/** Quantized Hall resistance to statohm takes the factor of about 2.872E-8. */
	@Test
	public void quantizedHallResistanceToStatohm() {
		// A tolerance of 1E-20 on a value near 2.9E-8 allows a relative error of only about
		// 3.5E-13.
		assertEquals(2.8720618925224167e-8, convert(new ElectricResistanceConversion(), 1, "Quantized Hall Resistance", "statohm"), 1e-20);
	}
}
