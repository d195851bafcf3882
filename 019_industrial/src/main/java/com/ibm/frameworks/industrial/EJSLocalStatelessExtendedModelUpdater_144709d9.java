/*
 * Routes each call on the ExtendedModelUpdaterLocal interface through the inherited EJB container
 * to an ExtendedModelUpdaterBean instance. Each of the 43 methods follows one order. It obtains an
 * EJSDeployedSupport, builds an argument array only when JACC authorization asks for it, and calls
 * preInvoke with the method's fixed index (0 to 42) to get the bean. It then calls the same-named
 * bean method, and in finally calls postInvoke with that index and hands the support object back.
 * Methods declaring CommandException record it as checked and rethrow it; other throwables are
 * recorded as unchecked local exceptions. No fields are declared here, so the inherited container
 * is the only state calls share.
 */
package com.ibm.frameworks.industrial;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.config.ConfigurationData;
import com.ibm.frameworks.industrial.deploy.ConfigurationElement;

import java.rmi.RemoteException;

/***************************************************************************************************
 *	A wrapper for the session bean's local interface.
 **/

public class EJSLocalStatelessExtendedModelUpdater_144709d9 extends EJSLocalWrapper implements ExtendedModelUpdaterLocal
{
    /**
     * Fetches the current ConfigurationData from the bean under container index 0 with no
     * arguments. A CommandException from the bean call reaches the caller unchanged, but only
     * after postInvoke and the release of the support object have run in finally.
     */
    @Override
    public ConfigurationData getCurrentConfigurationData() throws CommandException {

        // Taken before the try, so if this call fails there is nothing to release. The same object
        // s then passes, in order, through preInvoke, the exception recorders, postInvoke and
        // putEJSDeployedSupport.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);

        // Stays null when JACC does not need the arguments, and preInvoke then receives null
        // instead of an array.
        Object theArgs[] = (Object[]) null;
        
        // Starts null and is the value the trailing return after the try statement hands back.
        ConfigurationData result = null;
        ExtendedModelUpdaterBean _EJS_EnterpriseBean = null;
        try {
            // the arguments are only built when JACC authorization needs them
            if(container.doesJaccNeedsEJBArguments(this))
            {
                // In every method of this class the array length equals the parameter count. A
                // no-argument method therefore supplies an empty array, not null, once JACC asks
                // for arguments.
                Object jaccArgs[] = new Object[0];
                theArgs = (Object[]) jaccArgs;
            }
            // Index 0 names this interface method to the container, and the returned object is
            // cast to the bean class and used for exactly one call. If preInvoke throws, the bean
            // is never called, but finally still runs postInvoke.
            _EJS_EnterpriseBean = (ExtendedModelUpdaterBean) container.preInvoke(this,0,s,theArgs);
            result = _EJS_EnterpriseBean.getCurrentConfigurationData();
            // Returning from inside the try still runs the finally block. postInvoke and the
            // release of s therefore happen after the result is computed but before the caller
            // receives it.
            return result;

        } catch (CommandException ex) {
            // Recorded as a checked exception on s and then rethrown as the same object, so the
            // caller can catch the bean's own CommandException. The finally block runs before it
            // propagates.
            s.setCheckedException(ex);
            throw ex;
            
        } catch (RemoteException ex) {
            // Must come before the Throwable clause, because Java rejects a catch for a subtype
            // placed after its supertype. Both clauses record the exception on s in the same way.
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            // Catches runtime exceptions and errors from preInvoke or the bean call. If
            // setUncheckedLocalException returns normally, control leaves this clause, runs
            // finally and reaches the trailing return.
            s.setUncheckedLocalException(ex);
        } finally{
            // Nested try, so a RemoteException from postInvoke is recorded on s instead of
            // escaping. The inner finally still hands s back if postInvoke throws anything else.
            try  {
                // Uses the same index as preInvoke, so both calls name the same method. Keep the
                // two numbers identical when editing.
                container.postInvoke(this,0,s);
            } catch (RemoteException ex){
                s.setUncheckedLocalException(ex);
            } finally {
                // Runs on every path, after postInvoke, even when postInvoke throws. s is not
                // touched after this point.
                container.putEJSDeployedSupport(s);
            }
        }
        // Reached only after a failure clause completes without throwing. The success path already
        // returned inside the try, so result is still null here.
        return result; 
    }
    
    /**
     * Reads the current ConfigurationElement through container index 1. Argument packing,
     * exception recording and cleanup follow the same steps as the ConfigurationData getter above.
     */
    @Override
    public ConfigurationElement getCurrentConfigurationElement() throws CommandException {

        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);

        Object theArgs[] = (Object[]) null;
        
