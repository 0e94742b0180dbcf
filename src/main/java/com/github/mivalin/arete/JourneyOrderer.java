package com.github.mivalin.arete;

import java.util.Comparator;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.MethodDescriptor;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.MethodOrdererContext;
import org.junit.jupiter.api.Order;

/**
 * Utility methods that sort the methods of a {@link Journey} class in the order
 * declared via the {@link Step @Step} annotation.
 * <p>
 * In case there is no {@code @Step} annotation available, the JUnit 5 {@code @Order} annotation is taken
 * into account as fallback. When both annotations are absent, the original order is maintained.
 *
 */
public class JourneyOrderer implements MethodOrderer {

    @Override
    public void orderMethods(MethodOrdererContext context) {
        context.getMethodDescriptors().sort(Comparator.comparingInt(JourneyOrderer::getOrder));
    }

    private static int getOrder(MethodDescriptor descriptor) {
        // The AtomicReference is only a mutable holder the lambdas can assign to. Its default puts
        // methods without @Step or @Order after typical values.
        final AtomicReference<Integer> order = new AtomicReference<>(Integer.MAX_VALUE/2);
        descriptor.findAnnotation(Step.class).ifPresent(s -> order.set(s.value()));
        // @Order is read after @Step, so it wins when both are present.
        descriptor.findAnnotation(Order.class).ifPresent(o -> order.set(o.value()));
        return order.get();
    }
}
