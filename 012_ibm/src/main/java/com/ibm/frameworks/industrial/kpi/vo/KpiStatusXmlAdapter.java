/*
 * Converts the KPI status between the domain KpiStatus from the metadata service package and the
 * generated Status XML type. A disabled reason is written as its message key and read back by
 * looking that key up in KpiErrorMessages.
 */
package com.ibm.frameworks.industrial.kpi.vo;

import com.ibm.frameworks.industrial.kpi.exception.KpiErrorMessages;
import com.ibm.frameworks.industrial.kpi.exception.KpiValidationException;
import com.ibm.frameworks.industrial.kpi.metadata.service.KpiStatus;
import com.ibm.frameworks.industrial.kpi.vo.gen.Status;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class KpiStatusXmlAdapter extends XmlAdapter<Status, KpiStatus> {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example\n\nExample Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Example Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";

    @Override
    public Status marshal(final KpiStatus domainModelStatus){
        Status status;
        if (domainModelStatus == null) {
            throw new KpiValidationException(KpiErrorMessages.INVALID_KPI_STATUS,
                    "KPI status is null.");
        } 
        status = new Status();
        status.setEnabled(domainModelStatus.isEnabled());
        // A status without a disabled reason leaves the XML field unset rather than writing an
        // empty key.
        if(domainModelStatus.getDisabledReason() != null){
            status.setDisabledReason(domainModelStatus.getDisabledReason().getKey());
        }
        return status;
        
    }

    @Override
    public KpiStatus unmarshal(final Status voStatus) {
        if (voStatus == null) {
            throw new KpiValidationException(KpiErrorMessages.INVALID_KPI_STATUS,
                    "KPI status is null.");
        } else {
            return new KpiStatus(voStatus.isEnabled(), 
                    KpiErrorMessages.fromKey(voStatus.getDisabledReason()));
        }
    }
}
