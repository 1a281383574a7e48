/*
 * Per-player store of owned ships and a whitelist of player UUIDs, kept inside a replaceable
 * PlayerStash. Entries are ShipData objects found by content pack info or by the entity ID of the
 * spawned boat, and their spawned state is flipped by takeBoatOut and getBoatIn. toNBT writes two
 * tag lists, PlayerBoats and PlayerList, and fromNBT reads the same keys back into a fresh stash.
 */
package fr.normevik.shipmod.capability;

import fr.dynamx.common.contentpack.type.vehicle.ModularVehicleInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

/**
 * Capability class used to store the player's stash.
 */
public class PlayerStashCapability {

    /**
     * Replaced as a whole by the storage when loading, so references to the old stash stop
     * reflecting saved data.
     */
    private PlayerStash playerStash = new PlayerStash();

    public PlayerStash getPlayerStash() {
        return playerStash;
    }

    public void setPlayerStash(PlayerStash playerStash) {
        this.playerStash = playerStash;
    }

    public static class PlayerStash {
        private List<ShipData> playerBoats = new ArrayList<>();
        private List<UUID> playersWhitelist = new ArrayList<>();

        /**
         * Builds a new stash rather than filling an existing one; each PlayerBoats entry goes
         * through ShipData.fromNBT and each PlayerList entry supplies a UUID under the key UUID.
         */
        public static PlayerStash fromNBT(NBTTagCompound nbt) {
            List<ShipData> playerBoats = new ArrayList<>();
            NBTTagList tagList = nbt.func_150295_c("PlayerBoats", 10);
            for (int i = 0; i < tagList.func_74745_c(); i++) {
                NBTTagCompound tag = tagList.func_150305_b(i);
                playerBoats.add(ShipData.fromNBT(tag));
            }
            List<UUID> playerList = new ArrayList<>();
            NBTTagList playerNbtList = nbt.func_150295_c("PlayerList", 10);
            for (int i = 0; i < playerNbtList.func_74745_c(); i++) {
                NBTTagCompound tag = playerNbtList.func_150305_b(i);
                playerList.add(tag.func_186857_a("UUID"));
            }
            PlayerStash playerStash = new PlayerStash();
            playerStash.playerBoats = playerBoats;
            playerStash.playersWhitelist = playerList;
            return playerStash;
        }

        public void addBoat(ModularVehicleInfo boatInfo) {
            playerBoats.add(new ShipData(boatInfo));
        }

        public void addBoat(ShipData shipData) {
            playerBoats.add(shipData);
        }

        /**
         * Removes the first entry with equal boat info; with no match, remove is called with null.
         */
        public void removeBoat(ModularVehicleInfo boatInfo) {
            playerBoats.remove(getPlayerBoatFromInfo(boatInfo));
        }

        /**
         * Only entries already in this stash are marked as spawned; membership uses ShipData
         * equality.
         */
        public void takeBoatOut(ShipData shipData) {
            if (playerBoats.contains(shipData)) {
                shipData.setSpawned(true);
            }
        }

        /**
         * Marks an owned entry as back in and records why; entries not in the stash are left
         * untouched.
         */
        public void getBoatIn(ShipData shipData, ShipData.EnumDispawnCauses dispawnCause) {
            if (playerBoats.contains(shipData)) {
                shipData.setSpawned(false);
                shipData.setDispawnCause(dispawnCause);
            }
        }

        /**
         * Entries without boat info are skipped; the first equal match wins, or null.
         */
        public ShipData getPlayerBoatFromInfo(ModularVehicleInfo boatInfo) {
            return playerBoats.stream().filter(shipData -> shipData.getBoatInfo() != null && shipData.getBoatInfo().equals(boatInfo)).findFirst().orElse(null);
        }

        /**
         * Compares entityId with getEntityIn of every entry up to the first match, which is returned;
         * entries never spawned have no entity and do not match.
         */
        public ShipData getPlayerBoatFromEntityId(UUID entityId) {
            return playerBoats.stream().filter(shipData -> entityId.equals(shipData.getEntityIn())).findFirst().orElse(null);
        }

        /**
         * Returns a new list, so changing it does not change the stash.
         */
        public List<ShipData> getBoatsOut() {
            return playerBoats.stream().filter(ShipData::isSpawned).collect(Collectors.toList());
        }

        /**
         * Keys and entry layout here must match fromNBT, or saved stashes load empty.
         */
        public NBTTagCompound toNBT() {
            NBTTagCompound nbt = new NBTTagCompound();
            NBTTagList tagList = new NBTTagList();
            playerBoats.stream().map(ShipData::toNBT).forEach(tagList::func_74742_a);
            nbt.func_74782_a("PlayerBoats", tagList);
            NBTTagList playerList = new NBTTagList();
            playersWhitelist.forEach(uuid -> {
                NBTTagCompound playerTag = new NBTTagCompound();
                playerTag.func_186854_a("UUID", uuid);
                playerList.func_74742_a(playerTag);
            });
            nbt.func_74782_a("PlayerList", playerList);
            return nbt;
        }

        /**
         * Returns the live list, so callers' changes go straight into the stash.
         */
        public List<ShipData> getPlayerBoats() {
            return playerBoats;
        }

        public void setPlayerBoats(List<ShipData> playerBoats) {
            this.playerBoats = playerBoats;
        }

        public List<UUID> getPlayersWhitelist() {
            return playersWhitelist;
        }
    }
}
