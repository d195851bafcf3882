// Stand-in for the data bus server proxy library's FaultCode: the fault codes a server adapter
// returns to a bus client instead of a response.
package com.sisco.uib.serverproxy.serverproxyfactory;

public enum FaultCode {
    Fail, NotSupported, InvalidFilter
}
