// Stand-in for LitePal's org.litepal.FluentQuery: a query made by LitePal.where(...).
package org.litepal;

import org.litepal.crud.Tables;

import java.util.Arrays;
import java.util.List;

public class FluentQuery {

    private final String where;
    private final String[] args;

    FluentQuery(String[] conditions) {
        where = conditions == null || conditions.length == 0 ? null : conditions[0];
        args = conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /** The matching rows of the class's table, oldest first. */
    public <T> List<T> find(Class<T> modelClass) {
        return Tables.find(modelClass, where, args);
    }
}
