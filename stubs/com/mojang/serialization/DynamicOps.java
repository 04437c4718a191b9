// Stand-in for DataFixerUpper's DynamicOps: the format a codec encodes to.
package com.mojang.serialization;

public interface DynamicOps<T> {
}
