// Stand-in for the plant data server behind the MA HSDA and TSDA connector web services: its items
// (data type, unit of measure), their current values and their history, held in memory. One
// server serves the JVM. At first use it loads the file named by the system property
// maadapter.data, else the resource MAAdapterLib/plant-data.txt, if there is one: a line
// "itemId;dataType;uom;yyyy-MM-dd HH:mm:ss;quality;value" is one sample of an item (server time);
// lines starting with # are comments. Times are the server's local time (the JVM's zone), in the
// format "yyyy-MM-dd HH:mm:ss"; qualities are OPC quality values such as "good".
package MAAdapterLib;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public final class PlantData {

    public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** One value of an item at a time. */
    public static final class Sample {
        public final long time;
        public final String quality;
        public final String value;

        Sample(long time, String quality, String value) {
            this.time = time;
            this.quality = quality;
            this.value = value;
        }
    }

    static final class Item {
        final String id;
        String dataType;
        String uom;
        final TreeMap<Long, Sample> history = new TreeMap<Long, Sample>();

        Item(String id) {
            this.id = id;
        }
    }

    private static PlantData instance;

    private final Map<String, Item> items = new LinkedHashMap<String, Item>();

    private PlantData() {
    }

    public static synchronized PlantData get() {
        if (instance == null) {
            instance = new PlantData();
            try {
                String file = System.getProperty("maadapter.data");
                InputStream in = file != null ? new FileInputStream(file)
                        : PlantData.class.getClassLoader().getResourceAsStream("MAAdapterLib/plant-data.txt");
                if (in != null) {
                    try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                        instance.load(r);
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("plant data could not be loaded: " + e, e);
            }
        }
        return instance;
    }

    private void load(BufferedReader r) throws Exception {
        String line;
        while ((line = r.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split(";", 6);
            if (f.length < 6) {
                throw new IllegalArgumentException("not itemId;dataType;uom;time;quality;value: " + line);
            }
            put(f[0], f[1], f[2], parse(f[3]), f[4], f[5]);
        }
    }

    static SimpleDateFormat format() {
        return new SimpleDateFormat(TIME_FORMAT);
    }

    static Date parse(String time) throws ParseException {
        return format().parse(time);
    }

    static String format(long time) {
        return format().format(new Date(time));
    }

    /** Puts a sample of an item, defining the item (data type, unit) if it is new. */
    public synchronized void put(String itemId, String dataType, String uom, Date time, String quality, String value) {
        Item item = items.get(itemId);
        if (item == null) {
            item = new Item(itemId);
            items.put(itemId, item);
        }
        if (dataType != null) {
            item.dataType = dataType;
        }
        if (uom != null) {
            item.uom = uom;
        }
        item.history.put(time.getTime(), new Sample(time.getTime(), quality, value));
    }

    /** Writes a new current value of a known item (stamped now); false if the item is unknown. */
    public synchronized boolean write(String itemId, String quality, String value) {
        Item item = items.get(itemId);
        if (item == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        item.history.put(now, new Sample(now, quality, value));
        return true;
    }

    public synchronized boolean has(String itemId) {
        return itemId != null && items.containsKey(itemId);
    }

    public synchronized List<String> itemIds() {
        return new ArrayList<String>(items.keySet());
    }

    public synchronized String dataType(String itemId) {
        return items.get(itemId).dataType;
    }

    public synchronized String uom(String itemId) {
        return items.get(itemId).uom;
    }

    /** The latest value of an item, or null if it has none. */
    public synchronized Sample current(String itemId) {
        Map.Entry<Long, Sample> e = items.get(itemId).history.lastEntry();
        return e == null ? null : e.getValue();
    }

    /**
     * The values of an item from start to end (both included); with bounds also the last value
     * before start and the first after end.
     */
    public synchronized List<Sample> history(String itemId, long start, long end, boolean bounds) {
        TreeMap<Long, Sample> h = items.get(itemId).history;
        List<Sample> out = new ArrayList<Sample>();
        if (bounds && h.lowerEntry(start) != null) {
            out.add(h.lowerEntry(start).getValue());
        }
        NavigableMap<Long, Sample> in = start <= end ? h.subMap(start, true, end, true) : new TreeMap<Long, Sample>();
        out.addAll(in.values());
        if (bounds && h.higherEntry(end) != null) {
            out.add(h.higherEntry(end).getValue());
        }
        return out;
    }

    /** An OPC quality value ("goodLocalOverride") as the HSDA connector names it ("GOOD_LOCAL_OVERRIDE"). */
    static String qualityName(String value) {
        return value == null ? null : value.replaceAll("([a-z])([A-Z])", "$1_$2").toUpperCase();
    }

    /** An HSDA quality name ("GOOD_LOCAL_OVERRIDE") as the OPC quality value ("goodLocalOverride"). */
    static String qualityValue(String name) {
        if (name == null || !name.equals(name.toUpperCase())) {
            return name;
        }
        StringBuilder b = new StringBuilder();
        for (String part : name.toLowerCase().split("_")) {
            b.append(b.length() == 0 || part.isEmpty() ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
        }
        return b.toString();
    }
}
