/*
 * Forge event subscribers that tie the ship add-on to DynamX boats and to players. createModule
 * gives each boat whose pack carries ShipModInfo a single ShipModModule with its cannon sides, and
 * the other handlers look that module up to repair, guard, store or damage the boat. A
 * PlayerStashCapability on each player holds its ships; login, clone, spawn and tracking send it
 * to the client with MessageUpdateCapability, while logout flags spawned ships so the next login
 * stores them. The static chosenZones map is shared state: right-clicks fill two corner points per
 * player, and sneaking or logging out removes the entry.
 */
package fr.normevik.shipmod.handlers;

import fr.dynamx.api.events.PhysicsEntityEvent;
import fr.dynamx.api.events.PhysicsEvent;
import fr.dynamx.api.events.VehicleEntityEvent;
import fr.dynamx.common.contentpack.type.vehicle.ModularVehicleInfo;
import fr.dynamx.common.entities.vehicles.BoatEntity;
import fr.dynamx.common.items.DynamXItem;
import fr.normevik.shipmod.CannonBallEntity;
import fr.normevik.shipmod.CannonsSide;
import fr.normevik.shipmod.ShipModAddon;
import fr.normevik.shipmod.ShipModInfo;
import fr.normevik.shipmod.ShipModModule;
import fr.normevik.shipmod.capability.CapabilityProvider;
import fr.normevik.shipmod.capability.PlayerStashCapability;
import fr.normevik.shipmod.capability.PlayerStashCapabilityStorage;
import fr.normevik.shipmod.capability.ShipData;
import fr.normevik.shipmod.network.MessageKillEntity;
import fr.normevik.shipmod.network.MessageUpdateCapability;
import fr.normevik.shipmod.network.MessageUpdateShipStats;
import fr.normevik.shipmod.zones.ZoneData;
import fr.normevik.shipmod.zones.ZoneWorldSave;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.DimensionType;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingSpawnEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class CommonEventHandler
{

	/**
	 * Key under which attachCapability registers the stash provider, namespaced by the add-on ID.
	 */
	public static final ResourceLocation PLAYER_STASH = new ResourceLocation(ShipModAddon.ID, "playerstash");
	/**
	 * Per-player corner pair: index 0 holds the first click, index 1 the second and stays null
	 * until it is set. Entries are keyed by the player object, so onPlayerLoggedOut removes them.
	 */
	public static final Map<EntityPlayer, BlockPos[]> chosenZones = new HashMap<>();

	@SubscribeEvent
	public void worldLoad(WorldEvent.Load event)
	{
		// ZoneWorldSave is created only when the overworld loads and field_72995_K is false; other
		// dimensions load without touching it.
		if (!event.getWorld().field_72995_K && event.getWorld().field_73011_w.func_186058_p() == DimensionType.OVERWORLD)
		{
			ZoneWorldSave.createInstance(event.getWorld());
		}
	}

	@SubscribeEvent
	public void worldUnload(WorldEvent.Unload event)
	{
		// Every boat carrying a ship module is killed and stored with cause PLAYER_DISCONNECT;
		// boats without the module are skipped by the null check.
		event.getWorld().field_72996_f.stream().filter(entity -> entity instanceof BoatEntity).forEach(entity ->
		{
			ShipModModule shipModModule = ((BoatEntity) entity).getModuleByType(ShipModModule.class);
			if (shipModModule != null)
			{
				shipModModule.killAndGetIn(ShipData.EnumDispawnCauses.PLAYER_DISCONNECT);
			}
		});

	}

	@SubscribeEvent
	public void createModule(PhysicsEntityEvent.CreateModules event)
	{
		if (event.getEntity() instanceof BoatEntity)
		{
			// The anyMatch guard keeps a repeated CreateModules on the same list from adding a
			// second module.
			if (!event.getModuleList().stream().anyMatch(o -> o instanceof ShipModModule))
			{
				ShipModInfo shipModInfo = ((ModularVehicleInfo) ((BoatEntity) event.getEntity()).getPackInfo()).getSubPropertyByType(ShipModInfo.class);
				// A boat whose pack has no ShipStats block is no ship and gets no module
				if (shipModInfo == null)
				{
					return;
				}
				ShipModModule shipModModule = new ShipModModule((BoatEntity) event.getEntity(), shipModInfo);
				// Cannons
				if (shipModInfo.rightCannons != null)
				{
					CannonsSide rightSide = new CannonsSide();
					rightSide.setCannonsPos(Arrays.asList(shipModInfo.rightCannons));
					shipModModule.cannonsSide.put(CannonsSide.CannonSide.RIGHT, rightSide);
				}
				if (shipModInfo.leftCannons != null)
				{
					CannonsSide leftSide = new CannonsSide();
					leftSide.setCannonsPos(Arrays.asList(shipModInfo.leftCannons));
					shipModModule.cannonsSide.put(CannonsSide.CannonSide.LEFT, leftSide);
				}
				event.getModuleList().add(shipModModule);
			}
		}
	}

	@SubscribeEvent
	public void attachCapability(AttachCapabilitiesEvent<Entity> event)
	{
		// Only players get the provider; every other entity returns here.
		if (!(event.getObject() instanceof EntityPlayer))
		{
			return;
		}
		event.addCapability(PLAYER_STASH, new CapabilityProvider());
	}

	@SubscribeEvent
	public void onItemInteract(PlayerInteractEvent.EntityInteract event)
	{
		if (event.getTarget() instanceof BoatEntity)
		{
			if (event.getItemStack().func_77973_b() instanceof DynamXItem)
			{
				// Any other DynamX item leaves the interaction untouched; the match is by item
				// info, not by item instance.
				if (!((DynamXItem<?>) event.getItemStack().func_77973_b()).getInfo().equals(ShipModAddon.ITEM_PLANK.getInfo()))
				{
					return;
				}

				ShipModModule shipModModule = ((BoatEntity) event.getTarget()).getModuleByType(ShipModModule.class);
				if (shipModModule == null)
				{
					return;
				}
				// One plank heals 10% of max health, e.g. max 500 gives 50. The plank is used up
				// and the event canceled only when addHealth returns true; otherwise nothing
				// changes and normal interaction goes on.
				float health = shipModModule.getMaxHealth() * 0.10f;
				if (shipModModule.addHealth(health))
				{
					event.getItemStack().func_190918_g(1);
					event.setCanceled(true);
				}
			}
		}
	}

	@SubscribeEvent
	public void onKill(LivingDeathEvent event)
	{
		Entity entity = event.getEntity();
		if (!(entity instanceof EntityPlayer))
		{
			return;
		}

		PlayerStashCapability playerStashCapability = entity.getCapability(CapabilityProvider.MAIN, null);
		if (playerStashCapability == null)
		{
			return;
		}
		PlayerStashCapability.PlayerStash playerStash = playerStashCapability.getPlayerStash();

		// On death, each ship with a live tmpBoat is killed and stored with cause PLAYER_DEATH;
		// ships with no boat in the world are skipped.
		playerStash.getBoatsOut().stream().filter(shipData -> shipData.tmpBoat != null).forEach(shipData -> shipData.tmpBoat.getModuleByType(ShipModModule.class).killAndGetIn(ShipData.EnumDispawnCauses.PLAYER_DEATH));
	}

	@SubscribeEvent
	public void onCollision(PhysicsEvent.PhysicsCollision event)
	{
		CannonBallEntity<?> cannonBallEntity = null;
		BoatEntity<?> boatTarget = null;
		// Either collision object may be the ball, so both orders are checked; boatTarget stays
		// null when the other object is not a boat.
		Object firstObject = event.getObject1().getObjectIn();
		Object secondObject = event.getObject2().getObjectIn();

		if (firstObject instanceof CannonBallEntity)
		{
			cannonBallEntity = (CannonBallEntity<?>) firstObject;
			if (secondObject instanceof BoatEntity)
			{
				boatTarget = (BoatEntity<?>) secondObject;
			}
		} else if (secondObject instanceof CannonBallEntity)
		{
			cannonBallEntity = (CannonBallEntity<?>) secondObject;
			if (firstObject instanceof BoatEntity)
			{
				boatTarget = (BoatEntity<?>) firstObject;
			}
		}
		if (cannonBallEntity == null)
		{
			return;
		}

		if (boatTarget == null)
		{
			// A ball that hits anything but a boat is removed with MessageKillEntity and false,
			// sent only when field_72995_K is true; otherwise the event ends here.
			if (cannonBallEntity.field_70170_p.field_72995_K)
			{
				ShipModAddon.getNETWORK().sendToServer(new MessageKillEntity(cannonBallEntity.func_145782_y(), false));
			}
			return;
		}

		float damage = cannonBallEntity.getDamageToDeal();
		// Damage is only applied through the side where field_72995_K is true, which reports to
		// the server. A ball whose box overlaps any zone box is killed with false and deals
		// nothing; otherwise it is killed with true and MessageUpdateShipStats carries the negated
		// damage, e.g. 20 becomes -20.
		if (boatTarget.field_70170_p.field_72995_K)
		{
			for (ZoneData value : ZoneWorldSave.zones.values())
			{
				if (value.getZone().func_72326_a(cannonBallEntity.func_174813_aQ()))
				{
					Minecraft.func_71410_x().field_71439_g.func_145747_a(new TextComponentString("§cYou can't shoot in this zone"));
					ShipModAddon.getNETWORK().sendToServer(new MessageKillEntity(cannonBallEntity.func_145782_y(), false));
					return;
				}
			}
			ShipModAddon.getNETWORK().sendToServer(new MessageKillEntity(cannonBallEntity.func_145782_y(), true));
			ShipModAddon.getNETWORK().sendToServer(new MessageUpdateShipStats(boatTarget.func_145782_y(), -damage));
		}
	}

	@SubscribeEvent
	public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event)
	{
		PlayerStashCapability capability = event.player.getCapability(CapabilityProvider.MAIN, null);
		if (capability != null)
		{
			PlayerStashCapability.PlayerStash playerStash = capability.getPlayerStash();

			// Ships flagged shouldDispawn at logout are looked up by the UUID from getEntityIn;
			// those still in the world are killed, stored and reported to the owner, and ones not
			// found are skipped. The capability is sent to the client after this loop, so it
			// reflects the stored ships.
			playerStash.getPlayerBoats().stream().filter(ShipData::shouldDispawn).map(shipData -> ShipData.getEntityFromUUID(event.player.field_70170_p, shipData.getEntityIn())).forEach(entityFromUUID ->
			{
				if (entityFromUUID != null)
				{
					ShipModModule shipModModule = ((BoatEntity) entityFromUUID).getModuleByType(ShipModModule.class);
					shipModModule.killAndGetIn(ShipData.EnumDispawnCauses.PLAYER_DISCONNECT);
					event.player.func_145747_a(new TextComponentString(TextFormatting.RED + "Your " + shipModModule.getShipName() + " has been stored to your stash."));
				}
			});
			ShipModAddon.getNETWORK().sendTo(new MessageUpdateCapability(capability), (EntityPlayerMP) event.player);

		}
	}

	@SubscribeEvent
	public void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event)
	{
		// Drops any half-made zone selection so the static map does not keep the player.
		chosenZones.remove(event.player);
		PlayerStashCapability cap = event.player.getCapability(CapabilityProvider.MAIN, null);
		if (cap != null)
		{
			// Only spawned ships are flagged; the actual storing waits for the next login.
			cap.getPlayerStash().getPlayerBoats().stream().filter(ShipData::isSpawned).forEach(shipData -> shipData.shouldDispawn(true));
		}
	}

	@SubscribeEvent
	public void onBoatInteract(VehicleEntityEvent.PlayerInteract event)
	{
		if (!(event.getEntity() instanceof BoatEntity))
		{
			return;
		}
		ShipModModule shipModModule = event.getEntity().getModuleByType(ShipModModule.class);
		if (shipModModule == null)
		{
			return;
		}
		// A ship with no tmpOwner is open to all. Otherwise only the owner and players whose
		// persistent ID is on the owner's whitelist may enter; anyone else is canceled and told
		// why.
		if (shipModModule.getTmpOwner() == null)
		{
			return;
		}
		PlayerStashCapability playerStashCapability = shipModModule.getTmpOwner().getCapability(CapabilityProvider.MAIN, null);
		if (playerStashCapability == null)
		{
			return;
		}
		if (!shipModModule.getTmpOwner().getPersistentID().equals(event.getPlayer().getPersistentID()))
		{
			if (!playerStashCapability.getPlayerStash().getPlayersWhitelist().contains(event.getPlayer().getPersistentID()))
			{
				event.setCanceled(true);
				event.getPlayer().func_145747_a(new TextComponentString(TextFormatting.RED + "You are not allowed to enter this boat"));
			}
		}
	}

	@SubscribeEvent
	public void onPlayerTick(TickEvent.PlayerTickEvent event)
	{
		PlayerStashCapability playerStashCapability = event.player.getCapability(CapabilityProvider.MAIN, null);

		if (playerStashCapability == null)
		{
			return;
		}
		// Every tick, update runs for each ship in the stash, spawned or not, with the player's
		// world.
		playerStashCapability.getPlayerStash().getPlayerBoats().forEach(shipData -> shipData.update(event.player.field_70170_p));
	}

	@SubscribeEvent
	public void playerStartedTracking(net.minecraftforge.event.entity.player.PlayerEvent.StartTracking e)
	{
		// When the target is a player and field_72995_K is false, the tracking player is sent its
		// own capability, not the target's.
		if (!e.getEntityPlayer().field_70170_p.field_72995_K && e.getTarget() instanceof EntityPlayer)
		{
			PlayerStashCapability capability = e.getEntityPlayer().getCapability(CapabilityProvider.MAIN, null);
			ShipModAddon.getNETWORK().sendTo(new MessageUpdateCapability(capability), (EntityPlayerMP) e.getEntityPlayer());
		}
	}

	@SubscribeEvent
	public void onSpawn(LivingSpawnEvent event)
	{
		if (event.getEntity() instanceof EntityPlayer)
		{
			PlayerStashCapability capability = event.getEntity().getCapability(CapabilityProvider.MAIN, null);
			// The cast to EntityPlayerMP means this send assumes the spawned player is a
			// server-side player.
			ShipModAddon.getNETWORK().sendTo(new MessageUpdateCapability(capability), (EntityPlayerMP) event.getEntity());

		}
	}

	@SubscribeEvent
	public void onPlayerClone(net.minecraftforge.event.entity.player.PlayerEvent.Clone event)
	{
		EntityPlayer player = event.getEntityPlayer();

		PlayerStashCapability oldCapability = event.getOriginal().getCapability(CapabilityProvider.MAIN, null);
		// The stash moves to the new player by writing the original's capability to NBT and
		// reading it into the new one; fromNBT runs before the send so the client receives the
		// copied data.
		NBTTagCompound oldData = PlayerStashCapabilityStorage.toNBT(oldCapability);

		PlayerStashCapability capability = player.getCapability(CapabilityProvider.MAIN, null);

		PlayerStashCapabilityStorage.fromNBT(oldData, capability);

		ShipModAddon.getNETWORK().sendTo(new MessageUpdateCapability(capability), (EntityPlayerMP) player);
	}

	@SubscribeEvent
	public void onInteract(PlayerInteractEvent.RightClickBlock event)
	{
		// Zone picking runs only where field_72995_K is false, with Items.field_151045_i in the
		// main hand and only for the main-hand event, since the event can fire once per hand.
		if (event.getWorld().field_72995_K)
			return;
		EntityPlayer player = event.getEntityPlayer();
		if (player.func_184614_ca().func_77973_b().equals(Items.field_151045_i))
		{
			if (event.getHand().equals(EnumHand.MAIN_HAND))
			{
				if (player.func_70093_af())
				{
					// Sneaking with no stored points does nothing and sends no message.
					if (chosenZones.containsKey(player))
					{
						// Sneaking clears the points chosen so far
						chosenZones.remove(player);
						player.func_145747_a(new TextComponentString("Zone cleared"));
					}
				} else
				{
					if (chosenZones.containsKey(player))
					{
						// Every click after the first overwrites the second point; the first stays
						// until the selection is cleared.
						chosenZones.get(player)[1] = event.getPos();
						player.func_145747_a(new TextComponentString("Second point set to " + event.getPos()));
					} else
					{
						// First point
						chosenZones.put(player, new BlockPos[] { event.getPos(), null });
						player.func_145747_a(new TextComponentString("First point set to " + event.getPos()));
					}
				}
			}

		}
	}
}
