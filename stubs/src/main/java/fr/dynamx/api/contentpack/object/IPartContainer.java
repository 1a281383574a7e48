// Stand-in for DynamX's IPartContainer: a pack object that an entity is made from.
package fr.dynamx.api.contentpack.object;

public interface IPartContainer<T> {
    String getDefaultName();
}
