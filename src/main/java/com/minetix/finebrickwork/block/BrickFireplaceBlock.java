/*
 * Defines the one block type used for every piece of a multi-block brick fireplace, where each
 * block state records its facing, which part it is, and whether it is lit. Each part's shape is
 * built once in north orientation and rotated to every horizontal facing. Item use, neighbour
 * updates, breaking and explosion hits find the LOWER_CENTER block through
 * BrickFireplaceStructure.controllerPos. They hand structure checks, lighting and teardown to
 * BrickFireplaceStructure, and skip that work while its isBatching flag is set. The lit flag
 * drives client-side flames, smoke and sound in animateTick, and burns living entities inside the
 * lower centre.
 */
package com.minetix.finebrickwork.block;

import com.mojang.serialization.MapCodec;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.InsideBlockEffectApplier;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * FACING comes from HorizontalDirectionalBlock and holds only horizontal directions, which the
 * facing switches in rotate and rotateLocal rely on.
 */
public final class BrickFireplaceBlock extends HorizontalDirectionalBlock {

    public static final MapCodec<BrickFireplaceBlock> CODEC = simpleCodec(BrickFireplaceBlock::new);
    /**
     * LOWER_CENTER is the position that useItemOn and onExplosionHit resolve as the controller,
     * and the only part entityInside burns from.
     */
    public static final EnumProperty<BrickFireplacePart> PART = EnumProperty.create("part", BrickFireplacePart.class);
    /**
     * useItemOn reads LIT from the controller, while animateTick and entityInside read it from the
     * block they are running on.
     */
    public static final BooleanProperty LIT = BlockStateProperties.LIT;

    /**
     * Built once at class load and keyed by PART and then FACING, with every entry already
     * rotated, so getShape does no geometry work per call.
     */
    private static final Map<BrickFireplacePart, Map<Direction, VoxelShape>> SHAPES = createShapes();

    // North-local zone inside the lit fire where entities get burned.
    private static final VoxelShape DAMAGE_NORTH = Block.box(3.0, 3.0, 1.0, 13.0, 12.0, 11.0);

    // North-local point where smoke leaves the top of the fireplace; rotated to the facing by rotateLocal.
    private static final double SMOKE_OUTLET_LOCAL_X = 0.5;
    private static final double SMOKE_OUTLET_LOCAL_Z = 0.5;

