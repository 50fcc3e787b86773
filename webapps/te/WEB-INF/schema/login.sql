-- Login database (System Login Database Path of Remote.Common). firstflag 1 means the user must
-- change the password at the next login.
CREATE TABLE useraccount (
  username VARCHAR(50) NOT NULL PRIMARY KEY,
  password VARCHAR(50) NOT NULL,
  sitename VARCHAR(50) NOT NULL,
  rolename VARCHAR(50) NOT NULL,
  firstflag INT NOT NULL DEFAULT 1
);
CREATE VIEW v_useraccount AS
  SELECT username, password, sitename, rolename, firstflag FROM useraccount;
-- The first account, password admin (stored as UserAccountManager hashes it: "$" salt "$" PBKDF2
-- hash); it must choose a new password at its first login.
INSERT INTO useraccount VALUES ('admin', '$yk7xpy26yEHIYlAdICh5zQ$n7yikOS92I9AwcejfnCYfNAJ', 'site1', 'administrator', 1);
