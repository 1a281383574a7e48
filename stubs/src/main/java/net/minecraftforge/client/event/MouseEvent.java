// Stand-in for Forge's MouseEvent: posted on mouse input; the state is read from Mouse.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

public class MouseEvent extends Event {
}