    /**
     * The default state is a north-facing, unlit LOWER_CENTER; the state helper below sets all
     * three properties in one call.
     */
    public BrickFireplaceBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState()
                .setValue(FACING, Direction.NORTH)
                .setValue(PART, BrickFireplacePart.LOWER_CENTER)
                .setValue(LIT, false));
    }

    @Override
    protected MapCodec<BrickFireplaceBlock> codec() {
        return CODEC;
    }

    public BlockState state(Direction facing, BrickFireplacePart part, boolean lit) {
        return defaultBlockState().setValue(FACING, facing).setValue(PART, part).setValue(LIT, lit);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Two map lookups; each PART value needs an entry from createShapes, or the inner lookup
        // has no map to read.
        return SHAPES.get(state.getValue(PART)).get(state.getValue(FACING));
    }

    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Collision matches the outline, so entities can move into the open firebox and the gaps
        // the boxes leave.
        return getShape(state, level, pos, context);
    }

    @Override
    protected boolean useShapeForLightOcclusion(BlockState state) {
        // Light occlusion follows these partial shapes instead of a full cube.
        return true;
    }

    @Override
    protected BlockState rotate(BlockState state, Rotation rotation) {
        // Only FACING turns; PART and LIT stay as they were, and getShape then picks the
        // pre-rotated shape for the new facing.
        return state.setValue(FACING, rotation.rotate(state.getValue(FACING)));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // All three properties must be registered here before the constructor's setValue calls can
        // use them.
        builder.add(FACING, PART, LIT);
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks,
                                     BlockPos pos, Direction direction, BlockPos neighborPos,
                                     BlockState neighborState, RandomSource random) {
        // Neighbour changes never check the structure directly; they schedule a tick one game tick
        // later, and while batching is on no tick is scheduled at all.
        if (!BrickFireplaceStructure.isBatching()) ticks.scheduleTick(pos, this, 1);
        // The block's own state is never changed by a neighbour update; any removal happens
        // through teardown in tick.
        return state;
    }

    @Override
    protected void tick(BlockState state, ServerLevel level,
                        BlockPos pos, RandomSource random) {
        // A tick that fires while batching is still on is ignored as well.
        if (BrickFireplaceStructure.isBatching()) return;
        Direction facing = state.getValue(FACING);
        BlockPos controller = BrickFireplaceStructure.controllerPos(pos, facing, state.getValue(PART));
        // Nothing is judged while allLoaded reports false; a later neighbour update has to
        // schedule a new check.
        if (!BrickFireplaceStructure.allLoaded(level, controller, facing)) return;
        if (!BrickFireplaceStructure.isValid(level, controller, facing)) {
            // An invalid structure is torn down from its controller with no entity, passing true
            // for the flag that playerWillDestroy uses to route the controller drop.
            BrickFireplaceStructure.teardown(level, controller, facing, true, null);
        }
    }

    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        // Runs only on the server and not during batching, so blocks removed while batching don't
        // start a further teardown.
        if (!level.isClientSide() && !BrickFireplaceStructure.isBatching()) {
            Direction facing = state.getValue(FACING);
            BrickFireplacePart part = state.getValue(PART);
            BlockPos controller = BrickFireplaceStructure.controllerPos(pos, facing, part);

            // Example: a survival player with the right tool breaking UPPER_LEFT gets true;
            // breaking LOWER_CENTER itself, or breaking in creative where preventsBlockDrops is
            // true, gives false.
            boolean routeControllerDrop = !player.preventsBlockDrops()
                    && player.hasCorrectToolForDrops(state)
                    && part != BrickFireplacePart.LOWER_CENTER;

            // Unlike the other teardown calls, this one also passes the broken position and the
            // player.
            BrickFireplaceStructure.teardown(level, controller, facing,
                    routeControllerDrop, player, pos);
        }
        // The base-class handling still runs after the teardown.
        return super.playerWillDestroy(level, pos, state, player);
    }

    @Override
    protected void onExplosionHit(BlockState state, ServerLevel level,
                                  BlockPos pos, Explosion explosion,
                                  BiConsumer<ItemStack, BlockPos> dropConsumer) {
        // Reads the live state rather than the passed one: if an earlier hit from the same
        // explosion has already torn the structure down, this position is no longer this block and
        // is skipped.
        BlockState current = level.getBlockState(pos);
        if (current.getBlock() != this || BrickFireplaceStructure.isBatching()) return;

        Direction facing = state.getValue(FACING);
        BlockPos controller = BrickFireplaceStructure.controllerPos(pos, facing, state.getValue(PART));
        BlockState controllerState = level.getBlockState(controller);

        // The controller must still be a LOWER_CENTER with the same facing. Otherwise this hit
        // produces no drops, but teardown still runs.
        if (controllerState.getBlock() == this
                && controllerState.getValue(PART) == BrickFireplacePart.LOWER_CENTER
                && controllerState.getValue(FACING) == facing) {

            // Explosion drops are produced once, through the controller block.
            super.onExplosionHit(controllerState, level, controller, explosion, dropConsumer);
        }

        // Teardown gets false for the drop flag and the explosion's direct source entity, which
        // can be null.
        BrickFireplaceStructure.teardown(level, controller, facing,
                false, explosion.getDirectSourceEntity());
    }

    @Override
    protected ItemStack getCloneItemStack(
            LevelReader level, BlockPos pos, BlockState state, boolean includeData) {
        // Every part yields the same single item, whatever the state or includeData.
        return new ItemStack(asItem());
    }


    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
                                          Player player, InteractionHand hand, BlockHitResult hit) {
        Direction facing = state.getValue(FACING);
        BlockPos controller = BrickFireplaceStructure.controllerPos(pos, facing, state.getValue(PART));
        BlockState controllerState = level.getBlockState(controller);
        // Every click acts on the controller's state, so any part of the fireplace lights or puts
        // out the same fire; PASS is returned when that position is not a LOWER_CENTER fireplace.
        if (!(controllerState.getBlock() instanceof BrickFireplaceBlock)
                || controllerState.getValue(PART) != BrickFireplacePart.LOWER_CENTER) {
            return InteractionResult.PASS;
        }

        boolean lit = controllerState.getValue(LIT);

        boolean isIgniter = stack.is(Items.FLINT_AND_STEEL) || stack.is(Items.FIRE_CHARGE);
        boolean isShovel = stack.is(ItemTags.SHOVELS);
        boolean isWaterBucket = stack.is(Items.WATER_BUCKET);
        boolean ignite = !lit && isIgniter;
        boolean shovelExtinguish = lit && isShovel;
        boolean waterExtinguish = lit && isWaterBucket;
        // Any item other than an igniter, shovel or water bucket passes, so its normal use goes
        // ahead.
        if (!isIgniter && !isShovel && !isWaterBucket) return InteractionResult.PASS;

        // If the structure is unloaded or invalid, a relevant tool still reports success but
        // changes nothing.
        if (!BrickFireplaceStructure.allLoaded(level, controller, facing)
                || !BrickFireplaceStructure.isValid(level, controller, facing)) {
            return InteractionResult.SUCCESS;
        }

        // A water bucket on an unlit fire passes, so the bucket's own use can go ahead.
        if (isWaterBucket && !lit) return InteractionResult.PASS;
        // The other no-op cases, an igniter on a lit fire or a shovel on an unlit one, report
        // success with no effect.
        if (!ignite && !shovelExtinguish && !waterExtinguish) return InteractionResult.SUCCESS;

        // The client stops here; only the server changes state, charges the item and plays
        // effects.
        if (level.isClientSide()) return InteractionResult.SUCCESS;

        // When setLit reports false, no sound, particles, durability loss or item cost follows.
        if (!BrickFireplaceStructure.setLit(level, controller, facing, ignite)) {
            return InteractionResult.SUCCESS;
        }

        if (ignite) {
            boolean fireCharge = stack.is(Items.FIRE_CHARGE);
            // The pitch is 0.8 plus up to 0.4, so it lies in [0.8, 1.2).
            level.playSound(null, controller,
                    fireCharge ? SoundEvents.FIRECHARGE_USE : SoundEvents.FLINTANDSTEEL_USE,
                    SoundSource.BLOCKS, 1.0F, level.getRandom().nextFloat() * 0.4F + 0.8F);

            if (fireCharge) {
                // A fire charge is used up except in instabuild mode; flint and steel loses one
                // durability instead.
                if (!player.getAbilities().instabuild) stack.shrink(1);
            } else {
                stack.hurtAndBreak(1, player, hand);
            }
            // Six flame particles then appear around the controller's centre, 0.45 above its base.
            player.awardStat(Stats.ITEM_USED.get(stack.getItem()));
            ((ServerLevel) level).sendParticles(ParticleTypes.FLAME,
                    controller.getX() + 0.5, controller.getY() + 0.45, controller.getZ() + 0.5,
                    6, 0.22, 0.18, 0.22, 0.025);
        } else if (shovelExtinguish) {
            stack.hurtAndBreak(1, player, hand);
            player.awardStat(Stats.ITEM_USED.get(stack.getItem()));
            extinguishEffects((ServerLevel) level, controller, ExtinguishCause.SHOVEL);
        } else {
            // The stat is credited to the water bucket item itself.
            player.awardStat(Stats.ITEM_USED.get(Items.WATER_BUCKET));
            extinguishEffects((ServerLevel) level, controller, ExtinguishCause.WATER_BUCKET);
            if (!player.hasInfiniteMaterials()) {
                ItemStack emptyBucket = BucketItem.getEmptySuccessItem(stack, player);
                ItemStack result = ItemUtils.createFilledResult(stack, player, emptyBucket);
                // Outside infinite-materials mode, the held water bucket is replaced by the
                // empty-bucket result.
                return InteractionResult.SUCCESS_SERVER.heldItemTransformedTo(result);
            }
            return InteractionResult.SUCCESS_SERVER;
        }

        // The ignition and shovel paths both end here.
        return InteractionResult.SUCCESS;
    }

    /**
     * Selects which set of effects extinguishEffects plays.
     */
    private enum ExtinguishCause {
        SHOVEL,
        WATER_BUCKET
    }

    /**
     * Every effect is centred on the controller, 0.55 above its base.
     */
    private static void extinguishEffects(ServerLevel level, BlockPos controller, ExtinguishCause cause) {
        double x = controller.getX() + 0.5;
        double y = controller.getY() + 0.55;
        double z = controller.getZ() + 0.5;
        if (cause == ExtinguishCause.SHOVEL) {
            // Shovel: one hiss at normal volume and pitch, plus ten smoke particles.
            level.playSound(null, controller, SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, 1.0F, 1.0F);
            level.sendParticles(ParticleTypes.SMOKE, x, y, z, 10, 0.25, 0.15, 0.25, 0.02);
            return;
        }

        // Water gives a louder, lower hiss with steam, smoke and splash particles.
        level.playSound(null, controller, SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, 1.25F, 0.8F);
        // The layers stack upward: cloud at +0.05, smoke at +0.12 and large smoke at +0.18, with
        // splash at the base height.
        level.sendParticles(ParticleTypes.CLOUD, x, y + 0.05, z, 12, 0.3, 0.22, 0.3, 0.035);
        level.sendParticles(ParticleTypes.SMOKE, x, y + 0.12, z, 5, 0.25, 0.22, 0.25, 0.025);
        level.sendParticles(ParticleTypes.LARGE_SMOKE, x, y + 0.18, z, 2, 0.2, 0.2, 0.2, 0.02);
        level.sendParticles(ParticleTypes.SPLASH, x, y, z, 4, 0.24, 0.12, 0.24, 0.04);
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // Client-side display only; unlit blocks show nothing.
        if (!state.getValue(LIT)) return;

        BrickFireplacePart part = state.getValue(PART);
        if (part == BrickFireplacePart.LOWER_CENTER) {
            Direction facing = state.getValue(FACING);
            // The point is picked in north-local units, 0.30 to 0.70 across and 0.25 to 0.60 along
            // z, then rotated. For example, side 0.4 and depth 0.3 facing SOUTH become (0.6, 0.7).
            double side = 0.30 + random.nextDouble() * 0.40;
            double depth = 0.25 + random.nextDouble() * 0.35;
            double[] p = rotateLocal(side, depth, facing);
            double x = pos.getX() + p[0];
            double z = pos.getZ() + p[1];
            // The height is 0.30 to 0.60 above the base, inside the firebox.
            double y = pos.getY() + 0.30 + random.nextDouble() * 0.30;
            level.addParticle(ParticleTypes.SMALL_FLAME, x, y, z, 0.0, 0.010, 0.0);
            // One call in four adds smoke 0.25 higher; one in ten plays a fire crackle with volume
            // 0.5 to 1.0 and pitch 0.6 to 1.3.
            if (random.nextInt(4) == 0) {
                level.addParticle(ParticleTypes.SMOKE, x, y + 0.25, z, 0.0, 0.025, 0.0);
            }
            if (random.nextInt(10) == 0) {
                level.playLocalSound(pos, SoundEvents.FIRE_AMBIENT, SoundSource.BLOCKS,
                        0.5F + random.nextFloat() * 0.5F, 0.6F + random.nextFloat() * 0.7F, false);
            }
            return;
        }

        // Only the lower and upper centre show effects; other lit parts show nothing.
        if (part == BrickFireplacePart.UPPER_CENTER) {
            Direction facing = state.getValue(FACING);
            BlockState above = level.getBlockState(pos.above());
            // No smoke from the top when an aligned chimney sits above or the outlet is blocked.
            if (BrickChimneySmokePath.isAlignedChimney(above, facing)
                    || BrickChimneySmokePath.isOutletBlocked(
                    level, pos.above(), facing)) {
                return;
            }
            // The outlet (0.5, 0.5) is the block centre, which every rotation maps to itself;
            // EAST, for example, gives (1 - 0.5, 0.5). A jitter of up to ±0.06 is then added, and
            // y 1.03 sits just above the top face.
            double[] p = rotateLocal(SMOKE_OUTLET_LOCAL_X, SMOKE_OUTLET_LOCAL_Z, facing);
            double x = pos.getX() + p[0] + (random.nextDouble() - 0.5) * 0.12;
            double y = pos.getY() + 1.03;
            double z = pos.getZ() + p[1] + (random.nextDouble() - 0.5) * 0.12;
            level.addParticle(ParticleTypes.SMOKE, x, y, z, 0.0, 0.045, 0.0);
            // Large smoke appears on one call in 8 and cosy smoke on one in 60, each rising a
            // little faster than the plain smoke.
            if (random.nextInt(8) == 0) {
                level.addParticle(ParticleTypes.LARGE_SMOKE, x, y, z, 0.0, 0.055, 0.0);
            }
            if (random.nextInt(60) == 0) {
                level.addParticle(ParticleTypes.CAMPFIRE_COSY_SMOKE, x, y, z, 0.0, 0.065, 0.0);
            }
        }
    }

    @Override
    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity,
                                InsideBlockEffectApplier effect, boolean moving) {
        // Beyond the other conditions, the entity's tickCount must be a multiple of 10, so any one
        // entity is burned at most once every 10 ticks.
        if (!level.isClientSide() && level instanceof ServerLevel serverLevel
                && state.getValue(PART) == BrickFireplacePart.LOWER_CENTER && state.getValue(LIT)
                && entity instanceof LivingEntity && !entity.fireImmune()
                && !entity.isSpectator() && !entity.isInvulnerable()
                && entity.tickCount % 10 == 0) {
            // The zone is rotated again on each qualifying call rather than cached like SHAPES.
            VoxelShape zone = rotate(DAMAGE_NORTH, state.getValue(FACING));
            // Shifts the entity's box into block-local coordinates so it can be compared with the
            // zone's 0 to 1 units.
            AABB entityBox = entity.getBoundingBox().move(-pos.getX(), -pos.getY(), -pos.getZ());
            // Only the zone's bounding box is tested; for DAMAGE_NORTH that is x 0.1875 to 0.8125,
            // y 0.1875 to 0.75 and z 0.0625 to 0.6875.
            if (zone.bounds().intersects(entityBox)) {
                // Sets the entity on fire for two seconds and deals one point of damage from the
                // campfire damage source.
                entity.igniteForSeconds(2.0F);
                entity.hurtServer(serverLevel, level.damageSources().campfire(), 1.0F);
            }
        }
        // The base handling runs for every entity, whether or not it was burned.
        super.entityInside(state, level, pos, entity, effect, moving);
    }

    // Shapes are defined for a north-facing fireplace and rotated for the other facings.
    private static Map<BrickFireplacePart, Map<Direction, VoxelShape>> createShapes() {
        // Coordinates are in sixteenths through box, and each part's shape is the union of its
        // boxes.
        Map<BrickFireplacePart, VoxelShape> north = new EnumMap<>(BrickFireplacePart.class);

        north.put(BrickFireplacePart.LOWER_LEFT, Shapes.or(
                box(0,0,0,16,3,16), box(2,3,7,16,16,16), box(11,3,2,16,16,7),
                box(0,3,9,2,16,16), box(9,3,0,16,5,2)));

        north.put(BrickFireplacePart.LOWER_CENTER, Shapes.or(
                box(0,0,0,16,3,16), box(2,3,13,14,12,16),
                box(0,3,10,2,16,16), box(14,3,10,16,16,16)));

        north.put(BrickFireplacePart.LOWER_RIGHT, Shapes.or(
                box(0,0,0,16,3,16), box(0,3,7,14,16,16), box(0,3,2,5,16,7),
                box(14,3,9,16,16,16), box(0,3,0,7,5,2)));

        north.put(BrickFireplacePart.MIDDLE_LEFT, Shapes.or(
                box(0,0,6,16,5,16), box(10,0,2,16,5,6), box(0,5,0,16,8,8),
                box(3,8,8,16,16,16), box(0,8,10,3,16,16)));

        north.put(BrickFireplacePart.MIDDLE_CENTER, Shapes.or(
                box(0,0,3,6,5,8), box(10,0,3,16,5,8), box(6,0,1,10,8,5),
                box(0,0,8,3,8,16), box(0,8,8,3,16,16), box(13,0,8,16,8,16),
                box(13,8,8,16,16,16), box(3,0,13,13,8,16), box(0,5,0,6,8,8),
                box(10,5,0,16,8,8), box(6,0,5,10,8,8), box(3,8,5,13,16,8),
                box(3,8,12,13,16,16), box(3,8,8,6,16,12), box(10,8,8,13,16,12)));

        north.put(BrickFireplacePart.MIDDLE_RIGHT, Shapes.or(
                box(0,0,6,16,5,16), box(0,0,2,6,5,6), box(0,5,0,16,8,8),
                box(0,8,8,13,16,16), box(13,8,10,16,16,16)));

        north.put(BrickFireplacePart.UPPER_LEFT, Shapes.or(
                box(4,0,6,16,2,8), box(4,0,8,16,5,16), box(8,5,9,16,10,16),
                box(12,10,10,16,14,16), box(13,14,11,16,16,16)));

        north.put(BrickFireplacePart.UPPER_CENTER, Shapes.or(
                box(2,0,5,14,6,8), box(2,0,12,14,6,16),
                box(2,0,8,6,6,12), box(10,0,8,14,6,12),
                box(6,0,4,10,4,5),
                box(2,6,4,14,10,7), box(2,6,11,14,10,14),
                box(2,6,7,6,10,11), box(10,6,7,14,10,11),
                box(3,10,3,13,16,6), box(3,10,10,13,16,13),
                box(3,10,6,6,16,10), box(10,10,6,13,16,10),
                box(0,0,6,2,2,16), box(0,2,8,2,5,16), box(0,5,9,2,10,16), box(0,10,10,3,12,16), box(0,12,10,3,14,16), box(0,14,11,3,16,16),
                box(14,0,6,16,2,16), box(14,2,8,16,5,16), box(14,5,9,16,10,16), box(13,10,10,16,12,16), box(13,12,10,16,14,16), box(13,14,11,16,16,16)));

        north.put(BrickFireplacePart.UPPER_RIGHT, Shapes.or(
                box(0,0,6,12,2,8), box(0,0,8,12,5,16), box(0,5,9,8,10,16),
                box(0,10,10,4,14,16), box(0,14,11,3,16,16)));

        Map<BrickFireplacePart, Map<Direction, VoxelShape>> result = new EnumMap<>(BrickFireplacePart.class);
        north.forEach((part, shape) -> {
            Map<Direction, VoxelShape> byFacing = new EnumMap<>(Direction.class);
            // Each part gets four entries, one per horizontal facing; the NORTH entry is the shape
            // itself, only optimized.
            for (Direction facing : Direction.Plane.HORIZONTAL) byFacing.put(facing, rotate(shape, facing));
            result.put(part, byFacing);
        });
        return result;
    }

    private static VoxelShape rotate(VoxelShape shape, Direction facing) {
        // The number of quarter turns from north; UP and DOWN throw, and FACING never holds them.
        int turns = switch (facing) {
            case NORTH -> 0;
            case EAST -> 1;
            case SOUTH -> 2;
            case WEST -> 3;
            default -> throw new IllegalArgumentException("Facing must be horizontal");
        };
        VoxelShape result = shape;
        for (int i = 0; i < turns; i++) {
            VoxelShape rotated = Shapes.empty();
            for (AABB box : result.toAabbs()) {
                // Each turn maps (x, z) to (1 - z, x) on both corners of every box. For example,
                // DAMAGE_NORTH spans x 3/16 to 13/16 and z 1/16 to 11/16; one turn for EAST gives
                // x 5/16 to 15/16 and z 3/16 to 13/16.
                rotated = Shapes.or(rotated, Shapes.create(
                        1.0 - box.maxZ, box.minY, box.minX,
                        1.0 - box.minZ, box.maxY, box.maxX));
            }
            result = rotated;
        }
        // optimize merges the boxes left by the repeated unions.
        return result.optimize();
    }

    /**
     * Applies the same quarter-turn mapping to a single point and returns {x, z}. EAST is (1 - z,
     * x), while SOUTH and WEST equal two and three turns, so particle positions line up with the
     * rotated shapes.
     */
    private static double[] rotateLocal(double x, double z, Direction facing) {
        return switch (facing) {
            case NORTH -> new double[] { x, z };
            case EAST -> new double[] { 1.0 - z, x };
            case SOUTH -> new double[] { 1.0 - x, 1.0 - z };
            case WEST -> new double[] { z, 1.0 - x };
            default -> throw new IllegalArgumentException("Facing must be horizontal");
        };
    }
}
