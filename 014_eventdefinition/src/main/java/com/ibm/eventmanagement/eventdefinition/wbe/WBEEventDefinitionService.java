package com.ibm.eventmanagement.eventdefinition.wbe;

import com.ibm.eventmanagement.eventdefinition.EventDefinitionService;

/**
 * The WBEEventDefinitionService.
 */
public interface WBEEventDefinitionService extends EventDefinitionService 
{
	// adds no methods to EventDefinitionService.
}
