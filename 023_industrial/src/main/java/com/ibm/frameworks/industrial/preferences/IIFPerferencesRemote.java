/*
 * Remote view exposing the same operations as the local interface.
 */
package com.ibm.frameworks.industrial.preferences;

import javax.ejb.Remote;

@Remote
public interface IIFPerferencesRemote extends IIFPerferencesLocal {

}
