// Stand-in for DynamX's SynchronizationRules.
package fr.dynamx.api.network.sync;

public enum SynchronizationRules {
    SERVER_TO_CLIENTS
}
