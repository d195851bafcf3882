/*
 * Builds request URLs for a role-perspective servlet, sends them through the inherited URL-call
 * helpers, and logs a SEVERE record when a reply is not a String. Each operation appends a fixed
 * path template to the inherited userPropertieshostURL and fills its placeholders with
 * MessageFormat. Create, update and delete then call makeURLCall, and the two finds call
 * makeObjectURLCall. Apart from a lazily created shared instance and the public
 * rolePreferenceName, the class keeps no state. Every method returns the raw reply, null included,
 * so callers must check it.
 */
package com.ibm.frameworks.industrial.studio.ui.util;

import com.ibm.frameworks.industrial.studio.Messages;

import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RSMRolePropertyRequestHelper11 extends RSMVisualRequestHelper
{
    /**
     * The resource bundle lets message ids passed below, such as CDIST0794E, be localized, with
     * the single argument filling the message's {0}.
     */
    static private final Logger logger = Logger.getLogger(RSMRolePropertyRequestHelper11.class.getCanonicalName(),
            "com.ibm.frameworks.industrial.studio.log_IndFrwksVizServices");
    
    /**
     * Created on the first getDefault_2 call and returned by every later call.
     */
    private static RSMRolePropertyRequestHelper11 idefault = null;

    /**
     * Public and not final, so getRolePreferenceName returns whatever value it holds at the time
     * of the call.
     */
    public static String rolePreferenceName = "rolePreference";

    /**
     * MessageFormat fills {0}..{2} in order as role, parameter name and value; role and parameter
     * name are inserted as given, while the value is URL-encoded in this class.
     */
    private static final String createRoleStr = "/IndFrwksPropertiesConfigurator/RolePerspectiveServlet?rqstType=createRolePerspective&role={0}&parmname={1}&parmvalue={2}";
    private static final String updateRoleStr = "/IndFrwksPropertiesConfigurator/RolePerspectiveServlet?rqstType=updateRolePerspective&role={0}&parmname={1}&parmvalue={2}";
    private static final String deleteRoleStr = "/IndFrwksPropertiesConfigurator/RolePerspectiveServlet?rqstType=deleteRolePerspective&role={0}&parmname={1}";
    /**
     * Example: role ops gives ?rqstType=deleteAllRolePerspectives&role=ops after the host URL.
     */
    private static final String deleteAllRolePropertyStr = "/IndFrwksPropertiesConfigurator/RolePerspectiveServlet?rqstType=deleteAllRolePerspectives&role={0}";
    /**
     * Has no placeholders, so it is appended to the host URL without going through MessageFormat.
     */
    private static final String findAllRolesStr = "/IndFrwksPropertiesConfigurator/RolePerspectiveServlet?rqstType=findAllRolePerspectivesByType";
    private static final String findRoleDefinitionsByRoleStr = "/IndFrwksPropertiesConfigurator/RolePerspectiveServlet?rqstType=findPerspectiveByRole&role={0}";

    private RSMRolePropertyRequestHelper11()
    {}

    public static RSMRolePropertyRequestHelper11 getDefault_2()
    {
        if (idefault == null)
        {
            idefault = new RSMRolePropertyRequestHelper11();
        }

        return idefault;
    }

    /**
     * Any reply that is null or not a String is logged at SEVERE with its text, and the reply is
     * returned unchanged either way.
     */
    public Object findAllRoleProperties()
    {
        Object rslt = null;

        String aURL = userPropertieshostURL + findAllRolesStr;

        rslt = makeObjectURLCall(aURL);

        if (rslt == null || !(rslt instanceof String))
            logger.log(Level.SEVERE, "CDIST0794E", rslt == null?Messages.getMessage("RSMRolePropertyRequestHelper11.8"):rslt.toString()); //$NON-NLS-1$
        
        return rslt;
    }

    public String createRoleProperty(String role, String parmName, String parmValue)
    {
        String rslt = null;

        String aURL = userPropertieshostURL + createRoleStr;
        // MessageFormat writes a null argument as the text null, so a null role or name reaches
        // the servlet as that word.
        aURL = MessageFormat.format(aURL, role, parmName, encodeParam(parmValue));

        rslt = makeURLCall(aURL);

        // The log text joins the reply, or a bundle message when it is null, with the role, the
        // name and the value before encoding.
        if (rslt == null || !(rslt instanceof String))
            logger.log(Level.SEVERE, "CDIST0795E", (rslt == null?Messages.getMessage("RSMRolePropertyRequestHelper11.10"):rslt.toString()) + Messages.getMessage("RSMRolePropertyRequestHelper11.11") + role + Messages.getMessage("RSMRolePropertyRequestHelper11.12") + parmName + Messages.getMessage("RSMRolePropertyRequestHelper11.13") + parmValue);  //$NON-NLS-1$
        
        return rslt;
    }

    public String updateRoleProperty(String role, String parmName, String parmValue)
    {
        String rslt = null;

        String aURL = userPropertieshostURL + updateRoleStr;
        aURL = MessageFormat.format(aURL, role, parmName, encodeParam(parmValue));

        rslt = makeURLCall(aURL);

        if (rslt == null || !(rslt instanceof String))
            logger.log(Level.SEVERE, "CDIST0796E", (rslt == null?Messages.getMessage("RSMRolePropertyRequestHelper11.15"):rslt.toString()) + Messages.getMessage("RSMRolePropertyRequestHelper11.16") + role + Messages.getMessage("RSMRolePropertyRequestHelper11.17") + parmName + Messages.getMessage("RSMRolePropertyRequestHelper11.18") + parmValue);  //$NON-NLS-1$
        
        return rslt;
    }

    public String deleteRoleProperty(String role, String parmName)
    {
        String rslt = null;

        String aURL = userPropertieshostURL + deleteRoleStr;
        aURL = MessageFormat.format(aURL, role, parmName);

        rslt = makeURLCall(aURL);

        if (rslt == null || !(rslt instanceof String))
            logger.log(Level.SEVERE, "CDIST0797E", (rslt == null?Messages.getMessage("RSMRolePropertyRequestHelper11.20"):rslt.toString()) + Messages.getMessage("RSMRolePropertyRequestHelper11.21") + role + Messages.getMessage("RSMRolePropertyRequestHelper11.22") + parmName);  //$NON-NLS-1$
        
        return rslt;
    }

    public String deleteAllPropertiesForRole(String role)
    {
        String rslt = null;

        String aURL = userPropertieshostURL + deleteAllRolePropertyStr;
        aURL = MessageFormat.format(aURL, role);

        rslt = makeURLCall(aURL);

        // Shares message id CDIST0797E with deleteRoleProperty, so only the appended text tells
        // the two apart.
        if (rslt == null || !(rslt instanceof String))
            logger.log(Level.SEVERE, "CDIST0797E", (rslt == null?Messages.getMessage("RSMRolePropertyRequestHelper11.24"):rslt.toString()) + Messages.getMessage("RSMRolePropertyRequestHelper11.25") + role);  //$NON-NLS-1$
        
        return rslt;
    }

    public Object findPropertyByRole(String role)
    {
        Object rslt = null;

        String aURL = userPropertieshostURL + findRoleDefinitionsByRoleStr;
        aURL = MessageFormat.format(aURL, role);

        rslt = makeObjectURLCall(aURL);

        // Unlike findAllRoleProperties, only a null reply is logged here and any non-null Object
        // passes, so the ternary always takes its null branch.
        if (rslt == null)
            logger.log(Level.SEVERE, "CDIST0798E", (rslt == null?Messages.getMessage("RSMRolePropertyRequestHelper11.27"):rslt.toString()) + Messages.getMessage("RSMRolePropertyRequestHelper11.28") + role);  //$NON-NLS-1$

        return rslt;
    }

    public static String getRolePreferenceName()
    {
        return rolePreferenceName;
    }

    /**
     * Returns the same shared instance, typed as RSMVisualRequestHelper for callers that work
     * through the base type.
     */
    public static RSMVisualRequestHelper getDefault()
    {
        return getDefault_2();
    }
}
