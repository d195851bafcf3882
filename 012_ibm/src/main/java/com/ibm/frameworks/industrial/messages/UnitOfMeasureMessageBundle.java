/*
 * Supplies display text for unit-of-measure conversions as string key/value rows. For each
 * quantity from absorbed dose to weight there is a label, separator fragments, a prompt sentence,
 * a conversion name, field captions and type names, plus a few definition labels. getContents
 * hands out getCombinedContents. On first use that method takes the rows returned by the parent
 * class's getCombinedContents, appends this class's static contents rows after them, and caches
 * the merged array in the inherited combinedContents field. getClassName reports a fixed
 * properties-style name for the bundle.
 */
package com.ibm.frameworks.industrial.messages;

/**
 * Holds its own data only in the static contents table, and the three methods below connect that
 * table to the inherited bundle machinery. Because contents is static and final, every instance
 * shares the same row arrays. The merged array built in getCombinedContents holds references to
 * those same rows rather than copies, so editing a row through either array changes both. Several
 * keys map to the same value, such as the four "String" entries in each group, but each remains a
 * separate key with its own lookup.
 */
public class UnitOfMeasureMessageBundle extends BaseMessageBundle implements IndFrwksMessageBundleInterface{
	
	
    /**
     * Holds a literal notice string as a private constant. It is not a row of contents, so it
     * never appears among the key/value pairs that getContents returns.
     */
    private static final String copyWriteStmt = "/** \n" +
            "\t * (C)Copyright IBM Corp. 2004, 2003 \n" +
            "\t * ALL RIGHTS RESERVED \n" +
            "\t */";
	
