/*
 * Bit-field constants for a quality word, plus a lookup from one value to a constant name. Bits
 * 0–1 hold a limit field and bits 2–7 a status whose top two bits give the quality class. Bits
 * 8–14 hold source, test, operator-blocked and timestamp-accuracy fields. The OPCHDA flags are
 * single bits from 0x10000 upward, clear of every lower field. getName matches whole values only,
 * so it names a single constant but does not split a combined word into its fields.
 */
package com.ibm.DAIS;

public class OPCQuality 
{
    /**
     * Each flag is its own bit, so flags can be ORed into one word and tested with &.
     */
    public static final long OPCHDA_EXTRADATA    =   0x10000;
    public static final long OPCHDA_INTERPOLATED  =   0x20000;
    public static final long OPCHDA_RAW           =   0x40000;
    public static final long OPCHDA_CALCULATED    =   0x80000;
    public static final long OPCHDA_NOBOUND       =   0x100000;
    public static final long OPCHDA_NODATA        =   0x200000;
    public static final long OPCHDA_DATALOST      =   0x400000;
    public static final long OPCHDA_CONVERSION    =   0x800000;
    public static final long OPCHDA_PARTIAL       =   0x1000000;
    
    
    /**
     * 0xc0 keeps bits 6–7 (class), 0xfc keeps bits 2–7 (class plus substatus), and 0x03 keeps bits
     * 0–1 (limit). Example: 0xd8 & 0xc0 = 0xc0, the good class, and 0xd8 & 0x03 = 0, no limit.
     */
    public static final long OPC_QUALITY_MASK       =   0xc0;
    public static final long OPC_STATUS_MASK        =   0xfc;
    public static final long OPC_LIMIT_MASK         =   0x03;
    /**
     * Compared against value & OPC_QUALITY_MASK.
     */
    public static final long OPC_QUALITY_BAD        =   0x00;
    public static final long OPC_QUALITY_UNCERTAIN  =   0x40;
    public static final long OPC_QUALITY_GOOD       =   0xc0;
    
    /**
     * Substatus codes carry their class in bits 6–7: 0x04 to 0x1c give 0 (bad), and 0x44 to 0x5c
     * give 0x40 (uncertain). Example: 0x54 & 0xc0 = 0x40.
     */
    public static final long OPC_QUALITY_CONFIG_ERROR   =   0x04;
    public static final long OPC_QUALITY_NOT_CONNECTED  =   0x08;
    public static final long OPC_QUALITY_DEVICE_FAILURE =   0x0c;
    public static final long OPC_QUALITY_SENSOR_FAILURE =   0x10;
    public static final long OPC_QUALITY_LAST_KNOWN     =   0x14;
    public static final long OPC_QUALITY_COMM_FAILURE   =   0x18;
    public static final long OPC_QUALITY_OUT_OF_SERVICE =   0x1c;
    public static final long OPC_QUALITY_LAST_USABLE    =   0x44;
    public static final long OPC_QUALITY_SENSOR_CAL     =   0x50;
    public static final long OPC_QUALITY_EGU_EXCEEDED   =   0x54;
    public static final long OPC_QUALITY_SUB_NORMAL     =   0x58;
    public static final long DAIS_QUALITY_OCILLATORY    =   0x5c;
    
    /**
     * 0xd8 & 0xc0 = 0xc0, so this substatus falls in the good class.
     */
    public static final long OPC_QUALITY_LOCAL_OVERRIDE =   0xd8;
    
    /**
     * Read with OPC_LIMIT_MASK and ORed onto a status; for example, 0x54 | OPC_LIMIT_HIGH = 0x56.
     */
    public static final long OPC_LIMIT_OK               =   0x00;
    public static final long OPC_LIMIT_LOW              =   0x01;
    public static final long OPC_LIMIT_HIGH             =   0x02;
    public static final long OPC_LIMIT_CONST            =   0x03;


    /**
     * Source uses bits 8–10, test bit 11, operator-blocked bit 12, and timestamp accuracy bits
     * 13–14.
     */
    public static final long EXQ_SOURCE_MASK                =   0x700;
    public static final long EXQ_TEST_MASK                  =   0x800;
    public static final long EXQ_OPERATOR_BLOCKED_MASK      =   0x1000;
    public static final long EXQ_TIMESTAMP_ACCURACY_MASK    =   0x6000;

    /**
     * Read with value & EXQ_SOURCE_MASK. All six values fit inside 0x700, which leaves 0x600 and
     * 0x700 unnamed.
     */
    public static final long EXQ_SOURCE_NONE                    =   0x000;
    public static final long EXQ_SOURCE_PROCESS                 =   0x100;
    public static final long EXQ_SOURCE_PRIMARY_SUBSTITUTED     =   0x200;
    public static final long EXQ_SOURCE_INHERITED_SUBSTITUTED   =   0x300;
    public static final long EXQ_SOURCE_CORRECTED               =   0x400;
    public static final long EXQ_SOURCE_DEFAULTED               =   0x500;

