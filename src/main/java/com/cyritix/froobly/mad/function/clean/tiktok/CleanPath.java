/*
 * Pairs an app package name with a directory to scan for that app. equals and hashCode use both
 * fields, so one package may have several distinct entries with different paths.
 */
package com.cyritix.froobly.mad.function.clean.tiktok;

public final class CleanPath {
    public final String pkgName;   //优化应用包名
    public final String path;      //优化目录

    public CleanPath(String pkgName, String path) {
        this.pkgName = pkgName;
        this.path = path;
    }

    @Override
    public String toString() {
        return "CleanPath(pkgName=" + this.pkgName + ", path=" + this.path + ')';
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CleanPath)) return false;

        CleanPath cleanPath = (CleanPath) other;

        if (!java.util.Objects.equals(this.pkgName, cleanPath.pkgName)) return false;
        if (!java.util.Objects.equals(this.path, cleanPath.path)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // equals tolerates null fields through Objects.equals, but this method calls hashCode on
        // both fields directly, so both must be non-null when an instance is hashed.
        int result = this.pkgName.hashCode();
        result = 31 * result + this.path.hashCode();
        return result;
    }
}
