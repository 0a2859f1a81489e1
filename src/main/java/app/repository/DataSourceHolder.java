/*
 * Wraps one RealmDataSource, given at construction, in a final field.
 */
package app.repository;

import net.dalnora.model.db.datasource.RealmDataSource;

public final class DataSourceHolder {
    public final RealmDataSource dataSource;

    public DataSourceHolder(RealmDataSource realmDataSource) {
        this.dataSource = realmDataSource;
    }
}
