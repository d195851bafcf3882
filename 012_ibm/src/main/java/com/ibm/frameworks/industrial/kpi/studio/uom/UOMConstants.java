package com.ibm.frameworks.industrial.kpi.studio.uom;

import java.util.HashMap;
import java.util.Map;

/**
 * Unit Of Measure constants
 * 
 * <p>
 * This class provides a place for unit of measure (UOM) constants that are shared.
 * For example, measurements types and values.
 * </p>
 * 
 */
public class UOMConstants {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\nIBM Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright IBM Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n";

    /**
     * Private so no instances can be made; all members are static.
     */
    private UOMConstants() // Not instantiable; this class only holds constants
    {
    }

    /**
     * UOM type names
     */
    
    public static final String ACCELERATION = "Acceleration"; //$NON-NLS-N$
    /**
     * These type names are the keys of the map and must match, word for word, the spaced form that
     * containsUnit derives from camel case.
     */
    public static final String ABSORBEDDOSE = "Absorbed Dose"; //$NON-NLS-N$
    public static final String ANGLES = "Angle"; //$NON-NLS-N$
    public static final String ANGULAR_VELOCITY = "Angular Velocity"; //$NON-NLS-N$
    public static final String AREA = "Area"; //$NON-NLS-N$
    public static final String CAPACITANCE = "Capacitance"; //$NON-NLS-N$
    public static final String ELECTRIC_CONDUCTANCE = "Electric Conductance"; //$NON-NLS-N$
    public static final String ELECTRIC_CURRENT = "Electric Current"; //$NON-NLS-N$
    public static final String ELECTRIC_POTENTIAL = "Electric Potential"; //$NON-NLS-N$
    public static final String ELECTRIC_RESISTANCE = "Electric Resistance"; //$NON-NLS-N$
    public static final String FLOW_RATE_VOLUME = "Flow Rate Volume"; //$NON-NLS-N$
    public static final String ILLUMINATION = "Illumination"; //$NON-NLS-N$
    public static final String INDUCTANCE = "Inductance"; //$NON-NLS-N$
    public static final String LENGTH = "Length"; //$NON-NLS-N$
    public static final String LEVEL = "Level"; //$NON-NLS-N$
    public static final String MAGNETIC_FLUX = "Magnetic Flux"; //$NON-NLS-N$
    public static final String MAGNETIC_FLUX_DENSITY = "Magnetic Flux Density"; //$NON-NLS-N$
    public static final String PRESSURE = "Pressure"; //$NON-NLS-N$
    public static final String SCALAR = "Scalar"; //$NON-NLS-N$
    public static final String TEMPERATURE = "Temperature"; //$NON-NLS-N$
    public static final String TIME = "Time"; //$NON-NLS-N$
    public static final String VELOCITY = "Velocity"; //$NON-NLS-N$
    public static final String VOLUME = "Volume"; //$NON-NLS-N$
    public static final String WEIGHT = "Weight"; //$NON-NLS-N$

    /**
     * HashMap containing the UOMs where the key is the UOM Type and the values are the unit of measurement.
     */
    public static final Map<String, String[]> map = new HashMap<String, String[]>();

    /**
     * Returns a new array on each call, in HashMap iteration order, which is not sorted and not
     * the declaration order.
     */
    public static String[] getMapKeySet() {
    	// The map is filled lazily, so every public reader must run initMap first.
    	initMap();
        return map.keySet().toArray(new String[map.size()]);
    }
    
