// Stand-in for the game's Click (class_11909): where the pointer was (left button only here).
package net.minecraft;

public record class_11909(double comp_4798, double comp_4799) implements class_11907 {
}
