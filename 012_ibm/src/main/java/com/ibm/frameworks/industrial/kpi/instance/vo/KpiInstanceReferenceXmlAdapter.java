/*
 * Converts a lightweight KPI instance reference, holding a name, URI and description, between its
 * domain object and the generated XML reference element. Both directions reject null with
 * INVALID_INSTANCE.
 */
package com.ibm.frameworks.industrial.kpi.instance.vo;

import com.ibm.frameworks.industrial.kpi.exception.KpiErrorMessages;
import com.ibm.frameworks.industrial.kpi.exception.KpiValidationException;
import com.ibm.frameworks.industrial.kpi.instance.KpiInstanceReference;
import com.ibm.frameworks.industrial.kpi.instance.vo.gen.InstanceRef;
import com.ibm.frameworks.industrial.kpi.vo.gen.Description;

import java.util.Locale;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Instance Reference XML adapter strategy class.
 * 
 */
public class KpiInstanceReferenceXmlAdapter extends XmlAdapter<InstanceRef, KpiInstanceReference> {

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

    @Override
    public InstanceRef marshal(KpiInstanceReference v) {

        if (v == null) {
            throw new KpiValidationException(KpiErrorMessages.INVALID_INSTANCE, "Cannot marshal null KPI instance."); //$NON-NLS-1$
        }

        InstanceRef ref = new InstanceRef();

        // Name and URI are copied as given, including null.
        ref.setName(v.getName());
        ref.setUri(v.getUri());

        // The description text is wrapped in its own element, tagged with the JVM default locale
        // as rendered by Locale.toString, for example en_US. The tag depends on where marshalling
        // runs, not on the text.
        Description description = new Description();
        description.setValue(v.getDescription());
        description.setLang(Locale.getDefault().toString());

        ref.setDescription(description);

        return ref;
    }

    /**
     * Reads only the description value and drops its language tag, so a round trip can change the
     * tag. The description element must be present, since its value is read directly.
     */
    @Override
    public KpiInstanceReference unmarshal(InstanceRef v) {

        if (v == null) {
            throw new KpiValidationException(KpiErrorMessages.INVALID_INSTANCE, "Cannot marshal null KPI instance."); //$NON-NLS-1$
        }

        return new KpiInstanceReference(v.getName(), v.getUri(), v.getDescription().getValue());
    }

}
