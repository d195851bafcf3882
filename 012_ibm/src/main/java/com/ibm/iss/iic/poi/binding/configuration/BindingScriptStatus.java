/*
 * Enumerates the run states a binding script can be in.
 */
package com.ibm.iss.iic.poi.binding.configuration;

public enum BindingScriptStatus {
    PENDING, 
    RUNNING, 
    SUCCESS, 
    FAILED
}
