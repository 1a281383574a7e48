// Stand-in for ACsGuis' ComponentRenderContext.
package fr.aym.acsguis.utils;

public class ComponentRenderContext {
}
