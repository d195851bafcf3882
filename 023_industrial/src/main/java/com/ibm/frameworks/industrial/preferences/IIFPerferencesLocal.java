/*
 * Local business view of the preferences bean, naming the seven property operations that
 * IIFPerferencesFacade implements and IIFPerferencesRemote inherits.
 */
package com.ibm.frameworks.industrial.preferences;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.config.UserProperties;

import java.util.Collection;

import javax.ejb.Local;

@Local
public interface IIFPerferencesLocal {
   public Collection<UserProperties> findAllUserProperties()
         throws CommandException;

   public Collection<UserProperties> findAllPropertiesByType(
         UserProperties aProperty) throws CommandException;

   public Collection<UserProperties> findAllPropertiesByUser(
         UserProperties aProperty) throws CommandException;

   public void deleteTheUserProperty(UserProperties aProperty)
         throws CommandException;

   public void deleteAllUserProperties(UserProperties aProperty)
         throws CommandException;

   /**
    * The facade implements this as a lookup by user and type, a delete when a record with the same
    * name exists, and then a create.
    */
   public void updateTheUserProperty(UserProperties aProperty)
         throws CommandException;

   public void createTheUserProperty(UserProperties aProperty)
         throws CommandException;

}
