/*
 * Reloads one adapter's cached metadata from the database. Five list commands run in turn on a
 * single pooled connection, each keyed by the adapter id, and each must return a non-empty result.
 * Class metadata, properties metadata and class properties are bundled into one
 * ClassAndPropertiesVO, while model instances and model mappings stay in their own list objects.
 * The three objects go to MASACacheClient only after all five lists have loaded, so a failed or
 * empty query stops the reload before any cache update. The connection is released in finally on
 * every path.
 */
package com.ibm.frameworks.industrial.masa.workers;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.maa.vo.ClassAndPropertiesVO;
import com.ibm.frameworks.industrial.maa.vo.ClassMetadataListVO;
import com.ibm.frameworks.industrial.maa.vo.ClassMetadataVO;
import com.ibm.frameworks.industrial.maa.vo.ClassPropertiesListVO;
import com.ibm.frameworks.industrial.maa.vo.ClassPropertiesVO;
import com.ibm.frameworks.industrial.maa.vo.ModelInstanceListVO;
import com.ibm.frameworks.industrial.maa.vo.ModelInstanceVO;
import com.ibm.frameworks.industrial.maa.vo.ModelMappingListVO;
import com.ibm.frameworks.industrial.maa.vo.ModelMappingVO;
import com.ibm.frameworks.industrial.maa.vo.PropertiesMetadataListVO;
import com.ibm.frameworks.industrial.maa.vo.PropertiesMetadataVO;
import com.ibm.frameworks.industrial.masa.dao.classmetadata.ClassMetadataListCommand;
import com.ibm.frameworks.industrial.masa.dao.classproperties.ClassPropertiesListCommand;
import com.ibm.frameworks.industrial.masa.dao.modelinstancedetails.ModelInstanceDetailsListCommand;
import com.ibm.frameworks.industrial.masa.dao.modelmapping.ModelMappingListCommand;
import com.ibm.frameworks.industrial.masa.dao.propertiesmetadata.PropertiesMetadataListCommand;
import com.ibm.frameworks.industrial.servicefactory.JndiServiceFactory;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Logger;

public class RSMCacheManager extends ManagerBase {

	 private static final String copyWriteStmt = "/** \n"
							+ "\t * (C)Copyright Example Vendor 2004, 2003 \n"
							+ "\t * ALL RIGHTS RESERVED \n"
							+ "\t */"; 

