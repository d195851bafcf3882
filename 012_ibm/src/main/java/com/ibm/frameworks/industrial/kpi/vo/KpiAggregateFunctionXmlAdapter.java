/*
 * Converts between the domain KpiAggregateFunction and the generated XML type AggregateFunction
 * for JAXB, copying the id, name and description in both directions. Marshalling wraps the
 * description text in a Description element tagged with the JVM's default locale. Unmarshalling
 * reads only that text back, so the language tag is dropped on a round trip.
 */
package com.ibm.frameworks.industrial.kpi.vo;

import com.ibm.frameworks.industrial.kpi.KpiAggregateFunction;
import com.ibm.frameworks.industrial.kpi.exception.KpiErrorMessages;
import com.ibm.frameworks.industrial.kpi.exception.KpiValidationException;
import com.ibm.frameworks.industrial.kpi.vo.gen.AggregateFunction;
import com.ibm.frameworks.industrial.kpi.vo.gen.Description;

import java.util.Locale;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class KpiAggregateFunctionXmlAdapter extends XmlAdapter<AggregateFunction, KpiAggregateFunction> {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example\n\nExample Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Example Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";

    @Override
    public AggregateFunction marshal(final KpiAggregateFunction domainModelAggregateFunction) {
        // A null domain object is rejected with a validation error rather than producing an empty
        // element.
        if (domainModelAggregateFunction == null) {
            throw new KpiValidationException(KpiErrorMessages.MISSING_AGGREGATE_FUNCTION,
                    "Cannot marshal null Kpi aggregate function.");
        }

        AggregateFunction aggregateFunction = new AggregateFunction();
        Description description = new Description();

        description.setValue(domainModelAggregateFunction.getDescription());
        // The language is whatever Locale.getDefault() returns at call time, in its toString form
        // such as "en_US", not a language carried by the domain object.
        description.setLang(Locale.getDefault().toString());

        aggregateFunction.setDescription(description);
        aggregateFunction.setId(domainModelAggregateFunction.getAggregateFunctionId());
        aggregateFunction.setName(domainModelAggregateFunction.getName());

        return aggregateFunction;
    }

    @Override
    public KpiAggregateFunction unmarshal(final AggregateFunction voAggregateFunction) {
        // Requires a non-null Description on the XML object, since its value is read directly.
        KpiAggregateFunction aggregateFunction = new KpiAggregateFunction(voAggregateFunction.getId(),
                voAggregateFunction.getName(), voAggregateFunction.getDescription().getValue());
        return aggregateFunction;
    }
}
