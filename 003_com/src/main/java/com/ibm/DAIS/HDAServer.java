/*
 * Interface that opens a named historical data access session and can fail with DuplicateName.
 */
package com.ibm.DAIS;

import com.ibm.DAIS.HDA.Session;

public interface HDAServer
{
    Session create_historical_data_access_session(String session_name)
        throws DuplicateName;
}
