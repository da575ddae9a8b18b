/*
 * Computes, checks, builds, relights and removes a fireplace of nine BrickFireplaceBlock cells
 * around a controller at LOWER_CENTER. partPos derives every cell from the controller and facing,
 * and controllerPos inverts it, so any cell can find the controller. canPlace must pass before
 * assemble is called, and setLit first requires isValid. assemble, setLit and teardown all run
 * inside inBatch, which raises a per-thread depth counter so block callbacks can read isBatching
 * and avoid starting a teardown while the structure is being changed.
 */
package com.minetix.finebrickwork.block;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;

public final class BrickFireplaceStructure {
    /**
     * Nesting count of structure edits on the current thread; zero means no edit is running.
     */
    private static final ThreadLocal<Integer> BATCH_DEPTH = ThreadLocal.withInitial(() -> 0);

    private BrickFireplaceStructure() {
    }

    public static boolean isBatching() {
        return BATCH_DEPTH.get() > 0;
    }

    /**
     * For facing NORTH, left gives WEST and right gives EAST.
     */
    public static Direction left(Direction direction) {
        return direction.getCounterClockWise();
    }

    public static Direction right(Direction direction) {
        return direction.getClockWise();
    }

    /**
     * Example: controller (0,64,0), facing NORTH, UPPER_LEFT (-1,2) steps one block WEST to
     * (-1,64,0), then two up to (-1,66,0).
     */
    public static BlockPos partPos(BlockPos controller, Direction facing, BrickFireplacePart part) {
        Direction side = part.horizontalOffset() < 0
                ? left(facing)
                : right(facing);
        BlockPos horizontal = part.horizontalOffset() == 0
                ? controller
                : controller.relative(side);
        return horizontal.above(part.verticalOffset());
    }

    /**
     * Inverse of partPos: first drops by the vertical offset, then steps one block opposite to the
     * side. Example: (-1,66,0), NORTH, UPPER_LEFT gives (-1,64,0), then one block EAST to
     * (0,64,0).
     */
    public static BlockPos controllerPos(BlockPos partPos, Direction facing, BrickFireplacePart part) {
        BlockPos lowerCenter = partPos.below(part.verticalOffset());
        if (part.horizontalOffset() < 0) {
            return lowerCenter.relative(right(facing));
        }
        if (part.horizontalOffset() > 0) {
            return lowerCenter.relative(left(facing));
        }
        return lowerCenter;
    }

    public static List<BlockPos> positions(BlockPos controller, Direction facing) {
        // Returns a new list of nine positions in enum order, starting with LOWER_LEFT.
        List<BlockPos> positions = new ArrayList<>(BrickFireplacePart.values().length);
        for (BrickFireplacePart part : BrickFireplacePart.values()) {
            positions.add(partPos(controller, facing, part));
        }
        return positions;
    }

