package com.ibm.frameworks.industrial.viz.services;

import com.ibm.exception.TransientException;
import com.ibm.frameworks.industrial.viz.config.VisualizerConfiguration;
import com.ibm.frameworks.industrial.viz.services.pandid.worker.DbStorePandIdWorker;
import com.ibm.frameworks.industrial.viz.services.pandid.worker.IPandidManager;
import com.ibm.frameworks.industrial.viz.services.rsm.worker.IVisualizerWorker;

import java.lang.reflect.Constructor;
import java.util.logging.Level;
import java.util.logging.Logger;

public class VizWorkerFinder {
   static Logger s_log = Logger.getLogger(VizWorkerFinder.class.getName());
   
   /** 
   * Read the service configuration, instantiate a IVisualizerWorker implementation.
   * @return  an implementation of the IVisualizerWorker interface dictated by
   *          the configuration
   **/
   public static IVisualizerWorker getRsmWorker() throws TransientException {
       String workerClassName = VisualizerConfiguration.getRsmWorkerClassName();
       return (IVisualizerWorker) getWorker(workerClassName);
   }

   /** 
   * Read the service configuration, instantiate a IPandidManager implementation.
   * @return  an implementation of the IPandidManager interface dictated by
   *          the configuration
   **/
   public static IPandidManager getPandidWorker() throws TransientException {
      String workerClassName = VisualizerConfiguration.getPandidWorkerClassName();
      return (IPandidManager) getWorker(workerClassName);
   }
   
  private static Object getWorker(String workerClassName)
    throws TransientException {
      // This configured name is answered with a DbStorePandIdWorker directly, without loading by
      // name.
      if ("com.ibm.iif.viz.services.pandid.worker.DbStorePandidWorker".equals(workerClassName)) {
         return new DbStorePandIdWorker();
      }
      s_log.fine("get IVisualizerWorker ");
      Object theWorker = null;

      // A worker class name is required
      if (workerClassName == null) {
         s_log.severe("No VisualizerWorker classname found");
         throw new TransientException("No VisualizerWorker classname found");
      }

      // Load the worker class through the class loader of DbStorePandIdWorker
      Class workerClass;
      try {
         DbStorePandIdWorker dummy = new DbStorePandIdWorker();
         s_log.fine("Got dummy " + dummy);
         workerClass = dummy.getClass().getClassLoader().loadClass(workerClassName);
      } catch (ClassNotFoundException e) {
         s_log.severe("Cannot load " + workerClassName);
          throw new TransientException("Cannot load " + workerClassName);
      }

      Constructor ctor;
      try {
         // Workers need a public no-argument constructor.
         ctor = workerClass.getConstructor();
      } catch (Exception e) {
         s_log.severe("Cannot load () constructor " + e);
         throw new TransientException("Cannot load () constructor " + e);
      }

      try {
         // The result is returned as is; each caller casts it to the interface it needs.
         theWorker = ctor.newInstance();
      } catch (Exception e) {
         s_log.severe("Cannot construct worker " + e);
         throw new TransientException("Cannot load () constructor " + e);
      }
      if (s_log.isLoggable(Level.FINE)) {
         s_log.fine("worker " + workerClassName + " = " + theWorker);
      }
      return theWorker;
  }
 
}
