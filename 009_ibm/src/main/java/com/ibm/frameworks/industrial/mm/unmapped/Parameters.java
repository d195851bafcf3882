package com.ibm.frameworks.industrial.mm.unmapped;

import com.ibm.frameworks.industrial.message.helper.MessageHelper;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Logger;

/**
 * Enable access to the parameters needed by the unmapped tag processor
 *
 */
public class Parameters implements Constants
{

	/**
	 * Loaded once when the class loads. A missing bundle makes class loading fail, so no call to
	 * getString can succeed.
	 */
	private static ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(PARAMETERS_BUNDLE_NAME);
	
	private static Logger log = Logger.getLogger(Parameters.class.getName());
	
	private Parameters() {
		
	}

	/**
	 * Get a parameter string from the local bundle, falling back to the model management messages
	 * @param key the parameter
	 * @return return the parameter string
	 * @throws UnmappedTagProcessException if the parameter cannot be looked up
	 */
	public static String getString(String key) 
		throws UnmappedTagProcessException
	{
		// Looks in the local parameters bundle first. Only a missing key falls back to
		// MessageHelper, and an error there becomes UnmappedTagProcessException. A null key is not
		// caught and throws NullPointerException.
		String value = null;
		try {
			value = RESOURCE_BUNDLE.getString(key);
			// Every value found is logged at info level, query text included.
			log.info("value from local bundle = " + value);

		} catch (MissingResourceException e) {
			try {
				// Always true here, because getString threw before anything was assigned.
				if (value == null) {
					value = MessageHelper.getFormattedMessage(MessageHelper.modelMgmt, key, null);
					log.info("value from MessageHelper = " + value);
				}
			} catch (Exception e2) {
				Object[] o = {e2};
				// Turns the fallback failure into the missing-parameter message, with the cause
				// given as argument {0}.
				throw new UnmappedTagProcessException(MessageFormat.format(Messages.getString(KEY_MISSING_PARAMETER),o));
			}
			
		}
		return value;
	}
	
	public static void main(String[] args) {
		try {
			System.out.println(Parameters.getString(Constants.KEY_QUERY_FOR_MEASUREMENT_UNDER_WORK_EQUIPMENT));
			System.out.println(Parameters.getString(Constants.KEY_ENTERPRISE_NAME));
		} catch (UnmappedTagProcessException e) {
			e.printStackTrace();
		}
	}
}
