// Stand-in for DynamX's obj Material: a named material and its transparency.
package fr.dynamx.common.objloader.data;

public class Material {
    public final String name;
    public float transparency = 1;

    public Material(String name) {
        this.name = name;
    }
}
