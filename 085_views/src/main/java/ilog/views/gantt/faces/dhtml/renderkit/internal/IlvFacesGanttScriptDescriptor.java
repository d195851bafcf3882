/*
 * Makes pages that use the Gantt chart load the "$res$/gantt.js" script, after the core Faces
 * script descriptor passed to the superclass. Each construction, including the shared static
 * instance, registers the object in IlvScriptBundleRepository. The bundle id and the script it
 * adds are the same path, and the bundle reports "GanttBundleDefined" as its JavaScript
 * identifier.
 */
package ilog.views.gantt.faces.dhtml.renderkit.internal;

import ilog.views.faces.dhtml.renderkit.IlvScriptDescriptor;
import ilog.views.faces.dhtml.renderkit.IlvScriptManager;
import ilog.views.faces.dhtml.renderkit.internal.IlvFacesCoreScriptDescriptor;
import ilog.views.faces.dhtml.renderkit.internal.IlvScriptBundle;
import ilog.views.faces.dhtml.renderkit.internal.IlvScriptBundleRepository;

import java.io.Writer;

public class IlvFacesGanttScriptDescriptor extends IlvScriptDescriptor
        implements IlvScriptBundle {

    public static final IlvScriptDescriptor instance = new IlvFacesGanttScriptDescriptor();
    
    
    public IlvFacesGanttScriptDescriptor() {
        super("GANTT_BUNDLE", IlvFacesCoreScriptDescriptor.instance);            
        IlvScriptBundleRepository.registerBundle(this);
    }

    public void addScriptsToLoad(IlvScriptManager scriptManager, Writer writer) {
        scriptManager.addScript("$res$/gantt.js");
    }

    public String getJSIdentifier() {
        return "GanttBundleDefined";
    }

    public String getBundleId() {
        return "$res$/gantt.js";
    }

}
