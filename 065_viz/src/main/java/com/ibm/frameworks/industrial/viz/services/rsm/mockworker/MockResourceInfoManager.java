/*
 * Builds a static in-memory table of resource descriptions (type, label and id) and serves lookups
 * from it, without fetching anything from outside. The static initializer fills the table once,
 * when the class is loaded: a fixed list of folders, sites, equipment, documents and pipes with
 * set types and labels, then unlabelled connection points and connection nodes made from id
 * arrays. The two getResourceInfo overloads read the table, and any id not found gets a
 * placeholder entry that is stored, so the table only grows. saveResourceInfo writes a caller's
 * entry over whatever is stored under its id. All state is the one shared static Hashtable, so
 * every caller sees the same objects.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.mockworker;

import com.ibm.frameworks.industrial.viz.services.rsm.dto.ResourceIdDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.ResourceInfoDto;

import java.util.Hashtable;
import java.util.logging.Logger;

/**
 * In-memory cache of dummy resource info, keyed by resource id.
 */
public class MockResourceInfoManager
{
	/**
	 * Used only during static setup: severe for an id that is already taken in the connection
	 * loops, fine for each connection node that is added.
	 */
	static Logger s_log = Logger.getLogger(MockResourceInfoManager.class.getName());

	/**
	 * Keys are ResourceIdDto objects and values are ResourceInfoDto objects, so a raw get needs a
	 * cast. A lookup with a newly built ResourceIdDto finds a stored entry only if ResourceIdDto
	 * implements equals and hashCode over its id text; otherwise a match needs the identical
	 * object. Hashtable rejects null keys and values with NullPointerException.
	 */
	private static Hashtable s_resourceInfoCache = new Hashtable();

