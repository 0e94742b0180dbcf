package com.github.mivalin.arete;

import java.util.Comparator;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.MethodDescriptor;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.MethodOrdererContext;
import org.junit.jupiter.api.Order;

/**
 * Utility methods that sort the methods of a {@link Describe} class in the order
 * declared via the {@link ItShould @ItShould} annotation.
 * <p>
 * In case there is no {@code @ItShould} annotation available, the JUnit 5 {@code @Order} annotation is taken
 * into account as fallback. When both annotations are absent, the original order is maintained.
 *
 */
public class DescribeOrderer implements MethodOrderer {

    @Override
    public void orderMethods(MethodOrdererContext context) {
        context.getMethodDescriptors().sort(Comparator.comparingInt(DescribeOrderer::getOrder));
    }

    private static int getOrder(MethodDescriptor descriptor) {
        // Methods without an ordering annotation default to half of Integer.MAX_VALUE. They sort
        // after ordinary explicit values, and a larger explicit value can still come after them.
        final AtomicReference<Integer> order = new AtomicReference<>(Integer.MAX_VALUE/2);
        // Each annotation found overwrites the previous value, so the last one wins: @Order beats
        // @Examples, which beats @ItShould.
        descriptor.findAnnotation(ItShould.class).ifPresent(i -> order.set(i.value()));
        descriptor.findAnnotation(Examples.class).ifPresent(e -> order.set(e.order()));
        descriptor.findAnnotation(Order.class).ifPresent(o -> order.set(o.value()));
        return order.get();
    }
}
