-- Tables of the RSM, P&ID, preferences and model-change facades and of the data access
-- services they lean on, worked out from the statements in the code. PPB.MANAGED_TEXT,
-- PPB.MODELEVENTLOG, PPB.USERPARMS and PPB.RAMASSETRT come with ppb-configuration.sql, IIC.DSADAPTER with das-adapters.sql.
CREATE SCHEMA IF NOT EXISTS IIF;
CREATE SCHEMA IF NOT EXISTS IIC;

-- versioned text documents (com.ibm.util.persistence.VersionedTextDataManager): one row a version,
-- status 1 released, 2 edit in progress, 3 archived
CREATE TABLE IF NOT EXISTS IIF.MANAGED_TEXT (
    IIF_UID VARCHAR(254) NOT NULL,
    IIF_TYPE INTEGER NOT NULL,
    IIF_VERSION INTEGER NOT NULL,
    IIF_DATA CLOB,
    IIF_OWNER VARCHAR(254),
    IIF_STATUS INTEGER,
    IIF_LASTUPDATE TIMESTAMP,
    IIF_DESCRIPTION VARCHAR(1024)
);

-- data access service subscriptions and their items (com.ibm.iss.iic.das.helper.SubscriptionHelper)
CREATE TABLE IF NOT EXISTS IIC.SUBSCRIPTION (
    SUBSCRIPTIONID BIGINT NOT NULL PRIMARY KEY,
    SUBSCRIPTIONHANDLE BIGINT,
    REFRESHRATE BIGINT,
    SESSIONTIMEOUT BIGINT,
    PROPERTIES VARCHAR(4000)
);

CREATE TABLE IF NOT EXISTS IIC.SUBSCRIPTIONITEMS (
    SUBSCRIPTIONID BIGINT NOT NULL,
    ITEM VARCHAR(1024) NOT NULL,
    MODELURI VARCHAR(1024)
);

-- client heartbeats of the subscriptions (com.ibm.iss.iic.das.helper.HeartbeatHelper)
CREATE TABLE IF NOT EXISTS IIC.CLIENTHEARTBEAT (
    SUBSCRIPTIONHANDLE BIGINT NOT NULL PRIMARY KEY,
    SOURCE VARCHAR(254),
    HEARTBEATINTERVAL BIGINT,
    LASTHEARTBEAT BIGINT
);
