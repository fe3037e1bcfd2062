package com.galbeto.fauna.util;

/**
 * A class that represents the result of a permissions request for a {@code validatedPermissionName}.
 * If requesting multiple permissions at once, this class may be used to represent the aggregated state of the
 * permissions result.
 */

public class Permission {

    /**
     * The name of the permission request.
     */
    public final String name;

    /**
     * State of the permission which can be either granted or denied
     */
    public final boolean granted;

    /**
     * Whether a rationale should be shown before requesting this permission again.
     */
    public final boolean shouldShowRequestPermissionRationale;

    /**
     * Only this package can create instances. The two-argument form always sets the rationale flag
     * to false.
     */
    Permission(String name, boolean granted) {
        this(name, granted, false);
    }

    Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The classes must match exactly, so a subclass instance never equals a Permission.
        if (o == null || Permission.class != o.getClass()) {
            return false;
        }

        Permission that = (Permission) o;

        // All three fields take part in equality. name must be non-null here and in hashCode, or a
        // NullPointerException follows.
        return granted == that.granted
                && shouldShowRequestPermissionRationale == that.shouldShowRequestPermissionRationale
                && name.equals(that.name);
    }

    @Override
    public int hashCode() {
        // The hash uses the same three fields as equals, so equal instances always hash the same.
        int result = name.hashCode();
        result = 31 * result + (granted ? 1 : 0);
        result = 31 * result + (shouldShowRequestPermissionRationale ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Permission{" +
                "name='" + name + '\'' +
                ", granted=" + granted +
                ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale +
                '}';
    }
}
