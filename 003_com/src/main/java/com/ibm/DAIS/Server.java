/*
 * Interface for creating a data access session and reading server status; HSDAObject implements
 * it.
 */
package com.ibm.DAIS;

import com.ibm.DAIS.DataAccess.Session;

public interface Server 
{
    Session create_data_access_session(String session_name)
        throws DuplicateName;
    ServerStatus status();
}
