/*
 * Lazily creates one shared instance that holds three maps. On the first getDefault call it fills
 * uomMappingHM with one conversion object per category name taken from UOMTypes.
 * getUOMTypes(category) then looks up that map and asks the conversion object for its unit names.
 * The hm and hmMapping maps start empty and are handed out by reference, so anything callers put
 * in them is seen by every user of the singleton.
 */
package com.ibm.frameworks.industrial.uom;

import java.util.HashMap;

public class UOMSingleton 
{
	private static UOMSingleton idefault = null;
	
	/**
	 * Both maps are empty when created and are filled only by code outside this class, through the
	 * live references returned by getHm and getHmMapping.
	 */
	private HashMap<String, UOMDefinition> hm = new HashMap<String, UOMDefinition>();
	private HashMap<String, UOMDefinition> hmMapping = new HashMap<String, UOMDefinition>();
	private HashMap<String, BaseConversionMacro> uomMappingHM = new HashMap<String, BaseConversionMacro> ();

	/**
	 * Holds 26 entries, and the entries at index 8 and 9 are the same string. getDefault registers
	 * index 8 and skips 9, so the mapping ends with 25 distinct keys.
	 */
	public static final String [] UOMTypes = {
		"AbsorbedDose",
		"Acceleration",
		"Angle",
		"AngularVelocity",
		"Area",
		"Capacitance",
		"ElectricConductance" ,
		"ElectricCurrent",
		"ElectricPotential",
		"ElectricPotential",
		"ElectricResistance",
		"FlowRateVolume" ,
		"Force",
		"Illumination",
		"Inductance",
		"Length",
		"Level",
		"MagneticFlux",
		"MagneticFluxDensity",
		"Power",
		"Pressure",
		"Temperature",
		"Time",
		"Velocity",
		"Volume",
		"Weight" 
	};
	
    public static UOMSingleton getDefault()
    {
    	// idefault is assigned before the map is filled, so the registrations below run only on
    	// the first call, and later calls return the same object.
    	if (idefault == null) {
    		idefault = new UOMSingleton();   
    		
    		idefault.getUomMappingHM().put(UOMTypes[0],new AbsorbedDoseConversion());
    		idefault.getUomMappingHM().put(UOMTypes[1],new AccelerationConversion());
    		idefault.getUomMappingHM().put(UOMTypes[2],new AngleConversion());
    		idefault.getUomMappingHM().put(UOMTypes[3],new AngularVelocityConversion());
    		idefault.getUomMappingHM().put(UOMTypes[4],new AreaConversion());
    		idefault.getUomMappingHM().put(UOMTypes[5],new CapacitanceConversion());
    		idefault.getUomMappingHM().put(UOMTypes[6],new ElectricConductanceConversion());
    		idefault.getUomMappingHM().put(UOMTypes[7],new ElectricCurrentConversion());
    		idefault.getUomMappingHM().put(UOMTypes[8],new ElectricPotentialConversion());
    		// Index 9 is not registered. Its value equals index 8, which was put just above, so a
    		// put here would only replace that entry.
    		idefault.getUomMappingHM().put(UOMTypes[10],new ElectricResistanceConversion());
    		idefault.getUomMappingHM().put(UOMTypes[11],new FlowRateVolumeConversion());
    		idefault.getUomMappingHM().put(UOMTypes[12],new ForceConversion());
    		idefault.getUomMappingHM().put(UOMTypes[13],new IlluminationConversion());
    		idefault.getUomMappingHM().put(UOMTypes[14],new InductanceConversion());
    		idefault.getUomMappingHM().put(UOMTypes[15],new LengthConversion());
    		idefault.getUomMappingHM().put(UOMTypes[16],new LevelConversion());
    		idefault.getUomMappingHM().put(UOMTypes[17],new MagneticFluxConversion());
    		idefault.getUomMappingHM().put(UOMTypes[18],new MagneticFluxDensityConversion());
    		idefault.getUomMappingHM().put(UOMTypes[19],new PowerConversion());
    		idefault.getUomMappingHM().put(UOMTypes[20],new PressureConversion());
    		idefault.getUomMappingHM().put(UOMTypes[21],new TemperatureConversion());
    		idefault.getUomMappingHM().put(UOMTypes[22],new TimeConversion());
    		idefault.getUomMappingHM().put(UOMTypes[23],new VelocityConversion());
    		idefault.getUomMappingHM().put(UOMTypes[24],new VolumeConversion());
    		idefault.getUomMappingHM().put(UOMTypes[25],new WeightConversion());
    	}
        return idefault;
    }
    
    /**
     * Lookup uses the exact, case-sensitive category key. For example, "Velocity" returns
     * VelocityConversion's ten unit names. An unknown key such as "velocity", or a null key,
     * returns an empty array rather than null.
     */
    public String[] getUOMTypes(String uomCategory)
    {
    	String [] rslt;
    	if (getUomMappingHM().containsKey(uomCategory))
    	{
    		BaseConversionMacro bcm = getUomMappingHM().get(uomCategory);
    		rslt = bcm.getUOMTypes();
    	}
    	else
    	{
    		rslt = new String[0];
    	}
    	
    	return rslt;
    }

	/**
	 * Private, so instances come only from getDefault.
	 */
	private  UOMSingleton()
	{
		
    }

	/**
	 * @return the hm
	 */
	public HashMap<String, UOMDefinition> getHm() {
		return hm;
	}
	
	/**
	 * @return the hmMapping
	 */
	public HashMap<String, UOMDefinition> getHmMapping() {
		return hmMapping;
	}

	/**
	 * @return the uomMappingHM
	 */
	public HashMap<String, BaseConversionMacro> getUomMappingHM() {
		return uomMappingHM;
	}

}
