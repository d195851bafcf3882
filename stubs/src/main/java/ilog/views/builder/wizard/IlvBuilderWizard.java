// Stand-in for ilog.views.builder.wizard.IlvBuilderWizard of the outside builder: a wizard working
// on a builder document.
package ilog.views.builder.wizard;

import ilog.views.applications.util.wizard.IlvMessagesSupport;
import ilog.views.applications.util.wizard.IlvWizardPanel;
import ilog.views.builder.IlvBuilder;
import ilog.views.builder.docview.IlvBuilderDocument;

public class IlvBuilderWizard extends IlvWizardPanel {
    private static final IlvMessagesSupport MESSAGES = new IlvMessagesSupport("ilog.views.builder.wizard.messages");
    private IlvBuilderDocument document;

    public static String getMessage(String key) { return MESSAGES.getMessage(key); }
    private IlvBuilder builder;

    public IlvBuilder getBuilder() { return builder; }
    public void setBuilder(IlvBuilder b) { builder = b; }
    public IlvBuilderDocument getDocument() { return document; }
    public void setDocument(IlvBuilderDocument d) { document = d; }
}
