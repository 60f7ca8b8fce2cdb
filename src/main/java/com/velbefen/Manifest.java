/*
 * Exposes one custom permission name as a nested string constant.
 */
package com.velbefen;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.velbefenTransfer.permission.C2D_MESSAGE";
    }
}
