-- Solution Manager business event attribute definitions, worked out from the
-- EventAttribute*Command statements of SolMgrBizEventFacadeBean (update and delete key on
-- event group and short name).
CREATE SCHEMA IF NOT EXISTS PPB;

CREATE TABLE IF NOT EXISTS PPB.BUSINESSEVENTDEFINTION (
    ATTRIBUTENAME VARCHAR(254) NOT NULL,
    ATTRIBUTEDATATYPE VARCHAR(32),
    ATTRIBUTESHORTNAME VARCHAR(254) NOT NULL,
    EVENTGROUP VARCHAR(254) NOT NULL,
    LASTMODIFIEDTIMESTAMP TIMESTAMP,
    PRIMARY KEY (EVENTGROUP, ATTRIBUTESHORTNAME)
);