	/**
	 * Each row is a two-element key/value pair of strings. Keys are a conversion name, a dot and a
	 * number. The numbers start at a different value for each conversion and are not always
	 * contiguous, and the velocity group lists its keys out of order. Entries therefore have to be
	 * found by key, not by position or by counting from a start index. Values are kept exactly:
	 * leading tabs and trailing spaces are part of the text, and some groups have a space after
	 * the result marker while others do not.
	 */
	static final Object[][] contents = {
		{"AbsorbedDoseConversion.24", "AbsorbedDose"},
		{"AbsorbedDoseConversion.25", "\t :"},		
		{"AbsorbedDoseConversion.26", "\t to "},
		{"AbsorbedDoseConversion.27", "\t Result==> "},	
		{"AbsorbedDoseConversion.28", "Send an absorbed dose value along with its current unit of measurement and its to unit of measurement."},	
		{"AbsorbedDoseConversion.29", "AbsorbedDoseConversion"},
		{"AbsorbedDoseConversion.30", "AbsorbedDose"},		
		{"AbsorbedDoseConversion.31", "From UOM"},		
		{"AbsorbedDoseConversion.32", "To UOM"},		
		{"AbsorbedDoseConversion.33", "String"},		
		{"AbsorbedDoseConversion.34", "String"},		
		{"AbsorbedDoseConversion.35", "String"},		
		{"AbsorbedDoseConversion.36", "String"},		
		
		{"AccelerationConversion.19", "Acceleration"},
		{"AccelerationConversion.20", "\t : "},		
		{"AccelerationConversion.21", "\t to "},
		{"AccelerationConversion.22", "\t Result==>"},	
		{"AccelerationConversion.23", "Send an acceleration value along with its current unit of measurement and its to unit of measurement."},
		{"AccelerationConversion.24", "AccelerationConversion"},
		{"AccelerationConversion.25", "Acceleration"},		
		{"AccelerationConversion.26", "From UOM"},		
		{"AccelerationConversion.27", "To UOM"},		
		{"AccelerationConversion.28", "String"},		
		{"AccelerationConversion.29", "String"},		
		{"AccelerationConversion.30", "String"},		
		{"AccelerationConversion.31", "String"},		
		
		{"AngleConversion.15", "Angle"},
		{"AngleConversion.16", "\t :"},		
		{"AngleConversion.17", "\t to "},
		{"AngleConversion.18", "\t Result==>"},	
		{"AngleConversion.19", "Send an angle value along with its current unit of measurement and its to unit of measurement."},
		{"AngleConversion.20", "AngleConversion"},
		{"AngleConversion.21", "Angle"},		
		{"AngleConversion.22", "From UOM"},		
		{"AngleConversion.23", "To UOM"},		
		{"AngleConversion.24", "String"},		
		{"AngleConversion.25", "String"},		
		{"AngleConversion.26", "String"},		
		{"AngleConversion.27", "String"},		
		
		{"AngularVelocityConversion.13", "AngularVelocity"},
		{"AngularVelocityConversion.14", "\t :"},		
		{"AngularVelocityConversion.15", "\t to "},
		{"AngularVelocityConversion.16", "\t Result==>"},	
		{"AngularVelocityConversion.17", "Send an angular velocity along with its current unit of measurement and its to unit of measurement."},
		{"AngularVelocityConversion.18", "AngularVelocity"},
		{"AngularVelocityConversion.19", "AngularVelocity"},		
		{"AngularVelocityConversion.20", "From UOM"},		
		{"AngularVelocityConversion.21", "To UOM"},		
		{"AngularVelocityConversion.22", "String"},		
		{"AngularVelocityConversion.23", "String"},		
		{"AngularVelocityConversion.24", "String"},		
		{"AngularVelocityConversion.25", "String"},		
		
		{"AreaConversion.10", "Area"},
		{"AreaConversion.11", "\t :"},		
		{"AreaConversion.12", "\t to "},
		{"AreaConversion.13", "\t Result==>"},	
		{"AreaConversion.14", "Send an area value along with its current unit of measurement and its to unit of measurement."},
		{"AreaConversion.15", "AreaConversion"},
		{"AreaConversion.16", "Area"},		
		{"AreaConversion.17", "From UOM"},		
		{"AreaConversion.18", "To UOM"},		
		{"AreaConversion.19", "String"},		
		{"AreaConversion.20", "String"},		
		{"AreaConversion.21", "String"},		
		{"AreaConversion.22", "String"},		

		{"CapacitanceConversion.23", "Capacitance"},
		{"CapacitanceConversion.24", "\t :"},		
		{"CapacitanceConversion.25", "\t to "},
		{"CapacitanceConversion.26", "\t Result==>"},	
		{"CapacitanceConversion.27", "Send a capacitance value along with its current unit of measurement and its to unit of measurement."},
		{"CapacitanceConversion.28", "CapacitanceConversion"},
		{"CapacitanceConversion.29", "Capacitance"},		
		{"CapacitanceConversion.30", "From UOM"},		
		{"CapacitanceConversion.31", "To UOM"},		
		{"CapacitanceConversion.32", "String"},		
		{"CapacitanceConversion.33", "String"},		
		{"CapacitanceConversion.34", "String"},		
		{"CapacitanceConversion.35", "String"},		
		
		{"ElectricConductanceConversion.13", "ElectricConductance"},
		{"ElectricConductanceConversion.14", "\t :"},		
		{"ElectricConductanceConversion.15", "\t to "},
		{"ElectricConductanceConversion.16", "\t Result==>"},	
		{"ElectricConductanceConversion.17", "Send an electric conductance along with its current unit of measurement and its to unit of measurement."},
		{"ElectricConductanceConversion.18", "ElectricConductance"},
		{"ElectricConductanceConversion.19", "ElectricConductance"},		
		{"ElectricConductanceConversion.20", "From UOM"},		
		{"ElectricConductanceConversion.21", "To UOM"},		
		{"ElectricConductanceConversion.22", "String"},		
		{"ElectricConductanceConversion.23", "String"},		
		{"ElectricConductanceConversion.24", "String"},		
		{"ElectricConductanceConversion.25", "String"},		
		

		{"ElectricCurrentConversion.26", "ElectricCurrent"},
		{"ElectricCurrentConversion.27", "\t :"},		
		{"ElectricCurrentConversion.28", "\t to "},
		{"ElectricCurrentConversion.29", "\t Result==>"},	
		{"ElectricCurrentConversion.30", "Send a electric current value along with its current unit of measurement and its to unit of measurement."},
		{"ElectricCurrentConversion.31", "ElectricCurrentConversion"},
		{"ElectricCurrentConversion.32", "ElectricCurrent"},		
		{"ElectricCurrentConversion.33", "From UOM"},		
		{"ElectricCurrentConversion.34", "To UOM"},		
		{"ElectricCurrentConversion.35", "String"},		
		{"ElectricCurrentConversion.36", "String"},		
		{"ElectricCurrentConversion.37", "String"},		
		{"ElectricCurrentConversion.38", "String"},		
		
	
		{"ElectricPotentialConversion.7", "ElectricPotential"},
		{"ElectricPotentialConversion.8", "\t :"},		
		{"ElectricPotentialConversion.9", "\t to "},
		{"ElectricPotentialConversion.10", "\t Result==>"},	
		{"ElectricPotentialConversion.11", "Send an electric potential density along with its current unit of measurement and its to unit of measurement."},
		{"ElectricPotentialConversion.12", "ElectricPotential"},
		{"ElectricPotentialConversion.13", "ElectricPotential"},		
		{"ElectricPotentialConversion.14", "From UOM"},	
		{"ElectricPotentialConversion.15", "To UOM"},		
		{"ElectricPotentialConversion.16", "String"},		
		{"ElectricPotentialConversion.17", "String"},		
		{"ElectricPotentialConversion.18", "String"},		
		{"ElectricPotentialConversion.19", "String"},		
		
		
		{"ElectricResistanceConversion.11", "ElectricResistance"},
		{"ElectricResistanceConversion.12", "\t :"},		
		{"ElectricResistanceConversion.13", "\t to "},
		{"ElectricResistanceConversion.14", "\t Result==>"},	
		{"ElectricResistanceConversion.15", "Send a electric resistance value along with its current unit of measurement and its to unit of measurement."},
		{"ElectricResistanceConversion.16", "ElectricResistanceConversion"},
		{"ElectricResistanceConversion.17", "ElectricResistance"},		
		{"ElectricResistanceConversion.18", "From UOM"},		
		{"ElectricResistanceConversion.19", "To UOM"},		
		{"ElectricResistanceConversion.20", "String"},		
		{"ElectricResistanceConversion.21", "String"},		
		{"ElectricResistanceConversion.22", "String"},		
		{"ElectricResistanceConversion.23", "String"},		
	

		{"FlowRateVolumeConversion.68", "Send a flow rate volume value along with its current unit of measurement and its to unit of measurement."},
		{"FlowRateVolumeConversion.69", "Flow Rate Volume:"},
		{"FlowRateVolumeConversion.70", "\t :"},
		{"FlowRateVolumeConversion.71", "\t to "},
		{"FlowRateVolumeConversion.72", "\t Result==>"},
		{"FlowRateVolumeConversion.74", "FlowRateVolumeConversion"},
		{"FlowRateVolumeConversion.75", "Time"},
		{"FlowRateVolumeConversion.76", "From UOM"},
		{"FlowRateVolumeConversion.77", "To UOM"},
		{"FlowRateVolumeConversion.78", "String"},
		{"FlowRateVolumeConversion.79", "String"},
		{"FlowRateVolumeConversion.80", "String"},
		{"FlowRateVolumeConversion.81", "String"},

		{"ForceConversion.10", "Force: "},
		{"ForceConversion.11", "\t :"},		
		{"ForceConversion.12", "\t to "},
		{"ForceConversion.13", "\t Result==>"},	
		{"ForceConversion.14", "Send a force value along with its current unit of measurement and its to unit of measurement."},
		{"ForceConversion.15", "Force Value"},
		{"ForceConversion.16", "From UOM"},
		{"ForceConversion.17", "To UOM"},
		{"ForceConversion.18", "ForceConversion"},
		{"ForceConversion.19", "String"},		
		{"ForceConversion.20", "String"},		
		{"ForceConversion.21", "String"},		
		{"ForceConversion.22", "String"},		
	
		{"FrequencyConversion.10", "Frequency: "},
		{"FrequencyConversion.11", "\t :"},		
		{"FrequencyConversion.12", "\t to "},
		{"FrequencyConversion.13", "\t Result==>"},	
		{"FrequencyConversion.14", "Send a frequency value along with its current unit of measurement and its to unit of measurement."},
		{"FrequencyConversion.15", "Frequency Value"},
		{"FrequencyConversion.16", "From UOM"},
		{"FrequencyConversion.17", "To UOM"},
		{"FrequencyConversion.18", "FrequencyConversion"},
		{"FrequencyConversion.19", "String"},		
		{"FrequencyConversion.20", "String"},		
		{"FrequencyConversion.21", "String"},		
		{"FrequencyConversion.22", "String"},		

		{"IlluminationConversion.13", "Illumination"},
		{"IlluminationConversion.14", "\t :"},		
		{"IlluminationConversion.15", "\t to "},
		{"IlluminationConversion.16", "\t Result==>"},	
		{"IlluminationConversion.17", "Send an illumination value along with its current unit of measurement and its to unit of measurement."},
		{"IlluminationConversion.18", "IlluminationConversion"},
		{"IlluminationConversion.19", "Illumination"},		
		{"IlluminationConversion.20", "From UOM"},		
		{"IlluminationConversion.21", "To UOM"},		
		{"IlluminationConversion.22", "String"},		
		{"IlluminationConversion.23", "String"},		
		{"IlluminationConversion.24", "String"},		
		{"IlluminationConversion.25", "String"},		

		{"InductanceConversion.23", "Inductance:"},
		{"InductanceConversion.24", "\t :"},		
		{"InductanceConversion.25", "\t to "},
		{"InductanceConversion.26", "\t Result==>"},	
		{"InductanceConversion.27", "Send a inductance value along with its current unit of measurement and its to unit of measurement."},
		{"InductanceConversion.28", "InductanceConversion"},
		{"InductanceConversion.29", "Inductance"},		
		{"InductanceConversion.30", "From UOM"},		
		{"InductanceConversion.31", "To UOM"},	
		{"InductanceConversion.32", "String"},		
		{"InductanceConversion.33", "String"},		
		{"InductanceConversion.34", "String"},		
		{"InductanceConversion.35", "String"},		

		{"LengthConversion.10", "Length: "},
		{"LengthConversion.11", "\t :"},		
		{"LengthConversion.12", "\t to "},
		{"LengthConversion.13", "\t Result==>"},	
		{"LengthConversion.14", "Send a length value along with its current unit of measurement and its to unit of measurement."},
		{"LengthConversion.15", "LengthConversion"},
		{"LengthConversion.16", "Length"},
		{"LengthConversion.17", "From UOM"},
		{"LengthConversion.18", "To UOM"},
		{"LengthConversion.19", "String"},		
		{"LengthConversion.20", "String"},		
		{"LengthConversion.21", "String"},		
		{"LengthConversion.22", "String"},		

		{"LevelConversion.2", "Level:"},
		{"LevelConversion.3", "\t :"},		
		{"LevelConversion.4", "\t to "},
		{"LevelConversion.5", "\t Result==>"},	
		{"LevelConversion.6", "Send a Level value along with its current unit of measurement and its to unit of measurement."},
		{"LevelConversion.7", "LevelConversion"},
		{"LevelConversion.8", "Level"},
		{"LevelConversion.9", "From UOM"},
		{"LevelConversion.10", "To UOM"},
		{"LevelConversion.11", "String"},		
		{"LevelConversion.12", "String"},		
		{"LevelConversion.13", "String"},		
		{"LevelConversion.14", "String"},		

		{"MagneticFluxConversion.14", "MagneticFlux: "},
		{"MagneticFluxConversion.15", "\t :"},		
		{"MagneticFluxConversion.16", "\t to "},
		{"MagneticFluxConversion.17", "\t Result==>"},	
		{"MagneticFluxConversion.18", "Send an magnetic flux along with its current unit of measurement and its to unit of measurement."},
		{"MagneticFluxConversion.19", "MagneticFlux"},
		{"MagneticFluxConversion.20", "MagneticFlux"},
		{"MagneticFluxConversion.21", "From UOM"},
		{"MagneticFluxConversion.22", "To UOM"},
		{"MagneticFluxConversion.23", "String"},		
		{"MagneticFluxConversion.24", "String"},		
		{"MagneticFluxConversion.25", "String"},		
		{"MagneticFluxConversion.26", "String"},		

		{"MagneticFluxDensityConversion.12", "MagneticFluxDensity: "},
		{"MagneticFluxDensityConversion.13", "\t :"},		
		{"MagneticFluxDensityConversion.14", "\t to "},
		{"MagneticFluxDensityConversion.15", "\t Result==>"},	
		{"MagneticFluxDensityConversion.16", "Send an magnetic flux density along with its current unit of measurement and its to unit of measurement."},
		{"MagneticFluxDensityConversion.17", "MagneticFluxDensity"},
		{"MagneticFluxDensityConversion.18", "MagneticFluxDensity"},		
		{"MagneticFluxDensityConversion.19", "From UOM"},
		{"MagneticFluxDensityConversion.20", "To UOM"},		
		{"MagneticFluxDensityConversion.21", "String"},		
		{"MagneticFluxDensityConversion.22", "String"},		
		{"MagneticFluxDensityConversion.23", "String"},		
		{"MagneticFluxDensityConversion.24", "String"},		

		{"PercentConversion.10", "Percent: "},
		{"PercentConversion.11", "\t :"},		
		{"PercentConversion.12", "\t to "},
		{"PercentConversion.13", "\t Result==>"},	
		{"PercentConversion.14", "Send a percentage value along with its current unit of measurement and its to unit of measurement."},
		{"PercentConversion.15", "Percent Value"},
		{"PercentConversion.16", "From UOM"},
		{"PercentConversion.17", "To UOM"},
		{"PercentConversion.18", "PercentConversion"},
		{"PercentConversion.19", "String"},		
		{"PercentConversion.20", "String"},		
		{"PercentConversion.21", "String"},		
		{"PercentConversion.22", "String"},		
		
		{"PowerConversion.10", "Power: "},
		{"PowerConversion.11", "\t :"},		
		{"PowerConversion.12", "\t to "},
		{"PowerConversion.13", "\t Result==>"},	
		{"PowerConversion.14", "Send a power value along with its current unit of measurement and its to unit of measurement."},
		{"PowerConversion.15", "PowerConversion"},
		{"PowerConversion.16", "Power Value"},
		{"PowerConversion.17", "From UOM"},
		{"PowerConversion.18", "To UOM"},
		{"PowerConversion.19", "String"},		
		{"PowerConversion.20", "String"},		
		{"PowerConversion.21", "String"},		
		{"PowerConversion.22", "String"},		
		
		{"PressureConversion.51", "Pressure: "},
		{"PressureConversion.52", "\t :"},		
		{"PressureConversion.53", "\t to "},
		{"PressureConversion.54", "\t Result==>"},	
		{"PressureConversion.55", "Send a pressure value along with its current unit of measurement and its to unit of measurement."},
		{"PressureConversion.56", "PressureConversion"},
		{"PressureConversion.57", "Pressure"},
		{"PressureConversion.58", "From UOM"},
		{"PressureConversion.59", "To UOM"},
		{"PressureConversion.60", "String"},		
		{"PressureConversion.61", "String"},		
		{"PressureConversion.62", "String"},		
		{"PressureConversion.63", "String"},		
			
		
		{"TemperatureConversion.5", "Temperature: "},
		{"TemperatureConversion.6", "\t :"},		
		{"TemperatureConversion.7", "\t to "},
		{"TemperatureConversion.8", "\t Result==>"},	
		{"TemperatureConversion.9", "Send a temperature value along with its current unit of measurement and its to unit of measurement."},
		{"TemperatureConversion.10", "TemperatureConversion"},
		{"TemperatureConversion.11", "Temperature"},
		{"TemperatureConversion.12", "From UOM"},
		{"TemperatureConversion.13", "To UOM"},
		{"TemperatureConversion.14", "String"},
		{"TemperatureConversion.15", "String"},
		{"TemperatureConversion.16", "String"},
		{"TemperatureConversion.17", "String"},
		
		{"TimeConversion.14", "Time: "},
		{"TimeConversion.15", "\t :"},		
		{"TimeConversion.16", "\t to "},
		{"TimeConversion.17", "\t Result==>"},	
		{"TimeConversion.18", "Send a time value along with its current unit of measurement and its to unit of measurement."},
		{"TimeConversion.19", "TimeConversion"},
		{"TimeConversion.20", "Time"},
		{"TimeConversion.21", "From UOM"},
		{"TimeConversion.22", "To UOM"},
		{"TimeConversion.23", "String"},		
		{"TimeConversion.24", "String"},		
		{"TimeConversion.25", "String"},		
		{"TimeConversion.26", "String"},		

        {"UOMDefinition.0", "inUOMName"},
        {"UOMDefinition.1", "\n"},
        {"UOMDefinition.2", "equivalentUOMName: "},
        {"UOMDefinition.3", "\n"},
        {"UOMDefinition.4", "conversionClassName: "},
        {"UOMDefinition.5", "\n"},
        
        {"VelocityConversion.11", "Velocity: "},
        {"VelocityConversion.12", "\t :"},        
        {"VelocityConversion.13", "\t to "},
        {"VelocityConversion.14", "\t Result==>"},    
        {"VelocityConversion.15", "Send a velocity value along with its current unit of measurement and its to unit of measurement."},
        {"VelocityConversion.7", "VelocityConversion"},
        {"VelocityConversion.10", "Velocity"},
        {"VelocityConversion.9", "From UOM"},
        {"VelocityConversion.8", "To UOM"},
        {"VelocityConversion.6", "String"},        
        {"VelocityConversion.5", "String"},        
        {"VelocityConversion.4", "String"},        
        {"VelocityConversion.3", "String"},        
		
        {"VolumeConversion.18", "Volume: "},
        {"VolumeConversion.19", "\t :"},        
        {"VolumeConversion.20", "\t to "},
        {"VolumeConversion.21", "\t Result==>"},    
        {"VolumeConversion.22", "Send a volume value along with its current unit of measurement and its to unit of measurement."},
        {"VolumeConversion.23", "VolumeConversion"},
        {"VolumeConversion.24", "Volume"},
        {"VolumeConversion.25", "From UOM"},
        {"VolumeConversion.26", "To UOM"},
        {"VolumeConversion.27", "String"},        
        {"VolumeConversion.28", "String"},        
        {"VolumeConversion.29", "String"},        
        {"VolumeConversion.30", "String"},        
        
        {"WeightConversion.9", "Weight: "},
        {"WeightConversion.10", "\t :"},        
        {"WeightConversion.11", "\t to "},
        {"WeightConversion.12", "\t Result==>"},    
        {"WeightConversion.13", "Send a weight value along with its current unit of measurement and its to unit of measurement."},
        {"WeightConversion.14", "WeightConversion"},
        {"WeightConversion.15", "Weight"},
        {"WeightConversion.16", "From UOM"},
        {"WeightConversion.17", "To UOM"},
        {"WeightConversion.18", "String"},        
        {"WeightConversion.19", "String"},        
        {"WeightConversion.20", "String"},        
        {"WeightConversion.21", "String"}        

	};
	
