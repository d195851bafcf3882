/*
 * Converts between the domain KpiTemplate and the generated Template JAXB object. marshal copies
 * the plain fields, wraps the description with the default locale's tag, and hands the algorithm,
 * each constant and each input to the matching kpi.vo adapter. unmarshal reverses this by feeding
 * every field into a KpiTemplateBuilder and returning its build() result. Both directions reject a
 * null argument with a KpiValidationException carrying INVALID_TEMPLATE.
 */
package com.ibm.frameworks.industrial.kpi.template.vo;

import com.ibm.frameworks.industrial.kpi.KpiConstant;
import com.ibm.frameworks.industrial.kpi.KpiInput;
import com.ibm.frameworks.industrial.kpi.KpiLinkType;
import com.ibm.frameworks.industrial.kpi.exception.KpiErrorMessages;
import com.ibm.frameworks.industrial.kpi.exception.KpiValidationException;
import com.ibm.frameworks.industrial.kpi.template.KpiTemplate;
import com.ibm.frameworks.industrial.kpi.template.KpiTemplateBuilder;
import com.ibm.frameworks.industrial.kpi.template.vo.gen.ObjectFactory;
import com.ibm.frameworks.industrial.kpi.template.vo.gen.Template;
import com.ibm.frameworks.industrial.kpi.vo.KpiAlgorithmXmlAdapter;
import com.ibm.frameworks.industrial.kpi.vo.KpiConstantXmlAdapter;
import com.ibm.frameworks.industrial.kpi.vo.KpiInputXmlAdapter;
import com.ibm.frameworks.industrial.kpi.vo.gen.Constant;
import com.ibm.frameworks.industrial.kpi.vo.gen.Description;
import com.ibm.frameworks.industrial.kpi.vo.gen.Input;

import java.util.Locale;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Adapter/Bridge between domain models and JAXB value objects related to KPI templates.
 */
public class KpiTemplateXmlAdapter extends XmlAdapter<Template, KpiTemplate> {

    public final static String COPYRIGHT =
            "\n\nLicensed Materials - Property of Acme\n\n" +
                    "Acme Integrated Information Core PID 5724-Y59IB\n\n" +
                    "(C) Copyright Acme Corp. 2011, All Rights Reserved\n\n" +
                    "US Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Corp.\n\n";
    
    /**
     * These three child adapters are created once per class and shared by every instance of this
     * adapter.
     */
    private final static KpiAlgorithmXmlAdapter algorithmAdapter = new KpiAlgorithmXmlAdapter();
    private final static KpiConstantXmlAdapter constantAdapter = new KpiConstantXmlAdapter();
    private final static KpiInputXmlAdapter inputAdapter = new KpiInputXmlAdapter();

    @Override
    public Template marshal(KpiTemplate domainModelTemplate) {
        if (domainModelTemplate != null) {
            // A fresh Template comes from the ObjectFactory, and its constant and input lists are
            // filled below through their getters.
            ObjectFactory tmpFactory = new ObjectFactory();
            Template template = tmpFactory.createTemplate();
            Description description = new Description();
            description.setValue(domainModelTemplate.getDescription());
            description.setLang(Locale.getDefault().toString());
            template.setDescription(description);
            template.setDeprecated(domainModelTemplate.isDeprecated());
            template.setName(domainModelTemplate.getName());
            template.setUri(domainModelTemplate.getUri());
            // Unlike in unmarshal, no null check guards the algorithm here.
            template.setAlgorithm(algorithmAdapter.marshal(domainModelTemplate.getAlgorithm()));
            // A null link type is written as KpiLinkType.DEFAULT, so the XML carries a link type
            // string even when the domain template has none.
            if (domainModelTemplate.getLinkType() != null) {
                template.setLinkType(domainModelTemplate.getLinkType().toString());
            }
            else {
                template.setLinkType(KpiLinkType.DEFAULT.toString());
            }
            
            // Constants and then inputs are appended in the domain collections' order. An empty
            // collection leaves the XML list empty, while a null collection would throw from the
            // for-each.
            for (KpiConstant constant : domainModelTemplate.getConstants()) {
                template.getConstant().add(constantAdapter.marshal(constant));
            }
            
            for (KpiInput input : domainModelTemplate.getInputs()) {
                template.getInput().add(inputAdapter.marshal(input));
            }
            
            return template;
        } else {
            // A null template is refused instead of being mapped to an empty Template.
            throw new KpiValidationException(KpiErrorMessages.INVALID_TEMPLATE, "Cannot marshall null KPI template.");
        }
    }

    @Override
    public KpiTemplate unmarshal(Template voTemplate) {
        if (voTemplate != null) {
            
            KpiTemplateBuilder builder = KpiTemplateBuilder.getInstance();
            builder.useName(voTemplate.getName());
            builder.useUri(voTemplate.getUri());
            
            // The link type string is passed on exactly as read, with no default filled in, unlike
            // marshal.
            builder.useLinkType(voTemplate.getLinkType());
            
            // Description and algorithm are optional in the XML. When either is absent, its
            // builder call is skipped.
            if (voTemplate.getDescription() != null) {
                builder.useDescription(voTemplate.getDescription().getValue());
            }
            if (voTemplate.getAlgorithm() != null) {
                builder.useAlgorithm(algorithmAdapter.unmarshal(voTemplate.getAlgorithm()));
            }
            
            // Constants and inputs are added in the order they appear in the XML.
            for (Constant constant : voTemplate.getConstant()) {
                builder.addConstant(constantAdapter.unmarshal(constant));
            }
            
            for (Input input : voTemplate.getInput()) {
                builder.addInput(inputAdapter.unmarshal(input));
            }
            
            // A NullPointerException thrown while reading the deprecated flag or passing it to the
            // builder is treated as not deprecated, so such a template unmarshals with false
            // instead of failing.
            try{
                builder.setDeprecated(voTemplate.isDeprecated());
            } catch (NullPointerException e){
                builder.setDeprecated(false);
            }
            
            return builder.build();
        }
        else {
            // A null Template is rejected with the same error code as marshal uses.
            throw new KpiValidationException(KpiErrorMessages.INVALID_TEMPLATE, "Cannot unmarshall null KPI template.");
        }
    }
}
