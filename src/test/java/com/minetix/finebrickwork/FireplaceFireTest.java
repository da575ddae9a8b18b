/*
 * Checks lighting and putting out the fireplace, and what a lit one does: glow, burn entities
 * inside, and send flames and smoke. Game.use puts a fresh stack of the given item in the hand
 * before each click, so damage and count read right after a click show what that click alone cost.
 */
package com.minetix.finebrickwork;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.minetix.finebrickwork.block.BrickFireplaceBlock;
import com.minetix.finebrickwork.block.BrickFireplaceStructure;
import com.minetix.finebrickwork.neoforge.FineBrickworkNeoForge;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FireplaceFireTest {
    private static final BlockPos CONTROLLER = Game.CONTROLLER;
    /**
     * Top middle cell; the fireplace's own smoke plume rises above it.
     */
    private static final BlockPos UPPER_CENTER = CONTROLLER.above(2);

    @BeforeAll
    static void load() throws Exception {
        Game.loadNeoForge();
    }

    @Test
    void igniterLightsAllNinePartsAtItsCost() {
        ServerLevel level = Game.fireplace(false);
        ServerPlayer player = Game.player(false, Direction.NORTH, Items.AIR);
        // Flint and steel on a middle side part lights every part, costing one point of
        // durability.
        assertEquals(InteractionResult.SUCCESS, Game.use(level, player, Items.FLINT_AND_STEEL, CONTROLLER.offset(1, 1, 0)));
        assertLit(level, true);
        assertEquals(1, player.getMainHandItem().getDamageValue());
        // An igniter on a lit fire changes nothing and costs nothing.
        assertEquals(InteractionResult.SUCCESS, Game.use(level, player, Items.FIRE_CHARGE, CONTROLLER));
        assertEquals(1, player.getMainHandItem().getCount());

        level = Game.fireplace(false);
        // A fire charge on the upper centre part also lights the whole structure, is used up, and
        // gives off flame particles.
        Game.use(level, player, Items.FIRE_CHARGE, UPPER_CENTER);
        assertLit(level, true);
        assertTrue(player.getMainHandItem().isEmpty());
        assertTrue(level.particles.stream().anyMatch(p -> p.type() == ParticleTypes.FLAME));
    }

    @Test
    void shovelAndWaterPutItOutAndTheBucketComesBackEmpty() {
        ServerLevel level = Game.fireplace(true);
        ServerPlayer player = Game.player(false, Direction.NORTH, Items.AIR);
        // A shovel on a lit fire puts out all nine parts and takes one point of durability.
        assertEquals(InteractionResult.SUCCESS, Game.use(level, player, Items.IRON_SHOVEL, CONTROLLER));
        assertLit(level, false);
        assertEquals(1, player.getMainHandItem().getDamageValue());
        // A shovel on an unlit fire changes nothing; water on it passes so the bucket can pour.
        assertEquals(InteractionResult.SUCCESS, Game.use(level, player, Items.IRON_SHOVEL, CONTROLLER));
        assertEquals(0, player.getMainHandItem().getDamageValue());
        assertEquals(InteractionResult.PASS, Game.use(level, player, Items.WATER_BUCKET, CONTROLLER));

        level = Game.fireplace(true);
        // Water on a lit fire returns SUCCESS_SERVER, puts it out, and leaves an empty bucket in
        // the hand.
        assertEquals(InteractionResult.SUCCESS_SERVER.name(), Game.use(level, player, Items.WATER_BUCKET, CONTROLLER).name());
        assertLit(level, false);
        assertEquals(Items.BUCKET, player.getMainHandItem().getItem());
        // An item with no fire use passes.
        assertEquals(InteractionResult.PASS, Game.use(level, player, Items.BRICKS, CONTROLLER));
    }

    @Test
    void brokenStructureIsNotLit() {
        ServerLevel level = Game.fireplace(false);
        // With an upper corner part gone the structure is incomplete: flint and steel still
        // returns SUCCESS, but nothing is lit and the tool takes no damage.
        level.setBlock(CONTROLLER.offset(-1, 2, 0), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        ServerPlayer player = Game.player(false, Direction.NORTH, Items.AIR);
        assertEquals(InteractionResult.SUCCESS, Game.use(level, player, Items.FLINT_AND_STEEL, CONTROLLER));
        assertFalse(level.getBlockState(CONTROLLER).getValue(BrickFireplaceBlock.LIT));
        assertEquals(0, player.getMainHandItem().getDamageValue());
    }

    @Test
    void litFireGlowsBurnsWhoIsInsideAndSmokes() {
        ServerLevel level = Game.fireplace(true);
        // Only the lit lower centre part gives light, at 13.
        assertEquals(13, level.getBlockState(CONTROLLER).getLightEmission());
        assertEquals(0, level.getBlockState(CONTROLLER.above()).getLightEmission());
        assertEquals(0, Game.fireplace(false).getBlockState(CONTROLLER).getLightEmission());

        // Both boxes lie inside the controller cell, x and z 0 to 1, y 64 to 65; only the second
        // is fire immune.
        LivingEntity inside = new LivingEntity(new AABB(0.4, 64.3, 0.5, 0.6, 64.6, 0.7));
        LivingEntity immune = new LivingEntity(new AABB(0.4, 64.3, 0.5, 0.6, 64.6, 0.7));
        immune.fireImmune = true;
        level.entities.add(inside);
        level.entities.add(immune);
        for (int tick = 0; tick < 20; tick++) level.tick();
        // Twenty ticks give the entity inside two rounds of damage and ignition; the immune one
        // gets neither.
        assertEquals(2, inside.damage.size());
        assertEquals(2, inside.ignitions.size());
        assertTrue(immune.damage.isEmpty() && immune.ignitions.isEmpty());

        animate(level, CONTROLLER);
        // Small flames stay below y 65, inside the lower cell.
        assertTrue(level.particles.stream().anyMatch(p -> p.type() == ParticleTypes.SMALL_FLAME && p.y() < 65));
        assertEquals(1, plumeAbove(level, UPPER_CENTER));
        // A solid block over the upper centre stops the plume.
        level.setBlock(UPPER_CENTER.above(), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        assertEquals(0, plumeAbove(level, UPPER_CENTER));
        // A chimney there also stops the fireplace's own plume; smoke then leaves from the
        // chimney's top section instead.
        level.setBlock(UPPER_CENTER.above(), FineBrickworkNeoForge.BRICK_CHIMNEY.get().defaultBlockState()
                .setValue(BrickFireplaceBlock.FACING, Direction.SOUTH), Block.UPDATE_ALL);
        assertEquals(0, plumeAbove(level, UPPER_CENTER));
    }

    /**
     * Clears the particle list first so only this call's particles count, then counts smoke at
     * exactly 1.03 above the cell; for UPPER_CENTER at y 66 that is 67.03.
     */
    static long plumeAbove(ServerLevel level, BlockPos pos) {
        level.particles.clear();
        animate(level, pos);
        return level.particles.stream().filter(p -> p.type() == ParticleTypes.SMOKE && p.y() == pos.getY() + 1.03).count();
    }

    /**
     * Uses a fixed seed so the particles produced are the same on every run.
     */
    static void animate(ServerLevel level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        state.getBlock().animateTick(state, level, pos, RandomSource.create(1L));
    }

    /**
     * Passes the position as the failure message so a mismatch names the part.
     */
    private static void assertLit(ServerLevel level, boolean lit) {
        for (BlockPos pos : BrickFireplaceStructure.positions(CONTROLLER, Direction.SOUTH)) {
            assertEquals(lit, level.getBlockState(pos).getValue(BrickFireplaceBlock.LIT), pos::toString);
        }
    }
}
