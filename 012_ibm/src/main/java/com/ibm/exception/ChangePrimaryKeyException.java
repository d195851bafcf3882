package com.ibm.exception;

/**
 * A checked exception under InvalidValueException, not BaseException, so it carries no cause.
 */
public class ChangePrimaryKeyException
    extends InvalidValueException
{
	
	static final long serialVersionUID = -6305358015723288002L;
	public String m_fieldName;   // problem field


    /**
     *  Constructor. Create your own descriptive
     *  reason string using any methods you want.
     **/
    public ChangePrimaryKeyException ( String reason, String fieldName )
    {
        super ( reason );
		// Records the name of the key field whose change was refused.
		m_fieldName = fieldName;
    }

}
