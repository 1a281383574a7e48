// Stand-in for DynamX's QuaternionPool: plain, so get returns a new copy.
package fr.dynamx.utils.optimization;

import com.jme3.math.Quaternion;

public class QuaternionPool {

    public static void openPool() {
    }

    public static void closePool() {
    }

    public static Quaternion get(Quaternion quaternion) {
        return new Quaternion(quaternion);
    }
}
