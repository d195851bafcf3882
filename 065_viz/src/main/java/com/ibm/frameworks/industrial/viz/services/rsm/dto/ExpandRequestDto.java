/*
 * Declares an empty request type with no fields or behaviour.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.dto;

public class ExpandRequestDto {

}
