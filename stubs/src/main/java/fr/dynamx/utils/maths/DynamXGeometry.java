// Stand-in for DynamX's DynamXGeometry.
package fr.dynamx.utils.maths;

import com.jme3.math.Quaternion;
import com.jme3.math.Vector3f;

import jme3utilities.math.MyQuaternion;

public class DynamXGeometry {

    public static Vector3f rotateVectorByQuaternion(Vector3f vector, Quaternion rotation) {
        return MyQuaternion.rotate(rotation, vector, new Vector3f());
    }
}