        ConfigurationElement result = null;
        ExtendedModelUpdaterBean _EJS_EnterpriseBean = null;
        try {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                // Empty because the method takes no parameters. It becomes theArgs only when the
                // JACC check returned true.
                Object jaccArgs[] = new Object[0];
                theArgs = (Object[]) jaccArgs;
            }
            // Index 1 pairs with the postInvoke call in finally.
            _EJS_EnterpriseBean = (ExtendedModelUpdaterBean) container.preInvoke(this,1,s,theArgs);
            result = _EJS_EnterpriseBean.getCurrentConfigurationElement();
            return result;

        } catch (CommandException ex) {
            // The bean's CommandException is recorded as checked on s and then goes back to the
            // caller unchanged.
            s.setCheckedException(ex);
            throw ex;
            
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally{
            try  {
                // A RemoteException here is recorded on s, and the inner finally still hands s
                // back.
                container.postInvoke(this,1,s);
            } catch (RemoteException ex){
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        // Null here for the same reason as in the ConfigurationData getter: the success path
        // returns inside the try.
        return result; 
    }
    
    /**
     * Forwards five arguments to the bean through container index 2 and returns the bean's String.
     * The method declares no checked exceptions, so there is no CommandException clause. Anything
     * thrown by preInvoke or the bean falls to the RemoteException or Throwable clause and is
     * recorded as an unchecked local exception.
     */
    public java.lang.String addACaseStmtToBusinessProcess(java.lang.String processName, java.lang.String macroClassNme, java.lang.String previousOperID, java.lang.String displayName, boolean isChildOper) {

        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);

        Object theArgs[] = (Object[]) null;
        
        // Assigned only when the bean call returns. Unlike the getters above, this method leaves
        // through the trailing return on both the success and the failure path.
        java.lang.String result = null;
        ExtendedModelUpdaterBean _EJS_EnterpriseBean = null;
        try {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                Object jaccArgs[] = new Object[5];
                
                jaccArgs[0] = processName;
                jaccArgs[1] = macroClassNme;
                jaccArgs[2] = previousOperID;
                jaccArgs[3] = displayName;
                // A boolean cannot sit in an Object array, so isChildOper is boxed. With
                // isChildOper true, slots 0 to 3 hold the four Strings in parameter order and slot
                // 4 holds a Boolean holding true.
                jaccArgs[4] = new Boolean( isChildOper);
                
                theArgs = (Object[]) jaccArgs;
            }
            // Index 2 appears again in postInvoke below. If preInvoke throws, result keeps its
            // null.
            _EJS_EnterpriseBean = (ExtendedModelUpdaterBean) container.preInvoke(this,2,s,theArgs);
            result = _EJS_EnterpriseBean.addACaseStmtToBusinessProcess(processName,macroClassNme,previousOperID,displayName,isChildOper);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            // Every failure, whatever its type, is recorded here as unchecked, because this method
            // declares no checked exception it could rethrow.
            s.setUncheckedLocalException(ex);
        } finally{
            try  {
                // Runs whether the bean call succeeded or failed, before the trailing return hands
                // back result.
                container.postInvoke(this,2,s);
            } catch (RemoteException ex){
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        // On success this is the bean's String, returned only after postInvoke and the release of
        // s. After a recorded failure whose handling returned normally, it is null.
        return result; 
    }

    /**
     * Forwards the same five parameters as the case-step method above, but through container index
     * 3. There is likewise no CommandException clause.
     */
    public java.lang.String addAOtherwiseStmtToBusinessProcess(java.lang.String processName, java.lang.String macroClassNme, java.lang.String previousOperID, java.lang.String displayName, boolean isChildOper) {

        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);

        Object theArgs[] = (Object[]) null;
        
        java.lang.String result = null;
        ExtendedModelUpdaterBean _EJS_EnterpriseBean = null;
        try {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                // Five slots for five parameters in declaration order, with the boolean boxed at
                // slot 4.
                Object jaccArgs[] = new Object[5];
                
                jaccArgs[0] = processName;
                jaccArgs[1] = macroClassNme;
                jaccArgs[2] = previousOperID;
                jaccArgs[3] = displayName;
                jaccArgs[4] = new Boolean( isChildOper);
                
                theArgs = (Object[]) jaccArgs;
            }
            // Index 3 matches the postInvoke call in finally.
            _EJS_EnterpriseBean = (ExtendedModelUpdaterBean) container.preInvoke(this,3,s,theArgs);
            result = _EJS_EnterpriseBean.addAOtherwiseStmtToBusinessProcess(processName,macroClassNme,previousOperID,displayName,isChildOper);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            // Every failure, including errors, is recorded on s as an unchecked local exception.
            s.setUncheckedLocalException(ex);
        } finally{
            try  {
                container.postInvoke(this,3,s);
            } catch (RemoteException ex){
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        // Null when the bean call did not complete and the recorded failure did not propagate.
        return result; 
    }    
    
    /**
     * Adds a process point under an enterprise area through container index 4. It declares
     * CommandException, which is recorded and rethrown. Unlike the getters, it stores result and
     * returns after the try statement, so the success path also exits through the trailing return.
     */
    public java.lang.String addAProcessPoint(java.lang.String enterpriseAreaName, com.ibm.frameworks.industrial.tree.ProcessPointVO ppvo) throws com.ibm.exception.CommandException {

        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        Object theArgs[] = (Object[]) null;
        
        java.lang.String result = null;
        ExtendedModelUpdaterBean _EJS_EnterpriseBean = null;
        try {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                // Two slots: the area name, then the ProcessPointVO as one element.
                Object jaccArgs[] = new Object[2];
                
                jaccArgs[0] = enterpriseAreaName;
                jaccArgs[1] = ppvo;
                theArgs = (Object[]) jaccArgs;
            }
            // Index 4 pairs with the postInvoke call below.
            _EJS_EnterpriseBean = (ExtendedModelUpdaterBean) container.preInvoke(this,4,s,theArgs);
            result = _EJS_EnterpriseBean.addAProcessPoint(enterpriseAreaName,ppvo);
        } catch (CommandException ex) {
            // Recorded as checked on s. The same exception then leaves the method once finally has
            // run.
            s.setCheckedException(ex);
            throw ex;
            
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally{
            try  {
                container.postInvoke(this,4,s);
            } catch (RemoteException ex){
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        // Holds the bean's String on success. It is null if a non-command failure was recorded and
        // its handling returned.
        return result; 
    }

    /**
     * Forwards four arguments through container index 5. Unlike the case, otherwise and while
     * methods, it takes no macro class name, so its argument array has four slots instead of five.
     */
    public java.lang.String addASwitchToBusinessProcess(java.lang.String processName, java.lang.String previousOperID, java.lang.String displayName, boolean isChildOper) {

        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);

        Object theArgs[] = (Object[]) null;
        
        java.lang.String result = null;
        ExtendedModelUpdaterBean _EJS_EnterpriseBean = null;
        try {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                Object jaccArgs[] = new Object[4];
                
                jaccArgs[0] = processName;
                jaccArgs[1] = previousOperID;
                jaccArgs[2] = displayName;
                // isChildOper sits at slot 3 here because this array has one fewer String than the
                // case-step array. For isChildOper false, slot 3 holds a Boolean holding false.
                jaccArgs[3] = new Boolean( isChildOper);
                theArgs = (Object[]) jaccArgs;
            }
            // Index 5 pairs with postInvoke in finally.
            _EJS_EnterpriseBean = (ExtendedModelUpdaterBean) container.preInvoke(this,5,s,theArgs);
            result = _EJS_EnterpriseBean.addASwitchToBusinessProcess(processName,previousOperID,displayName,isChildOper);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            // No CommandException clause exists here, so every failure is recorded as unchecked.
            s.setUncheckedLocalException(ex);
        } finally{
            try  {
                container.postInvoke(this,5,s);
            } catch (RemoteException ex){
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        // Returned after postInvoke and the release of s. It is null unless the bean call
        // completed.
        return result; 
    }
    
    /**
     * Forwards five arguments, including a web-service operation id, through container index 6.
     * There is no checked exception, so failures are only recorded.
     */
    public java.lang.String addAWebServiceToBusinessProcess(java.lang.String processName, java.lang.String wsOperID, java.lang.String previousOperID, java.lang.String displayName, boolean isChildOper) {

        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);

        Object theArgs[] = (Object[]) null;
        
        java.lang.String result = null;
        ExtendedModelUpdaterBean _EJS_EnterpriseBean = null;
        try {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                Object jaccArgs[] = new Object[5];
                
                jaccArgs[0] = processName;
                // wsOperID takes slot 1, the position macroClassNme holds in the case-step array.
                // Slots follow each method's own parameter order rather than a shared layout.
                jaccArgs[1] = wsOperID;
                jaccArgs[2] = previousOperID;
                jaccArgs[3] = displayName;
                jaccArgs[4] = new Boolean( isChildOper);
                
                theArgs = (Object[]) jaccArgs;
            }
            // Index 6 pairs with postInvoke below.
            _EJS_EnterpriseBean = (ExtendedModelUpdaterBean) container.preInvoke(this,6,s,theArgs);
            result = _EJS_EnterpriseBean.addAWebServiceToBusinessProcess(processName,wsOperID,previousOperID,displayName,isChildOper);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            // Recorded as an unchecked local exception. This clause does not rethrow.
            s.setUncheckedLocalException(ex);
        } finally{
            try  {
                container.postInvoke(this,6,s);
            } catch (RemoteException ex){
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        // Null after a recorded failure whose handling returned; otherwise the bean's String.
        return result; 
    }
    
    /**
     * Forwards six arguments through container index 7, the longest argument list in this class.
     * The extra loopCntrNme sits between the macro class name and the previous operation id.
     */
    public java.lang.String addAWhileStmtToBusinessProcess(java.lang.String processName, java.lang.String macroClassNme, java.lang.String loopCntrNme, java.lang.String previousOperID, java.lang.String displayName, boolean isChildOper) {

        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);

        Object theArgs[] = (Object[]) null;
        
        java.lang.String result = null;
        ExtendedModelUpdaterBean _EJS_EnterpriseBean = null;
        try {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                Object jaccArgs[] = new Object[6];
                
                jaccArgs[0] = processName;
                jaccArgs[1] = macroClassNme;
                jaccArgs[2] = loopCntrNme;
                jaccArgs[3] = previousOperID;
                jaccArgs[4] = displayName;
                // Example: with isChildOper true, slots 0 to 4 hold processName, macroClassNme,
                // loopCntrNme, previousOperID and displayName, and slot 5 holds a Boolean holding
                // true.
                jaccArgs[5] = new Boolean( isChildOper);
                
                theArgs = (Object[]) jaccArgs;
            }
            // Index 7 pairs with postInvoke in finally.
            _EJS_EnterpriseBean = (ExtendedModelUpdaterBean) container.preInvoke(this,7,s,theArgs);
            result = _EJS_EnterpriseBean.addAWhileStmtToBusinessProcess(processName,macroClassNme,loopCntrNme,previousOperID,displayName,isChildOper);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            // Any failure is recorded as unchecked. If recording returns normally, the method
            // continues to the trailing return.
            s.setUncheckedLocalException(ex);
        } finally{
            try  {
                container.postInvoke(this,7,s);
            } catch (RemoteException ex){
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        // The bean's String, or null after a recorded failure.
        return result; 
    }
    
    /**
     * Forwards an area name and id plus its parent's name and id through container index 8. All
     * four are Strings, so the JACC array needs no boxing.
     */
    public java.lang.String addEnterpriseArea(java.lang.String name, java.lang.String id, java.lang.String parentName, java.lang.String parentId) {

        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);

        Object theArgs[] = (Object[]) null;
        
        java.lang.String result = null;
        ExtendedModelUpdaterBean _EJS_EnterpriseBean = null;
        try {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                // Slots 0 to 3 hold name, id, parentName and parentId in that order.
                Object jaccArgs[] = new Object[4];
                
                jaccArgs[0] = name;
                jaccArgs[1] = id;
                jaccArgs[2] = parentName;
                jaccArgs[3] = parentId;
                
                theArgs = (Object[]) jaccArgs;
            }
            // Index 8 pairs with postInvoke below.
            _EJS_EnterpriseBean = (ExtendedModelUpdaterBean) container.preInvoke(this,8,s,theArgs);
            result = _EJS_EnterpriseBean.addEnterpriseArea(name,id,parentName,parentId);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            // Failures are recorded on s rather than rethrown, since this method declares no
            // checked exception.
            s.setUncheckedLocalException(ex);
        } finally{
            try  {
                container.postInvoke(this,8,s);
            } catch (RemoteException ex){
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        // Null when the bean call did not return.
        return result; 
    }
    
//addMessageDefinition 9
    public java.lang.String addMessageDefinition(java.lang.String msgName, java.lang.String [] nameAndTypes, boolean isAsbo) {

        // For addMessageDefinition, container index 9. The support object is taken before the try,
        // so if this call fails there is nothing to release.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        Object theArgs[] = (Object[]) null;
        
        java.lang.String result = null;
        ExtendedModelUpdaterBean _EJS_EnterpriseBean = null;
        try {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                Object jaccArgs[] = new Object[3];
                
                jaccArgs[0] = msgName;
                // The whole String array occupies slot 1 as a single element, so the JACC array
                // keeps three slots whatever its length. A nameAndTypes of four entries still
                // gives msgName, the array, then the boxed flag.
                jaccArgs[1] = nameAndTypes;
                // isAsbo is boxed into slot 2.
                jaccArgs[2] = new Boolean(isAsbo);
                theArgs = (Object[]) jaccArgs;
            }
            // Index 9 pairs with postInvoke below.
            _EJS_EnterpriseBean = (ExtendedModelUpdaterBean) container.preInvoke(this,9,s,theArgs);
            result = _EJS_EnterpriseBean.addMessageDefinition(msgName,nameAndTypes,isAsbo);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            // Recorded as unchecked, since no checked exception is declared here.
            s.setUncheckedLocalException(ex);
        } finally{
            try  {
                container.postInvoke(this,9,s);
            } catch (RemoteException ex){
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        // Null after a recorded failure, otherwise the bean's String.
        return result; 
    }    
    
//addWebServicesToCategory() 10
    public java.lang.String addWebServicesToCategory(java.util.ArrayList iwebServiceUrls, java.lang.String category, java.lang.String parentCategory) {

        // For addWebServicesToCategory, container index 10. The URL list, a category and its
        // parent category are passed to the bean in that order.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        Object theArgs[] = (Object[]) null;
        
        java.lang.String result = null;
        ExtendedModelUpdaterBean _EJS_EnterpriseBean = null;
        try {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                Object jaccArgs[] = new Object[3];
                
                // The raw ArrayList is stored as one element in slot 0, not expanded, so the array
                // length stays three however many URLs the list holds.
                jaccArgs[0] = iwebServiceUrls;
                jaccArgs[1] = category;
                jaccArgs[2] = parentCategory;
                theArgs = (Object[]) jaccArgs;
            }
            // Index 10 pairs with postInvoke.
            _EJS_EnterpriseBean = (ExtendedModelUpdaterBean) container.preInvoke(this,10,s,theArgs);
            result = _EJS_EnterpriseBean.addWebServicesToCategory(iwebServiceUrls,category,parentCategory);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            // Any failure is recorded as unchecked.
            s.setUncheckedLocalException(ex);
        } finally{
            try  {
                container.postInvoke(this,10,s);
            } catch (RemoteException ex){
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        // The bean's String on success, null after a recorded failure.
        return result; 
    }

//changeWSOperReturnClassName()   11
    public java.lang.String changeWSOperReturnClassName(java.lang.String webServiceUrl, java.lang.String className) {

        // For changeWSOperReturnClassName, container index 11. Two Strings, a web-service URL and
        // a class name, are forwarded in that order.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        Object theArgs[] = (Object[]) null;
        
        java.lang.String result = null;
        ExtendedModelUpdaterBean _EJS_EnterpriseBean = null;
        try {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                Object jaccArgs[] = new Object[2];
                
                jaccArgs[0] = webServiceUrl;
                jaccArgs[1] = className;
                theArgs = (Object[]) jaccArgs;
            }
            // Index 11 pairs with postInvoke in finally.
            _EJS_EnterpriseBean = (ExtendedModelUpdaterBean) container.preInvoke(this,11,s,theArgs);
            result = _EJS_EnterpriseBean.changeWSOperReturnClassName(webServiceUrl,className);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            // No CommandException clause exists here, so every failure is recorded as unchecked.
            s.setUncheckedLocalException(ex);
        } finally{
            try  {
                container.postInvoke(this,11,s);
            } catch (RemoteException ex){
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        // Returns the bean's String after cleanup, or null if the call failed.
        return result; 
    }    
     
//createABusinessProcess()   12
    public java.lang.String createABusinessProcess(java.lang.String name, java.lang.String inMessageName, java.lang.String outMessageName, boolean isTransactional, boolean isEnabled) {

        // For createABusinessProcess, container index 12. It passes a process name, input and
        // output message names, and two flags.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        Object theArgs[] = (Object[]) null;
        
        java.lang.String result = null;
        ExtendedModelUpdaterBean _EJS_EnterpriseBean = null;
        try {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                Object jaccArgs[] = new Object[5];
                
                jaccArgs[0] = name;
                jaccArgs[1] = inMessageName;
                jaccArgs[2] = outMessageName;
                // Both booleans are boxed in parameter order. For isTransactional true and
                // isEnabled false, slot 3 holds a Boolean holding true and slot 4 one holding
                // false.
                jaccArgs[3] = new Boolean( isTransactional);
                jaccArgs[4] = new Boolean( isEnabled);
                theArgs = (Object[]) jaccArgs;
            }
            // Index 12 pairs with postInvoke.
            _EJS_EnterpriseBean = (ExtendedModelUpdaterBean) container.preInvoke(this,12,s,theArgs);
            result = _EJS_EnterpriseBean.createABusinessProcess(name,inMessageName,outMessageName,isTransactional,isEnabled);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            // Recorded as unchecked; this clause itself does not rethrow.
            s.setUncheckedLocalException(ex);
        } finally{
            try  {
                container.postInvoke(this,12,s);
            } catch (RemoteException ex){
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        // The bean's String, or null after a failure.
        return result; 
    }

// deleteABusinessProcess() 13
    public java.lang.String deleteABusinessProcess(java.lang.String name) {

        // For deleteABusinessProcess, container index 13, which takes only the process name.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        Object theArgs[] = (Object[]) null;
        
        java.lang.String result = null;
        ExtendedModelUpdaterBean _EJS_EnterpriseBean = null;
        try {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                // One slot for the single parameter.
                Object jaccArgs[] = new Object[1];
                
                jaccArgs[0] = name;
                theArgs = (Object[]) jaccArgs;
            }
            // Index 13 pairs with postInvoke.
            _EJS_EnterpriseBean = (ExtendedModelUpdaterBean) container.preInvoke(this,13,s,theArgs);
            result = _EJS_EnterpriseBean.deleteABusinessProcess(name);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            // Failures are recorded as unchecked.
            s.setUncheckedLocalException(ex);
        } finally{
            try  {
                container.postInvoke(this,13,s);
            } catch (RemoteException ex){
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        // Null unless the bean call completed.
        return result; 
    }

//deleteAStepInTheBusinessProcess() 14
    public java.lang.String deleteAStepInTheBusinessProcess(java.lang.String processName, java.lang.String operID) {

        // For deleteAStepInTheBusinessProcess, container index 14. It takes the process name and
        // an operation id, in that order.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        Object theArgs[] = (Object[]) null;
        
        java.lang.String result = null;
        ExtendedModelUpdaterBean _EJS_EnterpriseBean = null;
        try {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                Object jaccArgs[] = new Object[2];
                
                jaccArgs[0] = processName;
                jaccArgs[1] = operID;
                theArgs = (Object[]) jaccArgs;
            }
            // Index 14 pairs with postInvoke.
            _EJS_EnterpriseBean = (ExtendedModelUpdaterBean) container.preInvoke(this,14,s,theArgs);
            result = _EJS_EnterpriseBean.deleteAStepInTheBusinessProcess(processName,operID);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            // Recorded as unchecked; no exception type is rethrown here.
            s.setUncheckedLocalException(ex);
        } finally{
            try  {
                container.postInvoke(this,14,s);
            } catch (RemoteException ex){
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        // The bean's String, or null.
        return result; 
    }    
    
//deleteEnterpriseArea() 15
    public java.lang.String deleteEnterpriseArea(java.lang.String name, java.lang.String id) {

        // For deleteEnterpriseArea, container index 15. It takes the same name and id pair that
        // addEnterpriseArea takes first.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        Object theArgs[] = (Object[]) null;
        
        java.lang.String result = null;
        ExtendedModelUpdaterBean _EJS_EnterpriseBean = null;
        try {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                Object jaccArgs[] = new Object[2];
                
                jaccArgs[0] = name;
                jaccArgs[1] = id;
                theArgs = (Object[]) jaccArgs;
            }
            // Index 15 pairs with postInvoke.
            _EJS_EnterpriseBean = (ExtendedModelUpdaterBean) container.preInvoke(this,15,s,theArgs);
            result = _EJS_EnterpriseBean.deleteEnterpriseArea(name,id);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            // Recorded as unchecked.
            s.setUncheckedLocalException(ex);
        } finally{
            try  {
                container.postInvoke(this,15,s);
            } catch (RemoteException ex){
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        // Null when the bean call did not return.
        return result; 
    }    
    
// delete Message Definition () 16
    public java.lang.String deleteMessageDefinition(java.lang.String msgName, boolean isAsbo) {

        // For deleteMessageDefinition, container index 16. It takes a message name and the same
        // isAsbo flag as addMessageDefinition, but no nameAndTypes array.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        Object theArgs[] = (Object[]) null;
        
        java.lang.String result = null;
        ExtendedModelUpdaterBean _EJS_EnterpriseBean = null;
        try {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                Object jaccArgs[] = new Object[2];
                
                jaccArgs[0] = msgName;
                // isAsbo is boxed into slot 1.
                jaccArgs[1] = new Boolean( isAsbo);
                theArgs = (Object[]) jaccArgs;
            }
            // Index 16 pairs with postInvoke.
            _EJS_EnterpriseBean = (ExtendedModelUpdaterBean) container.preInvoke(this,16,s,theArgs);
            result = _EJS_EnterpriseBean.deleteMessageDefinition(msgName,isAsbo);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            // Recorded as unchecked.
            s.setUncheckedLocalException(ex);
        } finally{
            try  {
                container.postInvoke(this,16,s);
            } catch (RemoteException ex){
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        // The bean's String, or null after a failure.
        return result; 
    }
    
//importObjectConfirguration() 17
    @Override
    public java.lang.String importObjectConfirguration(java.lang.Object configDataObj) throws com.ibm.exception.CommandException {

        // For importObjectConfirguration, container index 17. It takes its configuration as a
        // plain Object and declares CommandException, which is recorded as checked and rethrown;
        // the success path returns inside the try.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        Object theArgs[] = (Object[]) null;
        
        java.lang.String result = null;
        ExtendedModelUpdaterBean _EJS_EnterpriseBean = null;
        try {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                Object jaccArgs[] = new Object[1];
                
                // configDataObj is stored as a single element, whatever its runtime type.
                jaccArgs[0] = configDataObj;
                theArgs = (Object[]) jaccArgs;
            }
            // Index 17 pairs with postInvoke.
            _EJS_EnterpriseBean = (ExtendedModelUpdaterBean) container.preInvoke(this,17,s,theArgs);
            result = _EJS_EnterpriseBean.importObjectConfirguration(configDataObj);
            // finally still runs postInvoke and releases s before this value reaches the caller.
            return result;
        } catch (CommandException ex) {
            // Recorded as checked on s. The same exception then propagates after finally.
            s.setCheckedException(ex);
            throw ex;
            
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally{
            try  {
                container.postInvoke(this,17,s);
            } catch (RemoteException ex){
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        // Null here, since the success path already returned inside the try.
        return result; 
    }
    
 //importXMLConfirguration() 18   
    @Override
    public java.lang.String importXMLConfirguration(java.lang.String configDataStr) throws com.ibm.exception.CommandException {

        // For importXMLConfirguration, container index 18. It is handled like the Object import
        // above, with the configuration passed as a String.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        Object theArgs[] = (Object[]) null;
        
        java.lang.String result = null;
        ExtendedModelUpdaterBean _EJS_EnterpriseBean = null;
        try {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                Object jaccArgs[] = new Object[1];
                
                jaccArgs[0] = configDataStr;
                theArgs = (Object[]) jaccArgs;
            }
            // Index 18 pairs with postInvoke.
            _EJS_EnterpriseBean = (ExtendedModelUpdaterBean) container.preInvoke(this,18,s,theArgs);
            result = _EJS_EnterpriseBean.importXMLConfirguration(configDataStr);
            // The value is fixed here, but cleanup in finally runs before the caller gets it.
            return result;
        } catch (CommandException ex) {
            // Recorded as checked, then rethrown unchanged.
            s.setCheckedException(ex);
            throw ex;
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally{
            try  {
                container.postInvoke(this,18,s);
            } catch (RemoteException ex){
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        // Null here, because success returns inside the try.
        return result; 
    } 
 
//mapEventToProcess() 19
    public java.lang.String mapEventToProcess(java.lang.String processPointID, java.lang.String processname) {

        // For mapEventToProcess, container index 19. It passes a process point id and a process
        // name; removeEventToProcessMapping takes the same two parameters in the same order.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        Object theArgs[] = (Object[]) null;
        
        java.lang.String result = null;
        ExtendedModelUpdaterBean _EJS_EnterpriseBean = null;
        try {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                Object jaccArgs[] = new Object[2];
                
                jaccArgs[0] = processPointID;
                jaccArgs[1] = processname;
                theArgs = (Object[]) jaccArgs;
            }
            // Index 19 pairs with postInvoke.
            _EJS_EnterpriseBean = (ExtendedModelUpdaterBean) container.preInvoke(this,19,s,theArgs);
            result = _EJS_EnterpriseBean.mapEventToProcess(processPointID,processname);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            // Recorded as unchecked, since this method declares no checked exception.
            s.setUncheckedLocalException(ex);
        } finally{
            try  {
                container.postInvoke(this,19,s);
            } catch (RemoteException ex){
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        // The bean's String, or null after a failure.
        return result; 
    }   

//removeAProcessPoint() 20  
    public java.lang.String removeAProcessPoint(java.lang.String enterpriseAreaName, java.lang.String processPointName) throws com.ibm.exception.CommandException {

        // For removeAProcessPoint, container index 20. It takes an area name and a process point
        // name instead of the ProcessPointVO that addAProcessPoint takes. It declares
        // CommandException and returns inside the try.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        Object theArgs[] = (Object[]) null;
        
        java.lang.String result = null;
        ExtendedModelUpdaterBean _EJS_EnterpriseBean = null;
        try {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                Object jaccArgs[] = new Object[2];
                
                jaccArgs[0] = enterpriseAreaName;
                jaccArgs[1] = processPointName;
                theArgs = (Object[]) jaccArgs;
            }
            // Index 20 pairs with postInvoke.
            _EJS_EnterpriseBean = (ExtendedModelUpdaterBean) container.preInvoke(this,20,s,theArgs);
            result = _EJS_EnterpriseBean.removeAProcessPoint(enterpriseAreaName,processPointName);
            // finally runs before this value reaches the caller.
            return result;
        } catch (CommandException ex) {
            // Recorded as checked and rethrown.
            s.setCheckedException(ex);
            throw ex;
            
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally{
            try  {
                container.postInvoke(this,20,s);
            } catch (RemoteException ex){
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        // Null here, since success returns inside the try.
        return result; 
    }     
             
//removeEventToProcessMapping() 21  
    public java.lang.String removeEventToProcessMapping(java.lang.String processPointID, java.lang.String processname) {

        // For removeEventToProcessMapping, container index 21, with no checked exception declared.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        Object theArgs[] = (Object[]) null;
        
        java.lang.String result = null;
        ExtendedModelUpdaterBean _EJS_EnterpriseBean = null;
        try {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                Object jaccArgs[] = new Object[2];
                
                jaccArgs[0] = processPointID;
                jaccArgs[1] = processname;
                theArgs = (Object[]) jaccArgs;
            }
            // Index 21 pairs with postInvoke.
            _EJS_EnterpriseBean = (ExtendedModelUpdaterBean) container.preInvoke(this,21,s,theArgs);
            result = _EJS_EnterpriseBean.removeEventToProcessMapping(processPointID,processname);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            // Recorded as unchecked.
            s.setUncheckedLocalException(ex);
        } finally{
            try  {
                container.postInvoke(this,21,s);
            } catch (RemoteException ex){
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        // The bean's String, or null.
        return result; 
    }
  
//getNextProcessPointNames() 22
    public java.lang.String [] getNextProcessPointNames(java.lang.String currentProcessPointName) throws com.ibm.exception.CommandException{

        // For getNextProcessPointNames, container index 22. It returns a String array from the
        // bean and rethrows a CommandException after recording it.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        Object theArgs[] = (Object[]) null;
        
        // Starts null; the cast has no effect at run time.
        java.lang.String[]  result = (java.lang.String[])null;
        ExtendedModelUpdaterBean _EJS_EnterpriseBean = null;
        try {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                Object jaccArgs[] = new Object[1];
                
                jaccArgs[0] = currentProcessPointName;
                theArgs = (Object[]) jaccArgs;
            }
            // Index 22 pairs with postInvoke.
            _EJS_EnterpriseBean = (ExtendedModelUpdaterBean) container.preInvoke(this,22,s,theArgs);
            result = _EJS_EnterpriseBean.getNextProcessPointNames(currentProcessPointName);
            // The array is returned as the bean produced it, after finally has run.
            return result;
          } catch (CommandException ex) {
            // Recorded as checked and rethrown.
            s.setCheckedException(ex);
         throw ex;
            
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally{
            try  {
                container.postInvoke(this,22,s);
            } catch (RemoteException ex){
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        // Null here, because success returns inside the try.
        return result; 
    }
  
//getPreviousProcessPointNames() 23
    public java.lang.String [] getPreviousProcessPointNames(java.lang.String currentProcessPointName) throws com.ibm.exception.CommandException{

        // For getPreviousProcessPointNames, container index 23. It is handled like the next-names
        // method above.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        Object theArgs[] = (Object[]) null;
        
        java.lang.String[]  result = (java.lang.String[])null;
        ExtendedModelUpdaterBean _EJS_EnterpriseBean = null;
        try {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                Object jaccArgs[] = new Object[1];
                
                jaccArgs[0] = currentProcessPointName;
                theArgs = (Object[]) jaccArgs;
            }
            // Index 23 pairs with postInvoke.
            _EJS_EnterpriseBean = (ExtendedModelUpdaterBean) container.preInvoke(this,23,s,theArgs);
            result = _EJS_EnterpriseBean.getPreviousProcessPointNames(currentProcessPointName);
            return result;
          } catch (CommandException ex) {
            // Recorded as checked and rethrown.
            s.setCheckedException(ex);
            throw ex;
            
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally{
            try  {
                container.postInvoke(this,23,s);
            } catch (RemoteException ex){
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        // Null here, because success returns inside the try.
        return result; 
    }    
    
//getProcessNames() 24
    public java.lang.String [] getProcessNames() throws com.ibm.exception.CommandException{

        // For getProcessNames, container index 24, which takes no arguments.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        Object theArgs[] = (Object[]) null;
        
        java.lang.String[]  result = (java.lang.String[])null;
        ExtendedModelUpdaterBean _EJS_EnterpriseBean = null;
        try {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                // Empty, since the method has no parameters.
                Object jaccArgs[] = new Object[0];
                
                theArgs = (Object[]) jaccArgs;
            }
            // Index 24 pairs with postInvoke.
            _EJS_EnterpriseBean = (ExtendedModelUpdaterBean) container.preInvoke(this,24,s,theArgs);
            result = _EJS_EnterpriseBean.getProcessNames();
            return result;
          } catch (CommandException ex) {
            // Recorded as checked and rethrown.
            s.setCheckedException(ex);
        throw ex;
            
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally{
            try  {
                container.postInvoke(this,24,s);
            } catch (RemoteException ex){
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        // Null here, because success returns inside the try.
        return result; 
    }    
    
//getCurrentLogicalTemplate() 25
    public java.util.ArrayList getCurrentLogicalTemplate() throws com.ibm.exception.CommandException{

        // For getCurrentLogicalTemplate, container index 25. It takes no arguments and returns the
        // bean's raw ArrayList.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        Object theArgs[] = (Object[]) null;
        
        java.util.ArrayList result = null;
        ExtendedModelUpdaterBean _EJS_EnterpriseBean = null;
        try {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                Object jaccArgs[] = new Object[0];
                
                theArgs = (Object[]) jaccArgs;
            }
            // Index 25 pairs with postInvoke.
            _EJS_EnterpriseBean = (ExtendedModelUpdaterBean) container.preInvoke(this,25,s,theArgs);
            result = _EJS_EnterpriseBean.getCurrentLogicalTemplate();
            return result;
          } catch (CommandException ex) {
            // Recorded as checked and rethrown.
            s.setCheckedException(ex);
        throw ex;
            
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally{
            try  {
                container.postInvoke(this,25,s);
            } catch (RemoteException ex){
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        // Null here, because success returns inside the try.
        return result; 
    }    
    
//getScheduleProcessList() 26
    public java.util.ArrayList getScheduleProcessList() throws com.ibm.exception.CommandException{

        // For getScheduleProcessList, container index 26. It takes no arguments and returns a raw
        // ArrayList.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        Object theArgs[] = (Object[]) null;
        
        java.util.ArrayList result = null;
        ExtendedModelUpdaterBean _EJS_EnterpriseBean = null;
        try {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                Object jaccArgs[] = new Object[0];
                
                theArgs = (Object[]) jaccArgs;
            }
            // Index 26 pairs with postInvoke.
            _EJS_EnterpriseBean = (ExtendedModelUpdaterBean) container.preInvoke(this,26,s,theArgs);
            result = _EJS_EnterpriseBean.getScheduleProcessList();
            return result;
          } catch (CommandException ex) {
            // Recorded as checked and rethrown.
            s.setCheckedException(ex);
        throw ex;
            
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally{
            try  {
                container.postInvoke(this,26,s);
            } catch (RemoteException ex){
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        // Null here, because success returns inside the try.
        return result; 
    }    
    
//findAllConfigurations() 27
    public java.util.Collection findAllConfigurations() throws com.ibm.exception.CommandException{

        // For findAllConfigurations, container index 27. It takes no arguments and returns a raw
        // Collection.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        Object theArgs[] = (Object[]) null;
        
        java.util.Collection result = null;
        ExtendedModelUpdaterBean _EJS_EnterpriseBean = null;
        try {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                Object jaccArgs[] = new Object[0];
                
                theArgs = (Object[]) jaccArgs;
            }
            // Index 27 pairs with postInvoke.
            _EJS_EnterpriseBean = (ExtendedModelUpdaterBean) container.preInvoke(this,27,s,theArgs);
            result = _EJS_EnterpriseBean.findAllConfigurations();
            return result;
          } catch (CommandException ex) {
            // Recorded as checked and rethrown.
            s.setCheckedException(ex);
        throw ex;
            
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally{
            try  {
                container.postInvoke(this,27,s);
            } catch (RemoteException ex){
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        // Null here, because success returns inside the try.
        return result; 
    }    
    
    
//getProcessPointAndEventMap() 28
    public java.util.HashMap getProcessPointAndEventMap() throws com.ibm.exception.CommandException{

        // For getProcessPointAndEventMap, container index 28. It takes no arguments and returns a
        // raw HashMap.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);
        Object theArgs[] = (Object[]) null;
        
        java.util.HashMap result = null;
        ExtendedModelUpdaterBean _EJS_EnterpriseBean = null;
        try {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                Object jaccArgs[] = new Object[0];
                
                theArgs = (Object[]) jaccArgs;
            }
            // Index 28 pairs with postInvoke.
            _EJS_EnterpriseBean = (ExtendedModelUpdaterBean) container.preInvoke(this,28,s,theArgs);
            result = _EJS_EnterpriseBean.getProcessPointAndEventMap();
            return result;
          } catch (CommandException ex) {
            // Recorded as checked and rethrown.
            s.setCheckedException(ex);
          throw ex;
            
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally{
            try  {
                container.postInvoke(this,28,s);
            } catch (RemoteException ex){
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        // Null here, because success returns inside the try.
        return result; 
    }    
    
//createTheConfiguration() 29
    public void createTheConfiguration(com.ibm.frameworks.industrial.config.ConfigurationData configData) throws com.ibm.exception.CommandException {

        // For createTheConfiguration, container index 29. The bean method returns nothing, so no
        // result variable is kept; the wrapper only brackets the call and passes on a
        // CommandException.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);

        Object theArgs[] = (Object[]) null;
        
        ExtendedModelUpdaterBean _EJS_EnterpriseBean = null;
        try {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                Object jaccArgs[] = new Object[1];
                
                jaccArgs[0] = configData;
                // configData is stored as the single element.
                theArgs = (Object[]) jaccArgs;
            }
            // Index 29 pairs with postInvoke.
            _EJS_EnterpriseBean = (ExtendedModelUpdaterBean) container.preInvoke(this,29,s,theArgs);
            _EJS_EnterpriseBean.createTheConfiguration(configData);
            // Returning here still runs finally, so postInvoke and the release of s happen first.
            return;

        } catch (CommandException ex) {
            // Recorded as checked and rethrown.
            s.setCheckedException(ex);
            throw ex;
            
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally{
            try  {
                container.postInvoke(this,29,s);
            } catch (RemoteException ex){
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        // Reached only after a non-command failure was recorded and its handling returned; if
        // finally also completes, the caller sees a normal return.
        return; 
    }    
    
    
//deleteTheConfigurations() 30
    public void deleteTheConfigurations(java.lang.String versionName, java.lang.String versionLevel) throws com.ibm.exception.CommandException {

        // For deleteTheConfigurations, container index 30. It takes a version name and a version
        // level and returns nothing.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);

        Object theArgs[] = (Object[]) null;
        
        ExtendedModelUpdaterBean _EJS_EnterpriseBean = null;
        try {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                Object jaccArgs[] = new Object[2];
                
                jaccArgs[0] = versionName;
                jaccArgs[1] = versionLevel;
                theArgs = (Object[]) jaccArgs;
            }
            // Index 30 pairs with postInvoke.
            _EJS_EnterpriseBean = (ExtendedModelUpdaterBean) container.preInvoke(this,30,s,theArgs);
            _EJS_EnterpriseBean.deleteTheConfigurations(versionName,versionLevel);
            return;

        } catch (CommandException ex) {
            // Recorded as checked and rethrown.
            s.setCheckedException(ex);
            throw ex;
            
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally{
            try  {
                container.postInvoke(this,30,s);
            } catch (RemoteException ex){
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        // Reached only after a recorded non-command failure whose handling returned.
        return; 
    }    
    
//updateAsboGboMapping() 31
    public void updateAsboGboMapping(java.lang.String iprocessPointName, java.lang.String gboName, java.lang.String configDataStr, boolean replaceAllMappings, boolean isInputMsg) throws com.ibm.exception.CommandException {

        // For updateAsboGboMapping, container index 31. It passes three Strings and two flags and
        // returns nothing.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);

        Object theArgs[] = (Object[]) null;
        
        ExtendedModelUpdaterBean _EJS_EnterpriseBean = null;
        try {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                Object jaccArgs[] = new Object[5];
                
                jaccArgs[0] = iprocessPointName;
                jaccArgs[1] = gboName;
                jaccArgs[2] = configDataStr;
                // Both flags are boxed in parameter order. For replaceAllMappings false and
                // isInputMsg true, slot 3 holds a Boolean holding false and slot 4 one holding
                // true.
                jaccArgs[3] = new Boolean( replaceAllMappings);
                jaccArgs[4] = new Boolean( isInputMsg);
                theArgs = (Object[]) jaccArgs;
            }
            // Index 31 pairs with postInvoke.
            _EJS_EnterpriseBean = (ExtendedModelUpdaterBean) container.preInvoke(this,31,s,theArgs);
            _EJS_EnterpriseBean.updateAsboGboMapping(iprocessPointName,gboName,configDataStr,replaceAllMappings,isInputMsg);
            return;

        } catch (CommandException ex) {
            // Recorded as checked and rethrown.
            s.setCheckedException(ex);
           throw ex;
            
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally{
            try  {
                container.postInvoke(this,31,s);
            } catch (RemoteException ex){
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        // Reached only after a recorded non-command failure whose handling returned.
        return; 
    }    
    
//updateDefaultParameters() 32
    public void updateDefaultParameters(java.lang.String processPointName, com.ibm.frameworks.industrial.tree.AsboDefaultValue [] idefaultVO, java.lang.String msgName) throws com.ibm.exception.CommandException {

        // For updateDefaultParameters, container index 32. It passes a process point name, an
        // AsboDefaultValue array and a message name.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);

        Object theArgs[] = (Object[]) null;
        
        ExtendedModelUpdaterBean _EJS_EnterpriseBean = null;
        try {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                Object jaccArgs[] = new Object[3];
                
                jaccArgs[0] = processPointName;
                // The array occupies slot 1 as one element, so the JACC array has three slots
                // whatever the array's length.
                jaccArgs[1] = idefaultVO;
                jaccArgs[2] = msgName;
                theArgs = (Object[]) jaccArgs;
            }
            // Index 32 pairs with postInvoke.
            _EJS_EnterpriseBean = (ExtendedModelUpdaterBean) container.preInvoke(this,32,s,theArgs);
            _EJS_EnterpriseBean.updateDefaultParameters(processPointName,idefaultVO,msgName);
            return;

        } catch (CommandException ex) {
            // Recorded as checked and rethrown.
            s.setCheckedException(ex);
           throw ex;
            
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally{
            try  {
                container.postInvoke(this,32,s);
            } catch (RemoteException ex){
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        // Reached only after a recorded non-command failure whose handling returned.
        return; 
    }    
     
//updateProcessActivityMessageMapping() 33
    public void updateProcessActivityMessageMapping(java.lang.String iprocessName, java.lang.String activityID, java.lang.String configDataStr) throws com.ibm.exception.CommandException {

        // For updateProcessActivityMessageMapping, container index 33. It passes a process name,
        // an activity id and a configuration String.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);

        Object theArgs[] = (Object[]) null;
        
        ExtendedModelUpdaterBean _EJS_EnterpriseBean = null;
        try {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                Object jaccArgs[] = new Object[3];
                
                jaccArgs[0] = iprocessName;
                jaccArgs[1] = activityID;
                jaccArgs[2] = configDataStr;
                theArgs = (Object[]) jaccArgs;
            }
            // Index 33 pairs with postInvoke.
            _EJS_EnterpriseBean = (ExtendedModelUpdaterBean) container.preInvoke(this,33,s,theArgs);
            _EJS_EnterpriseBean.updateProcessActivityMessageMapping(iprocessName,activityID,configDataStr);
            return;

        } catch (CommandException ex) {
            // Recorded as checked and rethrown.
            s.setCheckedException(ex);
           throw ex;
            
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally{
            try  {
                container.postInvoke(this,33,s);
            } catch (RemoteException ex){
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        // Reached only after a recorded non-command failure whose handling returned.
        return; 
    }    
    
//updateProcessEnableDisable() 34
    public void updateProcessEnableDisable(java.lang.String processName, java.lang.String iprocessPointName, boolean isEnabled) throws com.ibm.exception.CommandException {

        // For updateProcessEnableDisable, container index 34. It passes a process name, a process
        // point name and a flag.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);

        Object theArgs[] = (Object[]) null;
        
        ExtendedModelUpdaterBean _EJS_EnterpriseBean = null;
        try {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                Object jaccArgs[] = new Object[3];
                
                jaccArgs[0] = processName;
                jaccArgs[1] = iprocessPointName;
                // isEnabled is boxed into slot 2.
                jaccArgs[2] = new Boolean( isEnabled);
                theArgs = (Object[]) jaccArgs;
            }
            // Index 34 pairs with postInvoke.
            _EJS_EnterpriseBean = (ExtendedModelUpdaterBean) container.preInvoke(this,34,s,theArgs);
            _EJS_EnterpriseBean.updateProcessEnableDisable(processName,iprocessPointName,isEnabled);
            return;

        } catch (CommandException ex) {
            // Recorded as checked and rethrown.
            s.setCheckedException(ex);
           throw ex;
            
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally{
            try  {
                container.postInvoke(this,34,s);
            } catch (RemoteException ex){
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        // Reached only after a recorded non-command failure whose handling returned.
        return; 
    }
    
//updateProcessPointBusinessProcess() 35
    public void updateProcessPointBusinessProcess(java.lang.String processPointName, java.lang.String businessProcessName) throws com.ibm.exception.CommandException {

        // For updateProcessPointBusinessProcess, container index 35. It passes a process point
        // name and a business process name.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);

        Object theArgs[] = (Object[]) null;
        
        ExtendedModelUpdaterBean _EJS_EnterpriseBean = null;
        try {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                Object jaccArgs[] = new Object[2];
                
                jaccArgs[0] = processPointName;
                jaccArgs[1] = businessProcessName;
                theArgs = (Object[]) jaccArgs;
            }
            // Index 35 pairs with postInvoke.
            _EJS_EnterpriseBean = (ExtendedModelUpdaterBean) container.preInvoke(this,35,s,theArgs);
            _EJS_EnterpriseBean.updateProcessPointBusinessProcess(processPointName,businessProcessName);
            return;

        } catch (CommandException ex) {
            // Recorded as checked and rethrown.
            s.setCheckedException(ex);
           throw ex;
            
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally{
            try  {
                container.postInvoke(this,35,s);
            } catch (RemoteException ex){
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        // Reached only after a recorded non-command failure whose handling returned.
        return; 
    }    
    
//updateProcessPointEnableDisable() 36
    public void updateProcessPointEnableDisable(java.lang.String processPointName, boolean isEnabled) throws com.ibm.exception.CommandException {

        // For updateProcessPointEnableDisable, container index 36. It takes a process point name
        // and a flag, with no process name, unlike the process-level toggle above.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);

        Object theArgs[] = (Object[]) null;
        
        ExtendedModelUpdaterBean _EJS_EnterpriseBean = null;
        try {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                Object jaccArgs[] = new Object[2];
                
                jaccArgs[0] = processPointName;
                // isEnabled is boxed into slot 1.
                jaccArgs[1] = new Boolean( isEnabled);
                theArgs = (Object[]) jaccArgs;
            }
            // Index 36 pairs with postInvoke.
            _EJS_EnterpriseBean = (ExtendedModelUpdaterBean) container.preInvoke(this,36,s,theArgs);
            _EJS_EnterpriseBean.updateProcessPointEnableDisable(processPointName,isEnabled);
            return;

        } catch (CommandException ex) {
            // Recorded as checked and rethrown.
            s.setCheckedException(ex);
           throw ex;
            
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally{
            try  {
                container.postInvoke(this,36,s);
            } catch (RemoteException ex){
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        // Reached only after a recorded non-command failure whose handling returned.
        return; 
    }    
     
//updateProcessPointInputFormat() 37
    public void updateProcessPointInputFormat(java.lang.String processPointName, java.lang.String formatType) throws com.ibm.exception.CommandException {

        // For updateProcessPointInputFormat, container index 37. It passes a process point name
        // and a format type String.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);

        Object theArgs[] = (Object[]) null;
        
        ExtendedModelUpdaterBean _EJS_EnterpriseBean = null;
        try {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                Object jaccArgs[] = new Object[2];
                
                jaccArgs[0] = processPointName;
                jaccArgs[1] = formatType;
                theArgs = (Object[]) jaccArgs;
            }
            // Index 37 pairs with postInvoke.
            _EJS_EnterpriseBean = (ExtendedModelUpdaterBean) container.preInvoke(this,37,s,theArgs);
            _EJS_EnterpriseBean.updateProcessPointInputFormat(processPointName,formatType);
            return;

        } catch (CommandException ex) {
            // Recorded as checked and rethrown.
            s.setCheckedException(ex);
           throw ex;
            
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally{
            try  {
                container.postInvoke(this,37,s);
            } catch (RemoteException ex){
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        // Reached only after a recorded non-command failure whose handling returned.
        return; 
    }    
    
//updateProcessPointInputMessage() 38
    public void updateProcessPointInputMessage(java.lang.String processPointName, java.lang.String msgName) throws com.ibm.exception.CommandException {

        // For updateProcessPointInputMessage, container index 38. It passes a process point name
        // and a message name.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);

        Object theArgs[] = (Object[]) null;
        
        ExtendedModelUpdaterBean _EJS_EnterpriseBean = null;
        try {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                Object jaccArgs[] = new Object[2];
                
                jaccArgs[0] = processPointName;
                jaccArgs[1] = msgName;
                theArgs = (Object[]) jaccArgs;
            }
            // Index 38 pairs with postInvoke.
            _EJS_EnterpriseBean = (ExtendedModelUpdaterBean) container.preInvoke(this,38,s,theArgs);
            _EJS_EnterpriseBean.updateProcessPointInputMessage(processPointName,msgName);
            return;

        } catch (CommandException ex) {
            // Recorded as checked and rethrown.
            s.setCheckedException(ex);
           throw ex;
            
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally{
            try  {
                container.postInvoke(this,38,s);
            } catch (RemoteException ex){
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        // Reached only after a recorded non-command failure whose handling returned.
        return; 
    }    
     
//updateProcessPointOutputFormat() 39
    public void updateProcessPointOutputFormat(java.lang.String processPointName, java.lang.String formatType) throws com.ibm.exception.CommandException {

        // For updateProcessPointOutputFormat, container index 39, with the same parameters as the
        // input-format method under its own index.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);

        Object theArgs[] = (Object[]) null;
        
        ExtendedModelUpdaterBean _EJS_EnterpriseBean = null;
        try {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                Object jaccArgs[] = new Object[2];
                
                jaccArgs[0] = processPointName;
                jaccArgs[1] = formatType;
                theArgs = (Object[]) jaccArgs;
            }
            // Index 39 pairs with postInvoke.
            _EJS_EnterpriseBean = (ExtendedModelUpdaterBean) container.preInvoke(this,39,s,theArgs);
            _EJS_EnterpriseBean.updateProcessPointOutputFormat(processPointName,formatType);
            return;

        } catch (CommandException ex) {
            // Recorded as checked and rethrown.
            s.setCheckedException(ex);
           throw ex;
            
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally{
            try  {
                container.postInvoke(this,39,s);
            } catch (RemoteException ex){
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        // Reached only after a recorded non-command failure whose handling returned.
        return; 
    }        
    
//updateProcessPointOutputMessage() 40
    public void updateProcessPointOutputMessage(java.lang.String processPointName, java.lang.String msgName) throws com.ibm.exception.CommandException {

        // For updateProcessPointOutputMessage, container index 40, with the same parameters as the
        // input-message method under its own index.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);

        Object theArgs[] = (Object[]) null;
        
        ExtendedModelUpdaterBean _EJS_EnterpriseBean = null;
        try {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                Object jaccArgs[] = new Object[2];
                
                jaccArgs[0] = processPointName;
                jaccArgs[1] = msgName;
                theArgs = (Object[]) jaccArgs;
            }
            // Index 40 pairs with postInvoke.
            _EJS_EnterpriseBean = (ExtendedModelUpdaterBean) container.preInvoke(this,40,s,theArgs);
            _EJS_EnterpriseBean.updateProcessPointOutputMessage(processPointName,msgName);
            return;

        } catch (CommandException ex) {
            // Recorded as checked and rethrown.
            s.setCheckedException(ex);
          throw ex;
            
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally{
            try  {
                container.postInvoke(this,40,s);
            } catch (RemoteException ex){
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        // Reached only after a recorded non-command failure whose handling returned.
        return; 
    }    
    
//updateSchedule() 41
    public void updateSchedule(java.lang.String processPointID, com.ibm.frameworks.industrial.tree.ScheduleVO ischeduleVO) throws com.ibm.exception.CommandException {

        // For updateSchedule, container index 41. It passes a process point id and a ScheduleVO
        // and returns nothing.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);

        Object theArgs[] = (Object[]) null;
        
        ExtendedModelUpdaterBean _EJS_EnterpriseBean = null;
        try {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                Object jaccArgs[] = new Object[2];
                
                jaccArgs[0] = processPointID;
                // The ScheduleVO is stored as the single element in slot 1.
                jaccArgs[1] = ischeduleVO;
                theArgs = (Object[]) jaccArgs;
            }
            // Index 41 pairs with postInvoke.
            _EJS_EnterpriseBean = (ExtendedModelUpdaterBean) container.preInvoke(this,41,s,theArgs);
            _EJS_EnterpriseBean.updateSchedule(processPointID,ischeduleVO);
            return;

        } catch (CommandException ex) {
            // Recorded as checked and rethrown.
            s.setCheckedException(ex);
          throw ex;
            
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally{
            try  {
                container.postInvoke(this,41,s);
            } catch (RemoteException ex){
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        // Reached only after a recorded non-command failure whose handling returned.
        return; 
    }        
    
//updateTheConfiguration() 42
    @Override
    public void updateTheConfiguration(com.ibm.frameworks.industrial.config.ConfigurationData configData, com.ibm.frameworks.industrial.deploy.ConfigurationElement configElement) throws com.ibm.exception.CommandException {

        // For updateTheConfiguration, container index 42, the highest index in this class. It
        // passes a ConfigurationData and a ConfigurationElement, the two types the first two
        // getters return, and returns nothing.
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);

        Object theArgs[] = (Object[]) null;
        
        ExtendedModelUpdaterBean _EJS_EnterpriseBean = null;
        try {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                Object jaccArgs[] = new Object[2];
                
                // configData takes slot 0 and configElement slot 1, matching the parameter order.
                jaccArgs[0] = configData;
                jaccArgs[1] = configElement;
                theArgs = (Object[]) jaccArgs;
            }
            // Index 42 pairs with postInvoke.
            _EJS_EnterpriseBean = (ExtendedModelUpdaterBean) container.preInvoke(this,42,s,theArgs);
            _EJS_EnterpriseBean.updateTheConfiguration(configData,configElement);
            return;

        } catch (CommandException ex) {
            // Recorded as checked and rethrown after finally runs.
            s.setCheckedException(ex);
          throw ex;
            
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally{
            try  {
                container.postInvoke(this,42,s);
            } catch (RemoteException ex){
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        // Reached only after a recorded non-command failure whose handling returned.
        return; 
    }

}
