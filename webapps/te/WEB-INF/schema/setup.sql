-- Creates the Derby databases that stand in for DB2 and Access, run with Derby's ij from the
-- checkout with derby.system.home set to the application's WEB-INF/db (see README). The Access
-- databases compare text without regard to case, as Access does; the DB2 ones with it, as DB2 does.
connect 'jdbc:derby:TEDB;create=true;user=db2admin';
run 'webapps/te/WEB-INF/schema/spdb.sql';
connect 'jdbc:derby:TEBACKUP;create=true;user=db2admin';
connect 'jdbc:derby:tcadb.mdb;create=true;territory=en_US;collation=TERRITORY_BASED:PRIMARY';
run 'webapps/te/WEB-INF/schema/tca.sql';
connect 'jdbc:derby:login.mdb;create=true;territory=en_US;collation=TERRITORY_BASED:PRIMARY';
run 'webapps/te/WEB-INF/schema/login.sql';
disconnect all;