	protected static Logger m_log =
		Logger.getLogger(
			"com.ibm.frameworks.industrial.masa.workers.RSMCacheManager");


/**
 * Reloads the class, property, model instance and model mapping data of an
 * adapter from the database into the cache.
 *
 * @param adapterID java.lang.String
 * @return boolean
 * @exception CommandException if any of the lists is empty or loading fails
 */
	public static synchronized boolean reInitializeCache(String adapterID)
		throws CommandException {


		// The connection is declared outside the try so the finally block can release it whichever
		// step fails. Because the method is static synchronized, it locks the class, so concurrent
		// reloads run one at a time even when they are for different adapters.
		Connection conn = null;
		ClassAndPropertiesVO classAndPropertiesVO = null;

		ClassMetadataListVO classMetadataListVO = null;
		ClassPropertiesListVO classPropertiesListVO = null;
		PropertiesMetadataListVO propertiesMetadataListVO = null;
		ModelInstanceListVO modelInstanceListVO = null;
		ModelMappingListVO modelMappingListVO = null;


		try {


			// One connection serves all five queries. Each command receives it through
			// setConnection, and it is also passed to getListResults.
			conn = getDbConnection();
			ClassMetadataListCommand listCommand = null;

			//Database Operations should get initiated from here

			listCommand = new ClassMetadataListCommand();
			listCommand.setConnection(conn);
			listCommand.setProperty(adapterID);
			Collection coll =
				(Collection) getListResults(
					listCommand,
					conn);

			// Each result must be non-null and non-empty. The cast to ArrayList succeeds only when
			// the result really is an ArrayList; any other Collection raises ClassCastException,
			// which the catch (Exception) block wraps.
			if (coll != null && coll.size() > 0) {
				ArrayList classMetadataList = (ArrayList) coll;
				classMetadataListVO = new ClassMetadataListVO();
				classMetadataListVO.setClassMetadataList(classMetadataList);
			} else {
				m_log.severe("RSMCacheManager reInitializeCache:ClassMetadataVO list is null");
				throw new CommandException("RSMCacheManager reInitializeCache:ClassMetadataVO list is null");
			}

			// The remaining commands follow the same pattern with the same adapterID. Their order
			// only decides which error is reported when several lists are empty, since the first
			// empty one throws.
			PropertiesMetadataListCommand propertiesMetadataListCommand = new PropertiesMetadataListCommand();
			propertiesMetadataListCommand.setConnection(conn);
			propertiesMetadataListCommand.setProperty(adapterID);
			Collection coll1 =
				(Collection) getListResults(
					propertiesMetadataListCommand,
					conn);

			if (coll1 != null && coll1.size() > 0) {
				ArrayList propertiesMetadataList = (ArrayList) coll1;
				propertiesMetadataListVO = new PropertiesMetadataListVO();
				propertiesMetadataListVO.setPropertiesMetadataList(propertiesMetadataList);
			} else {
				m_log.severe("RSMCacheManager reInitializeCache:PropertiesMetadataVO list is null");
				throw new CommandException("RSMCacheManager reInitializeCache:PropertiesMetadataVO list is null");
			}

			ClassPropertiesListCommand classPropertiesListCommand = new ClassPropertiesListCommand();
			classPropertiesListCommand.setConnection(conn);
			classPropertiesListCommand.setProperty(adapterID);
			Collection coll2 =
				(Collection) getListResults(
					classPropertiesListCommand,
					conn);

			if (coll2 != null && coll2.size() > 0) {
				ArrayList classPropertiesList = (ArrayList) coll2;
				classPropertiesListVO = new ClassPropertiesListVO();
				classPropertiesListVO.setClassPropertiesList(classPropertiesList);
			} else {
				m_log.severe("RSMCacheManager reInitializeCache:ClassPropertiesVO list is null");
				throw new CommandException("RSMCacheManager reInitializeCache:ClassPropertiesVO list is null");
			}

			// The three class-related lists travel to the cache together as one object.
			classAndPropertiesVO = new ClassAndPropertiesVO();
			classAndPropertiesVO.setClassMetadataListVO(classMetadataListVO);
			classAndPropertiesVO.setClassPropertiesListVO(classPropertiesListVO);
			classAndPropertiesVO.setPropertiesMetadataListVO(propertiesMetadataListVO);

			ModelInstanceDetailsListCommand modelInstanceDetailsListCommand = new ModelInstanceDetailsListCommand();
			modelInstanceDetailsListCommand.setConnection(conn);
			modelInstanceDetailsListCommand.setProperty(adapterID);
			Collection coll3 =
				(Collection) getListResults(
					modelInstanceDetailsListCommand,
					conn);

			if (coll3 != null && coll3.size() > 0) {
				ArrayList modelInstanceList = (ArrayList) coll3;
				modelInstanceListVO = new ModelInstanceListVO();
				modelInstanceListVO.setModelInstanceVO(modelInstanceList);
			} else {
				m_log.severe("RSMCacheManager reInitializeCache:ModelInstanceVO list is null");
				throw new CommandException("RSMCacheManager reInitializeCache:ModelInstanceVO list is null");
			}

			ModelMappingListCommand modelMappingListCommand = new ModelMappingListCommand();
			modelMappingListCommand.setConnection(conn);
			modelMappingListCommand.setProperty(adapterID);
			Collection coll4 =
				(Collection) getListResults(
					modelMappingListCommand,
					conn);

			if (coll4 != null && coll4.size() > 0) {
				ArrayList modelMappingList = (ArrayList) coll4;
				modelMappingListVO = new ModelMappingListVO();
				modelMappingListVO.setModelMappingList(modelMappingList);
			} else {
				m_log.severe("RSMCacheManager reInitializeCache:ModelMappingVO list is null");
				throw new CommandException("RSMCacheManager reInitializeCache:ModelMappingVO list is null");
			}


			// adapterID must parse as a number. A non-numeric id fails only here, after all five
			// queries, with a NumberFormatException that is wrapped into a CommandException. The
			// first update passes an int key and the other two a long key, so each call binds to
			// the updateCache overload that matches its argument types; for example, "12" becomes
			// 12 and 12L.
			new MASACacheClient().updateCache((Integer.parseInt(adapterID)), classAndPropertiesVO);
			// The three updates are separate calls on separate client objects, so if a later one
			// throws, the earlier updates have already been applied.
			new MASACacheClient().updateCache((Long.parseLong(adapterID)), modelInstanceListVO);
			new MASACacheClient().updateCache((Long.parseLong(adapterID)), modelMappingListVO);


		} catch (CommandException commandException) {
			// A CommandException from the checks above is logged and rethrown unchanged, so it
			// keeps its original message. Any other exception is printed to standard output and
			// wrapped with a "reInitializeCache:" prefix.
			commandException.printStackTrace();
			m_log.severe("reInitializeCache:" + commandException.getLocalizedMessage());
			throw (commandException);
		} catch (Exception exception) {
			exception.printStackTrace();
			System.out.println("reInitializeCache:" + exception.getMessage());
			throw new CommandException("reInitializeCache:" + exception.getMessage());
		} finally {

             // Return the connection to the connection pool, if opened.
	     if (conn != null) {
                JndiServiceFactory.getSingleton().closeConnection(conn);
             }

        }



		// return true, if loading has been successful
		return true;
	}

	/**
	 * CopyWrite
	 *
	 * @return java.lang.String
	 */
	public static String getCopyWriteStmt() {
		return RSMCacheManager.copyWriteStmt;
	}
}
