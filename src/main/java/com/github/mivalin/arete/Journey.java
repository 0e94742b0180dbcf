package com.github.mivalin.arete;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a journey and its order; read by {@link FeatureOrderer} and {@link SpecOrderer}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface Journey {
    int value() default 0;
}
