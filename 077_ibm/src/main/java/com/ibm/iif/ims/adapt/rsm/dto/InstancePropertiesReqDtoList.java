package com.ibm.iif.ims.adapt.rsm.dto;

import java.util.Vector;

/**
 * This is the subclass of vector that is a collection of InstancePropertiesReqDto.
 * 
 *
 */
public class InstancePropertiesReqDtoList extends Vector {
}