    /**
     * Read with value & EXQ_TIMESTAMP_ACCURACY_MASK; the bad-time value equals the whole mask.
     */
    public static final long EXQ_TS_ACC_10_MSEC     =   0x0000;
    public static final long EXQ_TS_ACC_100_MSEC    =   0x2000;
    public static final long EXQ_TS_ACC_SECOND      =   0x4000;
    public static final long EXQ_TS_ACC_BAD_TIME    =   0x6000;

    /**
     * Checks run top to bottom and return the first constant that equals code exactly. When
     * several constants share a value, that value gets the earliest name: 0 gives OPC_QUALITY_BAD,
     * 3 gives OPC_LIMIT_MASK and 0x6000 gives EXQ_TIMESTAMP_ACCURACY_MASK. A combined word is not
     * matched: 0xc1 (good plus low limit) gives "193 -NOT DEFINED in OPCQuality".
     */
    public static String getName(long code)
    {
        if(code==0x10000)
            return "OPCHDA_EXTRADATA";                                      
        if(code==0x20000)
            return "OPCHDA_INTERPOLATED";                                   
        if(code==0x40000)
            return "OPCHDA_RAW";                                            
        if(code==0x80000)
            return "OPCHDA_CALCULATED";                                     
        if(code==0x100000)
            return "OPCHDA_NOBOUND";                                        
        if(code==0x200000)
            return "OPCHDA_NODATA";                                         
        if(code==0x400000)
            return "OPCHDA_DATALOST";                                       
        if(code==0x800000)
            return "OPCHDA_CONVERSION";                                     
        if(code==0x1000000L)
            return "OPCHDA_PARTIAL";                                        
        // 192 is 0xc0, which also equals OPC_QUALITY_GOOD, but this earlier check returns
        // OPC_QUALITY_MASK.
        if(code==192)
            return "OPC_QUALITY_MASK";                                      
        if(code==252)
            return "OPC_STATUS_MASK";                                       
        if(code==3)
            return "OPC_LIMIT_MASK";                                        
        if(code==0)
            return "OPC_QUALITY_BAD";                                       
        if(code==64)
            return "OPC_QUALITY_UNCERTAIN";                                 
        if(code==192)
            return "OPC_QUALITY_GOOD";                                      
        if(code==4)
            return "OPC_QUALITY_CONFIG_ERROR";                              
        if(code==8)
            return "OPC_QUALITY_NOT_CONNECTED";                             
        if(code==12)
            return "OPC_QUALITY_DEVICE_FAILURE";                            
        if(code==16)
            return "OPC_QUALITY_SENSOR_FAILURE";                            
        if(code==20)
            return "OPC_QUALITY_LAST_KNOWN";                                
        if(code==24)
            return "OPC_QUALITY_COMM_FAILURE";                              
        if(code==28)
            return "OPC_QUALITY_OUT_OF_SERVICE";                            
        if(code==68)
            return "OPC_QUALITY_LAST_USABLE";                               
        if(code==80)
            return "OPC_QUALITY_SENSOR_CAL";                                
        if(code==84)
            return "OPC_QUALITY_EGU_EXCEEDED";                              
        if(code==88)
            return "OPC_QUALITY_SUB_NORMAL";                                
        if(code==92)
            return "DAIS_QUALITY_OCILLATORY";                               
        if(code==216)
            return "OPC_QUALITY_LOCAL_OVERRIDE";                            
        if(code==0)
            return "OPC_LIMIT_OK";                                          
        if(code==1)
            return "OPC_LIMIT_LOW";                                         
        if(code==2)
            return "OPC_LIMIT_HIGH";                                        
        if(code==3)
            return "OPC_LIMIT_CONST";                                       
        // These products equal the hex masks: 256*7 = 0x700, 256*8 = 0x800, 256*16 = 0x1000 and
        // 256*32*3 = 0x6000.
        if(code==256*7)
            return "EXQ_SOURCE_MASK";                                       
        if(code==256*8)
            return "EXQ_TEST_MASK";                                         
        if(code==256*16)
            return "EXQ_OPERATOR_BLOCKED_MASK";                             
        if(code==256*32*3)
            return "EXQ_TIMESTAMP_ACCURACY_MASK";                           
        if(code==0)
            return "EXQ_SOURCE_NONE";                                       
        if(code==0x100)
            return "EXQ_SOURCE_PROCESS";                                    
        if(code==0x200)
            return "EXQ_SOURCE_PRIMARY_SUBSTITUTED";                        
        if(code==0x300)
            return "EXQ_SOURCE_INHERITED_SUBSTITUTED";                      
        if(code==0x400)
            return "EXQ_SOURCE_CORRECTED";                                  
        if(code==0x500)
            return "EXQ_SOURCE_DEFAULTED";                                  
        if(code==0)
            return "EXQ_TS_ACC_10_MSEC";                                    
        // 2*4096 = 0x2000 and 4*4096 = 0x4000.
        if(code==2*4096)
            return "EXQ_TS_ACC_100_MSEC";                                   
        if(code==4*4096)
            return "EXQ_TS_ACC_SECOND";                                     
        if(code==32*3*256)
            return "EXQ_TS_ACC_BAD_TIME";                                   
        return code+" -NOT DEFINED in OPCQuality";
    }
}
