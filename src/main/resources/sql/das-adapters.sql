-- The data access service's adapters (com.ibm.iss.iic.das.props.EndpointAdapter,
-- AdapterPropertyLoader) and the one serving the plant model of the stand-ins (appserver.das,
-- bound at ejb/PlantDataAdapter): instance URIs iic://PLANT/PLANT-DA/<resource>/<property>.
CREATE SCHEMA IF NOT EXISTS IIC;

-- the same table as rsm-facades.sql (this file runs first)
CREATE TABLE IF NOT EXISTS IIC.DSADAPTER (
    ADAPTERID VARCHAR(254) NOT NULL,
    SERVERID VARCHAR(254) NOT NULL,
    LOGICALID VARCHAR(254),
    TYPE VARCHAR(254),
    NAME VARCHAR(254),
    BINDINGNAME VARCHAR(254),
    DESCRIPTION VARCHAR(1024),
    PRIMARY KEY (SERVERID, ADAPTERID)
);

-- the settings of each adapter's endpoint (AbstractAdapterEndpoint.setAdapterProperty)
CREATE TABLE IF NOT EXISTS IIC.DSADAPTERPROPS (
    ADAPTERID VARCHAR(254) NOT NULL,
    CATEGORY VARCHAR(254),
    NAME VARCHAR(254) NOT NULL,
    "VALUE" VARCHAR(1024),
    TYPE VARCHAR(254),
    DESCRIPTION VARCHAR(1024)
);

INSERT INTO IIC.DSADAPTER (ADAPTERID, SERVERID, LOGICALID, TYPE, NAME, BINDINGNAME, DESCRIPTION)
    VALUES ('PLANT-DA', 'PLANT', 'PLANT-DA', 'PlantData', 'Plant data', 'ejb/PlantDataAdapter', 'the plant model of the stand-ins');
INSERT INTO IIC.DSADAPTERPROPS (ADAPTERID, CATEGORY, NAME, "VALUE", TYPE, DESCRIPTION)
    VALUES ('PLANT-DA', 'DA', 'Time_to_live', '0', 'int', 'no caching of read values');
