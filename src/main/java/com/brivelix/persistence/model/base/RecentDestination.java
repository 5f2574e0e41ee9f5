package com.brivelix.persistence.model.base;

/**
 * One place of a recent search: its code (port or airport), city and name. Stored as part of a
 * JSON list by DestinationConverter. Two destinations are equal when all three fields are.
 */
public class RecentDestination {

    private String code;
    private String city;
    private String name;

    /**
     * Gson builds instances through this constructor when reading the stored list.
     */
    private RecentDestination() {
    }

    private RecentDestination(Builder builder) {
        this.code = builder.code;
        this.city = builder.city;
        this.name = builder.name;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getCode() {
        return code;
    }

    public String getCity() {
        return city;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RecentDestination)) {
            return false;
        }
        RecentDestination that = (RecentDestination) o;
        return equal(code, that.code) && equal(city, that.city) && equal(name, that.name);
    }

    @Override
    public int hashCode() {
        int result = code != null ? code.hashCode() : 0;
        result = 31 * result + (city != null ? city.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Unset fields stay null.
     */
    public static final class Builder {
        private String code;
        private String city;
        private String name;

        private Builder() {
        }

        public Builder code(String code) {
            this.code = code;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public RecentDestination build() {
            return new RecentDestination(this);
        }
    }
}
