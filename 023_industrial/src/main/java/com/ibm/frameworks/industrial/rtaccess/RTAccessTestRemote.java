/*
 * Remote view of the same operations declared by the local interface.
 */
package com.ibm.frameworks.industrial.rtaccess;

import javax.ejb.Remote;

@Remote
public interface RTAccessTestRemote extends RTAccessTestLocal {}
