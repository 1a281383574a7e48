// Stand-in for DynamX's ISubInfoType: a named block of properties inside a pack object.
package fr.dynamx.api.contentpack.object.subinfo;

public interface ISubInfoType<T> {
    String getName();

    String getPackName();

    void appendTo(T owner);

    T getOwner();
}
