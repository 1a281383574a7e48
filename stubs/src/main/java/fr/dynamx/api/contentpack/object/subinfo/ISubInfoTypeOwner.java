// Stand-in for DynamX's ISubInfoTypeOwner: a pack object that holds sub properties.
package fr.dynamx.api.contentpack.object.subinfo;

public interface ISubInfoTypeOwner<T> {
}
