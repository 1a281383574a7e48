// Stand-in for Minecraft's ICommandSender: who runs a command and reads its answers.
package net.minecraft.command;

import net.minecraft.entity.Entity;
import net.minecraft.util.text.TextComponentString;

public interface ICommandSender {
    /** getName */
    String func_70005_c_();

    /** sendMessage */
    void func_145747_a(TextComponentString component);

    /** getCommandSenderEntity */
    Entity func_174793_f();
}
