// Stand-in for ilog.views.faces.dhtml.renderkit.internal.IlvFacesCoreScriptDescriptor of the outside Gantt library.
package ilog.views.faces.dhtml.renderkit.internal;

import ilog.views.faces.dhtml.renderkit.IlvScriptDescriptor;

public class IlvFacesCoreScriptDescriptor extends IlvScriptDescriptor {
}
