-- TCA database (LOCAL DATABASE PATH of Local.Application.tca): expressions, criteria keywords
-- and the parametric keywords of each criteria.
CREATE TABLE ExpressionList (
  ExpName VARCHAR(100) NOT NULL PRIMARY KEY,
  ExpProduct VARCHAR(20) NOT NULL,
  ExpInput VARCHAR(1000),
  ExpOutput VARCHAR(1000),
  ExpPath VARCHAR(500),
  UpdateBy VARCHAR(50),
  ExpKeyword VARCHAR(50)
);
CREATE TABLE CriteriaKeyword (
  CriteriaKeyword VARCHAR(50) NOT NULL,
  Product VARCHAR(20) NOT NULL,
  DelimitCriteria VARCHAR(10),
  DelimitResult VARCHAR(10),
  ClassName VARCHAR(100),
  HDKeyword VARCHAR(50),
  DelimitHDValue VARCHAR(10),
  Description VARCHAR(500),
  UpdateBy VARCHAR(50),
  PRIMARY KEY (CriteriaKeyword, Product)
);
CREATE TABLE ParametricList (
  ParaName VARCHAR(50) NOT NULL,
  ParaType VARCHAR(20),
  ParaProduct VARCHAR(20) NOT NULL,
  CriteriaKeyword VARCHAR(50) NOT NULL,
  ValueKeyword VARCHAR(50),
  DelimitValue VARCHAR(10),
  ParaDescription VARCHAR(500),
  UpdateBy VARCHAR(50),
  PRIMARY KEY (ParaName, ParaProduct, CriteriaKeyword)
);
