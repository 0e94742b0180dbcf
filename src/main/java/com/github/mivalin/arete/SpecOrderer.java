package com.github.mivalin.arete;

import java.util.Comparator;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.MethodDescriptor;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.MethodOrdererContext;
import org.junit.jupiter.api.Order;

/**
 * Utility methods that sort the methods of a {@link Feature} and its
 * {@link Scenario} methods, {@link Journey} and its
 * {@link Step} methods, {@link VariableJourney} and its
 * {@link Step} methods and {@link Describe} and its
 * {@link ItShould} methods with respect to their declared order
 * via the corresponding order annotations. In case there is no ordering defining annotation available,
 * the JUnit 5 {@code @Order} annotation is taken into account as fallback.
 * When both annotations are absent, the original order is maintained.
 *
 */
public class SpecOrderer implements MethodOrderer {

    @Override
    public void orderMethods(final MethodOrdererContext context) {
        // The sort is stable, so equal keys stay in discovery order, for example every unannotated
        // method at Integer.MAX_VALUE/2.
        context.getMethodDescriptors().sort(Comparator.comparingInt(SpecOrderer::getOrder));
    }

    private static int getOrder(final MethodDescriptor descriptor) {
        // Halving the maximum leaves room for explicit values above the default. Those then sort
        // after unannotated methods.
        final AtomicReference<Integer> order = new AtomicReference<>(Integer.MAX_VALUE/2);
        // This uses the same annotation sequence as FeatureOrderer. Later matches overwrite
        // earlier ones, so @Order has the final say, then @Examples.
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
