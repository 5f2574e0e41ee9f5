/*
 * Names a store kept in process memory and its schema rules; unlike Realm, there is no file path,
 * encryption key or other on-disk setting, so equality looks only at the name, schema version,
 * delete flag and compaction callback.
 */
package io.realm;

import java.util.Objects;

/**
 * Stand-in for Realm's RealmConfiguration: names one in-memory store (see {@link Realm}) and its
 * schema version. Configurations with the same settings compare equal.
 */
public class RealmConfiguration {

    static final String DEFAULT_NAME = "default.realm";

    private final String name;
    private final long schemaVersion;
    private final boolean deleteRealmIfMigrationNeeded;
    private final CompactOnLaunchCallback compactOnLaunch;

    private RealmConfiguration(Builder builder) {
        this.name = builder.name;
        this.schemaVersion = builder.schemaVersion;
        this.deleteRealmIfMigrationNeeded = builder.deleteRealmIfMigrationNeeded;
        this.compactOnLaunch = builder.compactOnLaunch;
    }

    String getName() {
        return name;
    }

    long getSchemaVersion() {
        return schemaVersion;
    }

    boolean shouldDeleteRealmIfMigrationNeeded() {
        return deleteRealmIfMigrationNeeded;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RealmConfiguration)) return false;
        RealmConfiguration that = (RealmConfiguration) o;
        return schemaVersion == that.schemaVersion
                && deleteRealmIfMigrationNeeded == that.deleteRealmIfMigrationNeeded
                && name.equals(that.name)
                && Objects.equals(compactOnLaunch, that.compactOnLaunch);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, schemaVersion, deleteRealmIfMigrationNeeded, compactOnLaunch);
    }

    public static class Builder {
        private String name = DEFAULT_NAME;
        private long schemaVersion = 0;
        private boolean deleteRealmIfMigrationNeeded = false;
        private CompactOnLaunchCallback compactOnLaunch;

        /**
         * Realm throws IllegalStateException here unless Realm.init ran first; this stub needs no
         * prior init.
         */
        public Builder() {
        }

        public Builder name(String name) {
            if (name == null || name.isEmpty()) {
                throw new IllegalArgumentException("A non-empty name is required");
            }
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("The schema version must be 0 or more: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        /**
         * Opening the store with another schema version then empties it instead of failing.
         */
        public Builder deleteRealmIfMigrationNeeded() {
            this.deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public Builder compactOnLaunch(CompactOnLaunchCallback compactOnLaunch) {
            if (compactOnLaunch == null) {
                throw new IllegalArgumentException("A non-null callback is required");
            }
            this.compactOnLaunch = compactOnLaunch;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
