/*
 * Runs the /shipmod server command by checking args[0] case-insensitively against five independent
 * if blocks that cover six subcommand names: ship stats, the stash menu, UnlockShip/RemoveShip,
 * the whitelist, and safe zones. Ship and whitelist changes are made on a player's
 * PlayerStashCapability and then sent to that client with MessageUpdateCapability. Zone changes go
 * into the shared ZoneWorldSave.zones map, and the saved data is then marked dirty. Tab completion
 * picks its list only from how many arguments have been typed.
 */
package fr.normevik.shipmod;

import fr.dynamx.common.contentpack.DynamXObjectLoaders;
import fr.dynamx.common.contentpack.type.vehicle.ModularVehicleInfo;
import fr.dynamx.common.entities.vehicles.BoatEntity;
import fr.normevik.shipmod.capability.CapabilityProvider;
import fr.normevik.shipmod.capability.PlayerStashCapability;
import fr.normevik.shipmod.capability.ShipData;
import fr.normevik.shipmod.handlers.CommonEventHandler;
import fr.normevik.shipmod.network.MessageOpenGui;
import fr.normevik.shipmod.network.MessageUpdateCapability;
import fr.normevik.shipmod.zones.ZoneData;
import fr.normevik.shipmod.zones.ZoneWorldSave;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;

/**
 * Reached through CommandBase; this class does not override the permission level.
 */
public class ShipModCommand extends CommandBase
{
    @Override
    public String func_71517_b()
    {
        // This name is also the prefix used in every usage and WrongUsageException text below.
        return "shipmod";
    }

