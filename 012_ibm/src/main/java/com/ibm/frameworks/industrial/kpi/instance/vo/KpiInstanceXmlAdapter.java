/*
 * Converts a full KPI instance, with its algorithm, constants and inputs, between the domain
 * object and the generated XML instance element. Marshal fills the element field by field and
 * hands each nested part to a static algorithm, constant or input adapter. Unmarshal feeds the
 * same fields into a KpiInstanceBuilder and finishes with build. Both directions reject a null
 * instance with INVALID_INSTANCE.
 */
package com.ibm.frameworks.industrial.kpi.instance.vo;

import com.ibm.frameworks.industrial.kpi.KpiConstant;
import com.ibm.frameworks.industrial.kpi.KpiLinkType;
import com.ibm.frameworks.industrial.kpi.exception.KpiErrorMessages;
import com.ibm.frameworks.industrial.kpi.exception.KpiValidationException;
import com.ibm.frameworks.industrial.kpi.instance.KpiInstance;
import com.ibm.frameworks.industrial.kpi.instance.KpiInstanceBuilder;
import com.ibm.frameworks.industrial.kpi.instance.KpiInstanceInput;
import com.ibm.frameworks.industrial.kpi.instance.KpiInstanceOwner;
import com.ibm.frameworks.industrial.kpi.instance.vo.gen.Input;
import com.ibm.frameworks.industrial.kpi.instance.vo.gen.Instance;
import com.ibm.frameworks.industrial.kpi.instance.vo.gen.ObjectFactory;
import com.ibm.frameworks.industrial.kpi.vo.KpiConstantXmlAdapter;
import com.ibm.frameworks.industrial.kpi.vo.gen.Constant;
import com.ibm.frameworks.industrial.kpi.vo.gen.Description;

import java.util.Locale;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Instance XML adapter strategy class.
 * 
 */
public class KpiInstanceXmlAdapter extends XmlAdapter<Instance, KpiInstance> {

    public static final String COPYRIGHT = "\n" +  //$NON-NLS-1$
                                           "\n" +  //$NON-NLS-1$
                                           "Licensed Materials - Property of Example Corp\n" +  //$NON-NLS-1$
                                           "\n" +  //$NON-NLS-1$
                                           "Example Corp Integrated Information Core PID 5724-Y59IB\n" +  //$NON-NLS-1$
                                           "\n" +  //$NON-NLS-1$
                                           "(C) Copyright Example Corp. 2011, All Rights Reserved\n" +  //$NON-NLS-1$
                                           "\n" +  //$NON-NLS-1$
                                           "US Government Users Restricted Rights - Use, duplication or\n" +  //$NON-NLS-1$
                                           "disclosure restricted by GSA ADP Schedule Contract with\n" +  //$NON-NLS-1$
                                           "Example Corp.\n" +  //$NON-NLS-1$
                                           "\n" +  //$NON-NLS-1$
                                           ""; //$NON-NLS-1$

    /**
     * Static adapters shared by every instance of this class; each kind of nested element is
     * converted by one of them in both directions.
     */
    private static final KpiInstanceAlgorithmXmlAdapter algorithmAdapter  = new KpiInstanceAlgorithmXmlAdapter();
    private static final KpiConstantXmlAdapter          constantAdapter   = new KpiConstantXmlAdapter();
    private static final KpiInstanceInputXmlAdapter     inputAdapter      = new KpiInstanceInputXmlAdapter();

    @Override
    public Instance marshal(KpiInstance domainModelInstance) {

        if (domainModelInstance == null) {
            throw new KpiValidationException(KpiErrorMessages.INVALID_INSTANCE, "Cannot marshal null KPI instance."); //$NON-NLS-1$
        }

        Instance instance = new ObjectFactory().createInstance();

        Description description = new Description();
        description.setValue(domainModelInstance.getDescription());
        // The description language comes from the JVM default locale, for example en_US, and
        // unmarshal drops it again.
        description.setLang(Locale.getDefault().toString());
        instance.setDescription(description);

        instance.setName(domainModelInstance.getName());
        instance.setUri(domainModelInstance.getUri());
        instance.setTemplateUri(domainModelInstance.getTemplateUri());

        // Only the owner's equipment URI is written, and a null owner leaves the owner URI unset.
        if (domainModelInstance.getOwner() != null) {
            instance.setOwnerUri(domainModelInstance.getOwner().getEquipmentUri());
        }

        // Called without a null check, so an instance with no algorithm makes marshal throw the
        // algorithm adapter's MISSING_ALGORITHM exception.
        instance.setAlgorithm(algorithmAdapter.marshal(domainModelInstance.getAlgorithm()));

        // A missing link type is written as KpiLinkType.DEFAULT, so the element always carries
        // one.
        if (domainModelInstance.getLinkType() != null) {
            instance.setLinkType(domainModelInstance.getLinkType().toString());
        }
        else {
            instance.setLinkType(KpiLinkType.DEFAULT.toString());
        }

        // Constants and inputs keep their domain order in the output lists.
        for (KpiConstant constant : domainModelInstance.getConstants()) {
            instance.getConstant().add(constantAdapter.marshal(constant));
        }

        for (KpiInstanceInput input : domainModelInstance.getInputs()) {
            instance.getInput().add(inputAdapter.marshal(input));
        }

        return instance;
    }

    @Override
    public KpiInstance unmarshal(Instance voInstance) {

        if (voInstance == null) {
            throw new KpiValidationException(KpiErrorMessages.INVALID_INSTANCE, "Cannot unmarshal null KPI instance."); //$NON-NLS-1$
        }

        // All scalar fields are set on the builder before constants and inputs are added, and
        // build is called last to produce the instance.
        KpiInstanceBuilder builder = KpiInstanceBuilder.getInstance();

        builder.useName(voInstance.getName());
        builder.useUri(voInstance.getUri());
        builder.useTemplateUri(voInstance.getTemplateUri());

        String ownerUri = voInstance.getOwnerUri();

        // The owner is rebuilt from the URI alone, so only its equipment URI survives a round
        // trip.
        if (ownerUri != null) {
            builder.useOwner(new KpiInstanceOwner(ownerUri));
        }

        // The link type string is passed through as read, including null; unlike marshal, no
        // default is applied here.
        builder.useLinkType(voInstance.getLinkType());

        if (voInstance.getDescription() != null) {
            builder.useDescription(voInstance.getDescription().getValue());
        }

        // Description and algorithm are optional on this side: an absent element leaves the
        // builder value unset.
        if (voInstance.getAlgorithm() != null) {
            builder.useAlgorithm(algorithmAdapter.unmarshal(voInstance.getAlgorithm()));
        }

        for (Constant constant : voInstance.getConstant()) {
            builder.addConstant(constantAdapter.unmarshal(constant));
        }

        for (Input input : voInstance.getInput()) {
            builder.addInput(inputAdapter.unmarshal(input));
        }

        return builder.build();
    }

}