    /**
     * Fills the shared map only while it is empty, so repeated calls add nothing. It must not run
     * before the UNITS_ arrays below are set, or they would still be null; UOMTYPES, declared last,
     * is the first to call it during class initialization.
     */
    private static void initMap() {	
    	
    	// An empty map is the only test for "not yet filled". Any entry put into the public map
    	// from outside stops this fill from happening.
    	if (map.isEmpty())
    	{
	    	// SCALAR is not put here, so containsUnit("Scalar") returns false in this class, while
	    	// UOMUtil's map does hold it.
	    	map.put(ACCELERATION, UNITS_ACCELERATION);
	        map.put(ABSORBEDDOSE, UNITS_ABSORBED_DOSE);
	        map.put(ANGLES, UNITS_ANGLE);
	        map.put(ANGULAR_VELOCITY, UNITS_ANGULAR_VELOCITY);
	        map.put(AREA, UNITS_AREA);
	        map.put(CAPACITANCE, UNITS_CAPACITANCE);
	        map.put(ELECTRIC_CONDUCTANCE, UNITS_ELECTRIC_CONDUCTANCE);
	        map.put(ELECTRIC_CURRENT, UNITS_ELECTRIC_CURRENT);
	        map.put(ELECTRIC_POTENTIAL, UNITS_ELECTRIC_POTENTIAL);
	        map.put(ELECTRIC_RESISTANCE, UNITS_ELECTRIC_RESISTANCE);
	        map.put(FLOW_RATE_VOLUME, UNITS_FLOW_RATE_VOLUME);
	        map.put(ILLUMINATION, UNITS_ILLUMINATION);
	        map.put(INDUCTANCE, UNITS_INDUCTANCE);
	        map.put(LENGTH, UNITS_LENGTH);
	        map.put(LEVEL, UNITS_LEVEL);
	        map.put(MAGNETIC_FLUX, UNITS_MAGNETIC_FLUX);
	        map.put(MAGNETIC_FLUX_DENSITY, UNITS_MAGNETIC_FLUX_DENSITY);
	        map.put(PRESSURE, UNITS_PRESSURE);
	        map.put(TEMPERATURE, UNITS_TEMPERATURE);
	        map.put(TIME, UNITS_TIME);
	        map.put(VELOCITY, UNITS_VELOCITY);
	        map.put(VOLUME, UNITS_VOLUME);
	        map.put(WEIGHT, UNITS_WEIGHT);
    	}
    }

    /**
     * Checks to see if the map contains a UOM type, where the UOM type is
     * in camel case
     * @param unit the camel cased UOM type
     * @return true if the map contains the UOM type
     */
    public static boolean containsUnit(String unit) {
    	// Fill the map before the lookup, or the first call would find nothing.
    	initMap();
    	
    	// A space goes before each ASCII uppercase letter and the ends are trimmed, e.g.
    	// "AngularVelocity" becomes "Angular Velocity" and "AbsorbedDose" becomes "Absorbed Dose".
    	// A null unit throws here.
    	unit = UOMUtil.splitCamelCase(unit, " ");
    	
       // The match is case sensitive on the spaced name, so "angularVelocity" becomes "angular
       // Velocity" and is not found.
       return map.containsKey(unit);
    }
    
    /**
     * ABSORBED DOSE array containing complete ABSORBEDDOSE unit of measurements.
     */
    public static final String[] UNITS_ABSORBED_DOSE = {"attogray", "centigray", "decigray", "dekagray", "exagray", "femtogray",
        "gigagray", "gray", "hectogray", "joule/centigram", "joule/gram", "joule/kilogram", "joule/milligram", "kilogray",
        "megagray", "microgray", "milligray", "millirad", "nanogray", "petagray", "picogray", "rad", "teragray"};

    /**
     * ELECTRIC CONDUCTANCE array containing complete ELECTRIC_CONDUCTANCE unit of measurements.
     */
    public static final String[] UNITS_ELECTRIC_CONDUCTANCE = {"abmho", "gemmho", "kilosiemens", "megasiemens", "mho",
        "micromho", "microsiemens", "millisiemens", "Quantized Hall conductance", "siemens", "statmho"};

    /**
     * ANGLE array containing complete ANGLE unit of measurements.
     */
    public static final String[] UNITS_ANGLE = {"circle", "degree", "gon", "grad", "mil", "minute", "quadrant", "radian",
        "revolution", "right angle", "arcsecond", "sextant", "sign", "turn"};

    /**
     * SCALAR array containing the single UOM of SCALAR.
     */
    public static final String[] UNITS_SCALAR = {SCALAR};

    /**
     * TEMPERATURE array containing complete TEMPERATURE unit of measurements.
     */
    public static final String[] UNITS_TEMPERATURE = {"Celsius", "Fahrenheit", "kelvin", "Rankine"};

    /**
     * INDUCTANCE array containing complete INDUCTANCE unit of measurements.
     */
    public static final String[] UNITS_INDUCTANCE = {"abhenry", "attohenry", "centihenry", "decihenry", "dekahenry",
        "emu of inductance", "esu of inductance", "exahenry", "femtohenry", "gigahenry", "hectohenry", "henry", "kilohenry",
        "megahenry", "microhenry", "millihenry", "nanohenry", "petahenry", "picohenry", "stathenry", "terahenry",
        "weber/ampere"};