    @Override
    public String func_71518_a(ICommandSender sender)
    {
        return "/shipmod <subCommand> [<arguments>...]";
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        // With no arguments the usage line is sent back and nothing else runs.
        if (args.length == 0) {
            sender.func_145747_a(new TextComponentString(this.func_71518_a(sender)));
        } else {
            // The stats and whitelist blocks read this entity directly, so those two act on the
            // sender's own boat or stash.
            Entity senderEntity = sender.func_174793_f();
            // Prints only when the sender rides a BoatEntity that has a ShipModModule with ship
            // info; in every other case it does nothing.
            if(args[0].equalsIgnoreCase("stats")){
                Entity ridingEntity = senderEntity.func_184187_bx();
                if (ridingEntity instanceof BoatEntity) {
                    BoatEntity boatEntity = (BoatEntity)ridingEntity;
                    ShipModModule shipModModule = boatEntity.getModuleByType(ShipModModule.class);
                    if(shipModModule != null){
                        ShipModInfo shipModInfo = shipModModule.shipModInfo;
                        if (shipModInfo == null) return;
                        // The name comes from the owning vehicle info, and health, damage and
                        // speed come from the module's current values.
                        sender.func_145747_a(new TextComponentString("Name : " + shipModInfo.getOwner().getDefaultName() + " Health : " + shipModModule.getHealth() + " Damage : " + shipModModule.getDamage() + " Speed : " + shipModModule.getSpeed()));
                    }
                }
            }
            if(args[0].equalsIgnoreCase("menu")){
                // A second argument is resolved as a player by name or selector; without one, the
                // sender itself is the target.
                EntityPlayerMP targetPlayer = args.length == 2 ? CommandBase.func_184888_a(server, sender, args[1]) : CommandBase.func_71521_c(sender);

                PlayerStashCapability cap = targetPlayer.getCapability(CapabilityProvider.MAIN, null);
                if (cap == null) {
                    sender.func_145747_a(new TextComponentString(TextFormatting.RED + "Failed to access player data!"));
                } else {
                    List<ShipData> boats = cap.getPlayerStash().getPlayerBoats();

                    if (boats.isEmpty()) {
                        sender.func_145747_a(new TextComponentString(TextFormatting.YELLOW + "This player doesn't own any ships."));
                    } else {
                        sender.func_145747_a(new TextComponentString(TextFormatting.GOLD + "=== " + targetPlayer.func_70005_c_() + "'s Ships ==="));
                        // The counter goes up only for ships that are printed, so entries with
                        // null boat info leave no gaps: [A, null, B] prints 1. A and 2. B.
                        int i = 1;
                        for (ShipData ship : boats) {
                            if (ship.getBoatInfo() != null) {
                                String status = ship.isSpawned() ? TextFormatting.RED + "Deployed" : TextFormatting.GREEN + "In Harbor";
                                sender.func_145747_a(new TextComponentString(TextFormatting.GRAY + "" + i++ + ". " + TextFormatting.AQUA + ship.getBoatInfo().getDefaultName() + TextFormatting.GRAY + " - " + status));
                            }
                        }
                    }
                    // The stash is sent before the open-GUI message so the client already has
                    // current data when the menu opens; both messages go to the target and not to
                    // the sender.
                    ShipModAddon.getNETWORK().sendTo(new MessageUpdateCapability(cap), targetPlayer);
                    ShipModAddon.getNETWORK().sendTo(new MessageOpenGui(targetPlayer.func_145782_y()), targetPlayer);
                    // The comparison is by reference, so a player who opens their own menu gets no
                    // extra confirmation.
                    if (sender.func_174793_f() != targetPlayer) {
                        sender.func_145747_a(new TextComponentString(TextFormatting.GREEN + "Ship menu opened for " + targetPlayer.func_70005_c_()));
                    }
                }
            }
            if(args[0].equalsIgnoreCase("UnlockShip") || args[0].equalsIgnoreCase("RemoveShip")){
                // The ship name is required and the player is optional.
                if (args.length == 1) throw new WrongUsageException("/shipmod " + args[0] + " <shipName> [<player>]");
                String shipName = args[1];
                // The name is looked up among the DynamX boat infos, and an unknown name stops the
                // command before any player lookup.
                ModularVehicleInfo boatInfo = DynamXObjectLoaders.BOATS.findInfo(shipName);
                if (boatInfo == null) throw new WrongUsageException("Unknown ship name " + shipName);
                // A third argument picks the target player; otherwise the sender's entity is cast
                // to EntityPlayerMP.
                EntityPlayerMP targetPlayer = args.length == 3 ? CommandBase.func_184888_a(server, sender, args[2]) : (EntityPlayerMP) sender.func_174793_f();
                PlayerStashCapability playerBoatStash = targetPlayer.getCapability(CapabilityProvider.MAIN, null);
                if (playerBoatStash == null) {
                    // Both the outcome messages and this error go to the target player, not to the
                    // command sender.
                    targetPlayer.func_145747_a(new TextComponentString("Unable to find player's capability"));
                    return;
                }

                List<ShipData> playerBoats = playerBoatStash.getPlayerStash().getPlayerBoats();
                if(args[0].equalsIgnoreCase("UnlockShip")){
                    // A new ShipData is built only to test membership with contains, so duplicate
                    // detection depends on ShipData equality; the owner is set only when the entry
                    // is really added.
                    ShipData shipData = new ShipData(boatInfo);
                    if(!playerBoats.contains(shipData)){
                        shipData.setOwner(targetPlayer.getPersistentID());
                        playerBoatStash.getPlayerStash().addBoat(shipData);
                        targetPlayer.func_145747_a(new TextComponentString(TextFormatting.GREEN + "Successfully unlocked " + boatInfo.getDefaultName() + " for " + targetPlayer.func_70005_c_()));
                    } else {
                        targetPlayer.func_145747_a(new TextComponentString(TextFormatting.RED + "You already unlocked this boat"));
                    }
                } else if (args[0].equalsIgnoreCase("RemoveShip")) {
                    // The stash entry for this info is fetched and checked with contains before
                    // removeBoat removes it by info.
                    ShipData shipData = playerBoatStash.getPlayerStash().getPlayerBoatFromInfo(boatInfo);
                    if (playerBoats.contains(shipData)){
                        playerBoatStash.getPlayerStash().removeBoat(boatInfo);
                        targetPlayer.func_145747_a(new TextComponentString(TextFormatting.GREEN + "Successfully removed " + boatInfo.getDefaultName() + " for " + targetPlayer.func_70005_c_()));
                    } else {
                        targetPlayer.func_145747_a(new TextComponentString(TextFormatting.RED + "This player doesn't have " + boatInfo.getDefaultName()));
                    }
                }
                // The stash is sent after either branch, even when nothing changed.
                ShipModAddon.getNETWORK().sendTo(new MessageUpdateCapability(playerBoatStash), targetPlayer);
            }
            // The edited whitelist belongs to the sender's stash; targetPlayer is only the player
            // being added or removed, or the one who receives the list output.
            if(args[0].equalsIgnoreCase("whitelist")){
                if (args.length == 1){
                    sender.func_145747_a(new TextComponentString("Usage : /shipmod whitelist <add/list>"));
                    return;
                }
                // With three arguments args[2] is resolved to a player; with two, the target falls
                // back to the sender.
                EntityPlayerMP targetPlayer = args.length == 3 ? CommandBase.func_184888_a(server, sender, args[2]) : (EntityPlayerMP) sender.func_174793_f();
                PlayerStashCapability playerBoatStash = senderEntity.getCapability(CapabilityProvider.MAIN, null);
                if (playerBoatStash == null) {
                    senderEntity.func_145747_a(new TextComponentString("Unable to find player's capability"));
                    return;
                }
                if(args[1].equalsIgnoreCase("add")){
                    if (args.length == 2){
                        sender.func_145747_a(new TextComponentString("Usage : /shipmod whitelist add <player>"));
                        return;
                    }
                    // The raw argument is compared with the sender's name, ignoring case.
                    if(args[2].equalsIgnoreCase(sender.func_70005_c_())){
                        sender.func_145747_a(new TextComponentString(TextFormatting.RED + "You can't add yourself to the whitelist"));
                        return;
                    }
                    // Add and remove act on the list that getPlayersWhitelist returns, and no
                    // setter is called afterwards.
                    List<UUID> players = playerBoatStash.getPlayerStash().getPlayersWhitelist();
                    if(players.contains(targetPlayer.getPersistentID())){
                        sender.func_145747_a(new TextComponentString(TextFormatting.RED + "This player is already in the whitelist"));
                        return;
                    }
                    players.add(targetPlayer.getPersistentID());
                    sender.func_145747_a(new TextComponentString(TextFormatting.GREEN + "Successfully added §6" + targetPlayer.func_70005_c_() + " §ato the whitelist"));

                }
                if (args[1].equalsIgnoreCase("remove")){
                    if (args.length == 2){
                        sender.func_145747_a(new TextComponentString("Usage : /shipmod whitelist remove <player>"));
                        return;
                    }
                    List<UUID> players = playerBoatStash.getPlayerStash().getPlayersWhitelist();
                    if(!players.contains(targetPlayer.getPersistentID())){
                        sender.func_145747_a(new TextComponentString(TextFormatting.RED + "This player is not in the whitelist"));
                        return;
                    }
                    // remove(Object) with a UUID removes the first entry equal to it.
                    players.remove(targetPlayer.getPersistentID());
                    sender.func_145747_a(new TextComponentString(TextFormatting.GREEN + "Successfully removed §6" + targetPlayer.func_70005_c_() + " §afrom the whitelist"));

                }
                // The output goes to targetPlayer, which is the sender when only "list" is given.
                if(args[1].equalsIgnoreCase("list")){
                    if(playerBoatStash.getPlayerStash().getPlayersWhitelist().isEmpty()){
                        targetPlayer.func_145747_a(new TextComponentString(TextFormatting.RED + "The whitelist is empty"));
                        return;
                    }
                    playerBoatStash.getPlayerStash().getPlayersWhitelist().forEach(uuid ->
                    {
                        // The player is looked up by UUID in the server's player list.
                        EntityPlayer entityPlayer = server.func_184103_al().func_177451_a(uuid);
                        // Offline players are not found by UUID, show the UUID instead
                        String name = entityPlayer != null ? entityPlayer.func_70005_c_() : uuid.toString();
                        targetPlayer.func_145747_a(new TextComponentString(TextFormatting.GREEN + name));
                    });
                }
                // The sender's own stash goes back to the sender, whoever the target.
                ShipModAddon.getNETWORK().sendTo(new MessageUpdateCapability(playerBoatStash), (EntityPlayerMP) senderEntity);
            }

            // Zones are kept by name in the static ZoneWorldSave.zones map.
            if (args[0].equalsIgnoreCase("safezone")){
                if (args.length == 1){
                    sender.func_145747_a(new TextComponentString("Usage : /shipmod safezone <create/delete/list>"));
                    return;
                }
                if(args[1].equalsIgnoreCase("create")){
                    if (args.length == 2) throw new WrongUsageException("/shipmod safezone create <name>");
                    if(ZoneWorldSave.zones.containsKey(args[2])){
                        sender.func_145747_a(new TextComponentString("§cUne zone de ce nom existe déjà"));
                        return;
                    }
                    // Creating a zone needs a selection that was stored earlier in
                    // CommonEventHandler.chosenZones for this player; pos[0] and pos[1] are its
                    // two corners.
                    if(!CommonEventHandler.chosenZones.containsKey((EntityPlayer) sender.func_174793_f())){
                        sender.func_145747_a(new TextComponentString("§cVeuillez d'abord sélectionner une zone"));
                        return;
                    }
                    BlockPos[] pos = CommonEventHandler.chosenZones.get(sender.func_174793_f());
                    // The box spans the two corners as given, so corners (0,60,0) and (10,70,10)
                    // give a box from 0,60,0 to 10,70,10, stored under the new name.
                    ZoneWorldSave.zones.put(args[2], new ZoneData(args[2], new AxisAlignedBB(pos[0], pos[1])));
                    sender.func_145747_a(new TextComponentString("§aLa zone §6" + args[2] + " §aà bien été crée"));
                } else if (args[1].equalsIgnoreCase("delete")) {
                    if (args.length == 2) throw new WrongUsageException("/shipmod safezone delete <name>");
                    if(!ZoneWorldSave.zones.containsKey(args[2])){
                        sender.func_145747_a(new TextComponentString("§cZone introuvable"));
                        return;
                    }
                    ZoneWorldSave.zones.remove(args[2]);
                    sender.func_145747_a(new TextComponentString("§cLa zone §6" + args[2] + "§c à bien été supprimé"));
                } else if (args[1].equalsIgnoreCase("list")) {
                    if (ZoneWorldSave.zones.isEmpty()){
                        sender.func_145747_a(new TextComponentString("§cAucune zone n'a été config"));
                        return;
                    }
                    // Each zone name is printed, followed by a separator line.
                    ZoneWorldSave.zones.forEach((s, zoneData) -> {
                        sender.func_145747_a(new TextComponentString("Zones : " + s));
                        sender.func_145747_a(new TextComponentString("-------------"));

                    });

                }

                // Reached after create, delete, list or an unknown action, but not after the early
                // returns or thrown usage errors; marking the data dirty makes the world save
                // write the zone map.
                ZoneWorldSave.INSTANCE.func_76185_a();
            }
        }
    }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, @Nullable BlockPos targetPos) {
        // The list depends only on how many arguments there are: the second argument gets pack
        // boat names, the third gets online player names, and any other count gets the subcommand
        // names.
        if (args.length == 2) {
            return CommandBase.func_175762_a(args, DynamXObjectLoaders.BOATS.getInfos().keySet());
        } else {
            return args.length == 3 ? CommandBase.func_71530_a(args, server.func_71213_z()) : CommandBase.func_71530_a(args, "stats", "menu", "UnlockShip", "RemoveShip", "safezone", "whitelist");
        }
    }
}
