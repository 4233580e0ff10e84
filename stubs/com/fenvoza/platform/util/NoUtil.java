// Stand-in for the CMS platform: IDs counted per name in the host's table ZDMaxNo.
package com.fenvoza.platform.util;

import com.fenvoza.framework.data.QueryBuilder;

public class NoUtil {
	public static synchronized long getMaxID(String name) {
		if (new QueryBuilder("update ZDMaxNo set MaxValue=MaxValue+1 where NoType=?", name).executeNoQuery() == 0) {
			new QueryBuilder("insert into ZDMaxNo values (?, 1)", name).executeNoQuery();
		}
		return (Long) new QueryBuilder("select MaxValue from ZDMaxNo where NoType=?", name).executeOneValue();
	}
}
