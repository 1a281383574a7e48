// Stand-in for FML's SimpleNetworkWrapper between the integrated server and the local client: each message is encoded, decoded into a new instance and handled on the side it is registered for.
package net.minecraftforge.fml.common.network.simpleimpl;

import java.util.HashMap;
import java.util.Map;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.relauncher.Side;

public class SimpleNetworkWrapper {
    /** The side that handles each registered message class. */
    public final Map<Class<?>, Side> sides = new HashMap<>();
    private final Map<Class<?>, IMessageHandler<IMessage, ?>> handlers = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> type, int discriminator, Side side) {
        try {
            handlers.put(type, (IMessageHandler<IMessage, ?>) handler.getConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        sides.put(type, side);
    }

    /** Handled on the server, with the server-side player of the local client. */
    public void sendToServer(IMessage message) {
        Minecraft mc = Minecraft.func_71410_x();
        deliver(message, Side.SERVER, mc.integratedServer.func_184103_al().func_177451_a(mc.field_71439_g.getPersistentID()));
    }

    /** Reaches the local client when it is that player's. */
    public void sendTo(IMessage message, EntityPlayerMP player) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g != null && mc.field_71439_g.getPersistentID().equals(player.getPersistentID())) {
            deliver(message, Side.CLIENT, null);
        }
    }

    public void sendToAll(IMessage message) {
        if (Minecraft.func_71410_x().field_71439_g != null) {
            deliver(message, Side.CLIENT, null);
        }
    }

    private void deliver(IMessage message, Side side, EntityPlayerMP sender) {
        if (sides.get(message.getClass()) != side) {
            return;
        }
        ByteBuf buf = Unpooled.buffer();
        message.toBytes(buf);
        IMessage received;
        try {
            received = message.getClass().getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        received.fromBytes(buf);
        handlers.get(message.getClass()).onMessage(received, new MessageContext(sender == null ? null : sender.connection, side));
    }
}
