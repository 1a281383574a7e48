// Stand-in for DynamX's EntityVariable: holds a value (nothing syncs it between the sides); prints as its value.
package fr.dynamx.api.network.sync;

public class EntityVariable<T> {
    private T value;

    public EntityVariable(SynchronizationRules rules, T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
