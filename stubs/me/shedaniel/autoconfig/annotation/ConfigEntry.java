// Stand-in for Cloth Config's @ConfigEntry annotations (read by the config screen, which is not stood in).
package me.shedaniel.autoconfig.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public final class ConfigEntry {
	private ConfigEntry() {
	}

	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	public @interface BoundedDiscrete {
		long min() default 0;

		long max();
	}

	public static final class Gui {
		private Gui() {
		}

		@Retention(RetentionPolicy.RUNTIME)
		@Target(ElementType.FIELD)
		public @interface Tooltip {
		}
	}
}
