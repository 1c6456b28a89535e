/*
 * Holds the string constant for the app's C2D_MESSAGE permission.
 */
package ir.daldara.montahiolamal2;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="ir.example.montahiolamal2.permission.C2D_MESSAGE";
    }
}
