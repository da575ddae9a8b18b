/*
 * Names the nine cells of the three-by-three fireplace, each with its serialized state name and
 * its offset from the controller cell. The horizontal offset is -1, 0 or 1 for left, centre or
 * right of the facing, and the vertical offset is 0 to 2 upward.
 */
package com.minetix.finebrickwork.block;

import net.minecraft.util.StringRepresentable;

public enum BrickFireplacePart implements StringRepresentable {
    LOWER_LEFT("lower_left", -1, 0),
    LOWER_CENTER("lower_center", 0, 0),
    LOWER_RIGHT("lower_right", 1, 0),
    MIDDLE_LEFT("middle_left", -1, 1),
    MIDDLE_CENTER("middle_center", 0, 1),
    MIDDLE_RIGHT("middle_right", 1, 1),
    UPPER_LEFT("upper_left", -1, 2),
    UPPER_CENTER("upper_center", 0, 2),
    UPPER_RIGHT("upper_right", 1, 2);

    private final String name;
    private final int horizontalOffset;
    private final int verticalOffset;

    BrickFireplacePart(String name, int horizontalOffset, int verticalOffset) {
        this.name = name;
        this.horizontalOffset = horizontalOffset;
        this.verticalOffset = verticalOffset;
    }

    /**
     * partPos reads only the sign of this value, so a cell is always at most one block to the
     * side.
     */
    public int horizontalOffset() {
        return horizontalOffset;
    }

    public int verticalOffset() {
        return verticalOffset;
    }

    @Override
    public String getSerializedName() {
        return name;
    }
}
