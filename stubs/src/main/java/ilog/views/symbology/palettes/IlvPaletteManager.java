// Stand-in for ilog.views.symbology.palettes.IlvPaletteManager of the outside diagram library:
// the palettes loaded from the class path (by resource folder or package name) or from a URL.
package ilog.views.symbology.palettes;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class IlvPaletteManager {
    public static final String DESCRIPTOR = "palette.xml";
    private final List<IlvPalette> palettes = new ArrayList<IlvPalette>();
    private final List<ChangeListener> listeners = new CopyOnWriteArrayList<ChangeListener>();

    public static String folderOf(String name) {
        String s = name.endsWith(DESCRIPTOR) ? name.substring(0, name.length() - DESCRIPTOR.length()) : name;
        if (s.indexOf('/') < 0) s = s.replace('.', '/');
        while (s.startsWith("/")) s = s.substring(1);
        return s.endsWith("/") || s.length() == 0 ? s : s + "/";
    }
    public IlvPalette load(String name) throws IOException {
        String folder = folderOf(name);
        IlvPalette p = getPalette(folder + DESCRIPTOR);
        if (p != null) return p;
        URL url = Thread.currentThread().getContextClassLoader().getResource(folder + DESCRIPTOR);
        if (url == null) url = IlvPaletteManager.class.getClassLoader().getResource(folder + DESCRIPTOR);
        return url == null ? null : add(IlvPalette.read(url, folder.replace('/', '.').replaceAll("\\.$", "")));
    }
    public IlvPalette load(URL url) throws IOException {
        if (!url.getPath().endsWith(DESCRIPTOR)) url = new URL(url, url.getPath().endsWith("/") ? DESCRIPTOR : url.getPath() + "/" + DESCRIPTOR);
        for (IlvPalette p : palettes) if (p.getURL().toString().equals(url.toString())) return p;
        return add(IlvPalette.read(url, null));
    }
    private IlvPalette add(IlvPalette p) {
        palettes.add(p);
        ChangeEvent e = new ChangeEvent(this);
        for (ChangeListener l : listeners) l.stateChanged(e);
        return p;
    }
    public void removePalette(IlvPalette p) {
        if (palettes.remove(p)) for (ChangeListener l : listeners) l.stateChanged(new ChangeEvent(this));
    }
    public int getPaletteCount() { return palettes.size(); }
    public IlvPalette getPalette(int i) { return palettes.get(i); }
    public IlvPalette getPalette(String name) {
        for (IlvPalette p : palettes) {
            String pkg = p.getPackageName();
            if (name.equals(p.getName()) || p.getURL().toString().equals(name) || p.getURL().toString().endsWith("/" + name)
                || (pkg != null && (folderOf(pkg) + DESCRIPTOR).equals(name)) || name.equals(pkg)) return p;
        }
        return null;
    }
    public IlvPaletteSymbol findSymbol(String paletteName, String path) {
        IlvPalette p = getPalette(paletteName);
        return p == null ? null : p.getSymbol(path);
    }
    public void addChangeListener(ChangeListener l) { listeners.add(l); }
    public void removeChangeListener(ChangeListener l) { listeners.remove(l); }
}
