/*
 * Holds one permission name as a nested string constant.
 */
package com.github.florent37.materialviewpager.arabic;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.peltatix.learnarabic.permission.C2D_MESSAGE";
    }
}
