import static org.junit.Assert.assertEquals;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import appserver.ProgramRun;

/**
 * The unit conversion mains, run as a user runs them: each converts its sample value (90; 1 for
 * force, frequency, percent and power) between every pair of its units and prints a line a pair.
 * One line of each is read back and checked against the physical value.
 */
public class ConversionMainsTest {

    /** main, from unit, to unit, value printed for the sample value (null: the main prints nothing). */
    private static final Object[][] PAIRS = {
        {"AbsorbedDose", "gray", "rad", 9000.0},
        {"Acceleration", "gal", "meter/square second", 0.9},
        {"Angle", "degree", "grad", 100.0},
        {"AngularVelocity", "revolution/minute", "degree/second", 540.0},
        {"Area", "square foot", "square inch", 12960.0},
        {"Capacitance", "abfarad", "farad", 9e10},
        {"ElectricConductance", "abmho", "siemens", 9e10},
        {"ElectricCurrent", "abampere", "ampere", 900.0},
        {"ElectricPotential", "abvolt", "volt", 9e-7},
        {"ElectricResistance", "abohm", "ohm", 9e-8},
        {"FlowRateVolume", "cubic meter/hour", "liter/hour", 90000.0},
        {"Force", "kilogram-force", "newton", 9.80665},
        {"Frequency", "revolution/second", "hertz", 1.0},
        {"Illumination", "foot-candle", "lux", 968.7519},
        {"Inductance", "abhenry", "henry", 9e-8},
        {"Length", "mile", "kilometer", 144.84096},
        {"Level", null, null, null},
        {"MagneticFlux", "maxwell", "weber", 9e-7},
        {"MagneticFluxDensity", "gauss", "tesla", 0.009},
        {"Percent", "percent", "ppm", 10000.0},
        {"Power", "horsepower[hp]", "Watt", 745.6999},
        {"Pressure", "bar", "kilopascal", 9000.0},
        {"Temperature", "Celsius", "kelvin", 363.15},
        {"Time", "minute", "hour", 1.5},
        {"Velocity", "mile/hour", "foot/second", 132.0},
        {"Volume", "liter", "cubic centimeter", 90000.0},
        {"Weight", "kilogram", "pound", 198.41604},
    };

    /** Every main of 004 macro.conversion. */
    @Test
    public void macroConversionMains() throws Exception {
        check("com.ibm.frameworks.industrial.macro.conversion.", "AbsorbedDose Acceleration Angle AngularVelocity Area "
                + "Capacitance ElectricConductance ElectricPotential Illumination Inductance Length MagneticFlux "
                + "MagneticFluxDensity Temperature Velocity Weight");
    }

    /** The mains of 012 uom (LengthConversion's is run by UomConversionTest). */
    @Test
    public void uomConversionMains() throws Exception {
        check("com.ibm.frameworks.industrial.uom.", "AbsorbedDose Acceleration Angle AngularVelocity Area Capacitance "
                + "ElectricConductance ElectricCurrent ElectricPotential ElectricResistance FlowRateVolume Force "
                + "Frequency Illumination Inductance Level MagneticFlux MagneticFluxDensity Percent Power Pressure "
                + "Temperature Time Velocity Volume Weight");
    }

    /** The mains of 015 studio.uom (PressureConversion's is run by StudioUomConversionTest). */
    @Test
    public void studioUomConversionMains() throws Exception {
        check("com.ibm.frameworks.industrial.studio.uom.", "AbsorbedDose Acceleration Angle AngularVelocity Area "
                + "Capacitance ElectricConductance ElectricCurrent ElectricPotential ElectricResistance FlowRateVolume "
                + "Illumination Inductance Length Level MagneticFlux MagneticFluxDensity Temperature Time Velocity "
                + "Volume Weight");
    }

    private static void check(String pkg, String mains) throws Exception {
        for (String name : mains.split(" ")) {
            // The last row with a matching name wins. A name with no row leaves row null, and the
            // next line throws.
            Object[] row = null;
            for (Object[] r : PAIRS) {
                row = r[0].equals(name) ? r : row;
            }
            // The class name is the package, the row name and "Conversion", e.g.
            // ...uom.AbsorbedDoseConversion.
            final Class<?> main = Class.forName(pkg + row[0] + "Conversion");
            // The cast to Object passes the empty array as main's single String[] argument rather
            // than spreading it as varargs.
            String out = ProgramRun.run(() -> main.getMethod("main", String[].class).invoke(null, (Object) new String[0]));
            if (row[1] == null) { // a single unit: no pair to convert
                // Trimmed, so the main may print whitespace but nothing else.
                assertEquals(main.getName(), "", out.trim());
                continue;
            }
            // Captures the number in a line such as ": gray to rad ... Result==> 9000.0". Quoting
            // keeps unit text such as "horsepower[hp]" literal.
            Matcher m = Pattern.compile(":\\s*" + Pattern.quote((String) row[1]) + "\\s+to " + Pattern.quote((String) row[2])
                    + "\\s+Result==>\\s*(\\S+)").matcher(out);
            // The sample value converted: 90 gray is 9000 rad, 90 Celsius is 363.15 kelvin, and 1
            // horsepower is 745.6999 Watt.
            double expected = (Double) row[3];
            // The tolerance is one part per million of the expected value, e.g. 9000 ± 0.009. A
            // missing line gives NaN, which fails.
            assertEquals(main.getName() + " " + row[1] + " to " + row[2], expected, m.find() ? Double.parseDouble(m.group(1)) : Double.NaN,
                    expected * 1e-6);
        }
    }
}
