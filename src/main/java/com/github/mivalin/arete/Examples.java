package com.github.mivalin.arete;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Orders an examples method; read by {@link FeatureOrderer}, {@link DescribeOrderer}, {@link ScenarioOrderer} and {@link SpecOrderer}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Examples {
    int order() default 0;
}