	static {
		/*
		 * dummy Enterprise and Diagram DUMMY data
		 */
		ResourceInfoDto info = new ResourceInfoDto();
		// Each seeded entry follows the same steps: new object, set type, label and id, then put
		// under that id. A later put with an equal id replaces the earlier entry without any check
		// or log.
		info.setType("folder");
		info.setLabel("Enterprises and Diagrams");
		info.setId(new ResourceIdDto("10:10"));
		s_resourceInfoCache.put(info.getId(), info);

		info = new ResourceInfoDto();
		info.setType("folder");
		info.setLabel("My Diagrams");
		info.setId(new ResourceIdDto("11:10"));
		s_resourceInfoCache.put(info.getId(), info);

		info = new ResourceInfoDto();
		info.setType("folder");
		info.setLabel("Enterprises");
		info.setId(new ResourceIdDto("12:10"));
		s_resourceInfoCache.put(info.getId(), info);

		info = new ResourceInfoDto();
		info.setType("Enterprise");
		info.setLabel("Enterprise1");
		info.setId(new ResourceIdDto("100:999"));
		s_resourceInfoCache.put(info.getId(), info);

		info = new ResourceInfoDto();
		info.setType("Enterprise");
		info.setLabel("Enterprise Asia");
		info.setId(new ResourceIdDto("100:997"));
		s_resourceInfoCache.put(info.getId(), info);

		info = new ResourceInfoDto();
		info.setType("Enterprise");
		info.setLabel("Example Petroleum");
		info.setId(new ResourceIdDto("100:998"));
		s_resourceInfoCache.put(info.getId(), info);

		info = new ResourceInfoDto();
		info.setType("Site");
		info.setLabel("North Sea");
		info.setId(new ResourceIdDto("110:990"));
		s_resourceInfoCache.put(info.getId(), info);

		info = new ResourceInfoDto();
		info.setType("Site");
		info.setLabel("Tampen");
		info.setId(new ResourceIdDto("120:979"));
		s_resourceInfoCache.put(info.getId(), info);

		info = new ResourceInfoDto();
		info.setType("Area");
		info.setLabel("Statfjord");
		info.setId(new ResourceIdDto("130:969"));
		s_resourceInfoCache.put(info.getId(), info);

		info = new ResourceInfoDto();
		info.setType("Area");
		info.setLabel("GulFaks");
		info.setId(new ResourceIdDto("131:967"));
		s_resourceInfoCache.put(info.getId(), info);

		info = new ResourceInfoDto();
		info.setType("OilRig");
		info.setLabel("Statfjord Rig A");
		info.setId(new ResourceIdDto("131:969"));
		s_resourceInfoCache.put(info.getId(), info);

		info = new ResourceInfoDto();
		info.setType("OilRig");
		info.setLabel("GulFaks A");
		info.setId(new ResourceIdDto("132:967"));
		s_resourceInfoCache.put(info.getId(), info);

		info = new ResourceInfoDto();
		info.setType("OilRig");
		info.setLabel("GulFaks B");
		info.setId(new ResourceIdDto("132:966"));
		s_resourceInfoCache.put(info.getId(), info);

		/*
		 * dummy document DUMMY data
		 */

		info = new ResourceInfoDto();
		info.setType("Document");
		info.setLabel("Shutdown Report 02Aug07");
		info.setId(new ResourceIdDto("7000:100"));
		s_resourceInfoCache.put(info.getId(), info);

		info = new ResourceInfoDto();
		// The type string is what callers see as the kind of resource; the values here are free
		// text, not members of a fixed set.
		info.setType("publishedPandid");

		info.setLabel("Train Two Schematic");

		info.setId(new ResourceIdDto("7100:100"));
		s_resourceInfoCache.put(info.getId(), info);

		/*
		 * dummy equipment DUMMY data
		 */

		info = new ResourceInfoDto();
		// The equipment entries mix id prefixes, such as the 152 group and the 201 to 211 group,
		// so an id's first part does not map to a single type.
		info.setType("ProductionUnit");
		info.setLabel("Crude Oil Production System");
		info.setId(new ResourceIdDto("152:949"));
		s_resourceInfoCache.put(info.getId(), info);

		info = new ResourceInfoDto();
		info.setType("ProductionUnit");
		info.setLabel("Process Train A");
		info.setId(new ResourceIdDto("152:948"));
		s_resourceInfoCache.put(info.getId(), info);

		info = new ResourceInfoDto();
		info.setType("ProductionUnit");
		info.setLabel("Process Train B");
		info.setId(new ResourceIdDto("152:947"));
		s_resourceInfoCache.put(info.getId(), info);

		info = new ResourceInfoDto();
		info.setType("ProductionUnit");
		info.setLabel("Process Train C");
		info.setId(new ResourceIdDto("152:946"));
		s_resourceInfoCache.put(info.getId(), info);

		info = new ResourceInfoDto();
		info.setType("Transmitter");
		info.setLabel("20-XV 123");
		info.setId(new ResourceIdDto("143:967"));
		s_resourceInfoCache.put(info.getId(), info);

		info = new ResourceInfoDto();
		info.setType("Transmitter");
		info.setLabel("20-ESV 145");
		info.setId(new ResourceIdDto("144:966"));
		s_resourceInfoCache.put(info.getId(), info);

		info = new ResourceInfoDto();
		info.setType("Shutdown Value");
		info.setLabel("20-ESV 135");
		info.setId(new ResourceIdDto("145:965"));
		s_resourceInfoCache.put(info.getId(), info);

		info = new ResourceInfoDto();
		info.setType("Safety Value");
		info.setLabel("20-FT 127");
		info.setId(new ResourceIdDto("146:964"));
		s_resourceInfoCache.put(info.getId(), info);

		info = new ResourceInfoDto();
		info.setType("Distillation Tower");
		info.setLabel("20-LV 105");
		info.setId(new ResourceIdDto("147:963"));
		s_resourceInfoCache.put(info.getId(), info);

		info = new ResourceInfoDto();
		info.setType("Switch");
		info.setLabel("20-ESV 132");
		info.setId(new ResourceIdDto("148:962"));
		s_resourceInfoCache.put(info.getId(), info);

		 info = new ResourceInfoDto();
		 info.setType("Relay");
		 info.setLabel("17-DNA 341");
		 info.setId(new ResourceIdDto("201:1000"));
		 s_resourceInfoCache.put(info.getId(), info);

		 info = new ResourceInfoDto();
		 info.setType("Readout Device");
		 info.setLabel("17-DNA 345");
		 info.setId(new ResourceIdDto("202:1000"));
		 s_resourceInfoCache.put(info.getId(), info);

		 info = new ResourceInfoDto();
		 info.setType("Well/Probe");
		 info.setLabel("17-DNA 346");
		 info.setId(new ResourceIdDto("203:1000"));
		 s_resourceInfoCache.put(info.getId(), info);

		 info = new ResourceInfoDto();
		 info.setType("Transmitter");
		 info.setLabel("17-DNA 347");
		 info.setId(new ResourceIdDto("204:1000"));
		 s_resourceInfoCache.put(info.getId(), info);

		 info = new ResourceInfoDto();
		 info.setType("Pressure Transmitter");
		 info.setLabel("11-CND 331");
		 info.setId(new ResourceIdDto("205:1000"));
		 s_resourceInfoCache.put(info.getId(), info);

		 info = new ResourceInfoDto();
		 info.setType("Temperature Transmitter");
		 info.setLabel("12-ERT 347");
		 info.setId(new ResourceIdDto("206:1000"));
		 s_resourceInfoCache.put(info.getId(), info);

		 info = new ResourceInfoDto();
		 info.setType("Transmitter");
		 info.setLabel("13-WSW 313");
		 info.setId(new ResourceIdDto("207:1000"));
		 s_resourceInfoCache.put(info.getId(), info);

		 info = new ResourceInfoDto();
		 info.setType("Transmitter");
		 info.setLabel("14-DNA 141");
		 info.setId(new ResourceIdDto("208:1000"));
		 s_resourceInfoCache.put(info.getId(), info);

		 info = new ResourceInfoDto();
		 info.setType("Transmitter");
		 info.setLabel("15-DNA 765");
		 info.setId(new ResourceIdDto("209:1000"));
		 s_resourceInfoCache.put(info.getId(), info);

		 info = new ResourceInfoDto();
		 info.setType("Transmitter");
		 info.setLabel("16-TYR 646");
		 info.setId(new ResourceIdDto("210:1000"));
		 s_resourceInfoCache.put(info.getId(), info);

		 info = new ResourceInfoDto();
		 info.setType("Transmitter");
		 info.setLabel("17-THW 347");
		 info.setId(new ResourceIdDto("211:1000"));
		 s_resourceInfoCache.put(info.getId(), info);

		/*
		 * dummy drum and pipe DUMMY data
		 */

		info = new ResourceInfoDto();
		// Pipe labels contain escaped double quotes, so a label such as 6"-PV-20103-DS12 holds the
		// quote character itself.
		info.setType("CrudeDrum");
		info.setLabel("20-VA21A");
		info.setId(new ResourceIdDto("142:968"));
		s_resourceInfoCache.put(info.getId(), info);

		info = new ResourceInfoDto();
		info.setType("CrudeDrum");
		info.setLabel("17-VA21A");
		info.setId(new ResourceIdDto("200:1000"));
		s_resourceInfoCache.put(info.getId(), info);

		info = new ResourceInfoDto();
		info.setType("CrudeDrum");
		info.setLabel("29-AQ21W");
		info.setId(new ResourceIdDto("200:1001"));
		s_resourceInfoCache.put(info.getId(), info);

		info = new ResourceInfoDto();
		info.setType("CrudeDrum");
		info.setLabel("29-AR23Y");
		info.setId(new ResourceIdDto("200:1002"));
		s_resourceInfoCache.put(info.getId(), info);

		info = new ResourceInfoDto();
		info.setType("Pipe");
		info.setLabel("6\"-PV-20103-DS12");
		info.setId(new ResourceIdDto("197:800"));
		s_resourceInfoCache.put(info.getId(), info);

		info = new ResourceInfoDto();
		info.setType("Pipe");
		info.setLabel("6\"-PV-20101-DS12-7");
		info.setId(new ResourceIdDto("193:800"));
		s_resourceInfoCache.put(info.getId(), info);

		info = new ResourceInfoDto();
		info.setType("Pipe");
		info.setLabel("8\"-VF-20101-AS12");
		info.setId(new ResourceIdDto("197:900"));
		s_resourceInfoCache.put(info.getId(), info);

		info = new ResourceInfoDto();
		info.setType("Pipe");
		info.setLabel("12\"-PL-20100-CC12");
		info.setId(new ResourceIdDto("193:801"));
		s_resourceInfoCache.put(info.getId(), info);

		info = new ResourceInfoDto();
		info.setType("Pipe");
		info.setLabel("12\"-PL-21024-DC12-6");
		info.setId(new ResourceIdDto("193:901"));
		s_resourceInfoCache.put(info.getId(), info);

		info = new ResourceInfoDto();
		info.setType("Pipe");
		info.setLabel("6\"-PV-20100-DS12");
		info.setId(new ResourceIdDto("193:805"));
		s_resourceInfoCache.put(info.getId(), info);

		info = new ResourceInfoDto();
		info.setType("Pipe");
		info.setLabel("8\"-PV-23000-DS12");
		info.setId(new ResourceIdDto("193:903"));
		s_resourceInfoCache.put(info.getId(), info);

		info = new ResourceInfoDto();
		info.setType("Pipe");
		info.setLabel("12\"-PT-13052-DS30A");
		info.setId(new ResourceIdDto("193:906"));
		s_resourceInfoCache.put(info.getId(), info);

		info = new ResourceInfoDto();
		info.setType("Pipe");
		info.setLabel("16\"-PW-44056-DS30A");
		info.setId(new ResourceIdDto("193:904"));
		s_resourceInfoCache.put(info.getId(), info);

		info = new ResourceInfoDto();
		info.setType("Pipe");
		info.setLabel("12\"-PT-13052-DS30A");
		info.setId(new ResourceIdDto("196:807"));
		s_resourceInfoCache.put(info.getId(), info);

		info = new ResourceInfoDto();
		info.setType("Pipe");
		info.setLabel("16\"-PW-44056-DS30A");
		info.setId(new ResourceIdDto("193:904"));
		s_resourceInfoCache.put(info.getId(), info);

		info = new ResourceInfoDto();
		info.setType("Pipe");
		info.setLabel("12\"-PV-3434-DS17");
		info.setId(new ResourceIdDto("300:1000"));
		s_resourceInfoCache.put(info.getId(), info);

		info = new ResourceInfoDto();
		info.setType("Pipe");
		info.setLabel("6\"-XE-51-DS06");
		info.setId(new ResourceIdDto("301:1000"));
		s_resourceInfoCache.put(info.getId(), info);

		info = new ResourceInfoDto();
		info.setType("Pipe");
		info.setLabel("8\"-OJ-3434-DS08");
		info.setId(new ResourceIdDto("302:1000"));
		s_resourceInfoCache.put(info.getId(), info);

		info = new ResourceInfoDto();
		info.setType("Pipe");
		info.setLabel("6\"-GH-3434-DS43");
		info.setId(new ResourceIdDto("303:1000"));
		s_resourceInfoCache.put(info.getId(), info);

		info = new ResourceInfoDto();
		info.setType("Pipe");
		info.setLabel("6\"-LG-1515-DS30");
		info.setId(new ResourceIdDto("304:1000"));
		s_resourceInfoCache.put(info.getId(), info);

		info = new ResourceInfoDto();
		info.setType("Pipe");
		info.setLabel("6\"-LT-1632-RS48");
		info.setId(new ResourceIdDto("305:1000"));
		s_resourceInfoCache.put(info.getId(), info);

		info = new ResourceInfoDto();
		info.setType("Pipe");
		info.setLabel("8\"-WH-1734-DS51");
		info.setId(new ResourceIdDto("306:1000"));
		s_resourceInfoCache.put(info.getId(), info);

		info = new ResourceInfoDto();
		info.setType("Pipe");
		info.setLabel("12\"-BT-3618-ZS54");
		info.setId(new ResourceIdDto("307:1000"));
		s_resourceInfoCache.put(info.getId(), info);

		info = new ResourceInfoDto();
		info.setType("Pipe");
		info.setLabel("12\"-TR-3819-AP57");
		info.setId(new ResourceIdDto("308:1000"));
		s_resourceInfoCache.put(info.getId(), info);

		info = new ResourceInfoDto();
		// This folder entry is put after all the pipes but before the connection loops, so the
		// duplicate checks below also guard it.
		info.setType("folder");
		info.setLabel("P&ID");
		info.setId(new ResourceIdDto("100:90"));
		s_resourceInfoCache.put(info.getId(), info);

		/*
		 * populate connection points
		 */
		String [] cp = {"192:901", "194:903", "196:903", "190:800", "190:801", "190:805",
				"190:806", "192:800", "192:801", "192:805", "192:806", "192:903",
				"192:904", "193:806", "194:800", "194:801", "194:805", "194:806",
				"194:901", "194:904", "196:800", "196:801", "196:805", "196:806",
				"196:900", "196:901", "196:904", "197:805", "197:806", "198:800",
				"198:900", "199:805", "199:806", "200:800", "200:900", "700:100",
				"702:100"};
		// Connection points are added only after all named entries. Each one gets an empty label
		// and the type ConnectionPoint, and an id that is already stored keeps its earlier entry.
		for (int i=0; i < cp.length; ++i) {
			info = new ResourceInfoDto();
			info.setType("ConnectionPoint");
			info.setLabel("");
			info.setId(new ResourceIdDto(cp[i]));

			// Unlike the named entries above, these loops check before they put. For example, if
			// an id in this array matched a stored pipe id such as 193:904, the pipe entry would
			// stay, a severe message would be logged, and no connection point would be added for
			// that id.
			if (s_resourceInfoCache.get(info.getId()) != null) {
				s_log.severe("Duplicate dummy cp data " + cp[i]);
			} else {
				s_resourceInfoCache.put(info.getId(), info);
			}
		}

		/*
		 * populate connection nodes
		 */
		String [] cn = {"191:800", "191:801", "191:805", "191:806", "195:800",
				"195:801", "195:805", "195:806", "195:901", "195:903", "195:904",
				"198:805", "198:806", "199:800", "199:900", "701:100"};
		// This runs after the connection point loop, so an id that is in both arrays stays a
		// ConnectionPoint and is logged here as a duplicate connection node.
		for (int i=0; i < cn.length; ++i) {
			info = new ResourceInfoDto();
			info.setType("ConnectionNode");
			info.setLabel("");
			info.setId(new ResourceIdDto(cn[i]));

			if (s_resourceInfoCache.get(info.getId()) != null) {
				s_log.severe("Duplicate dummy cn data " + cn[i]);
			} else {
				s_resourceInfoCache.put(info.getId(), info);
				// The message reads the entry back from the table, so it shows the stored object's
				// string form next to its id.
				s_log.fine("Added " + info.getId() + "-" +
						s_resourceInfoCache.get(info.getId()));
			}
		}

	}

