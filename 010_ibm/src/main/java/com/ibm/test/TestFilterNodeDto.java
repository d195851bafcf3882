/*
 * Splits a sample self-association string on "#" into its two identical halves, builds a nested
 * and/or filter expression string, then prints a completion message.
 */
package com.ibm.test;

public class TestFilterNodeDto {
    public static void main(String arg[]){
        String selfAssoc  = "cim:RSM_PhysicalEntity.contains_PhysicalEntity#cim:RSM_PhysicalEntity.contains_PhysicalEntity";
        String[] selfAssocs = selfAssoc.split("#");

        String filterCriteria = "(('cim:IdentifiedObject.name' eq 'Area B') and (('cim:IdentifiedObject.name' eq 'Area C') or ('cim:IdentifiedObject.name' eq 'Area D')))";

        System.out.println("Filter Test Completes");
    }
}
