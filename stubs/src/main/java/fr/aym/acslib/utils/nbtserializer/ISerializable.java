// Stand-in for ACsLib's ISerializable: the objects a holder saves, and how it takes them back.
package fr.aym.acslib.utils.nbtserializer;

public interface ISerializable {
    int getVersion();

    Object[] getObjectsToSave();

    void populateWithSavedObjects(Object[] objects);
}
