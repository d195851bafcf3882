/*
 * Converts a whole list of aggregate functions to and from the generated AggregateFunctions
 * container, handing each element to a single-item KpiAggregateFunctionXmlAdapter held in a field.
 * Marshalling also attaches a Paging block that describes the list as one complete page.
 * Unmarshalling ignores paging and rebuilds an ArrayList in the XML element order.
 */
package com.ibm.frameworks.industrial.kpi.vo;

import com.ibm.frameworks.industrial.kpi.KpiAggregateFunction;
import com.ibm.frameworks.industrial.kpi.exception.KpiErrorMessages;
import com.ibm.frameworks.industrial.kpi.exception.KpiValidationException;
import com.ibm.frameworks.industrial.kpi.vo.gen.AggregateFunction;
import com.ibm.frameworks.industrial.kpi.vo.gen.AggregateFunctions;
import com.ibm.frameworks.industrial.kpi.vo.gen.ObjectFactory;
import com.ibm.frameworks.industrial.kpi.vo.gen.Paging;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class KpiAggregateFunctionsXmlAdapter extends
        XmlAdapter<AggregateFunctions, List<KpiAggregateFunction>> {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example\n\nExample Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Example Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";

    /**
     * KpiAggregateFunctionXmlAdapter has no instance fields, so one instance can be reused for
     * every element and every call.
     */
    private KpiAggregateFunctionXmlAdapter adapter = new KpiAggregateFunctionXmlAdapter();

    @Override
    public AggregateFunctions marshal(final List<KpiAggregateFunction> domainModelAggregateFunctions) {
        if (domainModelAggregateFunctions == null) {
            throw new KpiValidationException(KpiErrorMessages.INVALID_AGGREGATE_FUNCTION,
                    "Cannot marshal null KPI aggregate function list.");
        }

        // The container comes from the generated ObjectFactory, and its getAggregateFunction()
        // list is appended to below.
        AggregateFunctions functions = new ObjectFactory().createAggregateFunctions();
        Paging paging = new Paging();
        // Count is the full list size and both navigation flags are false, so a list of 3 yields
        // count 3, hasNext false and hasPrevious false; a partial page cannot be expressed through
        // this adapter.
        paging.setCount(BigInteger.valueOf(domainModelAggregateFunctions.size()));
        paging.setHasNext(false);
        paging.setHasPrevious(false);
        functions.setPaging(paging);

        for (KpiAggregateFunction modelAggregateFunction : domainModelAggregateFunctions) {
            // Each element goes through the single-item adapter, so a null entry in the list
            // raises its missing-aggregate-function error and aborts the whole marshal.
            functions.getAggregateFunction().add(adapter.marshal(modelAggregateFunction));
        }

        return functions;
    }

    @Override
    public List<KpiAggregateFunction> unmarshal(final AggregateFunctions voFunctions) {
        if (voFunctions == null) {
            throw new KpiValidationException(KpiErrorMessages.INVALID_AGGREGATE_FUNCTION,
                    "Cannot unmarshal null KPI aggregate function list.");
        }
        List<KpiAggregateFunction> modelfunctions = new ArrayList<KpiAggregateFunction>();
        // The result keeps the order of the XML elements, and an empty element list yields an
        // empty result list rather than null.
        for (final AggregateFunction voFunction : voFunctions.getAggregateFunction()) {
            modelfunctions.add(adapter.unmarshal(voFunction));
        }
        return modelfunctions;
    }

}
