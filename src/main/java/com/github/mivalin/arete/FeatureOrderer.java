package com.github.mivalin.arete;

import java.util.Comparator;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.MethodDescriptor;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.MethodOrdererContext;
import org.junit.jupiter.api.Order;

/**
 * Utility methods that sort the methods of a {@link Feature} class with respect to the order declared via the {@link VariableJourney @VariableJourney}, {@link Journey @Journey},
 * {@link Describe @Describe} and {@link Scenario @Scenario} annotation.
 * <p>
 * In case there is no ordering defining annotation available, the JUnit 5 {@code @Order} annotation is taken
 * into account as fallback. When both annotations are absent, the original order is maintained.
 *
 */
public class FeatureOrderer implements MethodOrderer {

    @Override
    public void orderMethods(MethodOrdererContext context) {
        // The sort is stable, so methods with equal keys keep their discovery order. This includes
        // all unannotated methods.
        context.getMethodDescriptors().sort(Comparator.comparingInt(FeatureOrderer::getOrder));
    }

    private static int getOrder(MethodDescriptor descriptor) {
        // The default of Integer.MAX_VALUE / 2 puts unannotated methods after typical explicit
        // values.
        final AtomicReference<Integer> order = new AtomicReference<>(Integer.MAX_VALUE / 2);
        // The checks run in this fixed sequence and each hit overwrites the holder. With several
        // annotations, @Order wins, then @Examples, then @Scenario.
        descriptor.findAnnotation(Feature.class).ifPresent(f -> order.set(f.value()));
        descriptor.findAnnotation(Journey.class).ifPresent(j -> order.set(j.value()));
        descriptor.findAnnotation(VariableJourney.class).ifPresent(v -> order.set(v.value()));
        descriptor.findAnnotation(Describe.class).ifPresent(d -> order.set(d.value()));
        descriptor.findAnnotation(Scenario.class).ifPresent(s -> order.set(s.value()));
        descriptor.findAnnotation(Examples.class).ifPresent(e -> order.set(e.order()));
        descriptor.findAnnotation(Order.class).ifPresent(o -> order.set(o.value()));
        return order.get();
    }
}
