package com.ibm.frameworks.industrial.studio.measurement;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

/** Measurements of a symbol, read from its comma separated uri, name, unit and description fields. */
public class MeasurementValueParserTest {

    /** A measurement without a name leaves an empty field; the fields after it keep their places. */
    @Test
    public void anEmptyFieldKeepsTheFollowingFieldsInPlace() {
        List<MeasurementValue> m = new MeasurementValueParser()
                .parseMeasurementsFromString("uib:FT184.PV,,m3/h,flow,uib:PT185.PV,PT 185 pressure,bar,pressure,");
        assertEquals(2, m.size());
        assertEquals("", m.get(0).getName());
        assertEquals("m3/h", m.get(0).getUomStr());
        assertEquals("flow", m.get(0).getUomType());
        assertEquals("uib:PT185.PV", m.get(1).getUri());
        assertEquals("bar", m.get(1).getUomStr());
    }
}
