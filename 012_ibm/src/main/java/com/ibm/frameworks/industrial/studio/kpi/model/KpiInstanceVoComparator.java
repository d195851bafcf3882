package com.ibm.frameworks.industrial.studio.kpi.model;

import com.ibm.frameworks.industrial.kpi.studio.KPIInstanceVO;
import com.ibm.icu.text.Collator;

import java.util.Comparator;
import java.util.Locale;

/**
 * Custom comparator which is used to compare KPI Instance VOs. The comparison is based on the KPI
 * Instance name
 */
public class KpiInstanceVoComparator
    implements Comparator<KPIInstanceVO> {

  public static final String COPYRIGHT =
      "\n\nLicensed Materials - Property of IBM\n\nIBM Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright IBM Corp. 2011, All Rights "
      +
      "Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM " +
      "Corp.\n\n";

  @Override
  public int compare(final KPIInstanceVO instance1, final KPIInstanceVO instance2) {
    // A null name sorts first. Two null names compare as equal.
    if (instance1.getName() == null) {
      return (instance2.getName() == null) ? 0 : -1;
    } else if (instance2.getName() == null) {
      return 1;
    } else {
      final Locale locale = Locale.getDefault();
      Collator collator = null;
      // Falls back to the collator for the default locale when no locale is available.
      if (locale == null) {
        collator = Collator.getInstance();
      } else {
        collator = Collator.getInstance(locale);
      }
      final int result = collator.compare(instance1.getName(), instance2.getName());
      return (result);
    }
  }
}
