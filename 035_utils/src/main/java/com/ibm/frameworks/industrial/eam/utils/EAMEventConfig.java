package com.ibm.frameworks.industrial.eam.utils;

/**
 * Event configuration singleton; also generates event ids.
 */

public class EAMEventConfig {
	
	private static EAMEventConfig eventConfig = null;
	
	protected static long previousTime = 0;
    protected static int previousCount = 0;
    
	// Singleton!
	private EAMEventConfig() {}

	public static EAMEventConfig getDefault() {
		// Not synchronized, unlike EAMCache.getDefault, so concurrent first calls may create
		// separate instances.
		if (eventConfig == null)
			eventConfig = new EAMEventConfig();

		return eventConfig;
	}
	
	// Id is the hex time stamp followed by a hex counter for ids made in the same millisecond
	public static synchronized String generateEventId() {
        long currentTime = System.currentTimeMillis();
        int count = 0;
        try {
            // A clock that stands still or steps back reuses the last time stamp and bumps the
            // counter, so ids stay distinct within this JVM.
            if( currentTime > previousTime ) {
                previousTime = currentTime;
                previousCount = 0;
            }
            else {
                currentTime = previousTime;
                count = ++previousCount;
            }
        } catch (Throwable t) {
            System.out.println("Exception caught in EventConfig.generateEventId() -> " + t.getLocalizedMessage());
        }
        // No separator between parts, e.g. time 0x1a with count 0x1 gives "1a1".
        return (Long.toHexString(currentTime)) + (Integer.toHexString(count));
    }

	
}
