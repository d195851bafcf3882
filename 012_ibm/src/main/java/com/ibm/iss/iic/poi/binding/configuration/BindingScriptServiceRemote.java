/*
 * Remote EJB contract for managing binding scripts as BindingScriptVO objects: list all, fetch one
 * by id, create, update and delete, with each operation declaring Exception so callers must handle
 * failures.
 */
package com.ibm.iss.iic.poi.binding.configuration;

import java.util.List;

import javax.ejb.Remote;

 /**
  * Remote interface of the binding script service.
  *
  */
@Remote
public interface BindingScriptServiceRemote {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Systems\n\nAcme Systems Integrated Information Core PID 5724-Y59\n\n(C) Copyright Acme Systems 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Systems.\n\n";

    public List<BindingScriptVO> getBindingScript() throws Exception;

    /**
     * Takes a primitive int, so a value object whose Integer id is still null must be checked
     * before its id is passed here.
     */
    public BindingScriptVO getBindingScript(final int id) throws Exception;
    
    public BindingScriptVO create(final BindingScriptVO bindingScript) throws Exception;
    
    public BindingScriptVO update(final BindingScriptVO bindingScript) throws Exception;
    
    public void delete(final int id) throws Exception;
}
