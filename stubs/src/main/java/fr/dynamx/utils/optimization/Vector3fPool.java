// Stand-in for DynamX's Vector3fPool: plain, so opening and closing it does nothing.
package fr.dynamx.utils.optimization;

public class Vector3fPool {

    public static void openPool() {
    }

    public static void closePool() {
    }
}
