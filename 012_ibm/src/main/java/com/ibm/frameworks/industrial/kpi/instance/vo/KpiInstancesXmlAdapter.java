/*
 * Converts a list of KPI instance references to and from the generated XML instances element,
 * which adds paging data. Each reference goes through one reference adapter held by this instance,
 * which rejects a null element with INVALID_INSTANCE. This class rejects a null list the same way.
 */
package com.ibm.frameworks.industrial.kpi.instance.vo;

import com.ibm.frameworks.industrial.kpi.exception.KpiErrorMessages;
import com.ibm.frameworks.industrial.kpi.exception.KpiValidationException;
import com.ibm.frameworks.industrial.kpi.instance.KpiInstanceReference;
import com.ibm.frameworks.industrial.kpi.instance.vo.gen.InstanceRef;
import com.ibm.frameworks.industrial.kpi.instance.vo.gen.Instances;
import com.ibm.frameworks.industrial.kpi.vo.gen.Paging;

import java.math.BigInteger;
import java.util.LinkedList;
import java.util.List;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Instances XML adapter strategy class.
 * 
 */
public class KpiInstancesXmlAdapter extends XmlAdapter<Instances, List<KpiInstanceReference>> {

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
     * Not static, unlike the nested adapters in the instance adapter, so each list adapter owns
     * its own reference adapter.
     */
    private KpiInstanceReferenceXmlAdapter referenceAdapter = new KpiInstanceReferenceXmlAdapter();

    @Override
    public Instances marshal(List<KpiInstanceReference> domainModelInstances) {

        if (domainModelInstances == null) {
            throw new KpiValidationException(KpiErrorMessages.INVALID_INSTANCE, "Cannot marshal null KPI instance list."); //$NON-NLS-1$
        }

        Instances instances = new Instances();

        // The whole list is written as a single page: the count equals the list size and there is
        // no next or previous page. For example, three references give count 3 with both flags
        // false.
        Paging paging = new Paging();
        paging.setCount(BigInteger.valueOf(domainModelInstances.size()));
        paging.setHasNext(false);
        paging.setHasPrevious(false);

        instances.setPaging(paging);

        // References are converted in list order, which keeps the domain ordering in the XML.
        for (KpiInstanceReference instanceReference : domainModelInstances) {
            instances.getInstanceRef().add(referenceAdapter.marshal(instanceReference));
        }

        return instances;
    }

    /**
     * Paging is ignored on the way in; only the reference elements are read, each converted in
     * document order into a new linked list. An element with no references yields an empty list
     * rather than null.
     */
    @Override
    public List<KpiInstanceReference> unmarshal(Instances voInstances) {

        if (voInstances == null) {
            throw new KpiValidationException(KpiErrorMessages.INVALID_INSTANCE, "Cannot marshal null KPI instance list."); //$NON-NLS-1$
        }

        List<KpiInstanceReference> references = new LinkedList<KpiInstanceReference>();

        for (InstanceRef instanceReference : voInstances.getInstanceRef()) {
            references.add(referenceAdapter.unmarshal(instanceReference));
        }

        return references;
    }

}