    /**
     * ELECTRIC CURRENT array containing complete ELECTRIC CURRENT unit of measurements.
     */
    public static final String[] UNITS_ELECTRIC_CURRENT = {"ampere"};

    /**
     * WEIGHT array containing complete WEIGHT unit of measurements.
     */
    public static final String[] UNITS_WEIGHT = {"centigram", "gram", "kilogram", "milligram", "ounce", "pound", "ton metric",
        "ton US"};

    /**
     * ANGULAR VELOCITY array containing complete ANGULAR VELOCITY unit of measurements.
     */
    public static final String[] UNITS_ANGULAR_VELOCITY = {"degree/day", "degree/hour", "degree/minute", "degree/second",
        "radian/day", "radian/hour", "radian/minute", "radian/second", "revolution/day", "revolution/hour", "revolution/minute",
        "revolution/second"};

    /**
     * VOLUME array containing complete VOLUME unit of measurements.
     */
    public static final String[] UNITS_VOLUME = {"centiliter", "cubic centimeter", "cubic decimeter", "cubic foot",
        "cubic inch", "cubic meter", "cubic yard", "cup", "drum [metric, petroleum]", "drum [US, petroleum]", "gallon dry",
        "gallon liquid", "liter", "milliliter", "quart dry", "quart liquid"};

    /**
     * ELECTRIC RESISTANCE array containing complete ELECTRIC RESISTANCE unit of measurements.
     */
    public static final String[] UNITS_ELECTRIC_RESISTANCE = {"abohm", "emu of resistance", "esu of resistance", "megohm",
        "microhm", "ohm", "Quantized Hall Resistance", "reciprocal siemens", "statohm", "volt/ampere"};

    /**
     * ELECTRIC POTENTIAL array containing complete ELECTRIC POTENTIAL unit of measurements.
     */
    public static final String[] UNITS_ELECTRIC_POTENTIAL = {"abvolt", "EMU of electric potential", "ESU of electric potential",
        "statvolt", "volt", "watt/ampere"};

    /**
     * VELOCITY array containing complete VELOCITY unit of measurements.
     */
    public static final String[] UNITS_VELOCITY = {"centimeter/second", "foot/second", "inch/second", "knot", "mach",
        "meter/second", "mile/hour", "mile/second", "millimeter/second", "speed sound"};

    /**
     * ACCELERATION array containing complete ACCELERATION unit of measurements.
     */
    public static final String[] UNITS_ACCELERATION = {"attometer/square second", "centimeter/square second",
        "decimeter/square second", "dekameter/square second", "femtometer/square second", "foot/square second", "gal",
        "galileo", "hectometer/square second", "inch/square second", "kilometer/square second", "meter/square second",
        "micrometer/square second", "mile/square second", "millimeter/square second", "nanometer/square second",
        "picometer/square second", "yard/square second"};

    /**
     * MAGNETIC FLUX array containing complete MAGNETIC FLUX unit of measurements.
     */
    public static final String[] UNITS_MAGNETIC_FLUX = {"gauss square centimeter", "kiloline", "line", "Magnetic flux quantum",
        "maxwell", "megaline", "microweber", "milliweber", "tesla square centimeter", "tesla square meter", "unit pole",
        "volt second", "weber"};

    /**
     * LEVEL array containing complete LEVEL unit of measurements.
     */
    public static final String[] UNITS_LEVEL = {"percent"};

    /**
     * PRESSURE array containing complete PRESSURE unit of measurements.
     */
    public static final String[] UNITS_PRESSURE = {"atmosphere technical", "attopascal", "bar", "centimeter mercury",
        "centimeter water(4\u00b0C)", "centipascal", "decipascal", "dekapascal", "dyne/square centimeter", "exapascal",
        "femtopascal", "foot water(4\u00b0C)", "foot water(60\u00b0F)", "gigapascal", "gram-force/square centimeter",
        "hectopascal", "inch mercury(32\u00b0F)", "inch mercury(60\u00b0F)", "inch water(4\u00b0C)", "inch water(60\u00b0F)",
        "kilogram-force/square centimeter", "kilogram-force/square meter", "kilogram-force/square millimeter",
        "kilonewton/square meter", "kilopascal", "kip-force/square inch", "ksi", "megapascal", "microbar", "micropascal",
        "millibar", "millimeter mercury", "millimeter water(4\u00b0C)", "millipascal", "nanopascal", "newton/square centimeter",
        "newton/square meter", "newton/square millimeter", "pascal", "petapascal", "picopascal", "pound-force/square foot",
        "pound-force/square inch", "poundal/square foot", "psi", "standard atmosphere", "terapascal",
        "ton-force (short)/square foot", "ton-force (short)/square inch", "torr"};