	/**
	 * Wraps the string in a new ResourceIdDto and passes it to the overload below, so a string
	 * that has not been seen before also leaves a placeholder entry in the table.
	 */
	public static ResourceInfoDto getResourceInfo(String nodeIdString)
	{
		return MockResourceInfoManager.getResourceInfo(new ResourceIdDto(nodeIdString));
	}

	/**
	 * Never returns null. A known id returns its stored object, and an unknown id returns a new
	 * placeholder that is then stored.
	 */
	public static ResourceInfoDto getResourceInfo(ResourceIdDto node)
	{
		/*
		 * unknown ids get a dummy entry, which is cached
		 * so later lookups return the same object.
		 */
		ResourceInfoDto ret = (ResourceInfoDto)s_resourceInfoCache.get(node);
		// A miss builds a placeholder with the requested id, a fixed label and the type DUMMY. A
		// null node fails earlier, because Hashtable.get throws NullPointerException for a null
		// key.
		if (ret == null) {
			ret = new ResourceInfoDto();
			ret.setId(node);
			ret.setLabel("DUMMY - NEED TO FTECH");
			ret.setType("DUMMY");
			// Storing the placeholder means a second lookup of the same id returns this same
			// object, so any change a caller makes to it is seen by later callers. It stays until
			// saveResourceInfo writes an entry under an equal id.
			s_resourceInfoCache.put(node, ret);
		}
		// The returned object is the one held in the table, not a copy.
		return ret;
	}

	/**
	 * Stores or replaces the entry under info's own id, including seeded entries and placeholders
	 * made by getResourceInfo.
	 */
	public static void saveResourceInfo(ResourceInfoDto info)
	{
		// No merge takes place: the new object takes the old one's place outright. A null info, or
		// a null id, throws NullPointerException here, from the getId call or from Hashtable.put.
		s_resourceInfoCache.put(info.getId(), info);
	}

}
