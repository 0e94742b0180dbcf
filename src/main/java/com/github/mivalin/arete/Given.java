package com.github.mivalin.arete;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A given step of sequence {@code seq}, numbered by {@code value} or {@code step}; read by {@link ScenarioOrderer}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Given {
    int seq() default 0;

    int value() default 0;

    int step() default 0;
}
