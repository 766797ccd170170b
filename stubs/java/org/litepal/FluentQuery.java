/*
 * Stand-in for LitePal's FluentQuery (see LitePal.java): a query with an order, run by find().
 */
package org.litepal;

import java.util.List;

public class FluentQuery {

    private final String orderBy;

    FluentQuery(String orderBy) {
        this.orderBy = orderBy;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePal.query(modelClass, null, null, orderBy);
    }
}
