// Stand-in for ilog.views.builder.gui.palette.IlvPaletteModel of the outside builder: the
// categories and objects a builder palette shows.
package ilog.views.builder.gui.palette;

import ilog.views.css.model.IlvRule;
import ilog.views.css.model.IlvRuleModel;

import java.net.URL;
import java.util.Collection;

import javax.swing.Icon;

public interface IlvPaletteModel {
    Collection getCategories();
    String getCategoryName(Object category);
    String getCategoryDescription(Object category);
    String getCategoryProperty(Object category, String property);
    boolean isCategoryLongDescription(Object category);
    Collection getObjects(Object category);
    Icon getObjectIcon(Object object);
    String getObjectShortDescription(Object object);
    String getObjectLongDescription(Object object);
    String getObjectId(Object object);
    IlvRuleModel getCSS();
    IlvRule[] getDecorationRules(Object object);
    URL getObjectStyleSheet(Object object);
}
