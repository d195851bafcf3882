package ilog.views.gantt.builder.editor;

import ilog.views.appframe.form.IlvFormReaderContext;
import ilog.views.builder.gui.CustomCustomizer;
import ilog.views.builder.gui.IlvGeneralObjectEditor;
import ilog.views.builder.gui.IlvObjectFormCustomizer;
import ilog.views.builder.gui.csseditors.IlvCSSPropertyEditor;
import ilog.views.gantt.IlvGanttChart;
import ilog.views.gantt.IlvScheduleChart;
import ilog.views.gantt.builder.docview.IlvGanttBuilderDocument;
import ilog.views.gantt.builder.editor.propertyeditors.IlvCSSBooleanChoicePropertyEditor;
import ilog.views.gantt.builder.editor.propertyeditors.IlvCSSGanttBorderPropertyEditor;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.JSplitPane;
import javax.swing.border.Border;

import org.w3c.dom.Element;

/**
 * This class implements a custom editor for chart components.
 */
public class IlvHierarchyChartEditor extends IlvGanttObjectFormCustomizer {

	private JRadioButton unboundedButton;
	private JRadioButton boundedButton;
	private CustomCustomizer minVisibleTimeEditor;
	private CustomCustomizer maxVisibleTimeEditor;
	
	/**
	 * Runs after the form is built, so the named components exist. Both visible-time editors must
	 * be found before the listener can fire, because selecting a button below triggers it.
	 */
	protected void customizerInitialized() {
		minVisibleTimeEditor = 	(CustomCustomizer)getComponentByName("minVisibleTime");
		maxVisibleTimeEditor = 	(CustomCustomizer)getComponentByName("maxVisibleTime");
		
		
		ItemListener itemListener = new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
		        JRadioButton button = (JRadioButton)e.getSource();
		        // Only the newly selected button is handled. The deselect event that the group
		        // sends for the other button is ignored, so each toggle is acted on once.
		        if (e.getStateChange() == ItemEvent.SELECTED) {
		        	IlvHierarchyChartEditor.this.enableComponent("minVisibleTime", IlvHierarchyChartEditor.this.minVisibleTimeEditor, button == IlvHierarchyChartEditor.this.boundedButton);
					IlvHierarchyChartEditor.this.enableComponent("maxVisibleTime", IlvHierarchyChartEditor.this.maxVisibleTimeEditor, button == IlvHierarchyChartEditor.this.boundedButton);
		        	
		        	// Choosing unbounded clears both limits, so the chart goes back to no minimum
		        	// or maximum visible time.
		        	if (button == IlvHierarchyChartEditor.this.unboundedButton) {
		        		IlvHierarchyChartEditor.this.maxVisibleTimeEditor.setValue(null);
		        		IlvHierarchyChartEditor.this.minVisibleTimeEditor.setValue(null);
		        	}
		        }
		    }
		};
		
		// The group makes the two buttons mutually exclusive. That gives the listener exactly one
		// SELECTED event per switch.
		ButtonGroup buttonGroup = new ButtonGroup();

		unboundedButton = (JRadioButton)getComponentByName("unboundedButton");
		unboundedButton.addItemListener(itemListener);
		buttonGroup.add(unboundedButton);

		boundedButton = (JRadioButton)getComponentByName("boundedButton");
		boundedButton.addItemListener(itemListener);
		buttonGroup.add(boundedButton);
		
		// The initial mode comes from the current values: unbounded only when both limits are
		// null. If either limit is set, neither button is selected, so both editors keep their
		// default enabled state.
		unboundedButton.setSelected(minVisibleTimeEditor.getValue() == null && maxVisibleTimeEditor.getValue() == null);
	}
	
	@Override
	protected IlvCSSPropertyEditor createPropertyEditor(String propertyName,
                                                        java.lang.Class expectedType,
                                                        Class propertyEditorClass,
                                                        Element elt,
                                                        IlvFormReaderContext context) {
		IlvCSSPropertyEditor propertyEditor = null;
		if ("border".equals(propertyName)) {
			propertyEditor =
				new IlvCSSGanttBorderPropertyEditor(elt);
		} else if ("insideBorder".equals(propertyName)) {
			// The split pane is searched for inside the document's chart. If none is found, no
			// special editor is made and the superclass editor is used.
			JSplitPane pane = findSplitPane(((IlvGanttBuilderDocument)((IlvGeneralObjectEditor)this).getDocument()).getChart());
			if (pane != null) {
				propertyEditor = new IlvCSSGanttBorderPropertyEditor(elt);
				IlvCSSGanttBorderPropertyEditor borderEditor = 
					(IlvCSSGanttBorderPropertyEditor) propertyEditor;
				// The border editor edits the split pane rather than the chart. A freshly built
				// JSplitPane supplies the default border to offer.
				borderEditor.setRealObject(pane);
				Border defaultBorder = instantiateBorder(JSplitPane.class);
				borderEditor.addDefaultBorder(defaultBorder);
			}
		} else if ("dividerOpaqueMove".equals(propertyName)) {
			propertyEditor =
				new IlvCSSBooleanChoicePropertyEditor(propertyName, elt, context);
		}
		// Only the three special property names get custom editors. Every other property falls
		// through to the superclass.
		if(null != propertyEditor)
			return propertyEditor;
		return super.createPropertyEditor(propertyName, expectedType, propertyEditorClass, elt, context);
	}
	
	
	/**
	 * Depth-first search that returns the first JSplitPane met, checking each child before
	 * descending into it. Non-containers and childless containers give null.
	 */
	private JSplitPane findSplitPane(Component comp) {
		JSplitPane answer = null;
		Component [] comps = null;
		if (comp instanceof Container) {
			comps = ((Container)comp).getComponents();
		}
		if (comps != null) {
			for(int i=0; i<comps.length; i++) {
				if (comps[i] instanceof JSplitPane) {
					return (JSplitPane)comps[i];
				}
				answer = findSplitPane(comps[i]);
				if (answer != null) {
					break;
				}
			}
		}
		return answer;
	}
	
	/**
	 * Reads the look-and-feel default border from a new instance. Returns null if the class cannot
	 * be instantiated or is not a JComponent.
	 */
	private Border instantiateBorder(Class cls) {
		Border border = null;
		try {
			Object comp = cls.newInstance();
			if (comp instanceof JComponent) {
				border = ((JComponent)comp).getBorder();
			}
		} catch (InstantiationException e) {
		} catch (IllegalAccessException e) {
		}
		return border;
	}
	
	/**
	 * Static list containing the editor factories to use in the
	 * Gantt Chart Builder to edit the IlvHierarchyChart and IlvGanttChart objects.
	 * 
	 * The list is made of pairs of objects (Class,EditorFactory). The
	 * Class is the class for which this EditorFactory can build an
	 * editor, eg IlvHierarchyChart.class. 
	 */
	private static List factories = new ArrayList();
	
	/**
	 * Registers a factory to build an editor for an IlvHierarchyChart
	 * of the given class.
	 * @param c A class of component that must extend {@link IlvHierarchyChart}.
	 * @param factory The factory building the editor for that class.
	 */
	public static void RegisterEditorFactory(Class c,
			                                 IlvObjectFormCustomizer.EditorFactory factory) {
		// Entries are appended as a flat Class, factory pair. Readers rely on the even/odd order,
		// so both adds must stay together.
		factories.add(c);
		factories.add(factory);
	}
	
	static {
		RegisterEditorFactory(IlvGanttChart.class,
				new IlvObjectFormCustomizer.EditorFactory() {
			public IlvObjectFormCustomizer createEditor(Object o) {
				return new IlvGanttChartEditor();
			}
		});
		RegisterEditorFactory(IlvScheduleChart.class,
				new IlvObjectFormCustomizer.EditorFactory() {
			public IlvObjectFormCustomizer createEditor(Object o) {
				return new IlvScheduleChartEditor();
			}
		});
	}
	
	/**
	 * Handler for the customizers.
	 */
	public static class Handler extends IlvObjectFormCustomizer.CustomizerHandler {

		/**
		 * Creates a new instance of the handler.
		 * @param document The builder document.
		 */
		public Handler(IlvGanttBuilderDocument document) {
			super(document);
		}
		/**
		 * Returns the currently registered list of factories to
		 * build editors.
		 * @return The currently registered list of factories to
		 * build editors. Static on this class.
		 */
		protected List getFactories() {
			// Returns the shared static list itself, so registrations made later are visible to
			// every handler.
			return factories;
		}
	}
	
	private static class IlvScheduleChartEditor extends IlvHierarchyChartEditor {
		public IlvScheduleChartEditor() {
		}

		/**
		 * Returns the URL of the XML form describing this component.
		 * @return URL the URL of the XML form describing this component.
		 */
		protected URL getFormURL() {
			String resourceName = "IlvHierarchyChartCustomizerForm.xml";
			// The resource name is resolved relative to this class's package. A missing form fails
			// fast instead of building an empty customizer.
			URL url = getClass().getResource(resourceName);
			if (url == null) {
				throw new RuntimeException("can't find resource: "+resourceName);
			}
			return url;
		}
	}
	
	private static class IlvGanttChartEditor extends IlvHierarchyChartEditor {
		public IlvGanttChartEditor() {
		}

		/**
		 * Returns the URL of the XML form describing this component.
		 * @return URL the URL of the XML form describing this component.
		 */
		protected URL getFormURL() {
			String resourceName = "IlvHierarchyChartCustomizerForm.xml";
			URL url = getClass().getResource(resourceName);
			if (url == null) {
				throw new RuntimeException("can't find resource: "+resourceName);
			}
			return url;
		}
	}
}
