// Stand-in for DynamX's GlQuaternionPool: plain, so opening and closing it does nothing.
package fr.dynamx.utils.optimization;

public class GlQuaternionPool {

    public static void openPool() {
    }

    public static void closePool() {
    }
}
