package com.ibm.iss.iic.daservices.utils;

/**
 * Values for DA Quality byte
 * 
 */
public class OpcValueQuality {

    // Quality enum: high 2 bits, 0: bad, 1:uncertain, 2:not used, 3:good
    // values of this type published in OPC DA interfaces
    public static final long DA_QUALITY_BAD = 0x00;
    /**
     * Good is 0xC0, binary 11 in the top two bits of the quality byte; uncertain is 0x40, binary
     * 01.
     */
    public static final long DA_QUALITY_GOOD = 0xC0;
    public static final long DA_QUALITY_UNCERTAIN = 0x40;

    // special values of this type used in OPC HDA interfaces
    public static final long HDA_QUALITY_EXTRADATA = 0x00010000;
    /**
     * The HDA flags are single bits above the low 16 DA bits, so several can be combined with a DA
     * quality using bitwise OR.
     */
    public static final long HDA_QUALITY_INTERPOLATED = 0x00020000;
    public static final long HDA_QUALITY_RAW = 0x00040000;
    public static final long HDA_QUALITY_CALCULATED = 0x00080000;
    public static final long HDA_QUALITY_NOBOUND = 0x00100000;
    public static final long HDA_QUALITY_NODATA = 0x00200000;
    public static final long HDA_QUALITY_DATALOST = 0x00400000;
    public static final long HDA_QUALITY_CONVERSION = 0x00800000;
    public static final long HDA_QUALITY_PARTIAL = 0x01000000;
}
