/*
 * Serves record, class and association requests by turning each one into SPARQL text, sending it
 * through modelAccess, and reading the XML result back into DTOs with JAXB. Writes become INSERT
 * or MODIFY requests. Reads become SELECT queries kept in a Session, which maps each property to a
 * short variable alias and maps it back when the rows are read. Paged reads ask for one row more
 * than the page size; when that extra row arrives, the Session is stored in querySessions under a
 * numeric handle, and getNext later resumes it by its query type. Filter building goes through
 * static lists on Expression, so each caller clears and reads them while holding the lock on
 * Expression.class. Class metadata from getSpecificClassProperties is cached per class URI until
 * clearCache is called. Deletes go through remoteModelServer.
 */
package com.ibm.iss.iic.model.server.rsm;

import com.ibm.exception.InvalidRequestException;
import com.ibm.exception.TransientException;
import com.ibm.iif.ims.adapt.config.RsmConfig;
import com.ibm.iif.ims.adapt.rsm.IRsmAccess;
import com.ibm.iif.ims.adapt.rsm.dto.AssociatedInstanceValuesReqDto;
import com.ibm.iif.ims.adapt.rsm.dto.AssociationSpecificationDto;
import com.ibm.iif.ims.adapt.rsm.dto.AssociationsDto;
import com.ibm.iif.ims.adapt.rsm.dto.ClassInformationDto;
import com.ibm.iif.ims.adapt.rsm.dto.ContextNavigationDto;
import com.ibm.iif.ims.adapt.rsm.dto.FilterNodeDto;
import com.ibm.iif.ims.adapt.rsm.dto.InformationTripletDto;
import com.ibm.iif.ims.adapt.rsm.dto.InstancePropertiesReqDto;
import com.ibm.iif.ims.adapt.rsm.dto.InstancePropertiesReqDtoList;
import com.ibm.iif.ims.adapt.rsm.dto.InstanceValueRespDto;
import com.ibm.iif.ims.adapt.rsm.dto.InstanceValuesForClassReqDto;
import com.ibm.iif.ims.adapt.rsm.dto.InstanceValuesHandleDto;
import com.ibm.iif.ims.adapt.rsm.dto.JoinDto;
import com.ibm.iif.ims.adapt.rsm.dto.JoinInstanceHandleDto;
import com.ibm.iif.ims.adapt.rsm.dto.JoinInstanceRespDto;
import com.ibm.iif.ims.adapt.rsm.dto.PropertyValueDto;
import com.ibm.iss.iic.model.server.ejb.ModelAccess;
import com.ibm.iss.iic.model.server.ejb.ModelAccessException;
import com.ibm.iss.iic.model.server.ejb.RemoteModelServer;
import com.ibm.iss.iic.model.server.rsm.query.Expression;
import com.ibm.iss.iic.model.server.rsm.query.Insert;
import com.ibm.iss.iic.model.server.rsm.query.Modify;
import com.ibm.iss.iic.model.server.rsm.query.Select;
import com.ibm.iss.iic.model.server.rsm.query.Session;
import com.ibm.iss.iic.model.server.rsm.query.TriplePattern;
import com.ibm.iss.iic.model.sparql.result.Binding;
import com.ibm.iss.iic.model.sparql.result.Result;
import com.ibm.iss.iic.model.sparql.result.Results;
import com.ibm.iss.iic.model.sparql.result.Sparql;

import java.io.StringReader;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

/**
 * This class provides interface to perform insert, delete, update, get
 * property
 */
public class RsmAccess implements IRsmAccess {
	/**
	 * Page size for paged reads; the no-arg constructor may override it from the
	 * "maxInstancesToFetch" RSM property. Paged queries ask for one row more than this, so that a
	 * full extra row tells the caller that more data is waiting.
	 */
	private int maxInstancesToFetch = 2000;
	private static final String CLASSNAME = RsmAccess.class.getName();
	private static Logger logger = Logger.getLogger(CLASSNAME);

	// Stored query sessions, keyed by response handle
	private Map<Long, Session> querySessions = new HashMap<Long, Session>();

	/**
	 * Upper bound on stored sessions; saveQuery evicts the oldest handles once the map grows past
	 * it.
	 */
	private int maxSessions = 1000;

	/**
	 * Next handle to hand out; it only increases, so a handle is never reused for a different
	 * session.
	 */
	private long sessionIndex = 0;

	/**
	 * Oldest handle that saveQuery has not yet tried to evict; eviction walks upward from here,
	 * one index per step.
	 */
	private long lowestSessionIndex = 0;

	/**
	 * Built once per instance for the SPARQL result classes; each call creates its own
	 * Unmarshaller from it.
	 */
	private JAXBContext jaxbContext;

	/**
	 * Supplies the namespace prefix map, the JNDI names and the configured names behind keys such
	 * as "uri", "type", "label", "domain", "range" and "subClassOf".
	 */
	private RsmConfig rsmConfig = null;

	private ModelAccess modelAccess;

	/**
	 * Used only by deleteInstance; the constructor that takes a ModelAccess leaves it null, and
	 * deleteInstance then looks it up on first use.
	 */
	private RemoteModelServer remoteModelServer;

	/**
	 * Class URI to merged class metadata; it is filled by getSpecificClassProperties and emptied
	 * by clearCache.
	 */
	private Map<String, ClassInformationDto> classInformationDtoCache = new HashMap<String, ClassInformationDto>();

