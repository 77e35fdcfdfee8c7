// Stand-in for LitePal 1.x ClusterQuery (org.litepal, not obtainable here):
// holds the where(...) conditions until find runs them.
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {
    final String[] conditions;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, conditions);
    }
}
