// Stand-in for ilog.views.faces.dhtml.renderkit.internal.IlvFacesCoreScriptDescriptor of the
// outside JSF components: the core script bundle the others need.
package ilog.views.faces.dhtml.renderkit.internal;

import ilog.views.faces.dhtml.renderkit.IlvScriptDescriptor;

public class IlvFacesCoreScriptDescriptor extends IlvScriptDescriptor {
    public static final IlvScriptDescriptor instance = new IlvFacesCoreScriptDescriptor();

    private IlvFacesCoreScriptDescriptor() { super("CORE_BUNDLE", null); }
}
