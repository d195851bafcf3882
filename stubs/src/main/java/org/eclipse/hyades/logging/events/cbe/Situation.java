// Stand-in for the Eclipse TPTP Common Base Event Situation: the situation category and, for a report
// situation, its reasoning scope and report category.
package org.eclipse.hyades.logging.events.cbe;

import java.io.Serializable;

public class Situation implements Serializable {

    private static final long serialVersionUID = 1L;

    private String categoryName;
    private String reasoningScope;
    private String reportCategory;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setReportSituation(String reasoningScope, String reportCategory) {
        this.reasoningScope = reasoningScope;
        this.reportCategory = reportCategory;
    }

    public String getReasoningScope() {
        return reasoningScope;
    }

    public String getReportCategory() {
        return reportCategory;
    }
}
