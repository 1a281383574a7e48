// Stand-in for Minecraft's World: its entities, its block states (air unless set), explosions and particles.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.storage.MapStorage;

public class World {
    public final boolean field_72995_K;
    public final List<Entity> field_72996_f = new ArrayList<>();
    public final WorldProvider field_73011_w = new WorldProvider(DimensionType.OVERWORLD);
    private final Map<BlockPos, IBlockState> blocks = new HashMap<>();
    private final MapStorage mapStorage;
    /** Each particle spawned: its type and position. */
    public final List<Object[]> particles = new ArrayList<>();

    public World(boolean isRemote, MapStorage mapStorage) {
        this.field_72995_K = isRemote;
        this.mapStorage = mapStorage;
    }

    public Entity func_73045_a(int id) {
        return field_72996_f.stream().filter(entity -> entity.func_145782_y() == id).findFirst().orElse(null);
    }

    public boolean func_72838_d(Entity entity) {
        return field_72996_f.add(entity);
    }

    public <T extends Entity> List<T> func_72872_a(Class<T> type, AxisAlignedBB box) {
        return field_72996_f.stream().filter(type::isInstance).map(type::cast).filter(entity -> entity.func_174813_aQ().func_72326_a(box)).collect(Collectors.toList());
    }

    /** createExplosion: with damagesTerrain, every block within the strength of the centre turns to air. */
    public void func_72876_a(Entity exploder, double x, double y, double z, float strength, boolean damagesTerrain) {
        // No entities are hurt or pushed here, while Minecraft's explosion harms those nearby and
        // stops at blast-resistant blocks.
        if (damagesTerrain) {
            blocks.keySet().removeIf(pos -> Math.pow(pos.getX() + 0.5 - x, 2) + Math.pow(pos.getY() + 0.5 - y, 2) + Math.pow(pos.getZ() + 0.5 - z, 2) <= strength * strength);
        }
    }

    public void func_175688_a(EnumParticleTypes type, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        // Particles are recorded even on a server world and without speeds, while in Minecraft
        // only a client world shows particles.
        particles.add(new Object[]{type, x, y, z});
    }

    public IBlockState func_180495_p(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR);
    }

    public void setBlockState(BlockPos pos, IBlockState state) {
        blocks.put(pos, state);
    }

    public MapStorage func_175693_T() {
        return mapStorage;
    }

    /** Updates each loaded entity, then removes the dead ones. */
    public void updateEntities() {
        new ArrayList<>(field_72996_f).forEach(entity -> {
            if (!entity.field_70128_L) {
                entity.func_70071_h_();
            }
        });
        field_72996_f.removeIf(entity -> entity.field_70128_L);
    }
}
