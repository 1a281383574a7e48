// Stand-in for Minecraft's EntityPlayer: a named player whose UUID comes from its name (an offline game), who reads chat and right-clicks entities.
package net.minecraft.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public abstract class EntityPlayer extends EntityLivingBase {
    private final String name;
    /** The chat lines this player has been shown. */
    public final List<String> chat = new ArrayList<>();

    public EntityPlayer(World world, String name) {
        super(world);
        this.name = name;
        entityUniqueID = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected void func_70088_a() {
    }

    @Override
    protected void func_70037_a(NBTTagCompound tag) {
    }

    @Override
    protected void func_70014_b(NBTTagCompound tag) {
    }

    @Override
    public String func_70005_c_() {
        return name;
    }

    @Override
    public void func_145747_a(TextComponentString component) {
        chat.add(component.getText());
        System.out.println("[" + name + (field_70170_p.field_72995_K ? ", client] " : "] ") + component.getText());
    }

    /** A right click on an entity: the Forge event, then, when not cancelled, the entity's own interaction. */
    public void interactOn(Entity target, EnumHand hand) {
        if (!MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, hand, target))) {
            target.processInitialInteract(this, hand);
        }
    }
}