	/**
	 * Reads the configuration, looks up both remote services through JNDI and prepares JAXB; a
	 * lookup or JAXB failure is raised as TransientException.
	 */
	public RsmAccess() throws TransientException {
		final String METHOD_NAME = "RsmAccess";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHOD_NAME);
		}
		rsmConfig = new RsmConfig();
		String temp = rsmConfig.getRsmProperty("maxInstancesToFetch");
		if (temp != null) {
			try {
				// An unparsable value is only logged, so maxInstancesToFetch keeps its default of
				// 2000.
				maxInstancesToFetch = Integer.parseInt(temp);
			} catch (NumberFormatException e) {
				logger.throwing(CLASSNAME, METHOD_NAME, e);
			}
		}

		// Must run after rsmConfig is created, because the JNDI names come from it.
		getModelAccess();

		try {
			jaxbContext = JAXBContext.newInstance("com.ibm.iss.iic.model.sparql.result");
		} catch (JAXBException e) {
			throw new TransientException(e.getMessage());
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHOD_NAME);
		}
	}

	/**
	 * Uses the given ModelAccess and skips JNDI. It does not read "maxInstancesToFetch", so pages
	 * stay at the default size, and remoteModelServer stays null until deleteInstance needs it.
	 */
	public RsmAccess(ModelAccess modelAccess) throws TransientException {
		final String METHOD_NAME = "RsmAccess";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHOD_NAME);
		}

		try {
			jaxbContext = JAXBContext.newInstance("com.ibm.iss.iic.model.sparql.result");
		} catch (JAXBException e) {
			throw new TransientException(e.getMessage());
		}

		this.modelAccess = modelAccess;
		rsmConfig = new RsmConfig();

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHOD_NAME);
		}
	}

	private void getModelAccess() throws TransientException {
		final String METHOD_NAME = "getModelAccess";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHOD_NAME);
		}
		try {
			InitialContext ic = new InitialContext();

			Object modelAccessObj = ic.lookup(rsmConfig.getModelAccessJndi());
			// The JNDI result is narrowed through PortableRemoteObject before the cast, as the
			// RMI-IIOP remote interfaces require.
			modelAccess = (ModelAccess) PortableRemoteObject.narrow(modelAccessObj, ModelAccess.class);

			Object remoteModelServerObj = ic.lookup(rsmConfig.getRemoteModelServerJndi());
			remoteModelServer = (RemoteModelServer) PortableRemoteObject.narrow(remoteModelServerObj,
					RemoteModelServer.class);
		} catch (NamingException e) {
			throw new TransientException(e.getMessage(), e);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHOD_NAME);
		}
	}

	/**
	 * Inserts one new instance with its rdf:type, its literal properties and its associations, all
	 * in a single INSERT. It returns the generated URI only when the DTO carried no URI; when a
	 * URI is supplied, that text is used as the subject unchanged and the method returns null. A
	 * rejected update is raised as TransientException rather than returned as false.
	 */
	@Override
	public String createAndAssociate(String classOfNewRecord, PropertyValueDto valuesForNewRecord,
			AssociationSpecificationDto[] associations) throws InvalidRequestException, TransientException {
		final String METHOD_NAME = "createAndAssociate";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHOD_NAME, new Object[] { classOfNewRecord, valuesForNewRecord,
					new Object[] { associations } });
		}
		String result = null;
		Insert insert = new Insert();
		insert.addPrefix(rsmConfig.getNamespaceMap());
		String uri = valuesForNewRecord.getUri();
		if (uri == null || uri.isEmpty()) {
			String xmlBase = null;
			String rdfId = null;
			// Names are matched ignoring case, and when a name repeats, the last value wins.
			for (int i = 0; i < valuesForNewRecord.propertyName.length; i++) {
				if (valuesForNewRecord.propertyName[i].equalsIgnoreCase("xml:base")) {
					xmlBase = valuesForNewRecord.propertyValue[i];
				} else if (valuesForNewRecord.propertyName[i].equalsIgnoreCase("rdf:ID")) {
					rdfId = valuesForNewRecord.propertyValue[i];
				}
			}

			if (xmlBase == null || rdfId == null) {
				throw new InvalidRequestException(
						"xml:base and rdf:ID should be provided as properties in the INSERT request.");
			}
			result = xmlBase + "#" + rdfId;
			uri = "<" + result + ">";
		}
		TriplePattern triplePattern = null;

		// The type triple is added before any property triple and uses classOfNewRecord as given,
		// prefixed or not.
		triplePattern = new TriplePattern(uri, "rdf:type", classOfNewRecord);
		insert.addTriplePattern(triplePattern);

		for (int i = 0; i < valuesForNewRecord.propertyName.length; i++) {
			String propertyName = valuesForNewRecord.propertyName[i];
			// These two names are always left out as triples, even when the DTO supplied its own
			// URI, because they only serve to build the subject.
			if (propertyName.equalsIgnoreCase("xml:base") || propertyName.equalsIgnoreCase("rdf:ID")) {
				continue;
			}
			// Every value becomes a quoted plain literal. escapeLiteral keeps embedded quotes and
			// backslashes from ending the literal early.
			triplePattern = new TriplePattern(uri, propertyName, "\""
					+ escapeLiteral(valuesForNewRecord.propertyValue[i]) + "\"");
			insert.addTriplePattern(triplePattern);
		}

		if (associations != null) {
			for (AssociationSpecificationDto association : associations) {
				String assocInstUri = association.getAssociatedInstanceURI();
				// Only values starting with "http:" are wrapped in angle brackets; prefixed names
				// such as "ns:x" pass through as they are.
				if (assocInstUri.startsWith("http:")) {
					assocInstUri = "<" + assocInstUri + ">";
				}

				triplePattern = new TriplePattern(uri, association.getAssociationURI(), assocInstUri);
				insert.addTriplePattern(triplePattern);
			}
		}

		try {
			// The server answers with a SPARQL boolean result document, which is unmarshalled to
			// test whether the update was applied.
			String resultString = modelAccess.update(insert.toString());
			Sparql sparqlResult = (Sparql) jaxbContext.createUnmarshaller()
					.unmarshal(
							new StringReader(resultString));
			boolean updateResult = sparqlResult.isBoolean();
			if (!updateResult) {
				throw new TransientException("Instance insert failed in Model Server or SISCO.");
			}

		} catch (ModelAccessException e) {
			logger.logp(Level.SEVERE, CLASSNAME, METHOD_NAME, e.getMessage());
			throw new TransientException(e.getMessage(), e);
		} catch (JAXBException e) {
			logger.logp(Level.SEVERE, CLASSNAME, METHOD_NAME, e.getMessage());
			throw new TransientException(e.getMessage(), e);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHOD_NAME, result);
		}
		return result;
	}

	/**
	 * No events manager is set up here; the method always reports success.
	 */
	@Override
	public boolean initializeRsmEventsManager() throws TransientException {
		final String METHOD_NAME = "initializeRsmEventsManager";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHOD_NAME);
		}
		boolean result = true;

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHOD_NAME, result);
		}
		return result;
	}

	/**
	 * Replaces old values with new ones in one MODIFY request: new properties and associations go
	 * into its insert part, old ones into its delete part. The server's boolean is returned, and
	 * false is not raised as an exception. Old values are quoted and escaped the same way they
	 * were inserted, so they match the stored literals.
	 */
	@Override
	public boolean updateInstance(String instanceUri, PropertyValueDto valuesForNewRecord,
			AssociationSpecificationDto[] newAssociations, PropertyValueDto valuesForOldRecord,
			AssociationSpecificationDto[] oldAssociations) throws InvalidRequestException, TransientException {
		final String METHOD_NAME = "updateInstance";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHOD_NAME, new Object[] { instanceUri, valuesForNewRecord,
					new Object[] { newAssociations }, valuesForOldRecord, new Object[] { oldAssociations } });
		}
		boolean result = false;
		Modify modify = new Modify();
		modify.addPrefix(rsmConfig.getNamespaceMap());

		if (instanceUri.startsWith("http://")) {
			instanceUri = "<" + instanceUri + ">";
		}
		TriplePattern triplePattern = null;

		// Adding property to the insertTriplePatternList.
		for (int i = 0; i < valuesForNewRecord.propertyName.length; i++) {
			triplePattern = new TriplePattern(instanceUri, valuesForNewRecord.propertyName[i], "\""
					+ escapeLiteral(valuesForNewRecord.propertyValue[i]) + "\"");
			modify.addInsertTriplePattern(triplePattern);
		}

		// Adding association to insertTriplePatternList.
		if (newAssociations != null) {
			for (AssociationSpecificationDto association : newAssociations) {
				String newAssocUri = association.getAssociatedInstanceURI();
				if (newAssocUri.startsWith("http:")) {
					newAssocUri = "<" + newAssocUri + ">";
				}

				triplePattern = new TriplePattern(instanceUri, association.getAssociationURI(), newAssocUri);
				modify.addInsertTriplePattern(triplePattern);
			}
		}

		// Adding property to the deleteTriplePatternList.
		for (int i = 0; i < valuesForOldRecord.propertyName.length; i++) {
			triplePattern = new TriplePattern(instanceUri, valuesForOldRecord.propertyName[i], "\""
					+ escapeLiteral(valuesForOldRecord.propertyValue[i]) + "\"");
			modify.addDeleteTriplePattern(triplePattern);
		}
		// Adding association to deleteTriplePatternList.
		if (oldAssociations != null) {
			for (AssociationSpecificationDto association : oldAssociations) {
				String oldAssocUri = association.getAssociatedInstanceURI();
				if (oldAssocUri.startsWith("http:")) {
					oldAssocUri = "<" + oldAssocUri + ">";
				}
				triplePattern = new TriplePattern(instanceUri, association.getAssociationURI(), oldAssocUri);
				modify.addDeleteTriplePattern(triplePattern);
			}
		}

		try {
			String resultString = modelAccess.update(modify.toString());
			logger.logp(Level.FINER, CLASSNAME, METHOD_NAME,
					"Sparql update request: " + modify.toString());
			logger.logp(Level.FINER, CLASSNAME, METHOD_NAME,
					"Sparql update result: " + resultString);

			Sparql sparqlResult = (Sparql) jaxbContext.createUnmarshaller()
					.unmarshal(
							new StringReader(resultString));
			result = sparqlResult.isBoolean();

		} catch (ModelAccessException e) {
			logger.logp(Level.SEVERE, CLASSNAME, METHOD_NAME, e.getMessage());
			throw new TransientException(e.getMessage(), e);
		} catch (JAXBException e) {
			logger.logp(Level.SEVERE, CLASSNAME, METHOD_NAME, e.getMessage());
			throw new TransientException(e.getMessage(), e);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHOD_NAME, result);
		}
		return result;
	}

	/**
	 * Builds one SELECT over a chain of navigation steps, walking from the last step to the first.
	 * Step i binds ?iNavIURI, and its association points to the next step's variable. The last
	 * step points to ?nNavIURI, where n is the number of steps, which carries the right-hand
	 * class. With two steps this gives ?1NavIURI assoc ?2NavIURI, then ?0NavIURI assoc ?1NavIURI.
	 * A full page leaves the session stored for getNext.
	 */
	@Override
	public JoinInstanceHandleDto getJoinValues(ContextNavigationDto[] contextNavigationDtos)
			throws InvalidRequestException, TransientException {
		final String METHOD_NAME = "getJoinValues";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHOD_NAME, new Object[] { contextNavigationDtos });
		}
		JoinInstanceHandleDto result = new JoinInstanceHandleDto();

		// Start value for the right-hand variable of the last step; each pass then hands its own
		// left variable to the previous step through tempRightUri.
		String tempRightUri = "?" + contextNavigationDtos.length + "NavIURI";
		Select select = new Select();
		select.addPrefix(rsmConfig.getNamespaceMap());

		Session rsmQuery = new Session();
		TriplePattern triplePattern = null;

		JoinDto[] joinDtos = new JoinDto[contextNavigationDtos.length];
		for (int i = contextNavigationDtos.length - 1; i >= 0; i--) {
			ContextNavigationDto contextNavigationDto = contextNavigationDtos[i];
			joinDtos[i] = contextNavigationDto.getJoinDto();
			String leftIUri = "?" + i + "NavIURI";
			String rightIUri = tempRightUri;
			String[] leftProperties = contextNavigationDto.getJoinDto().getLeftPropertiesURI();
			String leftClassName = contextNavigationDto.getJoinDto().getClassURI();
			String rightClassName = contextNavigationDto.getJoinDto().getRightClassURI();

			// Add Left URI
			triplePattern = new TriplePattern(leftIUri, "a", leftClassName);
			select.addTriplePattern(triplePattern);

			String associationName = contextNavigationDto.getJoinDto().getJoinURI();

			// Add association
			triplePattern = new TriplePattern(leftIUri, associationName, rightIUri);
			select.addTriplePattern(triplePattern);

			// Add Left URI property
			for (String property : leftProperties) {
				// The alias is the text after the last ':' and then after the last '.', so
				// "ns:Asset.name" becomes "name" and step 0 binds "0Navname". getJoinInstanceValue
				// later reads the leading number to put the value into the right step's DTO.
				String alias = property.substring(property.lastIndexOf(':') + 1);
				alias = alias.substring(alias.lastIndexOf('.') + 1);

				String varName = i + "Nav" + alias;
				rsmQuery.addAlias(property, varName);
				select.addVariable("?" + varName);
				triplePattern = new TriplePattern(leftIUri, property, "?" + varName);
				// Optional, so an instance that lacks this property still produces a row.
				triplePattern.setOptional(true);
				select.addTriplePattern(triplePattern);
			}

			// add left URI
			select.addVariable(leftIUri);

			// right properties for last dto
			if (i == (contextNavigationDtos.length - 1)) {
				// Only the last step adds the right-hand class and its properties, because every
				// other step's right side is the left side of the step after it, which is handled
				// in that step's own pass.
				String rightProperties[] = contextNavigationDto.getJoinDto().getRightPropertiesURI();

				// add right URI
				select.addVariable(rightIUri);

				// add right class type
				triplePattern = new TriplePattern(rightIUri, "a", rightClassName);
				select.addTriplePattern(triplePattern);

				for (String property : rightProperties) {
					String alias = property.substring(property.lastIndexOf(':') + 1);
					alias = alias.substring(alias.lastIndexOf('.') + 1);

					String varName = contextNavigationDtos.length + "Nav"
							+ alias;
					rsmQuery.addAlias(property, varName);
					select.addVariable("?" + varName);
					triplePattern = new TriplePattern(rightIUri, property, "?"
							+ varName);
					triplePattern.setOptional(true);
					select.addTriplePattern(triplePattern);
				}
			}

			// A filter is attached to the right-hand variable when its class name matches the
			// right class, or to the left variable when it matches the left class, ignoring case.
			// If it matches neither, exp stays null and null is what addExp receives.
			if (contextNavigationDto.getFilterNodeDto() != null) {
				for (FilterNodeDto filterNodeDto : contextNavigationDto.getFilterNodeDto()) {
					// Reinitializing triple pattern list
					if (filterNodeDto != null) {
						// getExpression writes to the static lists on Expression, so clearing,
						// building and reading them must happen under this lock, or concurrent
						// requests would mix their patterns.
						synchronized (Expression.class) {
							Expression.clearTriplePattern();
							Expression.clearExpressionList();
							String filterClassName = filterNodeDto.getClassName();
							Expression exp = null;
							if (filterClassName.equalsIgnoreCase(rightClassName)) {
								exp = getExpression(rightIUri, filterNodeDto);
							} else if (filterClassName.equalsIgnoreCase(leftClassName)) {
								exp = getExpression(leftIUri, filterNodeDto);
							}
							select.addExp(exp);
							// Adding triple pattern of expression,if any
							for (TriplePattern tp : Expression.getTriplePatternList()) {
								select.addTriplePattern(tp);
							}
						}
					}
				}
			}
			// The current left variable becomes the right-hand end for the previous step in the
			// chain.
			tempRightUri = leftIUri;

		}

		rsmQuery.setJoinDtos(joinDtos);
		rsmQuery.setQuery(select.toString(true));
		// One extra row is requested; receiving it shows that there is another page.
		rsmQuery.setQuerySize(maxInstancesToFetch + 1);
		// join query type
		rsmQuery.setQueryType(3);

		InstanceValueRespDto[] instanceValueRespDto = getJoinInstanceValue(rsmQuery).getInstanceValueRespDto();

		// Example with maxInstancesToFetch 2000: 2001 rows means 2000 are returned, the session is
		// saved under a new handle and moreToCome is set. 2000 or fewer rows returns everything
		// with handle -1.
		if (instanceValueRespDto.length == (maxInstancesToFetch + 1)) {
			InstanceValueRespDto[] tmpInstanceValueRespDto = new InstanceValueRespDto[maxInstancesToFetch];
			for (int i = 0; i < maxInstancesToFetch; i++) {
				tmpInstanceValueRespDto[i] = instanceValueRespDto[i];
			}
			result.setInstanceValueRespDto(tmpInstanceValueRespDto);
			// The offset is stepped back by one for the extra row that was held back from this
			// page.
			rsmQuery.setOffset(rsmQuery.getOffset() - 1);
			result.setResponseHandle(saveQuery(rsmQuery));
			result.setMoreToCome(true);
		} else {
			result.setInstanceValueRespDto(instanceValueRespDto);
			result.setResponseHandle(-1);
			result.setMoreToCome(false);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHOD_NAME, result);
		}
		return result;
	}

	/**
	 * Same query shape as getPropertyValueDto, but it keeps every row up to maxInstancesToFetch,
	 * one per combination of bound values. It serves multi-valued properties such as rdf:type and
	 * subClassOf.
	 */
	private PropertyValueDto[] getPropertyValueDtos(String uri, String[] propertiesURI) throws InvalidRequestException,
			TransientException {
		final String METHOD_NAME = "getPropertyValueDtos";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHOD_NAME, new Object[] { uri, new Object[] { propertiesURI } });
		}
		PropertyValueDto propertyValueDto = null;
		Session rsmQuery = new Session();
		List<String> variableList = new ArrayList<String>();

		for (String property : propertiesURI) {
			String alias = property.substring(property.lastIndexOf(':') + 1);
			alias = alias.substring(alias.lastIndexOf('.') + 1);
			rsmQuery.addAlias(property, alias);
			variableList.add("?" + rsmQuery.getAlias(property));
		}
		// Sparql SELECT query
		Select select = new Select();
		select.addPrefix(rsmConfig.getNamespaceMap());
		select.setVariables(variableList);

		TriplePattern triplePattern = null;
		for (String propertyUri : propertiesURI) {
			// The wrap happens inside the loop, but after the first pass the URI starts with "<",
			// so it is never wrapped twice.
			if (uri.startsWith("http:")) {
				uri = "<" + uri + ">";
			}
			triplePattern = new TriplePattern(uri, propertyUri, "?"
					+ rsmQuery.getAlias(propertyUri));
			triplePattern.setOptional(true);
			select.addTriplePattern(triplePattern);
		}

		rsmQuery.setQuery(select.toString(true));
		rsmQuery.setQuerySize(maxInstancesToFetch);
		// instance value query type
		rsmQuery.setQueryType(1);

		PropertyValueDto[] propertyValueDtos = getNextInstanceValue(rsmQuery);
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHOD_NAME, propertyValueDto);
		}
		return propertyValueDtos;

	}

	/**
	 * Turns a filter tree into an Expression tree by recursion. Type 0 joins the results for its
	 * first two child nodes under the node's operator. Type 1 compares one property, and any other
	 * type gives an Expression with nothing set. The caller must hold the lock on Expression.class
	 * and have cleared its lists first.
	 */
	private Expression getExpression(String subjectURI, FilterNodeDto filterNodeDto) {
		final String METHOD_NAME = "getExpression";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHOD_NAME, new Object[] { subjectURI, filterNodeDto });
		}
		if (filterNodeDto == null) {
			return null;
		}

		Expression exp = new Expression();
		int op = filterNodeDto.getOperator();

		// filter type 0 combines two sub-filters, filter type 1 is a property comparison
		if (filterNodeDto.getFilterType() == 0) {
			exp.setOperator(op);
			exp.setExp1(getExpression(subjectURI, filterNodeDto.getFNodes()[0]));
			exp.setExp2(getExpression(subjectURI, filterNodeDto.getFNodes()[1]));
		} else if (filterNodeDto.getFilterType() == 1) {

			String alias = filterNodeDto.getPropertyName()
					.substring(filterNodeDto.getPropertyName().lastIndexOf(':') + 1);
			alias = alias.substring(alias.lastIndexOf('.') + 1);
			// The value variable is the subject text plus the alias, for example "?I_URI" with
			// "ns:Asset.name" gives "?I_URIname".
			String varPropertyValue = subjectURI + alias;

			alias = alias.substring(alias.lastIndexOf('.') + 1);

			// The configured "uri" property is compared against the subject itself, so no triple
			// is added. Every other property gets a static triple pattern that binds its value to
			// the variable built above.
			if (filterNodeDto.getPropertyName().equals(rsmConfig.getRsmProperty("uri"))) {
				exp.setOperator(op);
				exp.setExpSubject(subjectURI);
				exp.setPropertyName(filterNodeDto.getPropertyName());
				exp.setPropertyValue(filterNodeDto.getPropertyValue());
				exp.setPropertyType(filterNodeDto.getDataType());
			} else {
				Expression.addTriplePattern(subjectURI, filterNodeDto.getPropertyName(), varPropertyValue);
				exp.setOperator(op);
				exp.setExpSubject(varPropertyValue);
				exp.setPropertyName(filterNodeDto.getPropertyName());
				exp.setPropertyValue(filterNodeDto.getPropertyValue());
				exp.setPropertyType(filterNodeDto.getDataType());
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHOD_NAME, exp);
		}
		return exp;
	}

	/**
	 * Returns every instance of the requested class, with the requested properties, in a single
	 * response whose handle is -1. An equality filter on the uri property pins the query to that
	 * one instance. The type property, set to the class name, is appended to every row, and the
	 * uri property too when the subject was pinned.
	 */
	@Override
	public InstanceValuesHandleDto getInstanceValueForClass(InstanceValuesForClassReqDto request)
			throws InvalidRequestException, TransientException {
		final String METHOD_NAME = "getInstanceValueForClass";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHOD_NAME, new Object[] { request });
		}
		InstanceValuesHandleDto instanceValuesHandleDto = null;
		Session rsmQuery = new Session();
		String uriValue = null;
		String classURL = request.getClassName();

		// A missing class name or property list is rejected before any query is built.
		if (classURL == null) {
			throw new InvalidRequestException("Class URL is null");
		}

		String[] propertyNames = request.getPropertyNames();

		if (propertyNames == null) {
			throw new InvalidRequestException("Property Names are null");
		}

		List<String> variableList = new ArrayList<String>();

		for (String property : propertyNames) {
			String alias = property.substring(property.lastIndexOf(':') + 1);
			alias = alias.substring(alias.lastIndexOf('.') + 1);
			rsmQuery.addAlias(property, alias);
			variableList.add("?" + rsmQuery.getAlias(property));
		}

		// Sparql SELECT query
		Select select = new Select();
		select.addPrefix(rsmConfig.getNamespaceMap());

		synchronized (Expression.class) {
			Expression.clearTriplePattern();
			Expression.clearExpressionList();
			if (request.getFilterNodeDto() != null) {
				FilterNodeDto filterNodeDto = request.getFilterNodeDto();
				Expression exp = getExpression("?I_URI", filterNodeDto);
				// An equality filter on the uri property fixes the subject of the query
				for (Expression expression : Expression.getExpressionList()) {
					// When more than one such term is present, the last one's value becomes the
					// fixed subject. Each one found is removed, so it is not sent as a filter as
					// well.
					if ((expression.getPropertyName() != null)
							&& expression.getPropertyName().equals(rsmConfig.getRsmProperty("uri"))
							&& (expression.getOperator() == 3)) {
						uriValue = (String) expression.getPropertyValue();
						expression.remove();
					}
				}

				// The remaining terms are pointed at the fixed URI in place of ?I_URI.
				if (uriValue != null) {
					for (Expression expression : Expression.getExpressionList()) {
						expression.setExpSubject(uriValue);
					}
				}
				select.addExp(exp);

			}
			// ?I_URI is selected only when no URI was pinned, because a pinned subject is a
			// constant and not a variable.
			if (uriValue == null) {
				uriValue = "?I_URI";
				variableList.add(uriValue);
			}
			// The filter's triple patterns were built against ?I_URI, so their subject is
			// rewritten to whatever subject the query ends up using.
			for (TriplePattern tp : Expression.getTriplePatternList()) {
				tp.setSubject(uriValue);
				select.addTriplePattern(tp);
			}
		}
		select.setVariables(variableList);

		// WHERE clause of query
		TriplePattern triplePattern = null;
		// The class triple is required, so only instances of that class match.
		triplePattern = new TriplePattern(uriValue, "a", request.getClassName());
		select.addTriplePattern(triplePattern);

		triplePattern = null;
		for (String property : propertyNames) {
			// The type property is skipped here because the class is fixed by the triple above;
			// addProperty restores it on every row afterwards.
			if (property.equals(rsmConfig.getRsmProperty("type"))) {
				continue;
			}
			triplePattern = new TriplePattern(uriValue, property, "?"
					+ rsmQuery.getAlias(property));
			triplePattern.setOptional(true);
			select.addTriplePattern(triplePattern);
		}

		// No query size is set here, so the row limit is whatever the Session uses by default.
		rsmQuery.setQuery(select.toString(true));
		// instance value query type
		rsmQuery.setQueryType(1);

		instanceValuesHandleDto = new InstanceValuesHandleDto();

		PropertyValueDto[] propertyValueDto = getNextInstanceValue(rsmQuery);
		addProperty(propertyValueDto, rsmConfig.getRsmProperty("type"), request.getClassName());

		if (!uriValue.equals("?I_URI")) {
			addProperty(propertyValueDto, rsmConfig.getRsmProperty("uri"), uriValue);
		}

		instanceValuesHandleDto.setPropertyValueDto(propertyValueDto);
		instanceValuesHandleDto.setResponseHandle(-1);
		instanceValuesHandleDto.setMoreToCome(false);

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHOD_NAME, instanceValuesHandleDto);
		}
		return instanceValuesHandleDto;
	}

	/**
	 * For the configured uri name it sets each DTO's URI. For any other name it appends the name
	 * and the value to the end of the parallel name and value arrays, for example names [a, b]
	 * become [a, b, name]. Both arrays grow together, so their indexes stay paired.
	 */
	private void addProperty(PropertyValueDto[] propertyValueDtos, String name, String value) {
		for (PropertyValueDto propertyValueDto : propertyValueDtos) {
			if (name.equals(rsmConfig.getRsmProperty("uri"))) {
				propertyValueDto.setUri(value);
			} else {
				// name
				String[] names = propertyValueDto.propertyName;
				String[] newNames = new String[names.length + 1];
				System.arraycopy(names, 0, newNames, 0, names.length);
				newNames[names.length] = name;
				propertyValueDto.setPropertyName(newNames);

				// value
				String[] values = propertyValueDto.propertyValue;
				String[] newValues = new String[values.length + 1];
				System.arraycopy(values, 0, newValues, 0, values.length);
				newValues[values.length] = value;
				propertyValueDto.setPropertyValue(newValues);
			}
		}

	}

	/**
	 * Finds every property whose domain is the given class, with its type, label and range, and
	 * sorts them into properties and associations. Entries typed rdf:Property become properties;
	 * all others become associations whose associated class is their range. The passed DTO is
	 * filled in and returned, and its class URI is overwritten with this class's URI.
	 */
	private ClassInformationDto getClassPropertiesAndAssociations(String uri,
			ClassInformationDto classInformationDto) throws TransientException {
		final String METHOD_NAME = "getClassPropertiesAndAssociations";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHOD_NAME, new Object[] { uri, classInformationDto });
		}
		// Sparql SELECT query
		Select select = new Select();
		select.addPrefix(rsmConfig.getNamespaceMap());
		String[] variables = { "?propertyUri", "?label", "?range", "?type" };
		select.setVariables(variables);
		TriplePattern triplePattern = null;
		triplePattern = new TriplePattern("?propertyUri", rsmConfig.getRsmProperty("domain"), uri);
		triplePattern.addPredicateObject("a", "?type");
		triplePattern.addPredicateObject(rsmConfig.getRsmProperty("label"), "?label");
		triplePattern.addPredicateObject(rsmConfig.getRsmProperty("range"), "?range");
		select.addTriplePattern(triplePattern);

		Sparql sparqlResult = executeQuery(select.toString(true));
		// Iterating SPARQL query result
		if (sparqlResult != null) {
			InformationTripletDto classDto = classInformationDto.getClassDto() != null ? classInformationDto
					.getClassDto() : new InformationTripletDto();
			classInformationDto.setClassDto(classDto);
			classDto.setUri(uri);

			Results results = sparqlResult.getResults();

			List<Result> resultList = results.getResult();
			List<InformationTripletDto> propertyList = new ArrayList<InformationTripletDto>();
			List<AssociationsDto> associationList = new ArrayList<AssociationsDto>();
			//HashMap to have all the triple for one property
			Map<String, Map<String, String>> propertiesMap = new HashMap<String, Map<String, String>>();
			// One property can come back in several rows, one per rdf:type. Rows are merged by
			// label, so a "type" key found in any row keeps the property a plain property. Rows
			// without a label binding share the null key.
			for (Result result : resultList) {
				List<Binding> bindingList = result.getBinding();
				Map<String, String> propertyMap = new HashMap<String, String>();

				String label = null;
				for (Binding binding : bindingList) {
					String name = binding.getName();
					if (name.equalsIgnoreCase("classLabel")) {
						classDto.setLabel(binding.getLiteral().getContent());
					} else if (name.equalsIgnoreCase("classComment")) {
						classDto.setComment(binding.getLiteral().getContent());
					} else if (name.equalsIgnoreCase("label")) {
						label = binding.getLiteral().getContent();
						propertyMap.put("label", label);
					} else if (name.equalsIgnoreCase("propertyUri")) {
						propertyMap.put("propertyUri", getUriString(binding));
					} else if (name.equalsIgnoreCase("range")) {
						propertyMap.put("range", getUriString(binding));
					} else if (name.equalsIgnoreCase("type")) {
						String type = getUriString(binding);
						type = transform2FullUri(type);
						// The type is expanded to a full URI first, because getUriString may have
						// shortened it to a prefixed name that would not match this literal.
						if (type.equals("http://www.w3.org/1999/02/22-rdf-syntax-ns#Property")) {
							propertyMap.put("type", type);
						}
					}
				}
				Map<String, String> entry = propertiesMap.get(label);
				if (entry == null) {
					propertiesMap.put(label, propertyMap);
				} else {
					entry.putAll(propertyMap);
				}
			}

			for(Map<String, String> propertyMap: propertiesMap.values()) {
				InformationTripletDto property = new InformationTripletDto();
				property.setDataType(propertyMap.get("range"));
				property.setUri(propertyMap.get("propertyUri"));
				if (propertyMap.containsKey("type")) {
					propertyList.add(property);
				} else {
					AssociationsDto associationsDto = new AssociationsDto();
					associationsDto.setAssociation(property);
					associationsDto.setAssociatedClass(property.getDataType());
					associationList.add(associationsDto);
				}
			}
			classInformationDto.setProperties(propertyList.toArray(new InformationTripletDto[propertyList.size()]));
			classInformationDto.setAssociations(associationList.toArray(new AssociationsDto[associationList.size()]));
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHOD_NAME, classInformationDto);
		}
		return classInformationDto;
	}

	/**
	 * Runs one SELECT and unmarshals the XML answer. When the server returns no text the result is
	 * null, which every caller checks before reading rows. Remote and JAXB failures become
	 * TransientException.
	 */
	private Sparql executeQuery(String query) throws TransientException {
		final String METHOD_NAME = "query";
		if (logger.isLoggable(Level.FINE)) {
			logger.logp(Level.FINE, CLASSNAME, METHOD_NAME, "sparql query: {0}", query);
		}

		Sparql sparqlResult = null;
		try {
			String resultString = modelAccess.query(query);
			if (logger.isLoggable(Level.FINE)) {
				logger.logp(Level.FINE, CLASSNAME, METHOD_NAME, "sparql result: {0}", resultString);
			}
			if (resultString != null) {
				Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
				sparqlResult = (Sparql) unmarshaller.unmarshal(new StringReader(resultString));
			}
			return sparqlResult;
		} catch (ModelAccessException e) {
			logger.logp(Level.SEVERE, CLASSNAME, METHOD_NAME, e.getMessage());
			throw new TransientException(e.getMessage(), e);
		} catch (JAXBException e) {
			logger.logp(Level.SEVERE, CLASSNAME, METHOD_NAME, e.getMessage());
			throw new TransientException(e.getMessage(), e);
		}
	}

	/**
	 * Reads a class's label, resource id and optional comment together with its properties. The
	 * class label and resource id are required triples, as are the domain and property-type
	 * triples. Each result row yields one property DTO, and the class-level fields are rewritten
	 * from every row with the same values.
	 */
	@Override
	public ClassInformationDto getClassDetails(String uri) throws InvalidRequestException, TransientException {
		final String METHOD_NAME = "getClassDetails";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHOD_NAME, new Object[] { uri });
		}
		ClassInformationDto classInformationDto = new ClassInformationDto();
		// Sparql SELECT query
		Select select = new Select();
		select.addPrefix(rsmConfig.getNamespaceMap());
		String[] variables = { "?classLabel", "?classComment", "?classResourceId", "?propertyUri", "?label", "?range" };
		select.setVariables(variables);

		// WHERE clause of query
		TriplePattern triplePattern = null;
		triplePattern = new TriplePattern(uri, rsmConfig.getRsmProperty("label"), "?classLabel");
		triplePattern.addPredicateObject(rsmConfig.getRsmProperty("resourceId"), "?classResourceId");
		select.addTriplePattern(triplePattern);

		// optional
		triplePattern = new TriplePattern(uri, rsmConfig.getRsmProperty("comment"), "?classComment");
		triplePattern.setOptional(true);
		select.addTriplePattern(triplePattern);

		triplePattern = new TriplePattern("?propertyUri", rsmConfig.getRsmProperty("domain"), uri);
		// The object here is the configured "property" name, which limits matches to resources
		// declared as properties.
		triplePattern.addPredicateObject("a", rsmConfig.getRsmProperty("property"));
		select.addTriplePattern(triplePattern);
		triplePattern = new TriplePattern("?propertyUri", rsmConfig.getRsmProperty("label"), "?label");
		triplePattern.addPredicateObject(rsmConfig.getRsmProperty("range"), "?range");
		triplePattern.setOptional(true);
		select.addTriplePattern(triplePattern);

		Sparql sparqlResult = executeQuery(select.toString(true));
		// Iterating SPARQL query result
		if (sparqlResult != null) {
			InformationTripletDto classDto = new InformationTripletDto();
			classInformationDto.setClassDto(classDto);
			classDto.setUri(uri);
			Results results = sparqlResult.getResults();
			List<Result> resultList = results.getResult();

			List<InformationTripletDto> propertyList = new ArrayList<InformationTripletDto>();
			// A property DTO is created for every row, even a row that binds none of label,
			// propertyUri or range.
			for (Result result : resultList) {
				InformationTripletDto property = new InformationTripletDto();
				propertyList.add(property);
				List<Binding> bindingList = result.getBinding();
				for (Binding binding : bindingList) {
					String name = binding.getName();
					if (name.equalsIgnoreCase("classLabel")) {
						classDto.setLabel(binding.getLiteral().getContent());
					} else if (name.equalsIgnoreCase("classComment")) {
						classDto.setComment(binding.getLiteral().getContent());
					} else if (name.equalsIgnoreCase("classResourceId")) {
						classDto.setResourceID(binding.getLiteral().getContent());
					} else if (name.equalsIgnoreCase("label")) {
						property.setLabel(binding.getLiteral().getContent());
					} else if (name.equalsIgnoreCase("propertyUri")) {
						property.setUri(getUriString(binding));
					} else if (name.equalsIgnoreCase("range")) {
						property.setDataType(getUriString(binding));
					}
				}
			}
			classInformationDto.setProperties(propertyList.toArray(new InformationTripletDto[propertyList.size()]));
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHOD_NAME, classInformationDto);
		}
		return classInformationDto;
	}

	/**
	 * Runs one single-row lookup per request entry and keeps the results in request order. An
	 * entry with no matching row stays null in the returned array.
	 */
	@Override
	public PropertyValueDto[] getInstanceProperties(InstancePropertiesReqDtoList request)
			throws InvalidRequestException, TransientException {
		final String METHOD_NAME = "getInstanceProperties";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHOD_NAME, new Object[] { request });
		}

		PropertyValueDto[] propertyValueDto = new PropertyValueDto[request.size()];
		for (int i = 0; i < request.size(); i++) {
			InstancePropertiesReqDto instancePropertiesReqDto = (InstancePropertiesReqDto) request.get(i);

			String uri = instancePropertiesReqDto.getInstanceURI();

			String propertyNames[] = instancePropertiesReqDto.getPropertiesURI();

			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINE, CLASSNAME, METHOD_NAME, "got some properties ");
			}

			propertyValueDto[i] = getPropertyValueDto(uri, propertyNames);
			if (propertyValueDto[i] != null) {
				// Resets the URI to the caller's form, replacing the angle-bracketed form that
				// getPropertyValueDto may have set.
				propertyValueDto[i].setUri(uri);
			}

			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINE, CLASSNAME, METHOD_NAME, "uri " + uri);
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHOD_NAME, propertyValueDto);
		}
		return propertyValueDto;
	}

	/**
	 * Reads the given properties of one instance and returns only the first row, or null when none
	 * matches. A URI starting with "http:" is wrapped in angle brackets, and that wrapped form is
	 * what setUri receives.
	 */
	public PropertyValueDto getPropertyValueDto(String uri, String[] propertiesURI) throws InvalidRequestException,
			TransientException {
		final String METHOD_NAME = "getPropertyValueDto";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHOD_NAME, new Object[] { uri, new Object[] { propertiesURI } });
		}
		PropertyValueDto propertyValueDto = null;
		Session rsmQuery = new Session();
		List<String> variableList = new ArrayList<String>();

		for (String property : propertiesURI) {
			String alias = property.substring(property.lastIndexOf(':') + 1);
			alias = alias.substring(alias.lastIndexOf('.') + 1);
			rsmQuery.addAlias(property, alias);
			variableList.add("?" + rsmQuery.getAlias(property));
		}
		// Sparql SELECT query
		Select select = new Select();
		select.addPrefix(rsmConfig.getNamespaceMap());
		select.setVariables(variableList);

		TriplePattern triplePattern = null;
		for (String propertyUri : propertiesURI) {
			if (uri.startsWith("http:")) {
				uri = "<" + uri + ">";
			}
			triplePattern = new TriplePattern(uri, propertyUri, "?"
					+ rsmQuery.getAlias(propertyUri));
			triplePattern.setOptional(true);
			select.addTriplePattern(triplePattern);
		}

		rsmQuery.setQuery(select.toString(true));
		// Only one row is requested, since every row after the first would be dropped anyway.
		rsmQuery.setQuerySize(1L);
		// instance value query type
		rsmQuery.setQueryType(1);

		PropertyValueDto[] propertyValueDtos = getNextInstanceValue(rsmQuery);
		if (propertyValueDtos.length > 0) {
			propertyValueDto = propertyValueDtos[0];
			propertyValueDto.setUri(uri);
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHOD_NAME, propertyValueDto);
		}
		return propertyValueDto;
	}

	/**
	 * Drops a stored session; an unknown handle is ignored. A later getNext on that handle fails
	 * with "Session Timeout".
	 */
	@Override
	public void cancel(long responseHandle) {
		final String METHOD_NAME = "cancel";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHOD_NAME, new Object[] { responseHandle });
		}

		synchronized (querySessions) {
			querySessions.remove(new Long(responseHandle));
		}
	}

	@Override
	public void clearCache() {
		final String METHOD_NAME = "clearCache";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHOD_NAME);
		}
		// Emptying the cache makes the next getSpecificClassProperties call rebuild the class from
		// fresh queries.
		classInformationDtoCache.clear();
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHOD_NAME);
		}
	}

	@Override
	public void clearConnectionPool() {
		// do not need to clear connection since we are not using connection pool
	}

	@Override
	public boolean deleteInstance(String uri) throws InvalidRequestException, TransientException {
		final String METHOD_NAME = "deleteInstance";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHOD_NAME, new Object[] { uri });
		}
		boolean result = false;

		if (remoteModelServer == null) {
			try {
				Object remoteModelServerObj = new InitialContext().lookup(rsmConfig.getRemoteModelServerJndi());
				remoteModelServer = (RemoteModelServer) PortableRemoteObject.narrow(remoteModelServerObj,
						RemoteModelServer.class);
			} catch (NamingException e) {
				throw new TransientException(e.getMessage(), e);
			}
		}

		try {
			result = remoteModelServer.deleteByUri(transform2FullUri(uri));
		} catch (ModelAccessException e) {
			logger.logp(Level.SEVERE, CLASSNAME, METHOD_NAME, e.getMessage());
			throw new TransientException(e.getMessage(), e);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHOD_NAME, result);
		}
		return result;
	}

	@Override
	public InstanceValuesHandleDto getAssociatedInstanceValues(AssociatedInstanceValuesReqDto request)
			throws InvalidRequestException, TransientException {
		final String METHOD_NAME = "getAssociatedInstanceValues";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHOD_NAME, new Object[] { request });
		}
		// Uses the configured page size.
		InstanceValuesHandleDto result = getAssociatedInstanceValues(request, maxInstancesToFetch);
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHOD_NAME, result);
		}
		return result;
	}

	/**
	 * Lists the instances reached from fromURI over one association, with the requested
	 * properties, one page at a time. The configured type property is always added first. ?I_URI
	 * is the associated instance, and ?type comes from its rdf:type. When there are more rows than
	 * noOfInstancesToFetch, the session is stored and its handle returned.
	 */
	@Override
	public InstanceValuesHandleDto getAssociatedInstanceValues(AssociatedInstanceValuesReqDto request,
			long noOfInstancesToFetch) throws InvalidRequestException, TransientException {
		final String METHOD_NAME = "getAssociatedInstanceValues";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHOD_NAME, new Object[] { request, noOfInstancesToFetch });
		}
		InstanceValuesHandleDto instanceValuesHandleDto = null;

		String[] propertyNames = request.getPropertyNames();

		// A null list is rejected; an empty one still queries the type property and the URI.
		if (propertyNames == null) {
			throw new InvalidRequestException("PropertyNames are null");
		}
		propertyNames = addStandardNames(propertyNames);

		Session rsmQuery = new Session();
		List<String> variableList = new ArrayList<String>();

		for (String property : propertyNames) {
			String alias = property.substring(property.lastIndexOf(':') + 1);
			alias = alias.substring(alias.lastIndexOf('.') + 1);
			rsmQuery.addAlias(property, alias);
			variableList.add("?" + rsmQuery.getAlias(property));
		}

		// Sparql SELECT query
		Select select = new Select();
		select.addPrefix(rsmConfig.getNamespaceMap());

		// ?I_URI is selected so getNextInstanceValue can set each DTO's URI from it.
		variableList.add("?I_URI");

		select.setVariables(variableList);

		// WHERE clause of query
		TriplePattern triplePattern = null;
		String fromURI = request.getFromURI();
		if (fromURI.startsWith("http:")) {
			fromURI = "<" + fromURI + ">";
		}
		triplePattern = new TriplePattern(fromURI, request.getAssociationName(), "?I_URI");
		select.addTriplePattern(triplePattern);

		String limit = rsmConfig.getRsmProperty("limitTypeForAssociation");
		if ((limit != null) && limit.equals("true")) {
			// With "limitTypeForAssociation" set to "true", ?type must also be the association's
			// declared range, which limits results to instances of that range class.
			triplePattern = new TriplePattern(request.getAssociationName(), "rdfs:range", "?type");
			select.addTriplePattern(triplePattern);
		}

		triplePattern = new TriplePattern("?I_URI", "rdf:type", "?type");
		select.addTriplePattern(triplePattern);

		triplePattern = null;
		for (String property : propertyNames) {
			// Whichever property has the alias "type" is skipped, because ?type is already bound
			// by the required rdf:type triple above.
			if (rsmQuery.getAlias(property).equals("type")) {
				continue;
			}
			triplePattern = new TriplePattern("?I_URI", property, "?"
					+ rsmQuery.getAlias(property));
			triplePattern.setOptional(true);
			select.addTriplePattern(triplePattern);
		}

		synchronized (Expression.class) {
			Expression.clearTriplePattern();
			Expression.clearExpressionList();

			if (request.getFilter() != null) {
				FilterNodeDto filterNodeDto = request.getFilter();
				Expression exp = null;
				exp = getExpression("?I_URI", filterNodeDto);
				select.addExp(exp);

				// Adding triple pattern of expression,if any
				for (TriplePattern tp : Expression.getTriplePatternList()) {
					select.addTriplePattern(tp);
				}

			}
		}

		rsmQuery.setQuery(select.toString(true));
		rsmQuery.setQuerySize(noOfInstancesToFetch + 1);
		// instance value query type
		rsmQuery.setQueryType(1);

		instanceValuesHandleDto = new InstanceValuesHandleDto();

		PropertyValueDto[] propertyValueDto = getNextInstanceValue(rsmQuery);

		// Example: noOfInstancesToFetch 50 gives a query size of 51. Getting 51 rows returns 50
		// with a saved handle and moreToCome. Getting 50 or fewer returns them all with handle -1.
		if (propertyValueDto.length == (noOfInstancesToFetch + 1)) {
			PropertyValueDto[] tmpPropertyValueDto = new PropertyValueDto[(int) noOfInstancesToFetch];
			for (int i = 0; i < noOfInstancesToFetch; i++) {
				tmpPropertyValueDto[i] = propertyValueDto[i];
			}
			instanceValuesHandleDto.setPropertyValueDto(tmpPropertyValueDto);
			instanceValuesHandleDto.setMoreToCome(true);
			rsmQuery.setOffset(rsmQuery.getOffset() - 1);
			instanceValuesHandleDto.setResponseHandle(saveQuery(rsmQuery));
		} else {
			instanceValuesHandleDto.setPropertyValueDto(propertyValueDto);
			instanceValuesHandleDto.setMoreToCome(false);
			instanceValuesHandleDto.setResponseHandle(-1L);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHOD_NAME, instanceValuesHandleDto);
		}
		return instanceValuesHandleDto;
	}

	/**
	 * Serves the next page of a stored instance-value session. The size stored with the session
	 * already includes the extra row, so a full result means more is waiting. The same session is
	 * then saved again under a new handle, and that new handle is returned. On the last page the
	 * handle that was passed in is cancelled.
	 */
	private InstanceValueRespDto getNextInstanceValue(long responseHandle) throws InvalidRequestException,
			TransientException {
		InstanceValuesHandleDto instanceValuesHandleDto = new InstanceValuesHandleDto();
		Session rsmQuery = getQuery(responseHandle);

		PropertyValueDto[] propertyValueDto = getNextInstanceValue(rsmQuery);
		if (propertyValueDto.length == rsmQuery.getQuerySize()) {
			PropertyValueDto[] tmpPropertyValueDto = new PropertyValueDto[propertyValueDto.length - 1];
			for (int i = 0; i < tmpPropertyValueDto.length; i++) {
				tmpPropertyValueDto[i] = propertyValueDto[i];
			}
			instanceValuesHandleDto.setPropertyValueDto(tmpPropertyValueDto);
			instanceValuesHandleDto.setMoreToCome(true);
			rsmQuery.setOffset(rsmQuery.getOffset() - 1);
			instanceValuesHandleDto.setResponseHandle(saveQuery(rsmQuery));

		} else {
			instanceValuesHandleDto.setPropertyValueDto(propertyValueDto);
			instanceValuesHandleDto.setMoreToCome(false);
			instanceValuesHandleDto.setResponseHandle(-1L);
			cancel(responseHandle);
		}
		return instanceValuesHandleDto;
	}

	/**
	 * Runs the session's next query and turns each result row into one DTO. A binding named I_URI,
	 * or one whose name contains "IURI", sets the DTO's URI and is also listed under the
	 * configured uri name. Every other binding is mapped from its alias back to its property name.
	 * URI values are shortened to prefixed names, and literal values are kept as they are. An
	 * empty or null result gives an empty array, never null.
	 */
	private PropertyValueDto[] getNextInstanceValue(Session rsmQuery) throws InvalidRequestException,
			TransientException {
		final String METHOD_NAME = "getNextInstanceValue";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHOD_NAME, new Object[] { rsmQuery });
		}
		List<PropertyValueDto> propertyValueDtoList = new ArrayList<PropertyValueDto>();

		String query = rsmQuery.getNextQuery();

		Sparql sparqlResult = executeQuery(query);

		if (sparqlResult != null) {
			Results results = sparqlResult.getResults();
			List<Result> resultList = results.getResult();

			for (Result result : resultList) {
				PropertyValueDto propertyValueDto = new PropertyValueDto();
				List<String> names = new ArrayList<String>();
				List<String> values = new ArrayList<String>();
				List<Binding> bindingList = result.getBinding();
				for (Binding binding : bindingList) {
					String name = binding.getName();
					// In SPARQL XML results an optional variable that is not bound has no binding
					// at all, so such properties are simply absent from the DTO.
					if (name.equals("I_URI") || name.contains("IURI")) {
						propertyValueDto.setUri(getUriString(binding));
						names.add(rsmConfig.getRsmProperty("uri"));
						values.add(getUriString(binding));
					} else {
						names.add(rsmQuery.getName(name));
						if (binding.getUri() != null) {
							values.add(getUriString(binding));
						} else {
							values.add(binding.getLiteral().getContent());
						}
					}
				}
				propertyValueDto.setPropertyName(names.toArray(new String[names.size()]));
				propertyValueDto.setPropertyValue(values.toArray(new String[values.size()]));
				propertyValueDtoList.add(propertyValueDto);
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHOD_NAME, propertyValueDtoList);
		}
		return propertyValueDtoList.toArray(new PropertyValueDto[propertyValueDtoList.size()]);
	}

	private String getUriString(Binding binding) {
		String uriString = binding.getUri();
		for (Map.Entry<String, String> entry : rsmConfig.getNamespaceMap().entrySet()) {
			if (uriString.startsWith(entry.getValue())) {
				uriString = entry.getKey() + ":"
						+ uriString.substring(entry.getValue().length());
				break;
			}
		}
		return uriString;
	}

	@Override
	public Object getNext(long responseHandle) throws InvalidRequestException, TransientException {
		final String METHOD_NAME = "getNext";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHOD_NAME, new Object[] { responseHandle });
		}
		Object result = getNext(responseHandle, maxInstancesToFetch);
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHOD_NAME, result);
		}
		return result;
	}

	/**
	 * Looks up the stored session, raising "Session Timeout" if it is gone. It then locks that
	 * session, so two calls on the same handle do not run its query at the same time.
	 */
	private Object getNext(long responseHandle, long noOfInstancesToFetch) throws InvalidRequestException,
			TransientException {
		final String METHOD_NAME = "getNext";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHOD_NAME, new Object[] { responseHandle, noOfInstancesToFetch });
		}

		Session rsmQuery = getQuery(responseHandle);

		Object response = null;

		synchronized (rsmQuery) {
			int type = rsmQuery.getQueryType();
			// Type 1 sessions come from the instance-value reads and type 3 from getJoinValues;
			// any other type returns null.
			switch (type) {
			// instance value query
			case 1:
				response = getNextInstanceValue(responseHandle);
				break;

			// join query
			case 3:
				response = getNextJoinInstanceValue(responseHandle);
				break;

			default:
				break;
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHOD_NAME, response);
		}
		return response;
	}

	/**
	 * Builds and caches the merged properties and associations of a class and all of its
	 * superclasses. It reads the class label, then the class's own properties, then walks
	 * subClassOf one level at a time and adds each superclass's properties. Duplicates are then
	 * dropped by URI. A cached entry is returned as it is until clearCache.
	 */
	@Override
	public ClassInformationDto getSpecificClassProperties(String uri) throws InvalidRequestException,
			TransientException {
		final String METHOD_NAME = "getSpecificClassProperties";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHOD_NAME, new Object[] { uri });
		}

		ClassInformationDto classInformationDto = classInformationDtoCache.get(uri);
		if (classInformationDto == null) {
			classInformationDto = new ClassInformationDto();
			String[] propertyLabelValue = { rsmConfig.getRsmProperty("label") };
			PropertyValueDto propertyValueDto = getPropertyValueDto(uri, propertyLabelValue);

			InformationTripletDto classDto = new InformationTripletDto();
			if (propertyValueDto != null) {
				classDto.setLabel(propertyValueDto.getPropertyValue(rsmConfig.getRsmProperty("label")));
			}
			classDto.setUri(uri);
			classInformationDto.setClassDto(classDto);

			Set<InformationTripletDto> properties = new HashSet<InformationTripletDto>();
			Set<AssociationsDto> associations = new HashSet<AssociationsDto>();
			// Sparql query for getting classinformation
			ClassInformationDto tmpClassInformationDto = getClassPropertiesAndAssociations(uri, classInformationDto);
			// Set membership here depends on the DTO classes' own equality, so entries with the
			// same URI are removed explicitly further down.
			properties.addAll(new HashSet<InformationTripletDto>(Arrays.asList(tmpClassInformationDto.getProperties())));
			associations.addAll(new HashSet<AssociationsDto>(Arrays.asList(tmpClassInformationDto.getAssociations())));

			// Sparql query for getting superclass information
			String[] propertySubClassValue = { rsmConfig.getRsmProperty("subClassOf") };

			// Each returned row carries one direct superclass of the class.
			List<PropertyValueDto> propertyValueDtos = new ArrayList<PropertyValueDto>(Arrays.asList(getPropertyValueDtos(
					uri, propertySubClassValue)));

			InformationTripletDto subClassDto = null;
			List<PropertyValueDto> tmpPropertyValueDtos = new ArrayList<PropertyValueDto>();
			// Each pass replaces the current level with the direct superclasses of its classes, so
			// the walk goes breadth-first up the hierarchy. It stops only when a level yields no
			// superclass rows.
			while ((propertyValueDtos != null) && (propertyValueDtos.size() > 0)) {
				for (PropertyValueDto pValueDto : propertyValueDtos) {
					subClassDto = getSuperClassDto(pValueDto);
					if ((subClassDto != null) && (subClassDto.getUri() != null)) {

						// The same DTO is passed in, so its class URI is overwritten with the
						// superclass URI; it is set back to the requested class below.
						ClassInformationDto tmpsubClassInformationDto = getClassPropertiesAndAssociations(
								subClassDto.getUri(), classInformationDto);

						properties.addAll(new HashSet<InformationTripletDto>(Arrays.asList(tmpsubClassInformationDto
								.getProperties())));
						associations.addAll(new HashSet<AssociationsDto>(Arrays.asList(tmpsubClassInformationDto
								.getAssociations())));

						tmpPropertyValueDtos.addAll(new ArrayList(Arrays.asList(getPropertyValueDtos(
								subClassDto.getUri(), propertySubClassValue))));

					}
				}
				propertyValueDtos.clear();
				propertyValueDtos.addAll(tmpPropertyValueDtos);
				tmpPropertyValueDtos.clear();
			}

			// removing duplicates from property and associations
			List<String> tmpURIList = new ArrayList<String>();
			// The first DTO seen for each URI is kept. Which one that is follows the set's
			// iteration order.
			for (Iterator<InformationTripletDto> iterator = properties.iterator(); iterator.hasNext();) {
				InformationTripletDto property = iterator.next();
				if (!tmpURIList.contains(property.getUri())) {
					tmpURIList.add(property.getUri());
				} else {
					iterator.remove();
				}
			}
			tmpURIList.clear();
			for (Iterator<AssociationsDto> iterator = associations.iterator(); iterator.hasNext();) {
				AssociationsDto association = iterator.next();

				if (!tmpURIList.contains(association.getAssociation().getUri())) {
					tmpURIList.add(association.getAssociation().getUri());
				} else {
					iterator.remove();
				}

			}

			// Restores the requested class URI, which the superclass lookups overwrote.
			classInformationDto.getClassDto().setUri(uri);
			classInformationDto.setProperties(properties.toArray(new InformationTripletDto[properties.size()]));
			classInformationDto.setAssociations(associations.toArray(new AssociationsDto[associations.size()]));
			classInformationDtoCache.put(uri, classInformationDto);
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHOD_NAME, classInformationDto);
		}
		return classInformationDto;
	}

	/**
	 * Returns only the direct superclasses, each shortened to a prefixed name when a namespace
	 * matches.
	 */
	@Override
	public String[] getSuperClassResourceIDs(String uri) throws InvalidRequestException, TransientException {
		final String METHOD_NAME = "getSuperClassResourceIDs";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHOD_NAME, new Object[] { uri });
		}
		List<String> uris = new ArrayList<String>();
		// Sparql SELECT query
		Select select = new Select();
		select.addPrefix(rsmConfig.getNamespaceMap());
		select.addVariable("?subClassOf");
		// WHERE clause of query
		TriplePattern triplePattern = null;
		triplePattern = new TriplePattern(uri, rsmConfig.getRsmProperty("subClassOf"), "?subClassOf");
		select.addTriplePattern(triplePattern);

		Sparql sparqlResult = executeQuery(select.toString(true));

		if (sparqlResult != null) {
			Results results = sparqlResult.getResults();
			List<Result> resultList = results.getResult();

			for (Result result : resultList) {
				List<Binding> bindingList = result.getBinding();
				for (Binding binding : bindingList) {
					uris.add(getUriString(binding));
				}
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHOD_NAME, uris);
		}
		return uris.toArray(new String[uris.size()]);
	}

	@Override
	public String getType(String uri) throws InvalidRequestException, TransientException {
		final String METHOD_NAME = "getType";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHOD_NAME, new Object[] { uri });
		}
		String type = null;
		// Only the first rdf:type row is used, so for an instance with several types the result is
		// whichever one the server returns first.
		PropertyValueDto propertyValueDto = getPropertyValueDto(uri, new String[] { "rdf:type" });
		if (propertyValueDto != null) {
			type = propertyValueDto.getPropertyValue("rdf:type");
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHOD_NAME, type);
		}
		return type;
	}

	@Override
	public List getTypes(String uri) throws InvalidRequestException, TransientException {
		final String METHOD_NAME = "getTypes";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHOD_NAME, new Object[] { uri });
		}
		List<String> types = new ArrayList<String>();
		PropertyValueDto[] propertyValueDtos = getPropertyValueDtos(uri, new String[] { "rdf:type" });
		if (propertyValueDtos != null) {
			for (PropertyValueDto propertyValueDto : propertyValueDtos) {
				types.add(propertyValueDto.getPropertyValue("rdf:type"));
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHOD_NAME, types);
		}
		return types;
	}

	/**
	 * Stores a session under the next handle and returns that handle. Older handles are evicted in
	 * ascending order while the map is over maxSessions. Example with maxSessions 1000: handles 0
	 * to 999 are stored, and saving 1000 makes the size 1001, so handle 0 is removed and
	 * lowestSessionIndex becomes 1. If handle 0 had already been cancelled, the size would stay at
	 * 1000 and nothing would be removed.
	 */
	private long saveQuery(Session query) {
		synchronized (querySessions) {
			long index = sessionIndex;
			querySessions.put(new Long(index), query);
			sessionIndex++;
			while (querySessions.size() > maxSessions) {
				querySessions.remove(new Long(lowestSessionIndex));
				lowestSessionIndex++;
			}
			return index;
		}

	}

	/**
	 * A handle that was cancelled, evicted or never issued is reported as "Session Timeout".
	 */
	private Session getQuery(long responseHandle) throws TransientException {
		synchronized (querySessions) {
			Session rsmQuery = querySessions.get(new Long(responseHandle));
			if (rsmQuery == null) {
				logger.logp(Level.WARNING, CLASSNAME, "getRsmQuery", "zero iterator getRsmPayload, session timeout");
				throw new TransientException("Session Timeout");
			}
			return rsmQuery;
		}

	}

	/**
	 * Wraps the subClassOf value of one row into a DTO carrying that superclass URI. It returns
	 * null when the row has no such value. Lookup errors are logged and not thrown; if one happens
	 * after the DTO is created, the DTO comes back without a URI, and getSpecificClassProperties
	 * skips it.
	 */
	private InformationTripletDto getSuperClassDto(PropertyValueDto propertyValueDto) {
		final String METHOD_NAME = "getSuperClassDto";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHOD_NAME, new Object[] { propertyValueDto });
		}

		InformationTripletDto subClassDto = null;
		try {
			String subClassUri = propertyValueDto.getPropertyValue((rsmConfig.getRsmProperty("subClassOf")));
			if (subClassUri != null) {
				subClassDto = new InformationTripletDto();

				propertyValueDto = getPropertyValueDto(subClassUri, new String[] { rsmConfig.getRsmProperty("label") });

				subClassDto.setUri(subClassUri);
			}
		} catch (InvalidRequestException e) {
			logger.logp(Level.SEVERE, CLASSNAME, METHOD_NAME, e.getMessage());
		} catch (TransientException e) {
			logger.logp(Level.SEVERE, CLASSNAME, METHOD_NAME, e.getMessage());
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHOD_NAME, subClassDto);
		}
		return subClassDto;
	}

	/**
	 * Puts the configured type name first and keeps every other non-null name in order, dropping
	 * any that equal the type name, ignoring case. Example with type "rdf:type": ["ns:name",
	 * "rdf:type"] becomes ["rdf:type", "ns:name"].
	 */
	private String[] addStandardNames(String[] propertyNames) {
		final String METHOD_NAME = "addStandardNames";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHOD_NAME, new Object[] { propertyNames });
		}

		String rdfTypeName = rsmConfig.getRsmProperty("type");
		List<String> names = new ArrayList<String>();
		names.add(rdfTypeName);
		if ((propertyNames != null) && (propertyNames.length > 0)) {
			for (int i = 0; i < propertyNames.length; i++) {
				if ((propertyNames[i] != null) && !propertyNames[i].equalsIgnoreCase(rdfTypeName)) {
					names.add(propertyNames[i]);
				}
			}
		}

		String[] resourceNames = names.toArray(new String[names.size()]);
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHOD_NAME, resourceNames);
		}
		return resourceNames;
	}

	/**
	 * Serves the next page of a stored join session. It compares against maxInstancesToFetch plus
	 * one, not against a stored query size. The session stays under the handle that was passed in,
	 * because it is not saved again, and the handle is cancelled once a short page arrives.
	 */
	private JoinInstanceRespDto getNextJoinInstanceValue(long responseHandle) throws TransientException {
		JoinInstanceRespDto joinInstanceRespDto = new JoinInstanceRespDto();
		Session rsmQuery = getQuery(responseHandle);

		InstanceValueRespDto[] instanceValueRespDtos = getJoinInstanceValue(rsmQuery).getInstanceValueRespDto();

		if (instanceValueRespDtos.length == (maxInstancesToFetch + 1)) {
			InstanceValueRespDto[] tmpInstanceValueRespDtos = new InstanceValueRespDto[maxInstancesToFetch];
			for (int i = 0; i < maxInstancesToFetch; i++) {
				tmpInstanceValueRespDtos[i] = instanceValueRespDtos[i];
			}
			joinInstanceRespDto.setInstanceValueRespDto(tmpInstanceValueRespDtos);
			joinInstanceRespDto.setMoreToCome(true);
			rsmQuery.setOffset(rsmQuery.getOffset() - 1);
		} else {
			joinInstanceRespDto.setInstanceValueRespDto(instanceValueRespDtos);
			joinInstanceRespDto.setMoreToCome(false);
			cancel(responseHandle);
		}
		return joinInstanceRespDto;
	}

	/**
	 * Runs the session's next join query and turns each row into an array of joinDtos.length plus
	 * one DTOs, where slot i holds navigation step i and the last slot holds the right-hand class.
	 * Each array is wrapped in its own InstanceValuesHandleDto with handle -1.
	 */
	private JoinInstanceRespDto getJoinInstanceValue(Session rsmQuery) throws TransientException {
		final String METHOD_NAME = "getJoinInstanceValue";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHOD_NAME, new Object[] { rsmQuery });
		}

		JoinInstanceRespDto joinInstanceRespDto = new JoinInstanceRespDto();
		List<InstanceValueRespDto> instanceValuesRespDtoList = new ArrayList<InstanceValueRespDto>();
		List<PropertyValueDto> propertyValueDtoList = new ArrayList<PropertyValueDto>();

		String query = rsmQuery.getNextQuery();

		if (logger.isLoggable(Level.FINER)) {
			logger.finer("query=" + query);
		}

		Sparql sparqlResult = executeQuery(query);

		if (logger.isLoggable(Level.FINER)) {
			logger.finer("sparqlResult=" + sparqlResult);
		}

		if (sparqlResult != null) {
			Results results = sparqlResult.getResults();
			List<Result> resultList = results.getResult();
			for (Result result : resultList) {

				PropertyValueDto[] propertyValueDtos = new PropertyValueDto[rsmQuery.getJoinDtos().length + 1];
				List<String>[] propertyAliases = (ArrayList<String>[]) Array.newInstance(ArrayList.class,
						rsmQuery.getJoinDtos().length + 1);
				List<String>[] propertyValues = (ArrayList<String>[]) Array.newInstance(ArrayList.class, rsmQuery
						.getJoinDtos().length + 1);
				List<Binding> bindingList = result.getBinding();
				for (Binding binding : bindingList) {
					String name = binding.getName();
					String value;

					if (logger.isLoggable(Level.FINER)) {
						logger.finer("name=" + name);
					}
					if (name != null) {
						if (name.endsWith("NavIURI")) {
							// The text before "NavIURI" is the step index, for example "1NavIURI"
							// sets the URI of slot 1.
							value = name.substring(0, name.indexOf("NavIURI"));
							if (value != null) {
								int i = Integer.parseInt(value);
								if (propertyValueDtos[i] == null) {
									propertyValueDtos[i] = new PropertyValueDto();
								}
								propertyValueDtos[i].setUri(getUriString(binding));
							}
						} else {
							// The text before "Nav" is the step index, for example "0Navname" adds
							// a property to slot 0, named through the session's alias map.
							value = name.substring(0, name.indexOf("Nav"));
							if (value != null) {
								int i = Integer.parseInt(value);
								if (propertyAliases[i] == null) {
									propertyAliases[i] = new ArrayList<String>();
								}
								if (propertyValues[i] == null) {
									propertyValues[i] = new ArrayList<String>();
								}
								propertyAliases[i].add(rsmQuery.getName(name));

								if (binding.getUri() != null) {
									propertyValues[i].add(getUriString(binding));
								} else {
									propertyValues[i].add(binding.getLiteral().getContent());
								}

							}
						}
					}
				}

				// Uses <= so the right-hand class slot at index joinDtos.length is included.
				// Properties are copied only into slots that received a URI binding.
				for (int i = 0; i <= rsmQuery.getJoinDtos().length; i++) {
					if (propertyValueDtos[i] != null) {
						if (propertyAliases[i] != null) {
							propertyValueDtos[i].setPropertyName(propertyAliases[i].toArray(
									new String[propertyAliases[i].size()]));
							propertyValueDtos[i].setPropertyValue(propertyValues[i].toArray(
									new String[propertyValues[i].size()]));
						}

						if (i != 0) {
							// Slot i, when i is above zero, is reached through joinDtos[i - 1]'s
							// association, so that association's URI is recorded on it.
							propertyValueDtos[i].setAssocURI(rsmQuery.getJoinDtos()[i - 1].getJoinURI());
						}
					}

				}

				InstanceValuesHandleDto instanceValuesHandleDto = new InstanceValuesHandleDto();
				instanceValuesHandleDto.setPropertyValueDto(propertyValueDtos);
				instanceValuesHandleDto.setResponseHandle(-1L);
				instanceValuesHandleDto.setMoreToCome(false);
				instanceValuesRespDtoList.add(instanceValuesHandleDto);
			}
		}
		joinInstanceRespDto.setMoreToCome(false);
		joinInstanceRespDto.setInstanceValueRespDto(instanceValuesRespDtoList
				.toArray(new InstanceValueRespDto[instanceValuesRespDtoList.size()]));

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHOD_NAME, propertyValueDtoList);
		}
		return joinInstanceRespDto;
	}

	private String transform2FullUri(String uri) {
		for (Map.Entry<String /*short name*/, String /*full name*/> entry : rsmConfig.getNamespaceMap().entrySet()) {
			if (uri.startsWith(entry.getKey() + ":")) {
				uri = entry.getValue() + uri.substring(entry.getKey().length() + 1);
				break;
			}
		}
		return uri;
	}
	
	/**
	 * Backslashes are doubled before quotes are escaped, so the backslashes added for quotes are
	 * not doubled again; a"b\c becomes a\"b\\c.
	 */
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	public static void main(String[] args) {
	}
}
