-- Serials of the SPDB tables in the local DB2 database (Local Database Name of Remote.Common).
CREATE SCHEMA SPDB2;
CREATE TABLE SPDB2.SERIAL_HDD (
  hddsn CHAR(12) NOT NULL,
  enddate CHAR(14) NOT NULL,
  procid CHAR(6) NOT NULL,
  mtype CHAR(10) NOT NULL,
  hddtrial CHAR(10) NOT NULL DEFAULT ''
);
