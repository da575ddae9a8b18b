// Stand-in for DataFixerUpper's MapCodec: a plain value naming the codec's type, with no serialisation.
package com.mojang.serialization;

public final class MapCodec<A> {
}
