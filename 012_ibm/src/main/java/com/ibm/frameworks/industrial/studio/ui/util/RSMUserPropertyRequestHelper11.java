/*
 * Sends user-property requests to a servlet and caches the current user's unit-of-measure
 * preference. Each request fills a URL template with encoded arguments and passes it to the
 * inherited URL-call helpers. The create, update, delete and find methods override base-class
 * methods; each runs one request, logs a SEVERE record on a null or non-String reply and returns
 * the reply as is. The cached uomPreference is filled by getUomPreference from the user's stored
 * properties, changed by a successful updateUserProperty for that parameter, and can be set
 * directly with setUomPreference.
 */
package com.ibm.frameworks.industrial.studio.ui.util;

import com.ibm.frameworks.industrial.config.UserProperties;
import com.ibm.frameworks.industrial.studio.Messages;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RSMUserPropertyRequestHelper11 extends RSMVisualRequestHelper
{
    
    static private final Logger logger = Logger.getLogger(RSMUserPropertyRequestHelper11.class.getCanonicalName(),
            "com.ibm.frameworks.industrial.studio.log_IndFrwksVizServices");
    
    /**
     * Created on the first getDefault_2 call and shared afterwards, so the cached preference below
     * belongs to that one instance.
     */
    private static RSMUserPropertyRequestHelper11 idefault = null;

    /**
     * Unit-system values; uomSI is the fallback getUomPreference uses when the user has none
     * stored.
     */
    public static final String uomMetric = "metric";
    public static final String uomSI = "si";
    public static final String uomEnglish = "english";

    /**
     * Parameter name under which the unit preference is stored; both updateUserProperty and
     * findPropertyByName match it ignoring case.
     */
    public static final String uomPreferenceName = "uomPreference";

    /**
     * Null means not yet loaded, which makes getUomPreference ask the server.
     */
    private String uomPreference = null;

    private static final String createPropertyStr = "/IndFrwksPropertiesConfigurator/UserPropertyServlet?rqstType=createUserProperty&userid={0}&parmname={1}&parmvalue={2}";
    private static final String updatePropertyStr = "/IndFrwksPropertiesConfigurator/UserPropertyServlet?rqstType=updateUserProperty&userid={0}&parmname={1}&parmvalue={2}";
    private static final String deletePropertyStr = "/IndFrwksPropertiesConfigurator/UserPropertyServlet?rqstType=deleteUserProperty&userid={0}&parmname={1}";
    private static final String deleteAllUserPropertyStr = "/IndFrwksPropertiesConfigurator/UserPropertyServlet?rqstType=deleteAllUserProperties&userid={0}";
    private static final String findAllPropertiesStr = "/IndFrwksPropertiesConfigurator/UserPropertyServlet?rqstType=findAllUserProperties";
    private static final String findPropertyByUserStr = "/IndFrwksPropertiesConfigurator/UserPropertyServlet?rqstType=findPropertyByUser&userid={0}";

    private RSMUserPropertyRequestHelper11()
    {}

    public static RSMUserPropertyRequestHelper11 getDefault_2()
    {
        if (idefault == null)
        {
            idefault = new RSMUserPropertyRequestHelper11();
        }

        return idefault;
    }

    /**
     * Any reply that is null or not a String is logged, and the reply is returned either way.
     */
    @Override
    public Object findAllUserProperties()
    {
        Object rslt = null;

        String aURL = userPropertieshostURL + findAllPropertiesStr;

        rslt = makeObjectURLCall(aURL);

        if (rslt == null || !(rslt instanceof String))
            logger.log(Level.SEVERE, "CDIST0794E", rslt == null?Messages.getMessage("RSMUserPropertyRequestHelper11.11"):rslt.toString()); //$NON-NLS-1$
        
        return rslt;
    }

    @Override
    public String createUserProperty(String userid, String parmName, String parmValue)
    {
        String rslt = null;

        String aURL = userPropertieshostURL + createPropertyStr;
        // Unlike the role helper, all three arguments go through encodeParam before MessageFormat
        // inserts them.
        aURL = MessageFormat.format(aURL, encodeParam(userid), encodeParam(parmName), encodeParam(parmValue));

        rslt = makeURLCall(aURL);

        if (rslt == null || !(rslt instanceof String))
            logger.log(Level.SEVERE, "CDIST0795E", (rslt == null?Messages.getMessage("RSMUserPropertyRequestHelper11.13"):rslt.toString()) + Messages.getMessage("RSMUserPropertyRequestHelper11.14") + userid + Messages.getMessage("RSMUserPropertyRequestHelper11.15") + parmName + Messages.getMessage("RSMUserPropertyRequestHelper11.16") + parmValue);  //$NON-NLS-1$
        
        return rslt;
    }

    @Override
    public String updateUserProperty(String userid, String parmName, String parmValue)
    {
        String rslt = null;

        String aURL = userPropertieshostURL + updatePropertyStr;
        aURL = MessageFormat.format(aURL, encodeParam(userid), encodeParam(parmName), encodeParam(parmValue));

        rslt = makeURLCall(aURL);

        // maintain local uom var
        if (rslt != null && rslt instanceof String)
        {
            if (uomPreferenceName.equalsIgnoreCase(parmName))
                uomPreference = parmValue;
        }
        else
            logger.log(Level.SEVERE, "CDIST0796E", (rslt == null?Messages.getMessage("RSMUserPropertyRequestHelper11.18"):rslt.toString()) + Messages.getMessage("RSMUserPropertyRequestHelper11.19") + userid + Messages.getMessage("RSMUserPropertyRequestHelper11.20") + parmName + Messages.getMessage("RSMUserPropertyRequestHelper11.21") + parmValue);  //$NON-NLS-1$
        
        return rslt;
    }

    @Override
    public String deleteUserProperty(String userid, String parmName)
    {
        String rslt = null;

        String aURL = userPropertieshostURL + deletePropertyStr;
        aURL = MessageFormat.format(aURL, encodeParam(userid), encodeParam(parmName));

        rslt = makeURLCall(aURL);

        if (rslt == null || !(rslt instanceof String))
            logger.log(Level.SEVERE, "CDIST0797E", (rslt == null?Messages.getMessage("RSMUserPropertyRequestHelper11.23"):rslt.toString()) + Messages.getMessage("RSMUserPropertyRequestHelper11.24") + userid + Messages.getMessage("RSMUserPropertyRequestHelper11.25") + parmName);  //$NON-NLS-1$
        
        return rslt;
    }

    @Override
    public String deleteAllPropertiesForUser(String userid)
    {
        String rslt = null;

        String aURL = userPropertieshostURL + deleteAllUserPropertyStr;
        aURL = MessageFormat.format(aURL, encodeParam(userid));

        rslt = makeURLCall(aURL);

        // Shares message id CDIST0797E with deleteUserProperty.
        if (rslt == null || !(rslt instanceof String))
            logger.log(Level.SEVERE, "CDIST0797E", (rslt == null?Messages.getMessage("RSMUserPropertyRequestHelper11.27"):rslt.toString()) + Messages.getMessage("RSMUserPropertyRequestHelper11.28") + userid);  //$NON-NLS-1$
        
        return rslt;
    }

    @Override
    public Object findPropertyByUser(String userid)
    {
        Object rslt = null;

        String aURL = userPropertieshostURL + findPropertyByUserStr;
        aURL = MessageFormat.format(aURL, encodeParam(userid));

        rslt = makeObjectURLCall(aURL);

        // Only a null reply is logged; getUomPreference casts a non-null reply to an ArrayList of
        // UserProperties.
        if (rslt == null)
            logger.log(Level.SEVERE, "CDIST0798E", (rslt == null?Messages.getMessage("RSMUserPropertyRequestHelper11.30"):rslt.toString()) + Messages.getMessage("RSMUserPropertyRequestHelper11.31") + userid);  //$NON-NLS-1$

        return rslt;
    }

    /**
     * The first call with an empty cache fetches every property of getUserName(), picks the one
     * named uomPreference and stores its value. If none is found or its value is null, the cache
     * becomes si. The result is therefore never null, and later calls make no request until the
     * cache is set back to null.
     */
    public String getUomPreference()
    {
        // has pref been set
        if (uomPreference == null)
        {
            // get users preferences
            ArrayList<UserProperties> allProperties = (ArrayList<UserProperties>) findPropertyByUser(getUserName());

            // get uom preference if it exists
            UserProperties pref = findPropertyByName(allProperties, RSMUserPropertyRequestHelper11.uomPreferenceName);

            // set uom preference
            if (pref != null)
                uomPreference = pref.getParmValue();
        }

        // if no uom preference found then set defaults
        if (uomPreference == null)
            uomPreference = uomSI;

        return uomPreference;
    }

    /**
     * Linear scan returning the first entry whose name matches ignoring case, or null for a null
     * list or no match. Example: entries named theme and UOMPREFERENCE, searched for
     * uomPreference, skip index 0 and return index 1.
     */
    private UserProperties findPropertyByName(ArrayList<UserProperties> allProperties, String propertyName)
    {
        UserProperties up = null;
        if (allProperties != null)
            for (int i = 0; i < allProperties.size(); i++)
            {
                if (((UserProperties) allProperties.get(i)).getParmName().equalsIgnoreCase(propertyName))
                {
                    up = (UserProperties) allProperties.get(i);
                    // Stopping at the first match means that, among duplicate names, the earliest
                    // entry wins.
                    break;
                }
            }

        return up;
    }

    /**
     * Overwrites the cache without a server call; passing null makes the next getUomPreference
     * reload it from the server.
     */
    public void setUomPreference(String uomPreference)
    {
        this.uomPreference = uomPreference;
    }

    /**
     * Returns the shared instance typed as the base class.
     */
    public static RSMVisualRequestHelper getDefault()
    {
        return getDefault_2();
    }
}
