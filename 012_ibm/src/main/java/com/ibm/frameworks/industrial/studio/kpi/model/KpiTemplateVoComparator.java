package com.ibm.frameworks.industrial.studio.kpi.model;

import com.ibm.frameworks.industrial.kpi.studio.KPITemplateVO;
import com.ibm.icu.text.Collator;

import java.util.Comparator;
import java.util.Locale;

/**
 * Custom comparator which is used to compare KPI Template VOs. The comparison is based on the
 * decorated Template name.
 */
public class KpiTemplateVoComparator
    implements Comparator<KPITemplateVO> {

  public static final String COPYRIGHT =
      "\n\nLicensed Materials - Property of IBM\n\nIBM Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright IBM Corp. 2011, All Rights "
      +
      "Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM " +
      "Corp.\n\n";

  @Override
  public int compare(final KPITemplateVO template1, final KPITemplateVO template2) {
    // A null decorated name sorts first. As in the instance comparator, two null names compare as
    // equal.
    if (template1.getDecoratedTemplateName() == null) {
      return (template2.getDecoratedTemplateName() == null) ? 0 : -1;
    } else if (template2.getDecoratedTemplateName() == null) {
      return 1;
    } else {
      final Locale locale = Locale.getDefault();
      Collator collator = null;
      if (locale == null) {
        collator = Collator.getInstance();
      } else {
        collator = Collator.getInstance(locale);
      }
      // Compares the decorated name rather than the plain template name, so the sort order matches
      // the displayed text.
      final int result = collator.compare(template1.getDecoratedTemplateName(), template2.getDecoratedTemplateName());
      return (result);
    }
  }
}
