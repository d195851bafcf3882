/*
 * Maps the domain KpiConstant to the generated Constant XML type and back, copying the URI,
 * operand name, unit of measure and value field by field. Null in either direction fails with a
 * missing-constant validation error.
 */
package com.ibm.frameworks.industrial.kpi.vo;

import com.ibm.frameworks.industrial.kpi.KpiConstant;
import com.ibm.frameworks.industrial.kpi.exception.KpiErrorMessages;
import com.ibm.frameworks.industrial.kpi.exception.KpiValidationException;
import com.ibm.frameworks.industrial.kpi.vo.gen.Constant;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class KpiConstantXmlAdapter extends XmlAdapter<Constant, KpiConstant> {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example\n\nExample Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Example Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";

    @Override
    public Constant marshal(final KpiConstant domainModelConstant) {
        if (domainModelConstant == null) {
            throw new KpiValidationException(KpiErrorMessages.MISSING_CONSTANT,
                    "Cannot marshall null KPI constant.");
        }

        Constant constant = new Constant();

        constant.setOperandName(domainModelConstant.getOperandName());
        // The domain calls this the operand unit, while the XML stores it as uom.
        constant.setUom(domainModelConstant.getOperandUom());
        constant.setValue(domainModelConstant.getValue());
        constant.setUri(domainModelConstant.getUri());
        
        return constant;
    }

    @Override
    public KpiConstant unmarshal(final Constant voConstant) {
        if (voConstant == null) {
            throw new KpiValidationException(KpiErrorMessages.MISSING_CONSTANT,
                    "Cannot unmarshall null KPI constant.");
        }
        // The constructor takes the URI, operand name, unit and value in that order, so keep this
        // call aligned with KpiConstant's constructor if either side changes.
        return new KpiConstant(voConstant.getUri(), voConstant.getOperandName(),
                voConstant.getUom(), voConstant.getValue());
    }

}
