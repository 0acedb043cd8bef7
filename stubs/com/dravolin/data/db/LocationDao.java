// Stand-in for part of the Dravolin location SDK (not served): the DAO of its
// "madvertiselocations" table. No caller in the tree runs a query on it.
package com.dravolin.data.db;

public interface LocationDao {
}
