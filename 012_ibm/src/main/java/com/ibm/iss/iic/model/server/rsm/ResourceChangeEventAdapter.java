/*
 * Turns a SPARQL XML result document about resource changes into a ResourceChangeEventDto with one
 * EventDto per result row. The constructor prepares a JAXB context for the sparql.result classes
 * and an RsmConfig. getResourceChangeEventDto unmarshals the string, reads each row's
 * notificationType and uri bindings, maps the type to a Verb, and shortens the uri through
 * getUriString using the configured namespace map. Unmarshalling errors are logged, and the DTO is
 * then returned with no events set.
 */
package com.ibm.iss.iic.model.server.rsm;

import com.ibm.exception.TransientException;
import com.ibm.iif.ims.adapt.config.RsmConfig;
import com.ibm.iif.ims.adapt.rsm.events.EventDto;
import com.ibm.iif.ims.adapt.rsm.events.ResourceChangeEventDto;
import com.ibm.iif.ims.adapt.rsm.events.Verb;
import com.ibm.iss.iic.model.server.NotificationType;
import com.ibm.iss.iic.model.sparql.result.Binding;
import com.ibm.iss.iic.model.sparql.result.Result;
import com.ibm.iss.iic.model.sparql.result.Results;
import com.ibm.iss.iic.model.sparql.result.Sparql;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

public class ResourceChangeEventAdapter
{
  private static final String CLASSNAME = ResourceChangeEventAdapter.class.getName();

  private static Logger logger = Logger.getLogger(CLASSNAME);

  private JAXBContext jaxbContext;
  private RsmConfig rsmConfig = null;
  public ResourceChangeEventAdapter() throws TransientException
  {
    rsmConfig = new RsmConfig();
    try
    {
      // The context is built once and reused; each call creates its own Unmarshaller, since JAXB
      // unmarshallers are not thread-safe.
      jaxbContext = JAXBContext.newInstance("com.ibm.iss.iic.model.sparql.result");
    }
    catch (JAXBException jaxbException)
    {
      // Only the JAXB message is carried into TransientException, and no adapter exists without a
      // context.
      throw new TransientException(jaxbException.getMessage());
    }
  }
   
  public ResourceChangeEventDto getResourceChangeEventDto(String resourceChangeEvent)
  {
    final String METHOD = "getResourceChangeEventDto";
    
    if (logger.isLoggable(Level.FINEST))
    {
      logger.entering(CLASSNAME, METHOD, resourceChangeEvent);
    }
    // The DTO is created before parsing, so a JAXBException still yields a non-null DTO, just
    // without event DTOs.
    ResourceChangeEventDto resourceChangeEventDto = null;
    try
    {
      resourceChangeEventDto = new ResourceChangeEventDto();
      
      Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
      
      Sparql sparqlResult = (Sparql) unmarshaller.unmarshal(new StringReader(resourceChangeEvent));
      if(logger.isLoggable(Level.FINER))
      {
        logger.finer("sparqlResult==>"+sparqlResult.toString());
      }
      Results results = sparqlResult.getResults();
      
      List<Result> resultList = results.getResult();
      List<EventDto> eventDtos = new ArrayList<EventDto>();
      String uriString = null;
      for(Result entry : resultList)
      {
        List<Binding> bindings = entry.getBinding();
        String notificationType = null;
        // Reset for each row so that a row without a uri binding gets a null URI instead of the
        // previous row's value.
        uriString = null;
        for(Binding binding: bindings)
        {
          if(binding.getName().equals("notificationType"))
          {
            notificationType = binding.getLiteral().getContent();
          }
          else if(binding.getName().equals("uri"))
          {
            uriString = getUriString(binding);
          }
        }
        
        EventDto eventDto = new EventDto();
        // The EventDto is added before its fields are set, so a notification type not handled by
        // the switch still leaves an entry with no URI or event type.
        eventDtos.add(eventDto);
        // The literal must match a NotificationType constant name exactly: INSERT maps to
        // Verb.CREATED, UPDATE to CHANGED, DELETE to DELETED and CLEAR to CANCELED. Any other name
        // throws IllegalArgumentException, which is not caught here.
        NotificationType noptType = NotificationType.valueOf(notificationType);
        switch(noptType)
        {
          case INSERT:
            eventDto.setUri(uriString);
            eventDto.setEventType(Verb.CREATED);
            break;
          case UPDATE:
            eventDto.setUri(uriString);
            eventDto.setEventType(Verb.CHANGED);
            break;
          case DELETE:
            eventDto.setUri(uriString);
            eventDto.setEventType(Verb.DELETED);
            break;
          case CLEAR:
            eventDto.setUri(uriString);
            eventDto.setEventType(Verb.CANCELED);
          default:
            break;
          
        }
      }
      // Zero result rows give an empty array.
      resourceChangeEventDto.setEventDtos(eventDtos.toArray(new EventDto[eventDtos.size()]));
    }
    catch (JAXBException jaxbException)
    {
      logger.logp(Level.SEVERE, CLASSNAME, "onException", jaxbException.getMessage(), jaxbException);
    }
    
    if (logger.isLoggable(Level.FINEST))
    {
      logger.exiting(CLASSNAME, METHOD, resourceChangeEventDto);
    }
    return resourceChangeEventDto;
  }
  
  private String getUriString(Binding binding)
  {
    String uriString = binding.getUri();
    // The first namespace in map iteration order whose value prefixes the URI wins. For example,
    // key ex with value urn:x: turns urn:x:Pump1 into ex:Pump1. A URI with no matching namespace
    // is returned unchanged.
    for(Map.Entry<String, String> entry:rsmConfig.getNamespaceMap().entrySet())
    {
      if(uriString.startsWith(entry.getValue()))
      {
        uriString = entry.getKey() + ":"+uriString.substring(entry.getValue().length());
        break;
      }
    }
    return uriString;
  }
    
}
