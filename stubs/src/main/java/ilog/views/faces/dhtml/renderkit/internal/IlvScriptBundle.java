// Stand-in for ilog.views.faces.dhtml.renderkit.internal.IlvScriptBundle of the outside JSF
// components: a script bundle a page may load.
package ilog.views.faces.dhtml.renderkit.internal;

import ilog.views.faces.dhtml.renderkit.IlvScriptManager;

import java.io.Writer;

public interface IlvScriptBundle {
    void addScriptsToLoad(IlvScriptManager manager, Writer writer);
    String getJSIdentifier();
    String getBundleId();
}
