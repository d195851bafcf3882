/*
 * Converts between the domain KpiTemplateReference and the generated TemplateRef JAXB object,
 * copying the name, URI, deprecated flag and description text both ways. On the way out, the
 * description is wrapped in a Description element tagged with the JVM's default locale. On the way
 * in, only its text is kept and the language tag is dropped. KpiTemplatesXmlAdapter uses one
 * instance for every entry of a template list.
 */
package com.ibm.frameworks.industrial.kpi.template.vo;

import com.ibm.frameworks.industrial.kpi.template.KpiTemplateReference;
import com.ibm.frameworks.industrial.kpi.template.vo.gen.TemplateRef;
import com.ibm.frameworks.industrial.kpi.vo.gen.Description;

import java.util.Locale;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Adapter/Bridge between domain models and JAXB value objects related to KPI template references.
 */
public class KpiTemplateReferenceXmlAdapter extends XmlAdapter<TemplateRef, KpiTemplateReference> {

    public final static String COPYRIGHT =
            "\n\nLicensed Materials - Property of Acme\n\n" +
                    "Acme Integrated Information Core PID 5724-Y59IB\n\n" +
                    "(C) Copyright Acme Corp. 2011, All Rights Reserved\n\n" +
                    "US Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Corp.\n\n";
    
    @Override
    public TemplateRef marshal(KpiTemplateReference v) {
        TemplateRef ref = new TemplateRef();
        ref.setDeprecated(v.isDeprecated());
        ref.setName(v.getName());
        ref.setUri(v.getUri());
        Description description = new Description();
        description.setValue(v.getDescription());
        // The language tag is the default locale as text, for example en_US, so it depends on the
        // running JVM, not on the reference.
        description.setLang(Locale.getDefault().toString());
        ref.setDescription(description);
        return ref;
    }

    @Override
    public KpiTemplateReference unmarshal(TemplateRef v) {
        // A TemplateRef with no Description element yields a null description instead of failing.
        String refDescription = null;
        if(v.getDescription() != null){
            refDescription = v.getDescription().getValue();
        }
        return new KpiTemplateReference(v.getName(), v.getUri(), v.isDeprecated(), refDescription);
    }
}
