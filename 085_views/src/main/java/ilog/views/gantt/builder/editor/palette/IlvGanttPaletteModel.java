/*
 * Supplies a builder palette from a directory tree: each subdirectory of the root directory is a
 * category, and each file in it whose name ends in "igpr" becomes a Look entry. Category names,
 * descriptions and properties come from a "category" resource bundle found through loadBundle,
 * falling back to the directory name or a fixed text. Each Look loads its project into the single
 * shared lookViewer, keeps that project's style sheet, a short description and an icon drawn from
 * its first activity. getDecorationRules builds a rule model from a sibling "-deco.css" sheet and
 * keeps it in ganttCSS, which getCSS then returns.
 */
package ilog.views.gantt.builder.editor.palette;

import ilog.views.builder.gui.palette.IlvPaletteModel;
import ilog.views.css.model.IlvRule;
import ilog.views.css.model.IlvRuleModel;
import ilog.views.css.model.IlvRuleModelImpl;
import ilog.views.css.model.gantt.IlvGanttCSS;
import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.IlvGanttChart;
import ilog.views.gantt.IlvGanttModel;
import ilog.views.gantt.IlvHierarchyChart;

import java.awt.Image;
import java.io.File;
import java.io.FilenameFilter;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class IlvGanttPaletteModel implements IlvPaletteModel {
    private String rootDirectory;
    /**
     * One viewer is shared by every Look; each Look reads what it needs from it right after
     * loading its own project, so nothing a Look holds depends on the viewer's later state.
     */
    private IlvGanttObjectViewer lookViewer = new IlvGanttObjectViewer();
    private IlvGanttCSS ganttCSS;

    public IlvGanttPaletteModel(String directoryName) {
        this.rootDirectory = directoryName;
    }
    protected IlvGanttObjectViewer getLookViewer() {
        return lookViewer;
    }

    //******************************************************************
    // Managing Categories
    public Collection getCategories() {
        // listFiles gives null when the root is not a readable directory, which is turned into an
        // empty collection.
        File[] children = (new File(rootDirectory)).listFiles(
            new FilenameFilter() {
                public boolean accept(File dir, String name) {
                        return (new File(dir, name)).isDirectory();
                }
            }
        );
        if(children != null)
            return Arrays.asList(children);
        else
            return Collections.EMPTY_LIST;
    }
    public String getCategoryName(Object category) {
        File dir = (File)category;
        ResourceBundle bundle = loadBundle(dir,"category",Locale.getDefault());
        if(bundle != null) {
            try {
                return bundle.getString("Name");
            } catch (MissingResourceException e) {
            }
        }
        // Reached when there is no bundle or it lacks a "Name" key.
        return dir.getName();
    }
    public String getCategoryDescription(Object category) {
        File dir = (File)category;
        ResourceBundle bundle = loadBundle(dir,"category",Locale.getDefault());
        if(bundle != null) {
            try {
                return bundle.getString("Description");
            } catch (MissingResourceException e) {
                return "No Description for this category";
            }
        }
        return "No Description for this category";
    }
    public String getCategoryProperty(Object category,String property) {
        File dir = (File)category;
        ResourceBundle bundle = loadBundle(dir,"category",Locale.getDefault());
        if(bundle != null) {
	    try {
  	        return bundle.getString(property);
	    } catch (MissingResourceException e) {
	    }   
        }
	// A missing property yields the directory name rather than null, so callers cannot tell a
	// missing key from a key whose value equals that name.
	return dir.getName();
    }
    public boolean isCategoryLongDescription(Object category) {
        return false;
    }

    //******************************************************************
    // Managing Objects
    public Collection getObjects(Object category) {
        File dir = (File)category;
        File[] files = dir.listFiles(new FilenameFilter() {
            public boolean accept(File dir,String name) {
                return name.endsWith("igpr");
            }
        });
        // A file whose Look fails to build is printed and skipped, so the result can hold fewer
        // entries than matching files.
        List result = new LinkedList();
        for(int i = 0;i < files.length;i++) {
            try {
                Look look = new Look(files[i],lookViewer);
                result.add(look);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    public Icon getObjectIcon(Object object) {
        return ((Look)object).getIcon();
    }
    public String getObjectShortDescription(Object object) {
        return ((Look)object).getShortDescription();
    }
    public String getObjectLongDescription(Object object) {
        return null;
    }
    public String getObjectId(Object object) {
	return ((Look)object).getID();
    }
    //*******************************************************************
    // Returns the GanttCSS built by the last call to getDecorationRules
    public IlvRuleModel getCSS() {
	return ganttCSS;
    }
    //*******************************************************************
    // Managing decoration
    public IlvRule [] getDecorationRules(Object object) {
	IlvHierarchyChart chart = new IlvGanttChart();
	URL url = getObjectStyleSheet(object);
	try {
	    // For example a sheet ".../blue.css" becomes ".../blue-deco.css". If this fails, the error
	    // is printed and the chart is left with no style sheet, but a rule model is still built
	    // below.
	    url = new URL(stripExtension(url.toExternalForm())+ "-deco.css");
	    chart.setStyleSheets(new String[]{url.toString()});
	} catch (Exception e) {
	    e.printStackTrace();
	}
	// Replaced on every call, so getCSS reflects only the most recent object passed here.
	ganttCSS = new IlvGanttCSS(chart, null);
	return ((IlvRuleModelImpl)ganttCSS).getAllRules(false);
    }
    public URL getObjectStyleSheet(Object object) {
        return ((Look)object).getStyleSheet();
    }
    private String stripExtension(String str) {
	int last = str.lastIndexOf('.');
	if (last >= 0)
	    return str.substring(0, last);
	else
	    return str;
    }


    private static ResourceBundle loadBundle(File parentDirectory,String suffix,Locale locale) {
        ResourceBundle bundle = null;
        try {
            // For a directory "palette/basic" and suffix "category" the classpath base name is
            // "palette.basic.category"; if that lookup throws, the bundle named by the suffix
            // alone is searched for inside the directory itself. Null is returned when both
            // lookups fail.
            String bundleBase = parentDirectory.toString().replace(File.separatorChar,'.')+'.'+suffix;
            bundle = ResourceBundle.getBundle(bundleBase,locale);
        } catch (Exception e) {
            try {
                URLClassLoader loader = new URLClassLoader(new URL[]{parentDirectory.toURL()});
                bundle = ResourceBundle.getBundle(suffix,locale,loader);
            } catch (Exception e2) {
            }
        }
        return bundle;
    }
	
    protected static class Look {
        private static final String SHORT_DESCRIPTION_KEY = "ShortDescription";
	
        private URL styleSheet;
        private ImageIcon icon;
        private String shortDescription;
	private String id = null;
	
        /**
         * initialize must run first: it loads the project into the viewer, and createIcon reads
         * the chart that load produced.
         */
        public Look(File projectDefinition,IlvGanttObjectViewer viewer) throws Exception {
            initialize(projectDefinition,viewer);
            createIcon(viewer);
        }
        protected void initialize(File projectDefinition,IlvGanttObjectViewer viewer) throws Exception {
            URL projectURL = projectDefinition.toURL();
            viewer.setProject(projectURL);
	    styleSheet = viewer.getStyleSheet();
	    String name = projectDefinition.getName();
	    // index > 0 keeps a name that starts with its only dot whole; "plan.igpr" gives the bundle
	    // name "plan".
	    int index = name.lastIndexOf('.');
	    if(index > 0)
		name = name.substring(0,index);
	    ResourceBundle bundle = 
		IlvGanttPaletteModel.loadBundle(projectDefinition.getParentFile(),name,Locale.getDefault());
	    if(bundle == null) {
		// The fallback keeps the file's extension, unlike the bundle name above.
		shortDescription = projectDefinition.getName();
		return;
	    }
	    try {
		shortDescription = (String)bundle.getObject(SHORT_DESCRIPTION_KEY);
	    } catch(MissingResourceException e) {
		shortDescription = projectDefinition.getName();
	    }
	}
	protected void createIcon(IlvGanttObjectViewer viewer) {
	    IlvGanttModel model = viewer.getChart().getGanttModel();
	    // Only the first element the preorder iterator yields is used; with no elements both id
	    // and icon stay null.
	    Iterator activities = model.activityPreorderIterator(model.getRootActivity());
	    if(activities.hasNext()) {
		Object first = activities.next();
		// id is set only for an IlvActivity, while the icon is drawn for whatever object came
		// first.
		if (first instanceof IlvActivity)
		    id = ((IlvActivity)first).getID();
		Image image = viewer.createIcon(first,0,0);
		if(image != null) {
		    icon = new ImageIcon(image);
		}
	    }
	}
	public URL getStyleSheet() {
	    return styleSheet;
	}
	protected void setIcon(ImageIcon icon) 
	{
	    this.icon = icon;
	}
        public ImageIcon getIcon() {
            return icon;
	}
        public String getShortDescription() {
            return shortDescription;
	}
	protected void setID(String id) {
	    this.id = id;
	}
	public String getID() {
	    return id;
	}
    }
}
