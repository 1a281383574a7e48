// Stand-in for DynamX's ClientDynamXUtils: the rotation between two render rotations (nothing is drawn with it).
package fr.dynamx.utils.client;

import com.jme3.math.Quaternion;

import jme3utilities.math.MyQuaternion;

public class ClientDynamXUtils {

    public static Quaternion computeInterpolatedGlQuaternion(Quaternion previous, Quaternion current, float partialTicks, boolean inverse) {
        Quaternion rotation = MyQuaternion.slerp(partialTicks, previous, current, new Quaternion());
        return inverse ? rotation.inverse() : rotation;
    }
}
