// Stand-in for LWJGL's Mouse, a device: the host's part sets the button state.
package org.lwjgl.input;

public class Mouse {
    private static final boolean[] BUTTONS = new boolean[3];

    public static boolean isButtonDown(int button) {
        return BUTTONS[button];
    }

    public static void setButtonDown(int button, boolean down) {
        BUTTONS[button] = down;
    }
}
