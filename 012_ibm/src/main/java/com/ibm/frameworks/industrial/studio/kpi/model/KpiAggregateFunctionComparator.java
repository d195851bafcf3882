package com.ibm.frameworks.industrial.studio.kpi.model;

import com.ibm.frameworks.industrial.kpi.KpiAggregateFunction;
import com.ibm.icu.text.Collator;

import java.util.Comparator;
import java.util.Locale;

/**
 * Custom comparator for Aggregate Functions which is used to compare Aggregate Function VOs. The
 * comparison is based on the Aggregate Function name.
 */
public class KpiAggregateFunctionComparator
    implements Comparator<KpiAggregateFunction> {

  public static final String COPYRIGHT =
      "\n\nLicensed Materials - Property of IBM\n\nIBM Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright IBM Corp. 2011, All Rights "
      + "Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM " +
      "Corp.\n\n";

  /**
   * Orders the functions by name using the collation rules of the default locale, so accented and
   * mixed-case names sort as a reader of that locale expects. A null name or null function is not
   * handled here.
   */
  @Override
  public int compare(final KpiAggregateFunction aggregateFunction1, final KpiAggregateFunction aggregateFunction2) {
    // A new collator is fetched on every call, so a change to the default locale takes effect on
    // the next comparison.
    final Collator collator = Collator.getInstance(Locale.getDefault());
    final int result = collator.compare(aggregateFunction1.getName(), aggregateFunction2.getName());
    return (result);
  }
}
