// Stand-in for DynamX's SubInfoTypeRegistries: the kinds of pack objects a sub info type may be in.
package fr.dynamx.api.contentpack.registry;

public enum SubInfoTypeRegistries {
    BOATS
}