    /**
     * Checks every cell before anything is placed and returns false at the first problem, so a
     * failed check changes nothing.
     */
    public static boolean canPlace(BlockPlaceContext context, BrickFireplaceBlock block, Direction facing) {
        Level level = context.getLevel();
        BlockPos controller = context.getClickedPos();
        Player player = context.getPlayer();
        // Without a player, the obstruction test uses an empty collision context.
        CollisionContext collisionContext = player == null ? CollisionContext.empty() : CollisionContext.of(player);

        for (BrickFireplacePart part : BrickFireplacePart.values()) {
            BlockPos pos = partPos(controller, facing, part);
            // Cells above or below build height, outside the world border or in unloaded chunks
            // reject placement.
            if (!level.isInsideBuildHeight(pos) || !level.getWorldBorder().isWithinBounds(pos) || !level.isLoaded(pos)) {
                return false;
            }
            BlockState existing = level.getBlockState(pos);
            // Each cell gets its own placement context, so canBeReplaced judges that cell and not
            // the clicked one.
            BlockPlaceContext cellContext = BlockPlaceContext.at(context, pos, Direction.UP);
            // An existing fireplace cell rejects placement even if it is replaceable, so two
            // fireplaces never overlap.
            if (existing.getBlock() instanceof BrickFireplaceBlock || !existing.canBeReplaced(cellContext)) {
                return false;
            }
            // Any fluid in the cell, including a waterlogged block, rejects placement.
            if (!level.getFluidState(pos).is(Fluids.EMPTY)) {
                return false;
            }
            // Obstruction is tested against the unlit state the cell would receive.
            BlockState intended = block.state(facing, part, false);
            if (!level.isUnobstructed(intended, pos, collisionContext)) {
                return false;
            }
        }

        // The three bottom cells each need a loaded block below them with a sturdy upward face.
        for (BrickFireplacePart part : new BrickFireplacePart[]{
                BrickFireplacePart.LOWER_LEFT,
                BrickFireplacePart.LOWER_CENTER,
                BrickFireplacePart.LOWER_RIGHT
        }) {
            BlockPos support = partPos(controller, facing, part).below();
            if (!level.isLoaded(support)
                    || !level.getBlockState(support).isFaceSturdy(level, support, Direction.UP)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Places all nine parts unlit. If any setBlock fails, the cells set so far are restored in
     * reverse order and false is returned. Neighbour and shape updates are deferred until every
     * cell is set, so no neighbour sees a half-built fireplace.
     */
    public static boolean assemble(Level level, BlockPos controller, BrickFireplaceBlock block, Direction facing) {
        // Wrapping the edit in inBatch means callbacks fired by these setBlock calls see
        // isBatching as true while the structure is half built.
        return inBatch(() -> {
            List<BlockPos> placed = new ArrayList<>(BrickFireplacePart.values().length);
            List<BlockState> replaced = new ArrayList<>(BrickFireplacePart.values().length);
            for (BrickFireplacePart part : BrickFireplacePart.values()) {
                BlockPos pos = partPos(controller, facing, part);
                BlockState previous = level.getBlockState(pos);
                // placed and replaced grow together, so the same index in both lists refers to the
                // same cell when rolling back.
                if (!level.setBlock(pos, block.state(facing, part, false), Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE)) {
                    // Roll back the parts already placed
                    for (int index = placed.size() - 1; index >= 0; index--) {
                        // UPDATE_SUPPRESS_DROPS stops the removed fireplace parts from dropping
                        // items while the old states are restored.
                        level.setBlock(placed.get(index), replaced.get(index), Block.UPDATE_CLIENTS | Block.UPDATE_SUPPRESS_DROPS | Block.UPDATE_KNOWN_SHAPE);
                    }
                    return false;
                }
                placed.add(pos);
                replaced.add(previous);
            }
            for (BlockPos pos : placed) {
                // The fireplace block is passed as the source of the neighbour update, and each
                // cell then refreshes its neighbours' shapes.
                level.updateNeighborsAt(pos, block, null);
                level.getBlockState(pos).updateNeighbourShapes(level, pos, Block.UPDATE_CLIENTS);
            }
            return true;
        });
    }

    /**
     * Checks only the nine cells, not the support blocks below them.
     */
    public static boolean allLoaded(Level level, BlockPos controller, Direction facing) {
        for (BlockPos pos : positions(controller, facing)) {
            if (!level.isLoaded(pos)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A valid fireplace has a LOWER_CENTER controller with this facing, every cell holding its own
     * part, the same facing and the controller's LIT value, and sturdy supports under the bottom
     * row.
     */
    public static boolean isValid(Level level, BlockPos controller, Direction facing) {
        // A structure that is not fully loaded is assumed intact
        if (!allLoaded(level, controller, facing)) {
            return true;
        }
        BlockState controllerState = level.getBlockState(controller);
        if (!(controllerState.getBlock() instanceof BrickFireplaceBlock)
                || controllerState.getValue(BrickFireplaceBlock.PART) != BrickFireplacePart.LOWER_CENTER
                || controllerState.getValue(BrickFireplaceBlock.FACING) != facing) {
            return false;
        }

        // The controller's LIT value is the reference, so a single cell out of step makes the
        // structure invalid.
        boolean lit = controllerState.getValue(BrickFireplaceBlock.LIT);
        for (BrickFireplacePart part : BrickFireplacePart.values()) {
            BlockPos pos = partPos(controller, facing, part);
            BlockState state = level.getBlockState(pos);
            if (!(state.getBlock() instanceof BrickFireplaceBlock)
                    || state.getValue(BrickFireplaceBlock.PART) != part
                    || state.getValue(BrickFireplaceBlock.FACING) != facing
                    || state.getValue(BrickFireplaceBlock.LIT) != lit) {
                return false;
            }
        }

        for (BrickFireplacePart part : new BrickFireplacePart[]{
                BrickFireplacePart.LOWER_LEFT,
                BrickFireplacePart.LOWER_CENTER,
                BrickFireplacePart.LOWER_RIGHT
        }) {
            BlockPos support = partPos(controller, facing, part).below();
            if (!level.getBlockState(support).isFaceSturdy(level, support, Direction.UP)) {
                return false;
            }
        }
        return true;
    }

    public static boolean setLit(Level level, BlockPos controller, Direction facing, boolean lit) {
        // The allLoaded check is needed because isValid returns true for a partly loaded
        // structure, so without it setLit could write to unloaded cells.
        if (!allLoaded(level, controller, facing) || !isValid(level, controller, facing)) {
            return false;
        }
        return inBatch(() -> {
            for (BrickFireplacePart part : BrickFireplacePart.values()) {
                BlockPos pos = partPos(controller, facing, part);
                BlockState state = level.getBlockState(pos);
                // Each cell keeps its part and facing; only LIT changes.
                level.setBlock(pos, state.setValue(BrickFireplaceBlock.LIT, lit), Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE);
            }
            // Neighbours are notified only after all nine cells are switched, so none of them sees
            // a mix of lit and unlit cells.
            for (BlockPos pos : positions(controller, facing)) {
                level.updateNeighborsAt(pos, level.getBlockState(pos).getBlock(), null);
            }
            return true;
        });
    }

    public static void teardown(Level level, BlockPos controller, Direction facing, boolean drop, Entity breaker) {
        // Keeps no cell: a null keep position never equals a BlockPos.
        teardown(level, controller, facing, drop, breaker, null);
    }

    public static void teardown(Level level, BlockPos controller, Direction facing, boolean drop, Entity breaker,
                                BlockPos keepForNormalBreak) {
        // A call made while any structure edit on this thread is running returns at once, so the
        // air placements below cannot set off another teardown.
        if (isBatching()) {
            return;
        }
        inBatch(() -> {
            // The controller's state is read before the loop turns it into air, because drops are
            // made from this saved state.
            BlockState controllerState = level.getBlockState(controller);
            boolean controllerBelongs = controllerState.getBlock() instanceof BrickFireplaceBlock
                    && controllerState.getValue(BrickFireplaceBlock.PART) == BrickFireplacePart.LOWER_CENTER
                    && controllerState.getValue(BrickFireplaceBlock.FACING) == facing;

            for (BrickFireplacePart part : BrickFireplacePart.values()) {
                BlockPos pos = partPos(controller, facing, part);
                // The cell at keepForNormalBreak is left in place.
                if (pos.equals(keepForNormalBreak)) {
                    continue;
                }
                BlockState state = level.getBlockState(pos);
                // Only cells that still carry this fireplace's part and facing are cleared; any
                // other block at those positions is left alone.
                if (state.getBlock() instanceof BrickFireplaceBlock
                        && state.getValue(BrickFireplaceBlock.FACING) == facing
                        && state.getValue(BrickFireplaceBlock.PART) == part) {
                    level.setBlock(pos, Blocks.AIR.defaultBlockState(),
                            Block.UPDATE_ALL | Block.UPDATE_SUPPRESS_DROPS);
                }
            }

            // Drops are made once, from the controller's saved state, and only on a server level
            // where the controller belonged to this fireplace.
            if (drop && controllerBelongs && level instanceof ServerLevel serverLevel) {
                Block.dropResources(controllerState, serverLevel, controller, null, breaker, ItemStack.EMPTY);
            }
            return true;
        });
    }

    // Tracks nested structure edits so block callbacks can skip recursive teardown
    private static <T> T inBatch(Supplier<T> action) {
        BATCH_DEPTH.set(BATCH_DEPTH.get() + 1);
        try {
            return action.get();
        } finally {
            // The finally block lowers the depth even if the action throws. At zero the value is
            // removed, and withInitial supplies 0 again on the next read.
            int depth = BATCH_DEPTH.get() - 1;
            if (depth == 0) {
                BATCH_DEPTH.remove();
            } else {
                BATCH_DEPTH.set(depth);
            }
        }
    }
}
