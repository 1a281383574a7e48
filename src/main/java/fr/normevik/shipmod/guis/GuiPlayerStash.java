/*
 * Client screen listing the ships in the player's stash and letting the player spawn or dismiss
 * one. The constructor reads the stash from the player capability and builds one clickable panel
 * per ship. Clicking a panel stores it in `selectedShip`/`selectedPanel`. The spawn and dismiss
 * labels read that selection, close the screen and send a message to the server. `tick` keeps the
 * selected panel shown as hovered.
 */
package fr.normevik.shipmod.guis;

import fr.aym.acsguis.component.layout.GridLayout;
import fr.aym.acsguis.component.layout.GuiScaler;
import fr.aym.acsguis.component.panel.GuiFrame;
import fr.aym.acsguis.component.panel.GuiPanel;
import fr.aym.acsguis.component.panel.GuiScrollPane;
import fr.aym.acsguis.component.textarea.GuiLabel;
import fr.aym.acsguis.utils.GuiTextureSprite;
import fr.dynamx.api.contentpack.object.render.Enum3DRenderLocation;
import fr.normevik.shipmod.ShipModAddon;
import fr.normevik.shipmod.capability.CapabilityProvider;
import fr.normevik.shipmod.capability.PlayerStashCapability;
import fr.normevik.shipmod.capability.ShipData;
import fr.normevik.shipmod.network.MessageDispawnBoat;
import fr.normevik.shipmod.network.MessageSpawnBoat;

import java.util.Collections;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;

public class GuiPlayerStash extends GuiFrame {

    public static final ResourceLocation STYLE = new ResourceLocation(ShipModAddon.ID, "ship_selector.css");
    /**
     * Set only by a panel's click listener and never cleared, so after the first click a ship
     * stays selected.
     */
    private ShipData selectedShip;
    private GuiPanel selectedPanel;

