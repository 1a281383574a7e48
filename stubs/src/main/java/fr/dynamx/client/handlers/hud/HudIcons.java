// Stand-in for DynamX's HudIcons: icons of a vehicle HUD.
package fr.dynamx.client.handlers.hud;

public class HudIcons {
}