    /**
     * LENGTH array containing complete LENGTH unit of measurements.
     */
    public static final String[] UNITS_LENGTH = {"centimeter", "feet", "inch", "kilometer", "league", "league nautical",
        "meter", "mile", "yard"};

    /**
     * FLOW RATE VOLUME array containing complete FLOW RATE VOLUME unit of measurements.
     */
    public static final String[] UNITS_FLOW_RATE_VOLUME = {"centiliter/day", "centiliter/hour", "centiliter/minute",
        "centiliter/second", "cubic centimeter/day", "cubic centimeter/hour", "cubic centimeter/minute",
        "cubic centimeter/second", "cubic decimeter/day", "cubic decimeter/hour", "cubic decimeter/minute",
        "cubic decimeter/second", "cubic dekameter/day", "cubic dekameter/hour", "cubic dekameter/minute",
        "cubic dekameter/second", "cubic foot/day", "cubic foot/hour", "cubic foot/minute", "cubic foot/second",
        "cubic inch/day", "cubic inch/hour", "cubic inch/minute", "cubic inch/second", "cubic kilometer/day",
        "cubic kilometer/hour", "cubic kilometer/minute", "cubic kilometer/second", "cubic meter/day", "cubic meter/hour",
        "cubic meter/minute", "cubic meter/second", "cubic mile/day", "cubic mile/hour", "cubic mile/minute",
        "cubic mile/second", "cubic millimeter/day", "cubic millimeter/hour", "cubic millimeter/minute",
        "cubic millimeter/second", "cubic yard/day", "cubic yard/hour", "cubic yard/minute", "cubic yard/second",
        "deciliter/day", "deciliter/hour", "deciliter/minute", "deciliter/second", "dekaliter/day", "dekaliter/hour",
        "dekaliter/minute", "dekaliter/second", "hectoliter/day", "hectoliter/hour", "hectoliter/minute",
        "hectoliter/second", "kiloliter/day", "kiloliter/hour", "kiloliter/minute", "kiloliter/second", "liter/day",
        "liter/hour", "liter/minute", "liter/second", "milliliter/day", "milliliter/hour", "milliliter/minute",
        "milliliter/second"};

    /**
     * AREA array containing complete AREA unit of measurements.
     */
    public static final String[] UNITS_AREA = {"square centimeter", "square foot", "square inch", "square kilometer",
        "square league", "square league nautical", "square meter", "square mile", "square yard"};

    /**
     * TIME array containing complete TIME unit of measurements.
     */
    public static final String[] UNITS_TIME = {"century", "day", "decade", "fortnight", "hour", "millennium", "millisecond",
        "minute", "month", "quarter", "second", "week", "year"};

    /**
     * MAGNETIC FLUX DENSITY array containing complete MAGNETIC FLUX DENSITY unit of measurements.
     */
    public static final String[] UNITS_MAGNETIC_FLUX_DENSITY = {"gamma", "gauss", "line/square centimeter", "line/square inch",
        "maxwell/square centimeter", "maxwell/square inch", "maxwell/square meter", "tesla", "weber/square centimeter",
        "weber/square inch", "weber/square meter"};

    /**
     * CAPACITANCE array containing complete CAPACITANCE unit of measurements.
     */
    public static final String[] UNITS_CAPACITANCE = {"abfarad", "attofarad", "centifarad", "coulomb/volt", "decifarad",
        "dekafarad", "emu of capacitance", "esu of capacitance", "exafarad", "farad", "femtofarad", "gigafarad", "hectofarad",
        "kilofarad", "megafarad", "microfarad", "millifarad", "nanofarad", "petafarad", "picofarad", "statfarad", "terafarad"};

    /**
     * ILLUMINATION array containing complete ILLUMINATION unit of measurements.
     */
    public static final String[] UNITS_ILLUMINATION = {"candela steradian/square meter", "centimeter-candle", "flame",
        "foot-candle", "lumen/square centimeter", "lumen/square foot", "lumen/square meter", "lux", "meter-candle", "nox",
        "phot", "watt/square centimeter"};

    /**
     * UOMTYPES derived from the keys of the map at class initialization.
     */
    public static final String[] UOMTYPES = getMapKeySet();
}
