// Stand-in for the data bus server proxy library's InterfaceType: the data access interface a
// server adapter offers its bus clients (current data or history).
package com.sisco.uib.serverproxy.serverproxyfactory;

public enum InterfaceType {
    HSDA, TSDA
}
