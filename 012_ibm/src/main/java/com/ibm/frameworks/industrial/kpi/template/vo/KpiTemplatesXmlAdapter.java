/*
 * Converts a list of domain KpiTemplateReference objects to and from the generated Templates JAXB
 * wrapper, handing each entry to one static KpiTemplateReferenceXmlAdapter. marshal also attaches
 * a Paging block that presents the whole list as a single page. unmarshal ignores that paging and
 * rebuilds a plain list in element order. A null argument in either direction raises
 * KpiValidationException with INVALID_TEMPLATE.
 */
package com.ibm.frameworks.industrial.kpi.template.vo;

import com.ibm.frameworks.industrial.kpi.exception.KpiErrorMessages;
import com.ibm.frameworks.industrial.kpi.exception.KpiValidationException;
import com.ibm.frameworks.industrial.kpi.template.KpiTemplateReference;
import com.ibm.frameworks.industrial.kpi.template.vo.gen.ObjectFactory;
import com.ibm.frameworks.industrial.kpi.template.vo.gen.TemplateRef;
import com.ibm.frameworks.industrial.kpi.template.vo.gen.Templates;
import com.ibm.frameworks.industrial.kpi.vo.gen.Paging;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Adapter/Bridge between domain models and JAXB value objects related to lists of KPI template references.
 */
public class KpiTemplatesXmlAdapter extends XmlAdapter<Templates, List<KpiTemplateReference>> {

    public final static String COPYRIGHT =
            "\n\nLicensed Materials - Property of Acme\n\n" +
                    "Acme Integrated Information Core PID 5724-Y59IB\n\n" +
                    "(C) Copyright Acme Corp. 2011, All Rights Reserved\n\n" +
                    "US Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Corp.\n\n";
    
    /**
     * One reference adapter is shared by all instances and all entries.
     */
    private final static KpiTemplateReferenceXmlAdapter templateReferenceAdapter = new KpiTemplateReferenceXmlAdapter();

    @Override
    public Templates marshal(List<KpiTemplateReference> domainModelTemplates) {
        if (domainModelTemplates != null) {
            ObjectFactory tmpFactory = new ObjectFactory();
            Templates templates = tmpFactory.createTemplates();
            
            Paging paging = new Paging();
            // The count is the full list size; for example, three references give count 3. With
            // hasNext and hasPrevious both false, the output claims there is no other page.
            paging.setCount(BigInteger.valueOf(domainModelTemplates.size()));
            paging.setHasNext(false);
            paging.setHasPrevious(false);
            templates.setPaging(paging);
            
            // Entries keep their list order, and duplicate references are written as separate
            // elements.
            for (KpiTemplateReference modelTemplate : domainModelTemplates) {
                templates.getTemplateRef().add(templateReferenceAdapter.marshal(modelTemplate));
            }
            
            return templates;
        }
        else {
            // A null list is refused instead of producing an empty Templates.
            throw new KpiValidationException(KpiErrorMessages.INVALID_TEMPLATE, "Cannot marshal null KPI template list.");
        }
    }

    @Override
    public List<KpiTemplateReference> unmarshal(Templates voTemplates) {
        if (voTemplates != null) {
            // A new ArrayList is built on every call, so an empty Templates yields an empty list,
            // not null.
            List<KpiTemplateReference> modelTemplates = new ArrayList<KpiTemplateReference>();
            
            // Only the TemplateRef elements are read; the paging block is not consulted.
            for (TemplateRef voTemplate : voTemplates.getTemplateRef()) {
                modelTemplates.add(templateReferenceAdapter.unmarshal(voTemplate));
            }
            
            return modelTemplates;
        }
        else {
            // A null wrapper is rejected with the same error code as marshal uses.
            throw new KpiValidationException(KpiErrorMessages.INVALID_TEMPLATE, "Cannot unmarshal null KPI template list.");
        }
    }
}
