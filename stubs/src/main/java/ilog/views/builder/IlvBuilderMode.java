// Stand-in for ilog.views.builder.IlvBuilderMode of the outside builder application: an editing
// mode; performing it makes it current. Menu completions name the menus it adds.
package ilog.views.builder;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;

public class IlvBuilderMode extends AbstractAction {
    private static IlvBuilderMode current;
    private final List<String> completions = new ArrayList<String>();

    public IlvBuilderMode(String name) { super(name); }
    public static IlvBuilderMode getCurrentMode() { return current; }
    public static void setCurrentMode(IlvBuilderMode m) { current = m; }
    public void addMenuCompletion(String name) { if (name != null && !completions.contains(name)) completions.add(name); }
    public void removeMenuCompletion(String name) { completions.remove(name); }
    public List<String> getMenuCompletions() { return completions; }
    public void actionPerformed(ActionEvent e) { setCurrentMode(this); }
}