	/**
	 * Overrides the contents hook so that it returns the merged array rather than this class's
	 * rows alone. A caller reading the bundle's contents therefore sees the inherited entries
	 * first and the conversion entries after them. The first call triggers the build, and later
	 * calls return the cached array as long as combinedContents stays set.
	 */
	protected Object[][] getContents() {
		// Delegates entirely, so getContents and getCombinedContents always return the same array
		// object once it has been built.
		return getCombinedContents();
	}
	

    /* Builds once the inherited entries followed by this bundle's own entries. */
    public Object[][] getCombinedContents() {
        // A null field means the merge has not run yet. Skipping the block when it is set keeps
        // the array identity stable across calls and avoids reallocating and copying every row
        // each time the bundle is read.
        if (combinedContents == null){
            // Asks the parent for its own merged rows, so entries from every level above this
            // class arrive already combined in the parent's order. Their count sets the offset at
            // which this class's rows start in the result.
            Object[][] array = super.getCombinedContents();
            // Sizes the result to hold both sets exactly. For example, if the parent supplies 3
            // rows and contents has 5, the result has 8 rows. The inner two-element arrays
            // allocated here are replaced in the loops below by references to the existing rows.
            Object[][] rslt = new Object[array.length+contents.length][2];
            // The index is declared outside the loops because it is shared by both of them. The
            // second loop resets it to zero before reuse.
            int i=0;
            // Copies the parent's rows into the leading positions, keeping their order. With 3
            // parent rows, indices 0 to 2 are filled here.
            for ( ;i<array.length;i++){
                // Assigns the row reference itself, so the parent's row object becomes an element
                // of the result without being duplicated.
                rslt[i] = array[i];
            }
            // Walks this class's table from its first row, in the order written in the source,
            // including the out-of-order velocity keys.
            for (i=0;i<contents.length;i++){
                // Shifts each own row past the inherited block. With 3 parent rows, contents[0]
                // lands at index 3 and contents[4] at index 7. A key that also exists among the
                // parent's rows is kept twice, since nothing here checks for repeated keys.
                rslt[i+array.length] = contents[i];                
            }
            // Stores the finished array only after both loops have completed, so the field is not
            // set to a partly filled array by this method.
            combinedContents = rslt;
        }
        // Returns the cached array itself, not a copy, so a caller that writes into it changes
        // what every later call returns.
        return combinedContents;
    }
	
	/**
	 * Overrides the base hook with a constant name. The string differs from the Java simple class
	 * name by its .properties suffix.
	 */
	protected String getClassName() {
		// The value is fixed and does not depend on any instance state or on the rows built above.
		return "UnitOfMeasureMessageBundle.properties";
	}

}