    public GuiPlayerStash(EntityPlayer player) {

        super(new GuiScaler.Identity());
        setCssClass("root");

        PlayerStashCapability playerStashCapability = player.getCapability(CapabilityProvider.MAIN, null);
        // Returning early leaves a frame with only the root CSS class: no list, no close, spawn or
        // dismiss controls.
        if (playerStashCapability == null) {
            player.func_145747_a(new TextComponentString("Unable to find player's capability"));
            return;
        }

        List<ShipData> playerBoats = playerStashCapability.getPlayerStash().getPlayerBoats();

        // An empty stash gets a single placeholder label; the list pane below is still added, just
        // empty.
        if (playerBoats.isEmpty()) {
            final GuiLabel label = new GuiLabel("");
            label.setCssClass("shipLabel");
            add(label);
        }

        final GuiLabel closeLabel = new GuiLabel("");
        closeLabel.setCssClass("closeLabel");
        closeLabel.addClickListener((mouseX, mouseY, mouseButton) -> closeGui());
        add(closeLabel);
        GuiScrollPane pane = new GuiScrollPane();
        pane.setCssClass("shipList");
        pane.setLayout(new GridLayout(168, 72, 0, GridLayout.GridDirection.HORIZONTAL, 2));
        for (ShipData entry : playerBoats) {
            // Entries without vehicle info get no panel, so they can never be selected, spawned or
            // dismissed from here.
            if (entry.getBoatInfo() == null) {
                continue;
            }

            final GuiPanel shipPanel = new GuiPanel();
            // Ships already out get a different CSS class so they can be styled apart.
            shipPanel.setCssClass(entry.isSpawned() ? "outShipPanel" : "shipPanel");

            shipPanel.addClickListener((mouseX, mouseY, mouseButton) ->
            {
                // Clears the CSS id on the previous panel first, so only one panel carries
                // "selected" at a time.
                if (selectedPanel != null)
                    selectedPanel.setCssId("");
                shipPanel.setCssId("selected");
                selectedShip = entry;
                selectedPanel = shipPanel;
            });

            // An icon is drawn only when the vehicle's 3D item render location is WORLD; other
            // vehicles show just their name and description.
            if (entry.getBoatInfo().get3DItemRenderLocation().equals(Enum3DRenderLocation.WORLD)) {
                String iconFileName = entry.getBoatInfo().getIconFileName((byte) 0);
                ResourceLocation resourceLocation = new ResourceLocation("dynamxmod", "textures/icons/" + iconFileName + ".png");
                // The icon file is addressed as a texture under the dynamxmod domain, and the
                // sprite covers its 26 by 26 region.
                final GuiTextureSprite textureSprite = new GuiTextureSprite(resourceLocation, 0, 0, 26, 26);
                GuiPanel iconPanel = new GuiPanel() {
                    @Override
                    public void drawTexturedBackground(int mouseX, int mouseY, float partialTicks) {
                        super.drawTexturedBackground(mouseX, mouseY, partialTicks);
                        // Draws the 26 by 26 region stretched to the panel's current size on top
                        // of the normal background.
                        textureSprite.drawSprite(getScreenX(), getScreenY(), this.getWidth(), this.getHeight(), 0, 0, 26, 26, getWidth(), getHeight());
                    }
                };
                iconPanel.setCssClass("iconPanel");
                shipPanel.add(iconPanel);
            }

            GuiLabel shipLabel = new GuiLabel(entry.getBoatInfo().getDefaultName().toUpperCase());
            shipLabel.setCssClass("shipLabel");
            shipPanel.add(shipLabel);

            GuiLabel descriptionLabel = new GuiLabel(entry.getBoatInfo().getDescription());
            descriptionLabel.setCssClass("descriptionLabel");
            shipPanel.add(descriptionLabel);

            pane.add(shipPanel);
        }
        this.add(pane);

        final GuiLabel spawnLabel = new GuiLabel("");
        spawnLabel.setCssClass("spawnLabel");
        spawnLabel.addClickListener(
                (mouseX, mouseY, mouseButton) ->
                {
                    // Clicks with no selection do nothing.
                    if (selectedShip != null) {
                        if (!selectedShip.isSpawned()) {
                            // The screen closes before the check below, so the error message is
                            // shown in game rather than in this screen.
                            closeGui();
                            // Checks the list read when the screen was built. A spawn request goes
                            // out only when no ship in it is out.
                            if (playerBoats.stream().noneMatch(ShipData::isSpawned)) {
                                // The angle is `field_70177_z` modulo 360 with Java's sign-keeping
                                // `%`: 450 becomes 90, and -30 stays -30.
                                ShipModAddon.getNETWORK().sendToServer(
                                        new MessageSpawnBoat(player.func_145782_y(), selectedShip.getBoatInfo().getFullName(), player.field_70177_z % 360.0F, 0)
                                );
                            } else {
                                player.func_145747_a(new TextComponentString(TextFormatting.RED + "You can't have more than one ship out !"));
                            }
                        } else {
                            player.func_145747_a(new TextComponentString(TextFormatting.RED + "This ship is already out !"));
                        }
                    }
                }
        );
        this.add(spawnLabel);

        final GuiLabel dispawnLabel = new GuiLabel("");
        dispawnLabel.setCssClass("dispawnLabel");
        dispawnLabel.addClickListener(
                (mouseX, mouseY, mouseButton) ->
                {
                    if (selectedShip != null) {
                        if (selectedShip.isSpawned()) {
                            // Closes first, then asks the server to remove the ship, identified by
                            // player entity id and vehicle full name.
                            closeGui();
                            ShipModAddon.getNETWORK().sendToServer(
                                    new MessageDispawnBoat(player.func_145782_y(), selectedShip.getBoatInfo().getFullName())
                            );
                        } else {
                            player.func_145747_a(new TextComponentString(TextFormatting.RED + "This ship is not out !"));
                        }
                    }
                }
        );
        this.add(dispawnLabel);
    }


    /**
     * Clears the current screen, then calls `func_71381_h` on the client.
     */
    private void closeGui() {
        mc.func_147108_a(null);
        this.mc.func_71381_h();
    }

    @Override
    public void tick() {
        super.tick();
        if (selectedPanel != null) {
            // Re-applied every tick so the selected panel stays highlighted even when the mouse is
            // elsewhere.
            selectedPanel.setHovered(selectedShip != null);
        }
    }

    @Override
    public List<ResourceLocation> getCssStyles() {
        return Collections.singletonList(STYLE);
    }

    @Override
    public boolean doesPauseGame() {
        // The game keeps running while this screen is open.
        return false;
    }

    @Override
    public boolean needsCssReload() {
        return true;
    }
}
